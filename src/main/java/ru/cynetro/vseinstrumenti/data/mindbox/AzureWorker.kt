/*
 * A WorkManager Worker built by its nested Factory, which passes the context and worker parameters
 * straight to the constructor.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import ru.cynetro.vseinstrumenti.di.WorkerFactory

class AzureWorker(private val context: Context, private val params: WorkerParameters) :
    Worker(context, params) {
    override fun doWork(): Result {
        return Result.success()
    }

    /**
     * Needs no injected dependencies beyond what the create call supplies.
     */
    class Factory : WorkerFactory {
        override fun create(context: Context, params: WorkerParameters): ListenableWorker =
            AzureWorker(context, params)
    }
}
