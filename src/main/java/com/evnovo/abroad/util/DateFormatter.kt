/*
 * Turns millisecond timestamps into display strings: fixed month-day, hour-minute and date
 * patterns, a relative label in Chinese, and a two-minute closeness check. The object holds no
 * state, and each call builds its own formatter.
 */
package com.evnovo.abroad.util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * A missing timestamp counts as close, so the result is true. Otherwise the absolute
     * difference is compared with 120000 ms: 0 and 119999 give true, while 0 and 120000 give
     * false.
     */
    fun isWithinTwoMinutes(t1: Long?, t2: Long?): Boolean {
        if (t1 == null || t2 == null) {
            return true
        }

        var duration = t2 - t1
        if (duration < 0) {
            duration = -duration
        }

        return duration < 2 * 60 * 1000
    }

    fun formatMonthDay(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }

    fun formatHourMinute(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }

    fun formatDate(mills: Long?): String {
        return DateFormatter.format2(mills, "yyyy/MM/dd")
    }

    fun format2(mills: Long?, pattern: String): String {
        // A null input yields an empty string. The pattern uses Android DateFormat syntax.
        return if (mills == null) "" else DateFormat.format(pattern, mills!!) as String
    }

    /**
     * @param time 毫秒
     */
    fun formatRelative(time: Long): String {
        // The label is chosen from local calendar fields. Another year gives the full date and
        // time. Today gives minutes or the time. The previous day in the same month gives 昨天. One
        // to six days back in the same month gives a weekday. Anything else gives month-day and
        // time.
        val sourceDate = Date()
        sourceDate.time = time

        val today = Date()
        if (sourceDate.year != today.year) {
            return SimpleDateFormat("yyyy-MM-dd HH:mm").format(sourceDate)
        }

        val HHmmSdf = SimpleDateFormat("HH:mm")
        val nowDate = Date()
        if (sourceDate.year == nowDate.year && sourceDate.month == nowDate.month && sourceDate.date == nowDate.date) {
            // Integer division floors the result, so 119 s gives 1 and prints 刚刚, and 45 minutes
            // prints 45分钟前. A later time gives a negative value, which also prints 刚刚.
            val minutes = ((System.currentTimeMillis() - time) / (1000 * 60)).toInt()
            if (minutes >= 60) {
                return HHmmSdf.format(sourceDate)
            } else {
                return if (minutes <= 1) "刚刚" else "${minutes}分钟前"
            }
        } else {
            val yesterdayDate = Date()
            if (sourceDate.year == yesterdayDate.year
                    && sourceDate.month == yesterdayDate.month && sourceDate.date + 1 == yesterdayDate.date) {
                return "昨天 " + HHmmSdf.format(sourceDate)
            } else {
                val nowDateW = Date()
                if (sourceDate.year == nowDateW.year && sourceDate.month == nowDateW.month
                        && nowDateW.day - sourceDate.day <= nowDateW.day && nowDateW.date - sourceDate.date > 0
                        && nowDateW.date - sourceDate.date < 7) {
                    // Date.day runs from 0 for Sunday to 6 for Saturday, matching the checks
                    // below.
                    var weekday: String? = null
                    if (sourceDate.day == 1) {
                        weekday = "周一"
                    }
                    if (sourceDate.day == 2) {
                        weekday = "周二"
                    }
                    if (sourceDate.day == 3) {
                        weekday = "周三"
                    }
                    if (sourceDate.day == 4) {
                        weekday = "周四"
                    }
                    if (sourceDate.day == 5) {
                        weekday = "周五"
                    }
                    if (sourceDate.day == 6) {
                        weekday = "周六"
                    }
                    if (sourceDate.day == 0) {
                        weekday = "周日"
                    }
                    return weekday + " " + HHmmSdf.format(sourceDate)
                } else {
                    return SimpleDateFormat("MM-dd HH:mm").format(sourceDate)
                }
            }
        }
    }
}
