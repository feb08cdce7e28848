/*
 * Reports the device API level as a decimal string, such as "34", for SupportedAPILevel.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class SdkLevelProvider extends Collector {
    public SdkLevelProvider() {
        super(SignalType.SupportedAPILevel);
    }

    @Override
    public Serializable getValue() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }
}
