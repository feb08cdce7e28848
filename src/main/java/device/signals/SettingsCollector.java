/*
 * Reads three global settings into a ParamMap under the keys AutoTime, AdbEnabled and
 * AirplaneMode. Each read passes -1 as the default, so a missing setting shows up as -1 instead of
 * throwing, unlike the brightness collector. On Android these settings hold 1 for on and 0 for
 * off.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** System settings that tell a test device: automatic time, ADB and airplane mode. */
public final class SettingsCollector extends Collector {
    public final Context context;
    public final ServiceLocator locator;
    public final Logger logger;

    public SettingsCollector(Context context, ServiceLocator locator, Logger logger) {
        super(SignalType.SettingsInfo);
        this.context = context;
        this.locator = locator;
        this.logger = logger;
    }

    @Override
    public final Serializable collect() {
        ParamMap params = new ParamMap();
        params.put("AutoTime", Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, -1));
        params.put("AdbEnabled", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, -1));
        params.put("AirplaneMode", Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, -1));
        return params;
    }
}
