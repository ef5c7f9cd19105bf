/*
 * Formats timestamps and measures elapsed time, working in epoch milliseconds.
 */
package xyz.veldenia.edfpro.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    fun getCurrentDateInLongFormat(): String {

        // Builds a 14-digit local-time stamp with the year first, so stamps sort in time order
        // when compared as plain strings.
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())
    }

    fun differenceInHours(currentTime: Long, fileTime: Long)
            : Int {

        val diff: Long = currentTime - fileTime
        // Integer division truncates: 5,400,000 ms (1.5 h) gives 1.
        return (diff / (60 * 60 * 1000)).toInt()
    }

    fun getFormattedDurationFromElapsedTimeInMillis(startTimeInMillis: Long): String {

        val diff = System.currentTimeMillis() - startTimeInMillis

        val SECOND_MILLIS = 1000L
        val MINUTE_MILLIS = SECOND_MILLIS * 60
        val HOUR_MILLIS = MINUTE_MILLIS * 60
        val DAY_MILLIS = HOUR_MILLIS * 24

        // Whole days are dropped; only the time within the current day is shown
        val hours = diff % DAY_MILLIS / HOUR_MILLIS
        val minute = diff % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
        val second = diff % DAY_MILLIS % HOUR_MILLIS % MINUTE_MILLIS / SECOND_MILLIS
        // Example: a diff of 90,061,000 ms is 1 day 1 h 1 min 1 s and yields "01 : 01 : 01";
        // values under 10 get a leading zero.
        val hr = if (hours < 10) "0$hours" else "$hours"
        val min = if (minute < 10) "0$minute" else "$minute"
        val sec = if (second < 10) "0$second" else "$second"

        return "$hr : $min : $sec"
    }
}
