package com.gardeno.custom.bean

/**
 * Selectable option: fixed content and id, with only isSelect mutable.
 */
data class ChoiceItemBean(
    val content: String,
    val id: Int,
    var isSelect: Boolean
)
