/*
 * Runs as a WorkManager job that links a device fingerprint to the server at a URL kept in
 * PreferenceStorage. It takes the device and advertising ids from the input data, with a stored
 * device id as fallback. It calls FeedbackRepository2.linkFingerprint, and on an HTTP success it
 * may store new marketing credentials and clears needUpdateFingerprint. Missing inputs,
 * non-successful responses and exceptions mostly ask WorkManager to retry, until the attempt limit
 * ends the work.
 */
package ru.cynetro.vseinstrumenti.data.advertising

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import ru.cynetro.vseinstrumenti.data.remote.response.LinkFingerprintResponse
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2
import ru.cynetro.vseinstrumenti.extensions.isValidUuid

class LinkFingerprintWorker(
    private val appContext: Context,
    private val workerParameters: WorkerParameters,
    private val preferenceStorage: PreferenceStorage,
    private val analyticsRepository: FeedbackRepository2
) :
    CoroutineWorker(appContext, workerParameters) {

    companion object {
        private const val TAG = "LinkFingerprintWorker"
        const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        const val KEY_ADVERTISING_ID = "KEY_ADVERTISING_ID"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Log.d(TAG, "doWork, attempts count = $runAttemptCount")
        // Caps retries: once runAttemptCount reaches 20, the job fails permanently instead of
        // retrying again.
        if (runAttemptCount >= 20) {
            Log.d(TAG, "cancel worker because there are too many attempts")
            return@withContext Result.failure()
        }
        // The input data wins over the stored device id, and a blank result retries in the hope
        // that the preference is set later.
        val deviceId = workerParameters.inputData.getString(KEY_DEVICE_ID) ?: preferenceStorage.deviceId
        if (deviceId.isNullOrBlank()) return@withContext Result.retry()
        val advertisingId = workerParameters.inputData.getString(KEY_ADVERTISING_ID).takeIf { !it.isNullOrBlank() }
        val linkFingerprintUrl = preferenceStorage.linkFingerprintUrl
        if (linkFingerprintUrl == null) {
            return@withContext Result.retry()
        }

        val userId = preferenceStorage.userId.takeIf { !it.isNullOrBlank() }

        // The advertising id is used only if it is a well-formed UUID, so an input of "abc" falls
        // back to the device id.
        val finalAdvertisingId = if (advertisingId != null && isValidUuid(advertisingId)) advertisingId else deviceId
        if (finalAdvertisingId.isNullOrBlank()) return@withContext Result.retry()
        try {
            // FeedbackRepository2 is Java: linkFingerprint(url, fingerprint, marketing token, user id).
            @Suppress("UNCHECKED_CAST")
            val httpRes =
                analyticsRepository.linkFingerprint(
                    linkFingerprintUrl,
                    finalAdvertisingId,
                    preferenceStorage.serverMarketingToken,
                    userId
                ) as Response<LinkFingerprintResponse>
            return@withContext if (httpRes.isSuccessful) {
                Log.d(TAG, "success")
                val res = httpRes.body()
                // Credentials are overwritten when the server asks for replacement or when either
                // stored value is missing, and a null body then writes nulls.
                if (res?.needReplace == true || preferenceStorage.serverMarketingToken == null || preferenceStorage.serverMarketingId == null) {
                    preferenceStorage.serverMarketingToken = res?.serverMarketingToken
                    preferenceStorage.serverMarketingId = res?.serverMarketingId
                }
                // Clearing this flag marks the fingerprint as linked after any successful
                // response, even one with an empty body.
                preferenceStorage.needUpdateFingerprint = false
                Result.success()
            } else {
                Log.d(TAG, "retry")
                Result.retry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "error: ${e.message}")
            // Cancellation ends the work as a failure, while any other exception schedules a
            // retry.
            return@withContext if (e is CancellationException) Result.failure() else Result.retry()
        }
    }

}
