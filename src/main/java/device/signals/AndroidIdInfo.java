/*
 * Reports the device's Android ID under the OS_ID signal type. It reads the secure settings entry
 * through the stored context's content resolver on every call.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects ID of Android device (Android ID).
 */
public final class AndroidIdInfo extends Collector {

    public final Context context;

    public AndroidIdInfo(Context context) {
        super(SignalType.OS_ID);
        this.context = context;

    }

    @Override
    public final Serializable collect() {
        // Nothing is cached here, so each call queries settings again and returns whatever string
        // the provider currently holds.
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }

}
