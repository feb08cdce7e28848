package ru.cynetro.vseinstrumenti.data.push;

import hiltwork.WorkerAssistedFactory;

public interface InitialPushTokenWorker_HiltModule {
    /**
     * Exposes this worker's factory under the shared WorkerAssistedFactory type.
     */
    WorkerAssistedFactory bind(InitialPushTokenWorker_AssistedFactory factory);
}
