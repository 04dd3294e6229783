package com.cl.core.divider

import androidx.annotation.ColorInt

/**
 * A horizontal divider of size px between rows, inset by marginStart and marginEnd px.
 */
class HorizontalDividerLookup(
    @ColorInt val color: Int,
    val size: Int,
    val marginStart: Int,
    val marginEnd: Int
)
