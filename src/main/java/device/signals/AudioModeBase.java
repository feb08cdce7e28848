package device.signals;

import android.media.AudioManager;
import android.os.HandlerThread;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Follows the audio mode (normal, ringtone, in call, in communication) and tells its observers. */
public abstract class AudioModeBase {
    public final AudioManager manager;
    public final Set<AudioModeObserver> listeners = new CopyOnWriteArraySet<>();
    public HandlerThread thread;
    public int lastMode = AudioManager.MODE_INVALID;

    public AudioModeBase(AudioManager manager) {
        this.manager = manager;
    }

    public void addObserver(AudioModeObserver observer) {
        listeners.add(observer);
        ensureStarted();
    }

    public void removeObserver(AudioModeObserver observer) {
        listeners.remove(observer);
    }

    public void releaseAll() {
        listeners.clear();
        stopHandlerThread();
    }

    /** Reads the mode once; subclasses follow its changes. */
    public void ensureStarted() {
        dispatchMode(manager.getMode(), true);
    }

    public final void onModeChanged(int mode) {
        dispatchMode(mode, false);
    }

    /** Tells the observers of a mode that differs from the last one, or of any mode when forced. */
    public final void dispatchMode(int mode, boolean force) {
        if (!force && mode == lastMode) {
            return;
        }
        lastMode = mode;
        for (AudioModeObserver observer : listeners) {
            observer.onAudioModeChanged(mode);
        }
    }

    public final synchronized void stopHandlerThread() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
