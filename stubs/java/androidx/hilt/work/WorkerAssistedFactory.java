/*
 * Stand-in for androidx.hilt:hilt-work (served only from Google's repository, not reachable here):
 * the factory type that the generated worker factories implement.
 */
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters workerParameters);
}
