package device.signals;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The device clock in milliseconds, for the server to compare with its own. */
public final class ClockSkewCollector extends Collector {

    public ClockSkewCollector() {
        super(SignalType.ClientToServerTime);
    }

    @Override
    public final Serializable collect() {
        return String.valueOf(System.currentTimeMillis());
    }
}
