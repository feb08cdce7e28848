/*
 * Fetches a receipt code for the juridical person id passed in the input data and saves it in
 * preferences, running on the IO dispatcher. A blank id or a sixth run ends in failure, and any
 * exception asks WorkManager to retry.
 */
package ru.cynetro.vseinstrumenti.data.receiptcode

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository

/**
 * Because of the extra constructor arguments, WorkManager needs a factory that supplies them,
 * since the default one passes only Context and WorkerParameters.
 */
class GetReceiptCodeWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val preferenceStorage: PreferenceStorage,
    private val repository: OrdersRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Log.d(TAG, "doWork, attempts count = $runAttemptCount")
        // runAttemptCount starts at 0, so runs 0 to 4 fetch and the run with count 5 fails without
        // a request.
        if (runAttemptCount >= 5) {
            Log.d(TAG, "cancel worker because there are too many attempts")
            return@withContext Result.failure()
        }
        // A missing key becomes an empty string and fails permanently, without a retry.
        val id = params.inputData.getString("KEY_JURIDICAL_PERSON_ID").orEmpty()
        if (id.isBlank()) {
            Log.d(TAG, "juridical id is empty")
            return@withContext Result.failure()
        }
        return@withContext try {
            val response = repository.getOrderReceiptCodeSuspend(id)
            // A null code still ends in success, with nothing saved.
            response.code?.let { preferenceStorage.saveQrReceiptCode(id, it) }
            Log.d(TAG, "success")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "error: ${e.message}, retry")
            e.printStackTrace()
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "GetReceiptCodeWorker"
    }
}
