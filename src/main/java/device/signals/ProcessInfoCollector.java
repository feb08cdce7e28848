/*
 * Lists the process names the ActivityManager reports as running and returns them as a SignalList
 * in the order reported.
 */
package device.signals;

import android.app.ActivityManager;
import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalList;

/** The names of the app's running processes. */
public final class ProcessInfoCollector extends Collector {
    public final Context context;
    public final CollectorConfig config;

    public ProcessInfoCollector(Context context, CollectorConfig config) {
        super(SignalType.RunningProcesses);
        this.context = context;
        this.config = config;
    }

    @Override
    public final Serializable collect() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        SignalList names = new SignalList(4);
        // A missing ActivityManager or a null process list yields an empty list rather than an
        // error. The list is fetched again for the loop, so the loop iterates over a second call's
        // result.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                names.add(process.processName);
            }
        }
        return names;
    }
}
