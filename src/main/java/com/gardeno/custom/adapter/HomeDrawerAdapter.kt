/*
 * Binds each drawer option to a single text view that shows actionName with actionImg drawn at its
 * left. HomeActivity decides what a click does from the same bean.
 */
package com.gardeno.custom.adapter

import com.cl.core.base.BaseBindingAdapter
import com.cl.core.extend.drawLeft
import com.gardeno.custom.R
import com.gardeno.custom.bean.HomeDrawerOptionBean
import com.gardeno.custom.databinding.CustomItemHomeDrawerBinding

class HomeDrawerAdapter : BaseBindingAdapter<HomeDrawerOptionBean, CustomItemHomeDrawerBinding>
    (CustomItemHomeDrawerBinding::inflate, R.layout.custom_item_home_drawer) {

    override fun convert(holder: BaseBindingHolder, item: HomeDrawerOptionBean,) {
        val binding = holder.viewBinding
        binding.tvHomeDrawerAction.apply {
            text = item.actionName
            drawLeft(item.actionImg)
        }
    }

}
