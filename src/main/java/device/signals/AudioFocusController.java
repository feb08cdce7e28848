/*
 * Adds audio-focus tracking to AudioModeBase's mode tracking. Starting requests focus with this
 * object as the listener, and releasing abandons focus before observers are cleared. Each focus
 * change re-reads the mode and tells observers only if it differs from the last one.
 */
package device.signals;

import android.media.AudioManager;

/** Reads the mode again whenever the audio focus changes, which a call does. */
public abstract class AudioFocusController extends AudioModeBase implements AudioManager.OnAudioFocusChangeListener {
    public final TaskScheduler scheduler;

    public AudioFocusController(AudioManager manager, TaskScheduler scheduler) {
        super(manager);
        this.scheduler = scheduler;
    }

    public abstract int requestFocus(AudioFocusController listener);

    public abstract void abandonFocus(AudioFocusController listener);

    @Override
    public void ensureStarted() {
        // The base forcibly dispatches the current mode before focus is requested, so observers
        // get a value even if no focus change ever arrives.
        super.ensureStarted();
        requestFocus(this);
    }

    @Override
    public void releaseAll() {
        // Focus is given up before the base clears observers and stops its thread.
        abandonFocus(this);
        super.releaseAll();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // With force false, a focus change that leaves the mode as it was tells no observer.
        dispatchMode(manager.getMode(), false);
    }
}
