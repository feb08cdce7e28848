package device.signals;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * An implementation of {@link Collector} that generates data for {@link
 * SignalType#TIMESTAMP}.
 *
 * <p>The result is a UTC string representation of the current time to the second:
 *
 * <p>{@code "1970-01-01T00:00:00Z"}
 */
public final class TimestampField extends Collector {

  public static final SimpleDateFormat isoFormat;

  static {
    isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
  }

  public TimestampField() {
    super(SignalType.TIMESTAMP);
    isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  public final Serializable collect() {
    Date currentTime = new Date();
    return isoFormat.format(currentTime);
  }
}
