/*
 * One BaseWebFragment is hosted in fl_web and receives the intent extras as its arguments. The
 * back key is handed to that fragment.
 */
package com.cl.core.web

import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.R
import com.cl.core.base.BaseActivity
import com.cl.core.extend.replaceFragment

/**
 * 网页容器：路由参数（url、navigation、data）原样交给 BaseWebFragment
 */
@Route(path = "/core/BaseWebActivity")
open class BaseWebActivity : BaseActivity() {

    /**
     * Created with the activity, so back can reach it before and after it is attached.
     */
    private val fragment = BaseWebFragment()

    override fun initUI() {
        setContentView(R.layout.core_activity_web)
        fragment.arguments = intent.extras
        replaceFragment(R.id.fl_web, fragment)
    }

    override fun initData() {
    }

    override fun initObserve() {
    }

    /**
     * 返回键同标题栏返回：网页能后退则后退，否则关闭
     */
    override fun onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when the fragment's back
        // finishes it.
        fragment.back()
    }
}
