/*
 * Reads the secure setting that shows whether developer options are on and returns it as an
 * Integer.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class DeveloperSettingsSignal extends Collector {
    public final Context context;

    public DeveloperSettingsSignal(Context context) {
        super(SignalType.DeveloperTools);
        this.context = context;
    }

    public final Serializable getValue() throws BaseException {
        // A missing setting reads as 0. Only 0 and 1 are accepted, so a value such as 2 throws
        // CollectorException.
        int settingsEnabled = Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0);
        if (settingsEnabled == 1 || settingsEnabled == 0) {
            return Integer.valueOf(settingsEnabled);
        }
        throw new CollectorException("Unknown result state: " + settingsEnabled);
    }
}
