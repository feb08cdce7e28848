/*
 * Supplies a random UUID string as the app key. It reuses the value from
 * getCachedValue(CachedSignal.CACHE_DURATION) when there is one, and otherwise generates a new one
 * and caches it.
 */
package device.signals;

import java.io.Serializable;
import java.util.UUID;

public final class AppKeyCollector extends Collector implements CachedSignal {
    public final ResultCache storage;

    public AppKeyCollector(ResultCache resultCache) {
        super(zone.bi.mobile.fingerprint.api.SignalType.AppKey);
        this.storage = resultCache;
    }

    @Override
    public final ResultCache getCache() {
        return this.storage;
    }

    @Override
    public final Serializable collect() {
        String valueOf = (String) getCachedValue(CachedSignal.CACHE_DURATION);
        if (valueOf == null) {
            valueOf = UUID.randomUUID().toString();
            cacheValue(valueOf);
        }
        return valueOf;
    }
}
