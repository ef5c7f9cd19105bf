/*
 * Formats the time elapsed since a start timestamp as hours, minutes and seconds, each padded to
 * two digits and separated by spaced colons.
 */
package xyz.veldenia.common.extension

import java.util.concurrent.TimeUnit

internal fun getFormattedDurationFromElapsedTimeInMillis(startTimeInMillis: Long): String {
    val currentTimeInMillis = System.currentTimeMillis()
    val elapsedTimeInMillis = currentTimeInMillis - startTimeInMillis
    val MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1)
    val MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1)
    val MILLIS_PER_MINUTE = TimeUnit.MINUTES.toMillis(1)

    val elapsedDays = elapsedTimeInMillis / (MILLIS_PER_DAY)
    // Hours come from the remainder within a day, so whole days are dropped: 90,061,000 ms (1 d 1
    // h 1 m 1 s) gives "01 : 01 : 01".
    val hoursLeft = elapsedTimeInMillis % (MILLIS_PER_DAY)
    val hours = hoursLeft / (MILLIS_PER_HOUR)
    val minutesLeft = hoursLeft % (MILLIS_PER_HOUR)
    val minutes = minutesLeft / (MILLIS_PER_MINUTE)
    val secondsLeft = minutesLeft % (MILLIS_PER_MINUTE)
    val seconds = secondsLeft / 1000

    val formattedHour = if (hours < 10) "0$hours" else "$hours"
    val formattedMin = if (minutes < 10) "0${minutes}" else "$minutes"
    val formattedSec = if (seconds < 10) "0$seconds" else "$seconds"

    return "$formattedHour : $formattedMin : $formattedSec"
}
