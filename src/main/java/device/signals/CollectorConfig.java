package device.signals;

import java.util.ArrayList;
import java.util.List;

import zone.bi.mobile.fingerprint.api.SignalType;

/** The signals a collection run is asked for, parts of signals included. */
public final class CollectorConfig {
    public final List<SignalType> signalTypes;

    public CollectorConfig(List<SignalType> signalTypes) {
        this.signalTypes = new ArrayList<>(signalTypes);
    }
}
