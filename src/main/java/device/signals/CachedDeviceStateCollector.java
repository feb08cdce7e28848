package device.signals;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The process importance when it was first read, kept for the collector's lifetime. */
public final class CachedDeviceStateCollector extends Collector {
    public final DeviceStateCollector source;

    public CachedDeviceStateCollector(DeviceStateCollector source) {
        super(SignalType.EnvironmentState);
        this.source = source;
    }

    public Serializable firstValue;

    @Override
    public final Serializable collect() {
        if (firstValue == null) {
            firstValue = source.collect();
        }
        return firstValue;
    }
}
