/*
 * Executor that posts each command to the main looper's queue, so commands run later on the main
 * thread, in posting order.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {}

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
