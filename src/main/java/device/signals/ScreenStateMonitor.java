/*
 * Polls the audio mode every three seconds while at least one observer is registered and the
 * screen is on and unlocked, passing each mode to dispatchMode from the base class. With the first
 * observer, ensureStarted registers a broadcast receiver for screen on and off events. That
 * receiver is unregistered when the last observer leaves or when releaseAll runs. The task
 * scheduler holds the polling executor and is reset whenever polling must stop, so every method
 * here shares its state.
 */
package device.signals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ScreenStateMonitor extends AudioModeBase {
    public final Context context;
    public ScreenStateReceiver screenReceiver;
    public boolean screenOn;
    public final TaskScheduler checkTask;

    public ScreenStateMonitor(Context context, AudioManager manager, TaskScheduler taskScheduler) {
        super(manager);
        this.context = context;
        this.checkTask = taskScheduler;
    }

    @Override
    public final void addObserver(AudioModeObserver screenStateListener) {
        listeners.add(screenStateListener);
        // Each add re-runs the start sequence, which replaces the receiver and restarts polling
        // rather than adding a second receiver.
        ensureStarted();
    }

    @Override
    public final void releaseAll() {
        listeners.clear();
        // Unlike removeObserver, this also stops the base class's handler thread.
        stopHandlerThread();
        if (this.screenReceiver != null) {
            this.context.unregisterReceiver(this.screenReceiver);
            this.screenReceiver = null;
        }
        this.checkTask.reset();
    }

    @Override
    public final void removeObserver(AudioModeObserver audioObserver) {
        listeners.remove(audioObserver);
        // Only the removal of the last observer tears down the receiver and stops polling.
        if (listeners.isEmpty()) {
            if (this.screenReceiver != null) {
                this.context.unregisterReceiver(this.screenReceiver);
                this.screenReceiver = null;
            }
            this.checkTask.reset();
        }
    }

    @Override
    public final void ensureStarted() {
        if (!listeners.isEmpty()) {
            // Dispatches the current mode once right away, before polling or the receiver can
            // deliver anything.
            refreshScreenState();
            this.screenOn = ScreenUnlockChecker.isScreenActiveAndUnlocked(this.context);
            // Unregistering the old receiver first keeps exactly one registered across repeated
            // calls.
            if (this.screenReceiver != null) {
                this.context.unregisterReceiver(this.screenReceiver);
                this.screenReceiver = null;
            }
            IntentFilter intent = new IntentFilter(Intent.ACTION_SCREEN_ON);
            intent.addAction(Intent.ACTION_SCREEN_OFF);
            this.screenReceiver = new ScreenStateReceiver(this);
            this.context.registerReceiver(this.screenReceiver, intent);
            // While the screen is off or locked, polling stays stopped until the receiver reports
            // a change.
            if (this.screenOn) {
                scheduleCheck();
            } else {
                this.checkTask.reset();
            }
        }
    }

    // Polls the audio mode every 3 seconds
    public final void scheduleCheck() {
        TaskScheduler scheduler = this.checkTask;
        Runnable runnable = this::refreshScreenState;
        // Reset runs before the fields are reassigned, so the scheduler's previous state is
        // cleared before a new single-thread executor replaces it.
        scheduler.reset();
        scheduler.cancelTask = runnable;
        scheduler.finishTask = null;
        (scheduler.executor = Executors.newSingleThreadScheduledExecutor())
                .scheduleWithFixedDelay(scheduler.handler, 0L, 3000L, TimeUnit.MILLISECONDS);
    }

    public final synchronized void refreshScreenState() {
        // Synchronized so that the immediate call from ensureStarted and the poller thread never
        // dispatch at the same time.
        dispatchMode(this.manager.getMode(), true);
    }
}
