package com.cl.titlelayout.widget

import android.graphics.Color

/**
 * Title colour and size (sp) every TitleLayout uses.
 */
object TitleLayoutConfig {
    var titleColor = Color.BLACK
    var titleSize = 17

    fun initTitleConfig(color: Int, size: Int) {
        titleColor = color
        titleSize = size
    }
}
