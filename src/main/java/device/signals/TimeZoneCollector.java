/*
 * Reports the default time zone's current UTC offset in whole minutes as a string, including any
 * daylight saving shift; UTC+3 gives "180" and UTC-5:30 gives "-330".
 */
package device.signals;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeZoneCollector extends Collector {
    public TimeZoneCollector() {
        super(zone.bi.mobile.fingerprint.api.SignalType.TimeZone);
    }

    @Override
    public final Serializable collect() {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        return Long.toString(TimeUnit.MILLISECONDS.toMinutes((long) TimeZone.getDefault().getOffset(instance.getTimeInMillis())));
    }
}
