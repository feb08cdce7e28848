/*
 * Reports the Android API level from Build.VERSION.SDK_INT as a decimal string.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;

public final class SystemVersionParameter extends Collector {
    public SystemVersionParameter() {
        super(zone.bi.mobile.fingerprint.api.SignalType.DeviceSystemVersion);
    }

    @Override
    public final Serializable collect() {
        String version = String.valueOf(Build.VERSION.SDK_INT);
        return version;
    }
}
