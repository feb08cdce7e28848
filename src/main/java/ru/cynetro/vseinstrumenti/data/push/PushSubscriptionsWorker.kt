/*
 * Sends the user's push-subscription choice to the backend and stores the outcome. The enabled
 * flag arrives as input data from PushSubscriptionsBroadcastReceiver. On a successful reply, the
 * subscription state and dialog settings in PreferenceStorage are rewritten from the response. A
 * package-local broadcast then tells BaseActivity.NotificationDialogReceiver to act.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.PushSubscribeRequest
import ru.cynetro.vseinstrumenti.data.repo.PushSubscribeRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity

class PushSubscriptionsWorker(
        private val context: Context,
        private val params: WorkerParameters,
        private val subscriptionsRepository: PushSubscribeRepository,
        private val preferenceStorage: PreferenceStorage
        ) : Worker(context, params)  {

    override fun doWork(): Result {
        Log.d(TAG, "doWork")

        val isEnabled = params.inputData.getBoolean(KEY_IS_ENABLED, true)

        return try {
            val request = PushSubscribeRequest(isEnabled)
            // Without a stored token or a region, the request is skipped and the job fails.
            if (
                preferenceStorage.hasAnyToken() &&
                !preferenceStorage.regionId.isNullOrEmpty()
            ) {
                val response = subscriptionsRepository.pushSubscribe(request).execute()
                if (response.isSuccessful) {
                    Log.d(TAG, "success")
                    // State changes only when the body carries data; the dialog-shown flags and
                    // last-shown time (-1) are reset alongside the new subscription value.
                    response.body()?.data?.let { pushSubscribeResponse ->
                        preferenceStorage.notificationIsSubscribe = isEnabled
                        preferenceStorage.notificationIsDialogShowed = false
                        preferenceStorage.notificationLastDialogShow = -1
                        preferenceStorage.notificationNativeIsShowed = false
                        preferenceStorage.notificationTimeToShow =
                                pushSubscribeResponse.timeToShow ?: DEFAULT_TIME_TO_SHOW_SEC
                        preferenceStorage.notificationDialogTitle =
                                pushSubscribeResponse.dialog?.title
                        preferenceStorage.notificationDialogMessage =
                                pushSubscribeResponse.dialog?.message
                    }

                    // The broadcast goes out after any successful response, even one without data,
                    // and setPackage keeps it inside this app.
                    val actionIntent = Intent(context, BaseActivity.NotificationDialogReceiver::class.java).also{
                        it.action = "ru.cynetro.vseinstrumenti.actions.ACTION_SHOW_NOTIFICATION_DIALOG"
                        it.setPackage(context.packageName)
                    }
                    context.sendBroadcast(actionIntent)

                    Result.success()
                } else {
                    Log.d(TAG, "fail")
                    Result.failure()
                }
            } else {
                Result.failure()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d(TAG, "error: ${ex.message}")
            Result.failure()
        }
    }

    override fun onStopped() {
        super.onStopped()
        Log.d(TAG, "onStopped")
    }

    companion object {
        const val TAG = "PushSubscriptionsWorker"

        const val KEY_IS_ENABLED = "KEY_IS_ENABLED"

        const val KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE"
        const val KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE"
        const val KEY_TIME_TO_SHOW = "KEY_TIME_TO_SHOW"

        /**
         * 7 * 24 * 60 * 60 = 604800 seconds.
         */
        const val DEFAULT_TIME_TO_SHOW_SEC: Long = 7 * 24 * 60 * 60 // 1 week

        /**
         * Initial backoff used by PushSubscriptionsBroadcastReceiver when it queues this worker.
         */
        const val MIN_BACKOFF_SEC = 30L
    }
}
