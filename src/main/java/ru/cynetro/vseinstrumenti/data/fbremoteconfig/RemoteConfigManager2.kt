/*
 * Fetches remote config through Varioqub, activates it once from a main-thread polling loop, then
 * serves long values by key. init must run first to set up Varioqub with an AppMetrica adapter.
 * fetchAndActivate starts a fetch whose listener sets a captured local flag. A Runnable posted on
 * the main Handler then checks that flag once per second. The shared retryCount counts ticks and
 * also acts as the stop signal: activation writes the maximum into it, so the next tick ends
 * polling.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.yandex.varioqub.appmetricaadapter.AppMetricaAdapter
import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubApi
import com.yandex.varioqub.config.VarioqubSettings

class RemoteConfigManager2 (
    private val context: Context
): RemoteConfigService {

    /**
     * Counts ticks of the current polling loop. startPolling resets it to 0, and it is set to
     * maxPollingAttempts to stop the loop.
     */
    private var retryCount = 0
    private var pollTask: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val varioqubApi: VarioqubApi = Varioqub.getInstance()

    private companion object {
        // Number of polling ticks after which the config is activated regardless of fetch result
        private const val maxPollingAttempts = 10
        private const val pollingIntervalMillis = 1000L
    }

    override fun init(
        minimumFetchIntervalInSeconds: Long,
        fetchTimeOutInSeconds: Long
    ) {
        val settings = VarioqubSettings.Builder("appmetrica.YOUR_APP_ID")
            .withThrottleInterval(minimumFetchIntervalInSeconds)
            .build()
        val adapter = AppMetricaAdapter(context)

        Varioqub.init(settings, adapter, context)
    }

    override fun fetchAndActivate(callbackActivate: () -> Unit) {
        var readyToActivate = false

        val listener = object : OnFetchCompleteListener {

            override fun onSuccess() {
                Log.i("RemoteConfigManager", "FETCH SUCCESS")
                readyToActivate = true
            }

            override fun onError(errorMessage: String, fetchError: FetchError) {
                Log.i("RemoteConfigManager", "FETCH ERROR: $errorMessage")
            }
        }

        Varioqub.fetchConfig(listener)

        startPolling {
            // Example: if the fetch succeeds before tick 3, tick 3 activates the config and sets
            // retryCount to 10, and tick 4 a second later stops the loop. With no success, tick 10
            // activates about nine seconds after the first tick.
            if (readyToActivate || retryCount >= maxPollingAttempts) {
                Varioqub.activateConfig(callbackActivate)
                retryCount = maxPollingAttempts
            }
        }
    }

    /**
     * -1 is the fallback value passed to Varioqub for the key.
     */
    override fun getLongValue(params: RemoteConfigParams): Long = varioqubApi.getLong(params.type, -1)

    override fun updateUserProperties() {
        super<RemoteConfigService>.updateUserProperties()
    }

    private fun startPolling(callback: () -> Unit) {

        retryCount = 0
        pollTask = object : Runnable {
            override fun run() {
                if (retryCount != maxPollingAttempts) {
                    retryCount++
                    callback.invoke()
                    mainHandler.postDelayed(this, pollingIntervalMillis)
                    return
                }
                stopPolling()
            }
        }.also {
            mainHandler.post(it)
        }
    }

    private fun stopPolling() {
        pollTask?.let { mainHandler.removeCallbacks(it) }
        pollTask = null
    }
}
