/*
 * Holds a scheduled executor, a delay and cancel and finish callbacks for a DelayedTask handler
 * bound to this instance. reset stops the executor and clears both callbacks.
 */
package device.signals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskScheduler {
    public Runnable cancelTask;
    public final DelayedTask handler = new DelayedTask(this);
    public ScheduledExecutorService executor;
    public Runnable finishTask;
    public long delay;

    /**
     * Synchronized so two concurrent resets cannot both shut down the same executor. A later call
     * finds the field null and only clears the callbacks.
     */
    public final synchronized void reset() {
        ExecutorService executor = this.executor;
        if (executor != null) {
            executor.shutdownNow();
            this.executor = null;
        }
        this.cancelTask = null;
        this.finishTask = null;
    }
}
