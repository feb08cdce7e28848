/*
 * Background WorkManager job that, once a token and region are present, synchronously fetches a
 * product for review, saves it to preferences and broadcasts a package-scoped intent. Only a
 * successful response ends the work; missing preconditions, an unsuccessful response or any thrown
 * exception all return retry, so WorkManager schedules another attempt.
 */
package ru.cynetro.vseinstrumenti.data.productreview

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.UserRepository

class GetProductReviewWorker(private val context: Context, private val workerParams: WorkerParameters,
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage
) :
        Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {

            // Retry rather than failure keeps the job pending until both a token and a region
            // exist.
            if (preferenceStorage.hasAnyToken() && !preferenceStorage.getRegionId().isNullOrEmpty()) {
                val response = userRepository.getProductForReview().execute()
                if (response?.isSuccessful == true) {
                    Log.d("AppTag", "success, ${response.body()}")
                    // The body or its data may be null, and that null is saved as is.
                    preferenceStorage.saveProductForReview(response.body()?.data)
                    // The open screens start the app's session timer of the review dialog (BaseActivity's receiver).
                    context.sendBroadcast(Intent("ru.cynetro.vseinstrumenti.actions.ACTION_START_REVIEW_DIALOG_TIMER").setPackage(context.packageName))
                    Result.success()
                } else {
                    Log.d("AppTag", "failed")
                    Result.retry()
                }
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AppTag", "error, ${e.message}")
            Result.retry()
        }
    }
}
