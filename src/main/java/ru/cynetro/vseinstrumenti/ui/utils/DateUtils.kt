/*
 * Date helpers live in a companion object, so callers use them without an instance. Each check
 * builds fresh Calendar instances in the default time zone and compares them with the current
 * time, so results depend on the device clock and zone.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class DateUtils {

    companion object DateHelpers {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))

        fun toDate(millis: Long) = Date(millis)

        /**
         * Returns the current zoned time plus the given minutes as ISO-8601 text, with seconds and
         * an offset such as +03:00; a negative value gives an earlier time.
         */
        fun formatIsoAfterMinutes(
            minutes: Long
        ) = ZonedDateTime.now(ZoneId.systemDefault())
            .plusMinutes(minutes)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))

        /**
         * True once the current moment is at or after date shifted by amount units of
         * calendarField; for example a date plus Calendar.MONTH 3 passes when now reaches the same
         * day three months later.
         */
        fun isPast(date: Date, calendarField: Int, amount: Int): Boolean {
            val currentDate = Calendar.getInstance()
            val calendarBySpecifiedDate = Calendar.getInstance()
            calendarBySpecifiedDate.time = date
            calendarBySpecifiedDate.add(calendarField, amount)
            return currentDate.time.after(
                calendarBySpecifiedDate.time
            ) || calendarBySpecifiedDate.time == currentDate.time
        }

        fun isSameDay(dateA: Long, dateB: Long): Boolean {
            val calendarA = Calendar.getInstance()
            calendarA.timeInMillis = dateA

            val calendarB = Calendar.getInstance()
            calendarB.timeInMillis = dateB

            // Day of year and year together identify one calendar day; day of year alone would
            // match the same day number in different years.
            val sameDay = calendarA[Calendar.DAY_OF_YEAR] == calendarB[Calendar.DAY_OF_YEAR]
            val sameYear = calendarA[Calendar.YEAR] == calendarB[Calendar.YEAR]
            return sameDay && sameYear
        }

        fun isOlderThanThreeMonths(date: Date): Boolean {
            return isPast(date, Calendar.MONTH, 3)
        }

        fun isToday(date: Long): Boolean {
            val nowDate = Date()
            val nowCalendar = Calendar.getInstance()
            nowCalendar.setTime(nowDate)

            val checkedDate = Date(date)
            val checkedDateCalendar = Calendar.getInstance()
            checkedDateCalendar.setTime(checkedDate)

            val sameDay =
                nowCalendar[Calendar.DAY_OF_YEAR] == checkedDateCalendar[Calendar.DAY_OF_YEAR]
            val sameYear = nowCalendar[Calendar.YEAR] == checkedDateCalendar[Calendar.YEAR]
            return sameDay && sameYear
        }

        fun isYesterday(date: Long): Boolean {
            val nowDate = Date()
            val nowCalendar = Calendar.getInstance()
            nowCalendar.setTime(nowDate)
            // A lenient Calendar rolls day zero back to the last day of the previous year, so on
            // January 1 this targets the prior December 31.
            nowCalendar.set(
                Calendar.DAY_OF_YEAR,
                nowCalendar.get(Calendar.DAY_OF_YEAR) - 1
            )

            val checkedDate = Date(date)
            val checkedDateCalendar = Calendar.getInstance()
            checkedDateCalendar.setTime(checkedDate)

            val sameDay =
                nowCalendar[Calendar.DAY_OF_YEAR] == checkedDateCalendar[Calendar.DAY_OF_YEAR]
            val sameYear = nowCalendar[Calendar.YEAR] == checkedDateCalendar[Calendar.YEAR]
            return sameDay && sameYear
        }
    }
}
