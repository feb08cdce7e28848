/*
 * Reports time since boot, counting deep sleep, as a string of whole seconds for the AgentBootTime
 * signal.
 */
package device.signals;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class BootTimeProvider extends Collector {
    public BootTimeProvider() {
        super(SignalType.AgentBootTime);
    }

    @Override
    public Serializable getValue() {
        // toSeconds truncates, so 90999 ms gives "90".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()));
    }
}
