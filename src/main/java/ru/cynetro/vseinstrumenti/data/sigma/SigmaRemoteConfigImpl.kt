/*
 * Serves remote feature flags from a Sigma source as a RemoteConfigService. init or
 * updateUserProperties must run first to create the client and sync the stored identifiers into
 * it. fetchAndActivate refills the flag cache on success and notifies the caller, while a
 * ten-second timer notifies anyway if no success arrives. getLongValue reads only that cache.
 */
package ru.cynetro.vseinstrumenti.data.sigma

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigService
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import sigma.SigmaListener
import app.remoteconfig.SigmaSource
import sigma.SigmaSourceFactory

class SigmaRemoteConfigImpl(private val preferenceStorage: PreferenceStorage) : RemoteConfigService {
    /**
     * Pending fallback notification; cancelled when a fetch with a callback succeeds.
     */
    private var timerJob: Job? = null

    private var configClient: SigmaSource? = null

    /**
     * Flag cache, emptied and refilled on each successful fetch.
     */
    private val values = HashMap<String, Any>()

    private fun cancelTimerAndNotify(callback: (() -> Unit)?) {
        if (callback != null) timerJob?.cancel()
        callback?.invoke()
    }

    /**
     * A null callback starts no timer; otherwise the previous timer is cancelled first.
     */
    private fun startTimer(millis: Long, callback: (() -> Unit)?) {
        if (callback == null) return
        timerJob?.cancel()
        timerJob =
            CoroutineScope(Dispatchers.Main).launch {
                delay(millis)
                callback?.invoke()
            }
    }

    override fun fetchAndActivate(callback: (() -> Unit)?) {
        Log.d("Sigma", "fetch and activate")
        try {
            configClient?.fetch(object : SigmaListener {
                override fun onSuccess(data: Map<String, Any>) {
                    Log.d("Sigma", "feature-flags = $data")
                    values.clear()

                    // mapValues is used only to copy each entry into the cache.
                    data.mapValues { (key, value) -> this@SigmaRemoteConfigImpl.values[key] = value }

                    cancelTimerAndNotify(callback)
                }

                override fun onError(error: Throwable) {
                    Log.e("Sigma", "fetching error")
                    error.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fallback: notify the caller if no flags arrive in time
        startTimer(10000, callback)
    }

    /**
     * Returns -1 when the key is missing, the value is not a String, or it does not parse; e.g.
     * "42" gives 42, "abc" gives -1.
     */
    override fun getLongValue(case: RemoteConfigParams): Long {
        var result = -1L
        try {
            (values[case.type] as String?)?.let { result = it.toLong() }
        } catch (e: Exception) {
            // nothing to do
        }

        return result
    }

    /**
     * Both fetch intervals are ignored here.
     */
    override fun init(fetchIntervalDev: Long, fetchIntervalProd: Long) = updateUserProperties()

    override fun updateUserProperties() {
        Log.d("Sigma", "update user properties")

        // A missing marketing id is compared and sent as empty string.
        val userId = preferenceStorage.serverMarketingId ?: ""
        val profileId = preferenceStorage.userId
        val deviceId = preferenceStorage.deviceId

        try {
            // Each call builds a fresh client, replacing the one fetches use.
            configClient = SigmaSourceFactory.create("vseinstrumenti")
            CoroutineScope(Dispatchers.Main).launch {
                configClient?.fetchUserProperties()?.let { response ->
                    val localUserId = response["userId"] as String?
                    val localDeviceId = response["deviceId"] as String?
                    val localProfileId = response["profileId"] as String?

                    // Stored identifiers changed: push the new ones and refetch the flags
                    if (localUserId != userId || localDeviceId != deviceId || localProfileId != profileId) {
                        configClient?.setUserProperties {
                            setUserId(userId)
                            setProfileId(profileId)
                            setDeviceId(deviceId)
                        }
                        // The null callback means no fallback timer and no notification.
                        fetchAndActivate(null)
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    companion object
}
