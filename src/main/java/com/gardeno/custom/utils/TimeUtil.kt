package com.gardeno.custom.utils

import com.gardeno.custom.bean.ReserveTimeBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeUtil {

    /**
     * Day 1 is today, 2 tomorrow and so on: the week text, the day of the month and that day's
     * midnight.
     */
    fun descriptiveData(day: Int, selected: Boolean): ReserveTimeBean {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, day - 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val week = when (day) {
            1 -> "今天"
            2 -> "明天"
            else -> WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        }
        return ReserveTimeBean(week, calendar.get(Calendar.DAY_OF_MONTH), calendar.timeInMillis, selected)
    }

    /**
     * As "MM月dd日".
     */
    fun getTimeSDFmD(millis: Long): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(millis))

    companion object {
        // Calendar.DAY_OF_WEEK starts at Sunday
        private val WEEKS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    }
}
