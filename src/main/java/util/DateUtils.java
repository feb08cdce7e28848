/*
 * Formats the current time as an ISO 8601 style timestamp with milliseconds and a zone offset.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {

  public static final Locale ruLocale = new Locale("RU");

  public static String getTimestamp() {
    Date currentTime = Calendar.getInstance().getTime();
    // A new SimpleDateFormat on each call means no formatter instance is shared between threads.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", ruLocale);
    StringBuilder stringBuilder = new StringBuilder(dateFormat.format(currentTime));

    // Turns the zone offset +0300 into +03:00.
    return stringBuilder.insert(stringBuilder.length() - 2, ":").toString();
  }
}
