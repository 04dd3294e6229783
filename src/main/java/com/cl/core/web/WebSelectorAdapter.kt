/*
 * Adapter that shows one string per row and colours only the row at choosePosition; choose moves
 * that mark.
 */
package com.cl.core.web

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cl.core.R
import com.cl.core.base.BaseBindingAdapter
import com.cl.core.extend.color

/**
 * 选择框的文字列表，选中行用主色
 */
class WebSelectorAdapter : BaseBindingAdapter<String, ViewBinding>({ inflater, parent, attach ->
    val root = inflater.inflate(R.layout.core_item_web_selector, parent, attach)
    /**
     * Wraps the inflated row as its own binding; convert casts that root to TextView, so the row
     * layout's root must be a TextView.
     */
    ViewBinding { root }
}, R.layout.core_item_web_selector) {

    var choosePosition = 0

    init {
        // setNewInstance 换了列表时回到第一项
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                choosePosition = 0
            }
        })
    }

    fun choose(position: Int) {
        // Both the old and the new row are redrawn: with choosePosition at 0, choose(3) rebinds
        // rows 0 and 3 only.
        notifyItemChanged(choosePosition)
        choosePosition = position
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseBindingHolder, item: String) {
        val textView = holder.viewBinding.root as TextView
        textView.text = item
        textView.setTextColor(
            context.color(
                if (holder.layoutPosition == choosePosition) R.color.color_main else R.color.color_text_main
            )
        )
    }
}
