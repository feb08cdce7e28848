/*
 * Runs RxJava work on an Android Handler's thread by posting each task as a delayed Message. Both
 * direct and worker schedules pass the runnable through the plugin hook, then wrap it in a
 * DelayedTask that can be disposed on its own. Worker messages also carry the worker as their
 * token, so disposing the worker removes all of its pending messages in one call. The async flag
 * decides whether posted messages are marked asynchronous.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import disposables.Disposable;

import java.util.concurrent.TimeUnit;

import plugins.RxJavaPlugins;

import reactive.Scheduler;

/**
 * {@link Scheduler} wrapping an arbitrary {@link Handler}.
 */

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    /**
     * When true, each posted message is marked asynchronous, which lets it run past
     * synchronization barriers in the looper's message queue.
     */
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Lets a registered plugin hook wrap or replace the task before it is posted.
        run = RxJavaPlugins.onSchedule(run);

        DelayedTask task = new DelayedTask(handler, run);
        Message message = Message.obtain(handler, task);
        if (async) {
            message.setAsynchronous(true);
        }
        // toMillis rounds the delay down to whole milliseconds, so 1500 microseconds becomes 1 ms.
        // Handler treats a negative delay as zero, so such a task is posted as due immediately.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return task;
    }

    /**
     * Runnable posted to the handler that doubles as the Disposable for one scheduled task.
     */
    private static final class DelayedTask implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable task;
        /**
         * Volatile, so a dispose on one thread is seen by isDisposed on another.
         */
        private volatile boolean disposed;

        DelayedTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Removes the pending message by matching this runnable as its callback. A task that
            // has already started is not stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    /**
     * Worker whose tasks all share its handler. Disposing it cancels every message it posted that
     * is still pending, and any later schedule call returns an already disposed result.
     */
    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final boolean async;
        /**
         * Volatile so that schedule, running on any thread, sees a dispose made elsewhere.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker posts nothing and returns the disposed Disposable.
            if (disposed) {
                return io.reactivex.disposables.Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            DelayedTask task = new DelayedTask(handler, run);

            Message message = Message.obtain(handler, task);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            // The message is sent before the second disposed check, so a dispose that lands
            // between the two checks is still caught.
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(task);
                return io.reactivex.disposables.Disposables.disposed();
            }

            return task;
        }

        @Override
        public void dispose() {
            // The flag is set before messages are removed. A concurrent schedule then either sees
            // the flag before posting, or posts and removes its own task on the re-check, so no
            // task escapes cancellation.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
