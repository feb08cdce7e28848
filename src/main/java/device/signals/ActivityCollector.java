/*
 * Reports the number of tasks that ActivityManager lists for this app as the AgentActivity signal,
 * boxed as an Integer.
 */
package device.signals;

import android.app.ActivityManager;
import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** How many tasks of the app are open. */
public final class ActivityCollector extends Collector {
    public final Context context;

    public ActivityCollector(Context context) {
        super(SignalType.AgentActivity);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        // A null service is turned into CollectorException rather than left to fail as a
        // NullPointerException on the next line.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            throw new CollectorException("activityManager == null");
        }
        return manager.getAppTasks().size();
    }
}
