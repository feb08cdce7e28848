/*
 * Gives a random UUID string as the device id. It reuses the value getCachedValue returns for
 * CACHE_DURATION, and when that is null it makes a new one and stores it with cacheValue.
 */
package device.signals;

import android.content.Context;
import java.io.Serializable;
import java.util.UUID;
import zone.bi.mobile.fingerprint.api.SignalType;

/** A random id made once for the device and kept in the session cache. */
public final class DeviceIdCollector extends Collector implements CachedSignal {
    public final Context context;
    public final ResultCache cache;

    public DeviceIdCollector(Context context, ResultCache cache) {
        super(SignalType.DeviceId);
        this.context = context;
        this.cache = cache;
    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    @Override
    public final Serializable collect() {
        String id = (String) getCachedValue(CachedSignal.CACHE_DURATION);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // Storing the id at once makes later calls return the same id instead of a new UUID
            // each time.
            cacheValue(id);
        }
        return id;
    }
}
