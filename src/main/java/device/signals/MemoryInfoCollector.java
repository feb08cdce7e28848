/*
 * Reads total and available device memory from the ActivityManager and returns them as a ParamMap
 * with the keys Total and Available. Without the ActivityManager service, collect throws a
 * CollectorException instead of returning partial data.
 */
package device.signals;

import android.app.ActivityManager;
import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The total and available memory of the device in bytes. */
public final class MemoryInfoCollector extends Collector {
    public final Context context;
    public final ResultCache cache;
    public final SubscriptionCollector subscriptionCollector;
    public final Logger logger;

    public MemoryInfoCollector(Context context, ResultCache cache, SubscriptionCollector subscriptionCollector, Logger logger) {
        super(SignalType.RamInfo);
        this.context = context;
        this.cache = cache;
        this.subscriptionCollector = subscriptionCollector;
        this.logger = logger;
    }

    @Override
    public final Serializable collect() throws BaseException {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            throw new CollectorException("activityManager == null");
        }
        // getMemoryInfo fills the MemoryInfo object passed to it, so the object must exist before
        // the call; both fields are byte counts held as long.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        ParamMap params = new ParamMap();
        params.put("Total", info.totalMem);
        params.put("Available", info.availMem);
        return params;
    }
}
