/*
 * Builds a fixed title bar in code. Two horizontal LinearLayouts hold the cells and are pinned to
 * the start and end edges, and a single-line bold TextView sits centred over the whole layout.
 * TitleLayoutConfig supplies the text colour, the text size and the icon stroke colour, all read
 * once when each view is created. initTitleConfig therefore has to run before a bar is built for
 * its values to apply. Callers reach the cells by index through leftView and rightView to attach
 * clicks or to show the close cell.
 */
package com.cl.titlelayout.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.cl.core.extend.dp

/**
 * A title bar: on the left a spacer and the back cell (leftView[1]), the title in the centre
 * (android:title in XML, or setTitle), and on the right the close cell (rightView[0], hidden until
 * shown). Both cells hold an icon drawn in the title colour.
 */
class TitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val leftView: List<View>
    val rightView: List<View>
    private val titleView = TextView(context)

    init {
        // The minimum height equals the 44dp cell width, so the icon cells are square at that
        // height.
        minimumHeight = 44.dp
        val back = CellView(context).apply { content = IconView(context, false) }
        val close = CellView(context).apply {
            content = IconView(context, true)
            visibility = GONE
        }
        leftView = listOf(Space(context), back)
        rightView = listOf(close)
        addView(bar(leftView, Gravity.START), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(bar(rightView, Gravity.END), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        titleView.apply {
            setTextColor(TitleLayoutConfig.titleColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TitleLayoutConfig.titleSize.toFloat())
            paint.isFakeBoldText = true
            maxLines = 1
        }
        // Centred over the whole bar, not between the cells, so its position does not depend on
        // which cells are visible.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title))
        // getText returns null when android:title is absent, which leaves the title empty.
        setTitle(a.getText(0))
        a.recycle()
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    private fun bar(views: List<View>, gravity: Int) = LinearLayout(context).apply {
        this.gravity = gravity or Gravity.CENTER_VERTICAL
        views.forEach {
            // Cells get 44dp and anything else, here the Space, gets 4dp, which insets the back
            // cell from the start edge.
            addView(it, LinearLayout.LayoutParams(if (it is CellView) 44.dp else 4.dp, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * A back chevron or a close cross.
     */
    private class IconView(context: Context, private val cross: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = TitleLayoutConfig.titleColor
            style = Paint.Style.STROKE
            strokeWidth = 2.dp.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        override fun onDraw(canvas: Canvas) {
            val cx = width / 2f
            val cy = height / 2f
            val r = 7.dp.toFloat()
            if (cross) {
                canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint)
                canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint)
            } else {
                // The chevron runs from (cx + r/2, cy - r) to the tip (cx - r/2, cy) and back out
                // to (cx + r/2, cy + r): 7dp wide, 14dp tall, pointing left.
                canvas.drawLine(cx + r / 2, cy - r, cx - r / 2, cy, paint)
                canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy + r, paint)
            }
        }
    }
}
