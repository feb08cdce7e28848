/*
 * Reads the system brightness setting through Settings.System. A device without the setting raises
 * SettingNotFoundException, which is rethrown as a CollectorException with the same message, so no
 * default value is ever returned.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The screen brightness setting, 0 to 255. */
public final class ScreenBrightnessCollector extends Collector {
    public final Context context;

    public ScreenBrightnessCollector(Context context) {
        super(SignalType.ScreeBrightness);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            throw new CollectorException(e.getMessage());
        }
    }
}
