/*
 * Formats dates as Russian-locale strings in fixed patterns, and compares or measures dates
 * against the current time through Calendar and Date. A new formatter is built on each call, so no
 * SimpleDateFormat instance is shared between threads. Zone-sensitive results use the device's
 * default time zone, except formatIsoUtc.
 */
package ru.cynetro.vseinstrumenti.extensions;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public abstract class DateExtKt {
    public static final String formatDayMonthRu(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("d MMMM", new Locale("ru"));
        return formatter.format(date);
    }

    /**
     * Kotlin default-argument bridge: when the lowest mask bit is set, yearAfterDay takes its
     * default of false.
     */
    public static String formatDateLong$default(Date date, boolean yearAfterDay, int mask, Object marker) {
        return formatDateLong(date, (mask & 1) != 0 ? false : yearAfterDay);
    }

    public static final String formatDateLong(Date date, boolean yearAfterDay) {
        // The flag only adds a comma before the year, giving "day month, year" instead of "day
        // month year".
        SimpleDateFormat formatter = yearAfterDay ? new SimpleDateFormat("d MMMM, yyyy", new Locale("ru")) : new SimpleDateFormat("d MMMM yyyy", new Locale("ru"));
        return formatter.format(date);
    }

    public static final String formatIsoUtc(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", new Locale("ru"));
        // The pattern's Z is a literal, so the zone must be forced to UTC for that suffix to be
        // true.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    public static final String formatDateWithPrefix(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("от dd.MM.yyyy", new Locale("ru"));
        return formatter.format(date);
    }

    public static String formatShortMonth$default(Date date, boolean dropDot, int mask, Object marker) {
        // Here dropDot defaults to true when the lowest mask bit is set.
        return formatShortMonth(date, (mask & 1) != 0 ? true : dropDot);
    }

    public static final String formatShortMonth(Date date, boolean dropDot) {
        SimpleDateFormat formatter = new SimpleDateFormat("d MMM", new Locale("ru"));
        // Abbreviated month names can end in a dot, and trimEnd removes dots only at the very end
        // of the result.
        return dropDot ? StringsKt.trimEnd(formatter.format(date), '.') : formatter.format(date);
    }

    public static final String formatDebugTimestamp(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy (z)", new Locale("ru"));
        return formatter.format(date);
    }

    public static final String formatPrefixDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("от dd.MM.yyyy HH:mm", new Locale("ru"));
        return formatter.format(date);
    }

    public static final String formatDotDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", new Locale("ru"));
        return formatter.format(date);
    }

    public static final String formatDotDateShortYear(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy", new Locale("ru"));
        return formatter.format(date);
    }

    public static final String formatNowIso(Date date) {
        // The argument is not read; the current time in the default zone is formatted, and the
        // plus sign is a literal followed by milliseconds.
        OffsetDateTime now = OffsetDateTime.now();
        return now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+SSS"));
    }

    public static final String formatRelativeDay(Date date, String todayText, String tomorrowText) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar fields 1 and 6 are YEAR and DAY_OF_YEAR. For example, with today at day 100,
        // day 100 gives todayText, day 101 gives tomorrowText, day 150 or any day in another year
        // gives the formatted date, and day 99 gives null.
        int yearDiff = calendar.get(1) - today.get(1);
        int dayDiff = calendar.get(6) - today.get(6);
        if (yearDiff == 0 && dayDiff < 2) {
            switch (dayDiff) {
                case 0:
                    return todayText;
                case 1:
                    return tomorrowText;
                default:
                    return null;
            }
        }
        return formatDayMonthRu(date);
    }

    public static final boolean isSameDay(Date date, Date date2) {
        if (date2 == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Days are compared by year and day of year in the default zone, so different times on one
        // calendar day count as equal.
        return cal1.get(6) == cal2.get(6) && cal1.get(1) == cal2.get(1);
    }

    public static final long minutesUntil(Date date) {
        Date now = new Date();
        long diff = date.getTime() - now.getTime();
        if (diff <= 0) {
            return 0L;
        }
        // Integer division rounds down: 90 seconds ahead gives 1, and a moment that is now or past
        // gives 0.
        return diff / 60000;
    }
}
