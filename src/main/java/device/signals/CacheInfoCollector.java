package device.signals;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** How many hours ago the app key was first cached; -1 before it is. */
public final class CacheInfoCollector extends Collector {
    public final ResultCache cache;

    public CacheInfoCollector(ResultCache cache) {
        super(SignalType.CacheInfo);
        this.cache = cache;
    }

    @Override
    public final Serializable collect() {
        TimedValue value = cache.get(SignalType.AppKey);
        if (value == null) {
            return -1;
        }
        return (int) ((System.currentTimeMillis() - value.timestamp) / 3600000L);
    }
}
