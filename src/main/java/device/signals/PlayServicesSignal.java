/*
 * Base for signals whose value is fetched in the background by AppSetIdFetchTask and read back
 * from the result cache. getValue never waits for the fetch. On a cache miss it starts a task and
 * fails for now, so a value appears only on a later call, after the task has stored one.
 */
package device.signals;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.SignalType;

public abstract class PlayServicesSignal extends Collector implements CollectableSignal, ActionSource {
    public final Context context;
    public final ResultCache cache;
    public int retryCount;
    public String lastValue = "";

    public PlayServicesSignal(SignalType type, Context context, ResultCache cache) {
        super(type);
        this.context = context;
        this.cache = cache;
    }

    @Override
    public final Task2 createTask() {
        return new AppSetIdFetchTask(this);
    }

    @Override
    public final ResultCache getCache() {
        return cache;
    }

    @Override
    public final Serializable getValue() throws BaseException {
        String cachedId = (String) getCachedValue(CACHE_DURATION);
        // A cached "0" is treated like a miss and triggers another fetch. Entries count as fresh
        // for up to CACHE_DURATION, which is 999 days.
        if (cachedId == null || "0".equals(cachedId)) {
            // Any status other than 0, the success code, means Play services can't serve the
            // fetch, so no task is started.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) != 0) {
                throw new CollectorException("!GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)");
            }

            // Start a background fetch and report that no value is cached yet
            CollectableSignal.TASK_EXECUTOR.execute(new AppSetIdFetchTask(this));

            throw new ErrorException("cachedValue == null");
        }

        return cachedId;
    }

    @Override
    public final HashSet getActions() {
        // Returns the five action names this signal answers to, as a new set on each call.
        return SetUtils.setOf(new String[]{
                SignalActions.FIRST,
                SignalActions.SECOND,
                SignalActions.THIRD,
                SignalActions.FOURTH,
                SignalActions.FIFTH
        });
    }

}
