package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class ScreenSizeSignal extends Collector {
    public final Context context;

    public ScreenSizeSignal(Context context) {
        super(SignalType.ScreenSize);
        this.context = context;
    }

    public final Serializable getValue() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels + "" + displayMetrics.heightPixels;
    }
}
