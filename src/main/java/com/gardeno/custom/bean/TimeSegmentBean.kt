/*
 * Data class for one time segment with string start and end times, integer excessPlace and a
 * mutable isSelect flag.
 */
package com.gardeno.custom.bean

data class TimeSegmentBean(
    var timeId: Int,
    var startTime: String,
    var endTime: String,
    var excessPlace: Int,
    var isSelect: Boolean
)
