/*
 * Exposes the worker's assisted factory under the general WorkerAssistedFactory type.
 */
package ru.cynetro.vseinstrumenti.data.push;

import androidx.hilt.work.WorkerAssistedFactory;

public interface InitialPushTokenWorker_HiltModule {
    WorkerAssistedFactory bind(InitialPushTokenWorker_AssistedFactory factory);
}
