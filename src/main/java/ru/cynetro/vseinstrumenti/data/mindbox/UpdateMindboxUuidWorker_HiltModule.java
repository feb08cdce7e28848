/*
 * Exposes the worker's assisted factory under the general WorkerAssistedFactory type.
 */
package ru.cynetro.vseinstrumenti.data.mindbox;

import androidx.hilt.work.WorkerAssistedFactory;

public interface UpdateMindboxUuidWorker_HiltModule {
    WorkerAssistedFactory bind(UpdateMindboxUuidWorker_AssistedFactory factory);
}
