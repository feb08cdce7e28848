/*
 * Runnable that acts on its TaskScheduler's delay field. If delay is zero or negative, or the
 * current time has not passed it, cancelTask runs if it is set. Otherwise finishTask runs if it is
 * set, and the scheduler is then reset.
 */
package device.signals;

public final class DelayedTask implements Runnable {
    public final TaskScheduler task;

    public DelayedTask(TaskScheduler taskScheduler) {
        this.task = taskScheduler;
    }

    @Override
    public final void run() {
        if (this.task.delay <= 0 || System.currentTimeMillis() <= this.task.delay) {
            Runnable runnable = this.task.cancelTask;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        Runnable finishTask = this.task.finishTask;
        if (finishTask != null) {
            finishTask.run();
        }
        this.task.reset();
    }
}
