/*
 * Serializable data class pairing a week label and integer date with a Long time and a mutable
 * isSelect flag.
 */
package com.gardeno.custom.bean

import java.io.Serializable

data class ReserveTimeBean(
    var week: String,
    var date: Int,
    var timeInMillis: Long,
    var isSelect: Boolean
): Serializable
