package ru.cynetro.vseinstrumenti.data.mindbox;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.Worker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Overrides create with the narrower Worker return type, and the Impl class returns the concrete
 * worker.
 */
public interface UpdateMindboxUuidWorker_AssistedFactory extends WorkerAssistedFactory {
    @Override
    Worker create(Context context, WorkerParameters workerParameters);
}
