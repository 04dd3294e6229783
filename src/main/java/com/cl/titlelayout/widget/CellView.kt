package com.cl.titlelayout.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A title bar cell holding one view that fills it.
 */
class CellView(context: Context) : FrameLayout(context) {

    var content: View? = null
        set(value) {
            removeAllViews()
            field = value
            value?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }
}
