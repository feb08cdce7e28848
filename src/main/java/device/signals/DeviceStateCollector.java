/*
 * Returns the importance of this app's process, which getMyMemoryState writes into a fresh
 * RunningAppProcessInfo. The context is not needed for the lookup.
 */
package device.signals;

import android.app.ActivityManager;
import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** How important the app's process is to the system (100 = in the foreground). */
public final class DeviceStateCollector extends Collector {
    public final Context context;

    public DeviceStateCollector(Context context) {
        super(SignalType.DeviceAppState);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // For example, 100 while the app is in the foreground, with larger numbers as the process
        // moves into the background.
        return info.importance;
    }
}
