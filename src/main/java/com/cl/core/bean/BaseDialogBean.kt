package com.cl.core.bean

import java.io.Serializable

/**
 * A dialog's texts: tabStr is the heading, icon a drawable, image a picture url; with isSpan the
 * title's characters spanStart until spanEnd are highlighted.
 */
data class BaseDialogBean(
    var title: String,
    var confirm: String,
    var cancel: String? = null,
    var tabStr: String? = null,
    var icon: Int? = null,
    var image: String? = null,
    var isSpan: Boolean = false,
    var spanStart: Int = 0,
    var spanEnd: Int = 0
) : Serializable
