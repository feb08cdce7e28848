/*
 * Schedules MindboxRegistrationWorker through WorkManager whenever this receiver gets a broadcast,
 * as one uniquely named job that waits for a network connection.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

class MindboxRegistrationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends the call without scheduling anything, and the application context
        // outlives this short-lived receiver.
        val appContext = context?.applicationContext ?: return
        val workManager = WorkManager.getInstance(appContext)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(MindboxRegistrationWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .build()

        // REPLACE cancels any queued or running job with this name, so repeated broadcasts keep
        // only one registration pending.
        workManager.beginUniqueWork("MindboxRegWorker", ExistingWorkPolicy.REPLACE, workRequest)
            .enqueue()
    }
}
