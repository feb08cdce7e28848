/*
 * Returns the densityDpi of the app's current display metrics as an Integer, for example 480 for a
 * screen drawn at 480 dots per inch.
 */
package device.signals;

import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The screen density in dots per inch. */
public final class ScreenDensityCollector extends Collector {
    public final Context context;

    public ScreenDensityCollector(Context context) {
        super(SignalType.DeviceDensity);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
