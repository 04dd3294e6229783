/*
 * Binds each reservation time segment to a list row. The row shows the segment's start–end range
 * and the remaining-place count, with only the number enlarged and coloured. Its background
 * depends on whether the segment is selected.
 */
package com.gardeno.custom.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.cl.core.base.BaseBindingAdapter
import com.cl.core.extend.getDp
import com.cl.core.extend.show
import com.gardeno.custom.R
import com.gardeno.custom.bean.TimeSegmentBean
import com.gardeno.custom.databinding.CustomItemReserveNumberBinding

class ReserveNumberAdapter : BaseBindingAdapter<TimeSegmentBean, CustomItemReserveNumberBinding>(
    CustomItemReserveNumberBinding::inflate, R.layout.custom_item_reserve_number
) {

    override fun convert(holder: BaseBindingHolder, item: TimeSegmentBean) {
        holder.viewBinding.apply {
            tvReserveNumberTime.text = "${item.startTime}-${item.endTime}"
            val text = "剩余${item.excessPlace}个"
            val spanText = SpannableString(text)
            // Both spans run from index 2 to length-1, so they cover only the digits between the
            // two-character prefix and the one-character suffix. For example, excessPlace 15 gives
            // a five-character string, and the spans cover indices 2 and 3, which hold "15".
            spanText.setSpan(AbsoluteSizeSpan(22.getDp()), 2, text.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanText.setSpan(
                ForegroundColorSpan(context.getColor(R.color.color_main)),
                2,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvReserveReserveNum.text = spanText
            ivHomeHorn.show(item.isSelect)
            // Both branches assign a background, so a recycled row never keeps the previous item's
            // selected look.
            if (item.isSelect) {
                clReserveNumber.background = context.getDrawable(R.drawable.home_corner_4_eafffc)
            } else {
                clReserveNumber.background = context.getDrawable(R.drawable.home_corner_4_f7f7f7)
            }
        }
    }

}
