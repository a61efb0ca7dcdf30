/*
 * Splits an instant, or the current time when none is given, into GMT calendar fields using the
 * root locale. The zone and DST offsets are added to the returned millis, and both are zero for
 * GMT.
 */
package unnamed

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal object GmtCalendarFields {
    private val GMT_TIME_ZONE = TimeZone.getTimeZone("GMT")

    fun fromMillis(timeMillis: Long?): CalendarFields {
        val calendar = Calendar.getInstance(GMT_TIME_ZONE, Locale.ROOT)

        // Use the provided time instead of the system time.
        if (timeMillis != null) calendar.timeInMillis = timeMillis

        // Get the local fields.
        val offsetMillis = calendar.get(Calendar.ZONE_OFFSET) +
            calendar.get(Calendar.DST_OFFSET)
        val seconds = calendar.get(Calendar.SECOND)
        val minutes = calendar.get(Calendar.MINUTE)
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so adding 5 and taking mod 7 gives
        // Monday 0 and Sunday 6.
        val weekDay = WeekDay.WEEK_DAYS[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7]
        val monthDay = calendar.get(Calendar.DAY_OF_MONTH)
        val yearDay = calendar.get(Calendar.DAY_OF_YEAR)
        // Calendar.MONTH is zero-based, with January as 0, so it indexes MONTHS directly.
        val month = Month.MONTHS[calendar.get(Calendar.MONTH)]
        val year = calendar.get(Calendar.YEAR)

        return CalendarFields(
            seconds,
            minutes,
            hours,
            weekDay,
            monthDay,
            yearDay,
            month,
            year,
            calendar.timeInMillis + offsetMillis,
        )
    }
}
