/*
 * Converts between timestamp text and Calendar values using the device's default locale. Parsing
 * tries a date-and-minute pattern first, falls back to a date-only pattern, and returns null when
 * both fail. The current time is formatted with the date-and-minute pattern, so parseDate can read
 * its output back with the first pattern.
 */
package sigma.rules.engine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();

    // Tries "yyyy-MM-dd HH:mm" first, then falls back to "yyyy-MM-dd"
    public final Calendar parseDate(String dateStr) {
        Calendar calendar;
        Date date;
        Calendar calendar2 = null;
        try {
            calendar = Calendar.getInstance();
            // A string with no hour and minute part makes this parse throw, and control passes to
            // the date-only attempt below.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(dateStr);
            if (date == null) {
                calendar = null;
            } else {
                calendar.setTime(date);
            }
            return calendar;
        } catch (Exception e) {
            try {
                calendar = Calendar.getInstance();
                // Each attempt creates its own formatter, so no formatter state is shared between
                // calls or threads.
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr);
                if (date == null) {
                    calendar2 = null;
                } else {
                    calendar.setTime(date);
                    calendar2 = calendar;
                }
                return calendar2;
            } catch (Exception e2) {
                // Returns null when neither pattern can parse the string, including a malformed
                // string.
                return null;
            }
        }
    }

    public final String currentTimestamp() {
        // Uses the same pattern as the first parse attempt, so the result round-trips through
        // parseDate without the fallback.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }
}
