package device.signals;

import android.content.Context;

/** The app context the contextual signals are read from. */
public final class DeviceContext {
    public final Context context;

    public DeviceContext(Context context) {
        this.context = new AppContextHolder(context).appContext;
    }
}
