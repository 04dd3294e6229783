/*
 * Web container that supplies a default page and title when it is started without a url extra.
 */
package com.gardeno.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.web.BaseWebActivity
import com.cl.core.web.bean.BaseNavigationBean

/**
 * 网页容器：未给 url 时打开邀请好友页
 */
@Route(path = "/login/WebTestActivity")
class WebTestActivity : BaseWebActivity() {

    override fun initUI() {
        // The defaults are added before super.initUI runs, so they are already present there.
        if (!intent.hasExtra("url")) {
            intent.putExtra("url", "/pages/invite/index").putExtra("navigation", BaseNavigationBean("邀请好友"))
        }
        super.initUI()
    }
}
