/*
 * Supplies the main-thread scheduler: one HandlerScheduler over the main looper, with asynchronous
 * messages turned off. It is obtained through the plugin init hook when this class loads, and
 * passed through the plugin lookup hook on every call to mainThread.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import androidplugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

import reactive.Scheduler;

/**
 * Scheduler that runs work on the main thread {@link Looper},
 * passed through {@link RxAndroidPlugins}.
 */

public abstract class MainScheduler {

    private static final Scheduler mainThreadHolder = RxAndroidPlugins.initMainThreadScheduler(new Callable() {
        @Override
        public Scheduler call() throws Exception {
            return MainHolder.MAIN_SCHEDULER;
        }
    });

    public static Scheduler mainThread() {
        // The lookup hook is applied on each call, so a hook installed later, for example in
        // tests, still replaces the scheduler returned.
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadHolder);
    }

    private static abstract class MainHolder {
        static final Scheduler MAIN_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
