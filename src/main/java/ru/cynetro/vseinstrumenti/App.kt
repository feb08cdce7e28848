package ru.cynetro.vseinstrumenti

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.di2.AppApplication
import app.feedback.IxreNiaSdk
import app.feedback.SettingsStore
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.bfm.BFMSettingsUpdateWorker
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.mindbox.MigrateMindboxSdkWorker
import ru.cynetro.vseinstrumenti.data.mindbox.UpdateMindboxUuidWorker
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.push.InitialPushTokenWorker
import sigma.SigmaSourceFactory

/**
 * The application: its fields are injected by the DI graph before onCreate runs (see
 * [AppApplication]); WorkManager is initialised on demand with the injected worker factory, so the
 * assisted workers get their repositories. It also keeps the few app-wide UI flags the screens
 * share (listing grid mode, free-shipping switch) and the session timer of the review dialog.
 */
class App : AppApplication(), Configuration.Provider {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /** WorkManager's worker factory, built from the graph's worker factory map. */
    @Inject
    lateinit var appDependency: HiltWorkerFactory

    @Inject
    lateinit var memoryStorage: MemoryStorage

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    var isProductsGridMode = false

    var showFreeShipping = false

    private var productOpening = false

    private var recreated = false

    private var phoneConfirmedUntil = 0L

    private val handler = Handler(Looper.getMainLooper())

    private var reviewTimerStart = 0L

    private val showReviewDialog = Runnable {
        preferenceStorage.currentSessionInMs += SystemClock.elapsedRealtime() - reviewTimerStart
        reviewTimerStart = 0L
        sendBroadcast(Intent(ACTION_SHOW_REVIEW_DIALOG).setPackage(packageName))
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(appDependency).build()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(RecreationTracker())
        // The analytics SDK the screens and the AppMetrica tracker report to must be active first.
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(APP_METRICA_API_KEY).build())
        IxreNiaSdk.Companion.init(this, getString(R.string.feedback_sdk_api_key), SettingsStore.DEFAULTS.create(), null, null)
        // The remote-config client (the SIGMA source of RemoteConfigManager) is made on demand from these.
        SigmaSourceFactory.init(this, SIGMA_TOKEN, SIGMA_ENDPOINT)
        enqueueStartWorkers()
    }

    fun isGridEnabled(): Boolean = isProductsGridMode

    fun setGridEnabled(enabled: Boolean) {
        isProductsGridMode = enabled
    }

    fun setProductOpening(opening: Boolean) {
        productOpening = opening
    }

    /** True when this process was started to restore activities saved by an earlier process. */
    fun isRecreated(): Boolean = recreated

    /** Remembers for how many seconds the phone number just confirmed by code counts as confirmed. */
    fun saveConfirmPhonePeriod(periodSeconds: Int) {
        phoneConfirmedUntil = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(periodSeconds.toLong())
    }

    /** Whether a phone confirmation saved by [saveConfirmPhonePeriod] is still in force. */
    fun checkAuthorized(): Boolean = SystemClock.elapsedRealtime() < phoneConfirmedUntil

    fun logout() {
        preferenceStorage.logout()
        phoneConfirmedUntil = 0L
    }

    /**
     * Counts the time spent in the app towards the server's timeout for the product review dialog;
     * when it is reached the open screens are told to show the dialog.
     */
    fun startReviewDialogTimer() {
        val timeout = preferenceStorage.getProductForReviewTimeout()
        if (timeout <= 0L || reviewTimerStart != 0L) return
        reviewTimerStart = SystemClock.elapsedRealtime()
        handler.postDelayed(showReviewDialog, (timeout - preferenceStorage.currentSessionInMs).coerceAtLeast(0L))
    }

    private fun enqueueStartWorkers() {
        val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workManager = WorkManager.getInstance(this)
        workManager.enqueueUniqueWork(
            InitialPushTokenWorker.TAG,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(InitialPushTokenWorker::class.java)
                .setConstraints(connected)
                .setBackoffCriteria(BackoffPolicy.LINEAR, InitialPushTokenWorker.BACKOFF_DELAY, TimeUnit.SECONDS)
                .build()
        )
        // The anti-fraud (BFM) settings are fetched once per start; the worker reschedules itself.
        workManager.enqueueUniqueWork(
            "BFMSettingsUpdateWorker",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(BFMSettingsUpdateWorker::class.java)
                .setConstraints(connected)
                .setInputData(Data.Builder().putBoolean("NEED_REQUEST_ANYWAY", true).build())
                .build()
        )
        if (preferenceStorage.pendingMindboxMigration) {
            workManager.enqueueUniqueWork(
                MigrateMindboxSdkWorker.TAG,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(MigrateMindboxSdkWorker::class.java)
                    .setConstraints(connected)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, MigrateMindboxSdkWorker.MIN_BACKOFF_SEC, TimeUnit.SECONDS)
                    .build()
            )
        } else if (preferenceStorage.mindboxUuid != null) {
            workManager.enqueueUniqueWork(
                UpdateMindboxUuidWorker.TAG,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(UpdateMindboxUuidWorker::class.java)
                    .setConstraints(connected)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, UpdateMindboxUuidWorker.MIN_BACKOFF_SEC, TimeUnit.SECONDS)
                    .build()
            )
        }
    }

    /** The first activity created in this process tells whether it restores a saved state. */
    private inner class RecreationTracker : Application.ActivityLifecycleCallbacks {
        private var first = true

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (first) {
                first = false
                recreated = savedInstanceState != null
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        const val ACTION_SHOW_REVIEW_DIALOG = "ru.cynetro.vseinstrumenti.actions.ACTION_SHOW_REVIEW_DIALOG"

        /** The analytics project key (the build belongs to no real project: a key of none). */
        private const val APP_METRICA_API_KEY = "00000000-0000-0000-0000-000000000000"
        // The config server of the remote-config SDK (a placeholder: a run points it at its own server by init)
        private const val SIGMA_ENDPOINT = "https://remote-config.example/sigma"
        private const val SIGMA_TOKEN = "store-android"
    }
}
