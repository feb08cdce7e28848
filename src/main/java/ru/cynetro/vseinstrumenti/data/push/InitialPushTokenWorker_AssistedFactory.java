package ru.cynetro.vseinstrumenti.data.push;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.n_2;

import hiltwork.WorkerAssistedFactory;

/**
 * Overrides create with the narrower n_2 return type, and the Impl class returns the concrete
 * worker.
 */
public interface InitialPushTokenWorker_AssistedFactory extends WorkerAssistedFactory {
    @Override
    n_2 create(Context context, WorkerParameters workerParameters);
}
