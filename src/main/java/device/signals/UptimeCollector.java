/*
 * Returns uptimeMillis in whole seconds as a String; integer division drops the remainder, so
 * 125999 ms gives "125".
 */
package device.signals;

import android.os.SystemClock;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Seconds since the device started, sleep left out. */
public final class UptimeCollector extends Collector {

    public UptimeCollector() {
        super(SignalType.DeviceTools);
    }

    @Override
    public final Serializable collect() {
        return String.valueOf(SystemClock.uptimeMillis() / 1000L);
    }
}
