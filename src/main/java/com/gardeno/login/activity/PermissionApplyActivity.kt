/*
 * Hosts the first-run steps in one container, starting with PrivacyFragment; after acceptance,
 * PermissionAuthorizeFragment replaces it in fl_content.
 */
package com.gardeno.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.base.BaseActivity
import com.cl.core.extend.replaceFragment
import com.gardeno.login.R
import com.gardeno.login.fragment.PrivacyFragment

/**
 * The privacy step, then the permission step, in fl_content.
 */
@Route(path = "/login/PermissionApplyActivity")
class PermissionApplyActivity : BaseActivity() {

    /**
     * The layout must be set before replaceFragment so that fl_content exists.
     */
    override fun initUI() {
        setContentView(R.layout.login_activity_permission_apply)
        replaceFragment(R.id.fl_content, PrivacyFragment())
    }

    override fun initData() {
    }

    override fun initObserve() {
    }
}
