/*
 * Confirms account cancellation. Tapping the cancellation text calls viewModel.logout(). When the
 * logout LiveData emits, initObserve shows a toast and closes the screen. Closing on success
 * therefore depends on that emission and not on the tap itself.
 */
package com.gardeno.custom.activity

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.base.ApplicationHolder
import com.cl.core.base.BaseActivity
import com.cl.core.extend.binding
import com.cl.core.extend.click
import com.cl.core.util.ToastUtil
import com.cl.titlelayout.widget.CellView
import com.gardeno.custom.databinding.CustomActivityCancellationBinding
import com.gardeno.custom.model.CustomCancellationViewModel

@Route(path = "/custom/CustomCancellationActivity")
class CustomCancellationActivity : BaseActivity() {
    private val binding by binding(CustomActivityCancellationBinding::inflate)

    private val viewModel: CustomCancellationViewModel by viewModels()

    override fun initUI() {
        (binding.tlTitle.leftView[1] as CellView).content?.click { finish() }

        binding {
            tvCancellation.setOnClickListener {
                viewModel.logout()
            }
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
        viewModel.logout.observe(this) {
            //注销成功
            ToastUtil.instance.show(ApplicationHolder.applicationContext, "注销成功")
            finish()
        }
    }
}
