/*
 * Background WorkManager job that sends the stored Mindbox UUID through
 * MindboxRepository.updateMindboxUuid using a blocking request. It reports success only for a
 * successful HTTP response. Unlike MigrateMindboxSdkWorker, it changes no preference. Its extra
 * constructor dependencies require a custom WorkerFactory.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.MindboxRepository

class UpdateMindboxUuidWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val mindboxRepository: MindboxRepository,
    private val preferenceStorage: PreferenceStorage,
    ) : Worker(context, params) {

    companion object {
        const val TAG = "UpdateMindboxUuidWorker"
        const val MIN_BACKOFF_SEC = 30L
    }

    override fun doWork(): Result {
        return try {
            val mindboxUuid = preferenceStorage.mindboxUuid
            val response = mindboxRepository.updateMindboxUuid(mindboxUuid).execute()
            if (response.isSuccessful) {
                Log.d("AppTag", "success, ${response.body()}")
                Result.success()
            } else {
                Log.d("AppTag", "failed")
                // An unsuccessful response and any exception both end in failure, which
                // WorkManager does not retry.
                Result.failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AppTag", "error, ${e.message}")
            Result.failure()
        }
    }
}
