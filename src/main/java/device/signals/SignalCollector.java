/*
 * Starts one collection run. It takes the shared ServiceLocator, creates the process-wide LogSink
 * once and clears it, and builds a SignalPayloadBuilder. It then calls onReady on each built
 * signal that is a ResultListener.
 */
package device.signals;

import android.content.Context;

import java.util.Iterator;

import device.signals.CollectorConfig;

public final class SignalCollector {
    public final MemoryResultCache cacheStore;
    public final Context context;

    public SignalCollector(Context context) {
        this.context = context;
        // One memory cache per SignalCollector, reused by every collect call on it.
        cacheStore = new MemoryResultCache();
    }

    public final SignalPayloadBuilder collect(CollectorConfig collectorConfig) {
        Context context = this.context;
        ServiceLocator instance = SharedHolder.getInstance();
        if (SharedHolder2.secondaryHolder == null) {
            synchronized (SharedHolder2.class) {
                if (SharedHolder2.secondaryHolder == null) {
                    SharedHolder2.secondaryHolder = new LogSink();
                }
            }
        }
        LogSink secondaryHolder = SharedHolder2.secondaryHolder;
        // The sink is shared across the process, so clearing it each run drops log entries from
        // earlier collections.
        secondaryHolder.entries.clear();
        SignalPayloadBuilder collectorBuilder = new SignalPayloadBuilder(context, collectorConfig, instance, new Logger(secondaryHolder), cacheStore);
        Iterator it = collectorBuilder.signals.values().iterator();
        while (it.hasNext()) {
            Collector provider = (Collector) it.next();
            if (provider instanceof ResultListener) {
                ((ResultListener) provider).onReady();
            }
        }
        return collectorBuilder;
    }
}
