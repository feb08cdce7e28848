package device.signals;

import java.util.concurrent.Executor;

public abstract class SignalExecutors {
    /** Runs a callback on the thread that completes the task. */
    public static final Executor DEFAULT = new DirectExecutor();
}
