/*
 * Reports whether any known su path exists, as the string "1" or "0", through
 * RootDetector.hasSuBinary. A value found by getCachedValue with CachedSignal.CACHE_DURATION is
 * returned as is. Otherwise the fresh answer is stored with cacheValue before it is returned.
 */
package device.signals;

import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether an su binary can be found on the device: 1 or 0, cached. */
public final class Reporter extends Collector implements CachedSignal {
    public final Context context;
    public final ResultCache cache;

    public Reporter(Context context, ResultCache cache) {
        super(SignalType.SuAccess);
        this.context = context;
        this.cache = cache;
    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    @Override
    public final Serializable collect() {
        String cached = (String) getCachedValue(CachedSignal.CACHE_DURATION);
        if (cached != null) {
            return cached;
        }
        String value = RootDetector.hasSuBinary(null) ? "1" : "0";
        cacheValue(value);
        return value;
    }
}
