/*
 * Binds each reservation date to a list row that shows the date text and the weekday. The marker
 * view and both text colours follow the item's isSelect flag.
 */
package com.gardeno.custom.adapter

import com.cl.core.base.BaseBindingAdapter
import com.cl.core.extend.show
import com.gardeno.custom.R
import com.gardeno.custom.bean.ReserveTimeBean
import com.gardeno.custom.databinding.CustomItemReserveTimeBinding

class ReserveTimeAdapter : BaseBindingAdapter<ReserveTimeBean, CustomItemReserveTimeBinding>(
    CustomItemReserveTimeBinding::inflate, R.layout.custom_item_reserve_time
) {

    override fun convert(holder: BaseBindingHolder, item: ReserveTimeBean) {
        holder.viewBinding.apply {
            // The date is displayed through toString, so the format on screen comes entirely from
            // the date value's own type.
            tvReserveTimeTime.text = item.date.toString()
            tvReserveTimeWeek.text = item.week
            vReserveTimeDate.show(item.isSelect)
            // Both branches set the colours explicitly, so a recycled row drops the previous
            // item's selected colour. When a date is unselected, its date and weekday use
            // different colours.
            if (item.isSelect) {
                tvReserveTimeTime.setTextColor(context.getColor(R.color.color_main))
                tvReserveTimeWeek.setTextColor(context.getColor(R.color.color_main))
            } else {
                tvReserveTimeTime.setTextColor(context.getColor(R.color.color_text_main))
                tvReserveTimeWeek.setTextColor(context.getColor(R.color.color_text_assist))
            }
        }
    }

}
