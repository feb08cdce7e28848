/*
 * Wraps the FirebaseRemoteConfig singleton behind RemoteConfigService. init sets the minimum fetch
 * interval, a 60-second fetch timeout and the in-app defaults. fetchAndActivate then pulls and
 * applies server values and calls back on both success and failure. getLongValue reads a long,
 * using the parameter's type as the key.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FirebaseRemoteConfigProvider implements RemoteConfigService {
    /**
     * Comes from FirebaseRemoteConfig.getInstance(), so settings and defaults applied in init
     * reach every other holder of that singleton.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * The callback runs when the task completes, whether it succeeds or fails. A failure is logged
     * and the callback still runs, so callers may wait on it to continue.
     */
    private static final void handleFetchResult(Function0<Unit> callback, Task<Boolean> task) {
        if (task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception != null) {
                exception.printStackTrace();
            }
            // On success the Boolean tells whether fetchAndActivate changed the activated values.
            // It is used only for the debug log below.
            Boolean updated = task.getResult();
            // The callback runs before the log line, so callers continue even if logging is slow.
            callback.invoke();
            String TAG = "RemoteConfigManager";
            Log.d(TAG, "Firebase Config params updated: " + updated);
        } else {
            Log.e("RemoteConfigManager", "Firebase Config fetch failed", task.getException());
            callback.invoke();
        }
    }

    @Override
    public void fetchAndActivate(Function0<Unit> callback) {
        // Completion listeners fire for both outcomes, so the callback is never skipped on
        // failure.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> handleFetchResult(callback, task));
    }

    @Override
    public long getLongValue(RemoteConfigParams param) {
        // If the key has neither a fetched nor a default value, Firebase returns 0.
        return remoteConfig.getLong(param.getType());
    }

    @Override
    public void init(long fetchTimerInSec, long defaults) {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchTimerInSec)
                .setFetchTimeoutInSeconds(60)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);
        // The defaults are copied into a new HashMap before Firebase receives them.
        remoteConfig.setDefaultsAsync(new HashMap<String, Object>(RemoteConfigManager.Companion.getDefaultValues()));
    }

    @Override
    public void updateUserProperties() {
        // Delegates to the shared no-op in RemoteConfigServiceDefaults.
        RemoteConfigService.RemoteConfigServiceDefaults.updateUserProperties2(this);
    }
}
