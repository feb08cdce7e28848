package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The size of the app's window in pixels, as width x height. */
public final class WindowSizeCollector extends Collector {
    public final Context context;

    public WindowSizeCollector(Context context) {
        super(SignalType.WindowSize);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
