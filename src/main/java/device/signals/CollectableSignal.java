package device.signals;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A cached signal whose value is fetched by a background task. */
public interface CollectableSignal extends CachedSignal {
    Executor TASK_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "device-signals");
        thread.setDaemon(true);
        return thread;
    });

    Task2 createTask();
}
