package device.signals;

import android.content.Context;

import java.io.Serializable;

import device.signals.CollectorConfig;
import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects MD5 hash of APK file for Android devices.
 */
public final class ApplicationMd5Info extends Collector implements CollectableSignal {

    public final Context context;
    public final ResultCache source;
    public final CollectorConfig config;

    public ApplicationMd5Info(Context context,
                       ResultCache source,
                       CollectorConfig config
    ) {
        super(SignalType.ApplicationMD5);
        this.context = context;
        this.source = source;
        this.config = config;
    }

    @Override
    public final Task2 createTask() {
        // Produces the same kind of task that collect starts on a cache miss.
        return new ApkMd5Task(this);

    }

    @Override
    public final ResultCache getCache() {
        return source;
    }

    /**
     * {@inheritDoc}
     * <br/>
     * When no hash is cached yet, starts computing it in the background and throws.
     * @return MD5 application APK file hash
     */
    @Override
    @SneakyThrows
    public final Serializable collect() throws BaseException {
        // Until the background task caches a hash, every call starts a new task and throws instead
        // of returning.
        String hash = (String) getCachedValue(CachedSignal.CACHE_DURATION);
        if (hash == null) {
            CollectableSignal.TASK_EXECUTOR.execute(new ApkMd5Task(this));
            throw new ErrorException("cachedValue == null");
        }
        return hash;
    }

}
