package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects name of the system for Android devices.
 */
public final class SystemNameInfo extends Collector {

    public SystemNameInfo() {
        super(SignalType.DeviceSystemName);

    }

    @Override
    public final Serializable collect() {
        // Always the same constant. No device state is read.
        return "Android";
    }

}
