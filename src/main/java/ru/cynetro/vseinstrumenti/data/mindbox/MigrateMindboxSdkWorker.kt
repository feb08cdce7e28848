/*
 * Background WorkManager job that sends the stored Mindbox UUID to the migration call through
 * MindboxRepository using a blocking request. Only a successful response clears the
 * pendingMindboxMigration preference. Its constructor takes a repository and preferences in
 * addition to Context and WorkerParameters, so it must be built by a custom WorkerFactory.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.MindboxRepository

class MigrateMindboxSdkWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val mindboxRepository: MindboxRepository,
    private val preferenceStorage: PreferenceStorage,
    ) : Worker(context, params) {

    companion object {
        const val TAG = "MigrateMindboxSdkWorker"
        const val MIN_BACKOFF_SEC = 10L
    }

    override fun doWork(): Result {
        return try {
            val mindboxUuid = preferenceStorage.mindboxUuid
            // execute() blocks, which Worker.doWork allows because WorkManager runs it on a
            // background thread.
            val response = mindboxRepository.migrateMindboxSdk(mindboxUuid).execute()
            if (response.isSuccessful) {
                preferenceStorage.pendingMindboxMigration = false
                Log.d(TAG, "success, ${response.body()}")
                Result.success()
            } else {
                Log.d(TAG, "failed")
                // An HTTP error and an exception both return failure, which WorkManager does not
                // retry, and the pending flag stays set.
                Result.failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AppTag", "error, ${e.message}")
            Result.failure()
        }
    }
}
