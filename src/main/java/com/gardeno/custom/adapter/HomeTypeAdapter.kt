/*
 * Binds the tab row labels and highlights the tab whose position equals selectPosition.
 * HomeActivity changes selectPosition and then calls notifyDataSetChanged, since setting the field
 * alone redraws nothing.
 */
package com.gardeno.custom.adapter

import com.cl.core.base.BaseBindingAdapter
import com.cl.core.extend.color
import com.cl.core.extend.show
import com.gardeno.custom.R
import com.gardeno.custom.databinding.CustomItemHomeTypeBinding

class HomeTypeAdapter :
    BaseBindingAdapter<String, CustomItemHomeTypeBinding>(
        CustomItemHomeTypeBinding::inflate,
        R.layout.custom_item_home_type
    ) {

    /**
     * Position of the highlighted tab, 0 at start; compared with each holder's adapterPosition.
     */
    var selectPosition = 0

    override fun convert(holder: BaseBindingHolder, item: String,) {
        val binding = holder.viewBinding

        binding.tvHomeItemType.text = item

        //选中状态指示
        binding.vGradient.show(selectPosition==holder.adapterPosition)

        binding.tvHomeItemType.apply {
            text = item

            // Selected text is main-coloured and fake-bold; both are reset in the else branch so
            // reused rows lose the highlight.
            if (selectPosition==holder.adapterPosition){
                setTextColor(context.color(R.color.color_main))
                paint.isFakeBoldText = true
            }else{
                paint.isFakeBoldText = false
                setTextColor(context.color(R.color.color_text_main))
            }

        }
    }
}
