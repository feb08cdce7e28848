package ru.cynetro.vseinstrumenti.data.fbremoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import functions.ActionCallback;

import remoteconfig.RemoteConfigSettings;

public final class FirebaseRemoteConfigProvider implements RemoteConfigService {
    /**
     * Remote Config's shared default instance, so settings applied in init affect every other user
     * of that instance.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * The callback runs only when the task succeeds. On failure nothing is called or logged, so
     * callers must not wait on the callback to continue.
     */
    private static final void handleFetchResult(ActionCallback callback, Task<Boolean> task) {
        if (task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception != null) {
                exception.printStackTrace();
            }
            Boolean updated = task.getResult();
            callback.invoke();
            String TAG = "RemoteConfigManager";
            Log.d(TAG, "Firebase Config params updated: " + updated);
        }
    }

    @Override
    public void fetchAndActivate(ActionCallback callback) {
        remoteConfig.i().addOnCompleteListener(task -> handleFetchResult(callback, task));
    }

    @Override
    public long getLongValue(RemoteConfigParams param) {
        // The value is keyed by param.getType(), so two params with the same type read the same
        // value.
        return remoteConfig.n(param.getType());
    }

    @Override
    public void init(long fetchTimerInSec, long defaults) {
        // Only the minimum fetch interval comes from the caller. The fetch timeout stays at 60
        // whatever fetchTimerInSec is.
        RemoteConfigSettings settings = new RemoteConfigSettings.Builder()
                .setMinimumFetchInterval(fetchTimerInSec)
                .setFetchTimeout(60)
                .build();
        remoteConfig.r(settings);
        // The defaults come from RemoteConfigManager.Companion, not from the defaults argument.
        remoteConfig.t(RemoteConfigManager.Companion.getDefaults());
    }

    @Override
    public void updateUserProperties() {
        RemoteConfigService.RemoteConfigServiceDefaults.updateUserProperties2(this);
    }
}
