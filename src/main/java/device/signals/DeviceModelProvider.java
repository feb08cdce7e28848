/*
 * Reports the device model for the DeviceModel signal, taking Build.MODEL and passing it through
 * CoordinateFormatter.normalize before returning it.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class DeviceModelProvider extends Collector {
    public DeviceModelProvider() {
        super(SignalType.DeviceModel);
    }

    @Override
    public final Serializable collect() {
        return CoordinateFormatter.normalize(Build.MODEL);
    }
}
