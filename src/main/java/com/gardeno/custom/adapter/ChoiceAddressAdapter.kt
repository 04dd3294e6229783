/*
 * Binds address choices: the text is item.content, coloured color_main when isSelect is true and
 * color_text_main otherwise. Both branches set a colour, so a reused row never keeps its old one.
 */
package com.gardeno.custom.adapter

import com.cl.core.base.BaseBindingAdapter
import com.gardeno.custom.R
import com.gardeno.custom.bean.ChoiceItemBean
import com.gardeno.custom.databinding.CustomItemChoiceAddressBinding

class ChoiceAddressAdapter :
    BaseBindingAdapter<ChoiceItemBean, CustomItemChoiceAddressBinding>(
        CustomItemChoiceAddressBinding::inflate,
        R.layout.custom_item_choice_address
    ) {
    override fun convert(holder: BaseBindingHolder, item: ChoiceItemBean) {
        val bind = holder.viewBinding
        bind.tvAddress.text = item.content

        if (item.isSelect) {
            bind.tvAddress.setTextColor(context.getColor(R.color.color_main))
        } else {
            bind.tvAddress.setTextColor(context.getColor(R.color.color_text_main))

        }

    }


}
