package device.signals;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * A signal that caches it's value and reads/updates the cache.
 */
public interface CachedSignal {
    long CACHE_DURATION = TimeUnit.DAYS.toMillis(999);

    ResultCache getCache();

    /**
     * Get the cached value if it is younger than the given duration.
     */
    default Serializable getCachedValue(long obsoleteDuration) {
        final TimedValue entry = getCache().get(((Collector) this).type);
        if (entry != null && entry.timestamp + obsoleteDuration > System.currentTimeMillis()) {
            return entry.value;
        }

        return null;
    }

    /**
     * Cache a value.
     *
     * @param v - value to be cached.
     */
    default void cacheValue(Serializable v) {
        getCache().put(((Collector) this).type,
                v == null ? null : new TimedValue(v));
    }
}
