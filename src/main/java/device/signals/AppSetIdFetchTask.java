package device.signals;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Task responsible for retrieving the App Set ID
 * using the Google Play Services AppSet API.
 */
public final class AppSetIdFetchTask extends Task2 {

    /**
     * Reference to the owning {@link PlayServicesSignal} instance,
     * where the retrieved ID and scope are stored.
     */
    public final PlayServicesSignal holder;

    public AppSetIdFetchTask(PlayServicesSignal holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        final SignalType requestedType = this.holder.type;
        final PlayServicesSignal thisTask = this.holder;
        Object val = thisTask.getCachedValue(CachedSignal.CACHE_DURATION);

        if (val != null) {
            return;
        }
        final AppSetIdClient client = AppSet.getClient(holder.context);
        final Task<AppSetIdInfo> task = client.getAppSetIdInfo();
        task.addOnSuccessListener(info -> {
            this.holder.retryCount = info.getScope();
            this.holder.lastValue = info.getId();

            if (requestedType == SignalType.AppSetIdScopeApp) {
                // Per app App Set Id will be cached
                if (this.holder.retryCount == AppSetIdInfo.SCOPE_APP) {
                    this.holder.cacheValue(this.holder.lastValue);
                }
            }
            if (requestedType == SignalType.AppSetIdScopeDeveloper) {
                // Per developer App Set Id will be cached
                if (this.holder.retryCount == AppSetIdInfo.SCOPE_DEVELOPER) {
                    this.holder.cacheValue(this.holder.lastValue);
                }
            }
        });
    }
}
