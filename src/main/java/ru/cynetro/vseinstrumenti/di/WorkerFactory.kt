package ru.cynetro.vseinstrumenti.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its dependencies; each worker class has its own Factory.
 */
interface WorkerFactory {
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}
