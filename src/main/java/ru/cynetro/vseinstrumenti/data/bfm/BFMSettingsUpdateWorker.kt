/*
 * Fetches BFM settings in the background through WorkManager, as a chain of one-time runs that
 * each enqueue the next. A run first checks the remote config switch, then the request-allowed
 * flag in MemoryStorage, and fetches only when that flag is set or the input data forces a
 * request. Fetched settings are saved to PreferenceStorage, or cleared from it, and the delay
 * stored there sets how long the next run waits.
 */
package ru.cynetro.vseinstrumenti.data.bfm

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.UserRepository

class BFMSettingsUpdateWorker(
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage,
    private var memoryStorage: MemoryStorage,
    private var remoteConfigManager: RemoteConfigManager,
) : Worker(
    context, workerParams
) {

    /**
     * Enqueues under one fixed unique name with REPLACE, so only one pending run exists; the wait
     * is the saved delay, else 300 seconds.
     */
    private fun scheduleWork() {
        val delay = preferenceStorage.loadBfmSettings()?.delay ?: 300L
        // Rescheduled runs never force a fetch, so they rely only on the memory flag.
        val data = Data.Builder().putBoolean("NEED_REQUEST_ANYWAY", false).build()
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val work = OneTimeWorkRequestBuilder<BFMSettingsUpdateWorker>()
            .setConstraints(constraints)
            .setInputData(data)
            .setInitialDelay(delay, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "BFMSettingsUpdateWorker",
            ExistingWorkPolicy.REPLACE,
            work
        )
    }

    override fun doWork(): Result {
        return try {
            val isEnabled = remoteConfigManager.isBfmEnabled()
            // While BFM is disabled nothing is fetched, but the chain keeps running and picks up a
            // later enable.
            if (!isEnabled) {
                scheduleWork()
                return Result.success()
            }

            val needRequestAnyway =
                workerParams.inputData.getBoolean("NEED_REQUEST_ANYWAY", false)

            // the first run without a forced request marks the request as allowed and waits for the next run
            val needRequest = memoryStorage.isBfmRequestAllowed() || needRequestAnyway
            if (!needRequest) {
                memoryStorage.setBfmRequestAllowed(true)
                scheduleWork()
                return Result.success()
            }
            val response =
                userRepository.getBfmSettingsSync().execute()

            return if (response.isSuccessful) {
                // A missing body, data or bfmSettings counts as no settings and clears the stored
                // copy.
                val settings = response.body()?.data?.bfmSettings
                if (settings != null) {
                    preferenceStorage.saveBfmSettings(settings)
                } else {
                    preferenceStorage.clearBfmSettings()
                }
                // Resetting the flag makes the next run only re-arm it, so with a 300 second delay
                // a fetch happens about every 600 seconds.
                memoryStorage.setBfmRequestAllowed(false)
                scheduleWork()
                Result.success()
            } else {
                // On an HTTP error the stored settings are cleared and scheduleWork is not called,
                // so this run queues no follow-up.
                preferenceStorage.clearBfmSettings()
                Result.failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AppTag", "bfm worker error, ${e.message}")
            Result.failure()
        }
    }

    companion object
}
