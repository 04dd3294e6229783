/*
 * When no account is logged in, this reroutes any navigation except to the home screen into the
 * core web-view activity showing the login page, unless the url extra names the agreement page.
 * The postcard is rewritten in place and resolved again, and the chain always continues, so no
 * navigation is cancelled here.
 */
package com.gardeno.custom.arouter

import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.cl.core.util.AccountHelper
import com.orhanobut.logger.Logger

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {
    override fun init(context: Context?) {
        Logger.i("登录拦截器")
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (!AccountHelper.getInstance().isLogin) {
            val path = postcard.path
            if (interceptPath(path)) {
                val bundle = postcard.extras
                val url = bundle.getString("url")
                // A missing url extra is null, which differs from the agreement path, so that
                // navigation is redirected too.
                if (interceptUrl(url)) {
                    postcard.apply {
                        //需要跳转的页面，一般为h5的web-view界面
                        setPath("/core/BaseWebRootActivity")
                        // The group matches the new path so that resolving it again finds the
                        // login route.
                        setGroup("core")
                        withString("url", "/pages/login/index")
                        withSerializable("navigation", null)
                        // The class was found before interceptors run: find it again for the new path.
                        LogisticsCenter.completion(this)
                    }
                }
            }
        }
        // Reached on every branch, whether the postcard was redirected or not.
        callback.onContinue(postcard)
    }

    /**
     * 隐私协议页面不经过拦截
     */
    private fun interceptUrl(url: String?): Boolean {
        return url != "/pages/agreement/hideAgree/index"
    }

    /**
     * 首页不经过拦截
     */
    private fun interceptPath(path: String): Boolean {
        return path != "/home/HomeActivity"
    }
}
