/*
 * Splits the time left until an epoch-millisecond moment into day, hour, minute and second parts.
 */
package com.evnovo.abroad.util

import java.util.Date

/**
 * 将毫秒值换算为天数，小时，分钟，秒
 */
object CountdownUtil {

    fun splitDuration(duration: Long?): LongArray? {
        return duration?.let {
            val present = Date().time
            val diff = it - present
            // A null input or a moment already past returns null.
            if (diff < 0) {
                return@let null
            }

            // Each unit subtracts the larger ones: a diff of 90061000 gives 1 day, 1 hour, 1
            // minute and 1 second.
            val day = diff / 86400000L
            val hour = diff / 3600000L - day * 24
            val minute = diff / 60000L - day * 24 * 60 - hour * 60
            val second = diff / 1000L - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60

            return@let longArrayOf(day, hour, minute, second)
        }
    }
}
