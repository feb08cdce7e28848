package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.DataKey;

/**
 * Reports the API level as a decimal string, for example "33", not an Integer.
 */
public final class SdkLevelProvider extends Collector {
    public SdkLevelProvider() {
        super(DataKey.SupportedAPILevel);
    }

    @Override
    public Serializable getValue() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }
}
