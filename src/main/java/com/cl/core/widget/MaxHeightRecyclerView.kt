/*
 * Caps a RecyclerView's measured height but still lets it shrink to fit its content.
 */
package com.cl.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.cl.core.extend.dp

/**
 * A RecyclerView no taller than 300dp.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val maxHeight = 300.dp

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) maxHeight
        else minOf(maxHeight, MeasureSpec.getSize(heightSpec))
        // AT_MOST lets a short list stay short; for example, an EXACTLY 200px parent spec becomes
        // AT_MOST 200px when the cap is larger.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
    }
}
