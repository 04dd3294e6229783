/*
 * Asks for fine location once when started and moves on to home whatever the answer.
 */
package com.gardeno.login.fragment

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.base.BaseFragment
import com.cl.core.extend.toActivity
import com.gardeno.login.R

/**
 * Asks for the location permission; whatever the answer, home opens and this screen closes.
 */
@Route(path = "/login/PermissionAuthorizeFragment")
class PermissionAuthorizeFragment : BaseFragment(R.layout.login_fragment_permission_authorize) {

    /**
     * Registered at construction, which keeps it ahead of the STARTED state that
     * registerForActivityResult requires.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The granted flag is ignored, so a denial also opens HomeActivity.
            toActivity("/home/HomeActivity")
            requireActivity().finish()
        }

    override fun initUI() {
    }

    override fun initData() {
        locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun initObserve() {
    }
}
