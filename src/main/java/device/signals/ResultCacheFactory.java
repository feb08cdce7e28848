package device.signals;

import android.content.Context;

/** Kind 2 is kept across runs in shared preferences; any other kind lives in memory only. */
public abstract class ResultCacheFactory {
    public static ResultCache create(Context context, int kind) {
        if (kind == 2) {
            return new SharedPrefsCacheStore(context, "device_signals_cache");
        }
        return new MemoryResultCache();
    }
}
