/*
 * Turns a broadcast carrying a subscription toggle into a queued PushSubscriptionsWorker job. The
 * KEY_IS_ENABLED extra is copied into the worker's input data, and the job waits for a connected
 * network.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class PushSubscriptionsBroadcastReceiver(): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent drops the broadcast without queuing work.
        context?.applicationContext?.let { applicationContext ->
            intent?.let {
                // A missing extra counts as enabled, matching the worker's own default.
                val isEnabled = intent.getBooleanExtra(PushSubscriptionsWorker.KEY_IS_ENABLED, true)
                val data = Data.Builder().apply {
                    putBoolean(PushSubscriptionsWorker.KEY_IS_ENABLED, isEnabled)
                }.build()
                // Backoff starts at 30 seconds and grows exponentially.
                val pushSubscriptionRequest = OneTimeWorkRequest.Builder(PushSubscriptionsWorker::class.java)
                        .setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                PushSubscriptionsWorker.MIN_BACKOFF_SEC,
                                TimeUnit.SECONDS
                        )
                        .setConstraints(
                                Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                        )
                        .setInputData(data)
                        .build()
                // Unique work named by the worker's TAG with REPLACE cancels any pending toggle,
                // so only the latest state is sent.
                WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                        PushSubscriptionsWorker.TAG,
                        ExistingWorkPolicy.REPLACE,
                        pushSubscriptionRequest
                )
            }
        }
    }
}
