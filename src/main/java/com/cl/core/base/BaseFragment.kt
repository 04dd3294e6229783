/*
 * The layout is inflated through the Fragment constructor, and initUI, initData and initObserve
 * run once the view exists, so requireView works in all three. showLoading and hideLoading post to
 * the UI thread and share one dialog that is built on first use.
 */
package com.cl.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Built on the first showLoading and reused after that; hideLoading only dismisses it and
     * never clears it.
     */
    private var loading: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
        initObserve()
    }

    abstract fun initUI()

    abstract fun initData()

    abstract fun initObserve()

    /**
     * A spinner dialog; may be called from any thread.
     */
    open fun showLoading() {
        // Does nothing while the fragment is not attached to an activity, so a late call has no
        // effect.
        activity?.runOnUiThread {
            val dialog = loading ?: Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(ProgressBar(context))
                setCancelable(false)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
            loading = dialog
            dialog.show()
        }
    }

    open fun hideLoading() {
        activity?.runOnUiThread { loading?.dismiss() }
    }
}
