/*
 * Contract for building a ListenableWorker from a nullable context and parameters, where the
 * result may also be null.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface MyCustomWorkerFactory {
    fun create(context: Context?, paramsWorker: WorkerParameters?): ListenableWorker?
}
