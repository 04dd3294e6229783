/*
 * Space of lookup.size pixels is reserved under each row except the adapter's last, and onDraw
 * paints a rectangle in that gap. getItemOffsets and onDraw share hasDivider, so the reserved
 * space and the drawing agree. The paint color is read once, at construction.
 */
package com.cl.core.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the lookup's divider below every row but the last.
 */
class CommonItemDecoration(private val lookup: HorizontalDividerLookup) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = lookup.color }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A view with NO_POSITION, as during removal, gets no divider. For example, with 5 items
        // the rows at positions 0 to 3 get one and position 4 does not.
        return position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(parent, view)) lookup.size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + lookup.marginStart
        val right = parent.width - parent.paddingRight - lookup.marginEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            // Adding translationY keeps the divider under a row while the row is animated.
            val top = child.bottom + child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + lookup.size).toFloat(), paint)
        }
    }
}
