/*
 * A WorkManager Worker built by its nested Factory with a MindboxRepository and a
 * PreferenceStorage; its companion object holds the tag string.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import javax.inject.Provider

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.MindboxRepository
import ru.cynetro.vseinstrumenti.di.WorkerFactory

class MindboxWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val mindboxRepository: MindboxRepository,
    private val preferenceStorage: PreferenceStorage
) : Worker(context, params) {
    override fun doWork(): Result {
        return Result.success()
    }

    /**
     * Holds Providers, not instances, which defers resolving the repository and storage until
     * create is called.
     */
    class Factory(
        private val mindboxRepository: Provider<MindboxRepository>,
        private val preferenceStorage: Provider<PreferenceStorage>
    ) : WorkerFactory {
        override fun create(context: Context, params: WorkerParameters): ListenableWorker =
            MindboxWorker(context, params, mindboxRepository.get(), preferenceStorage.get())
    }

    companion object {
        /**
         * Differs from the PA and Reg worker tags, so the tag strings of the three mindbox workers
         * do not collide.
         */
        const val MINDBOX_WORKER_TAG = "MindboxWorker"
    }
}
