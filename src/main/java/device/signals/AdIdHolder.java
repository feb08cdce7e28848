package device.signals;

import android.content.Context;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/** The advertising id, fetched from Play services in the background and cached. */
public final class AdIdHolder extends Collector implements CollectableSignal {
    public final Context context;
    public final ResultCache cache;

    public AdIdHolder(Context context, ResultCache cache) {
        super(SignalType.ClientSource);
        this.context = context;
        this.cache = cache;
    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    @Override
    public final Task2 createTask() {
        return new AdvertisingIdFetchTask(this);
    }

    /** Until the task has cached an id, each call starts it and fails. */
    @Override
    public final Serializable collect() throws BaseException {
        String id = (String) getCachedValue(CachedSignal.CACHE_DURATION);
        if (id == null) {
            CollectableSignal.TASK_EXECUTOR.execute(createTask());
            throw new ErrorException("cachedValue == null");
        }
        return id;
    }
}
