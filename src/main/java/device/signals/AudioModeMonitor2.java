/*
 * Listens for audio mode changes and routes them to onModeChanged, keeping one listener registered
 * with the AudioManager while observers exist. Adding an observer starts listening on a fresh
 * handler thread, removing the last observer unregisters the listener, and releaseAll clears
 * observers and stops the thread. The listening flag, checked under the lock on this, keeps the
 * listener from being registered twice.
 */
package device.signals;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class AudioModeMonitor2 extends AudioModeBase {
    /**
     * One listener instance is kept so that the same reference goes to both the add and the remove
     * call.
     */
    public final AudioManager.OnModeChangedListener modeListener = this::onModeChanged;
    public boolean listening;

    public AudioModeMonitor2(AudioManager manager) {
        super(manager);
    }

    public final synchronized void startListening() {
        if (listening) {
            return;
        }

        final AudioManager am = this.manager;
        stopHandlerThread();
        thread = new HandlerThread("AudioStateBaseListener");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        // Using handler::post as the Executor runs every mode callback on the new handler thread.
        am.addOnModeChangedListener(handler::post, modeListener);
        listening = true;
    }

    @Override
    public final void ensureStarted() {
        // Nothing is started while no observer is registered.
        if (listeners.isEmpty()) {
            return;
        }
        startListening();
    }

    @Override
    public final void addObserver(AudioModeObserver observer) {
        listeners.add(observer);
        ensureStarted();
    }

    @Override
    public final void removeObserver(AudioModeObserver observer) {
        listeners.remove(observer);
        // The listener stays registered while any observer remains.
        if (listeners.isEmpty() == false) {
            return;
        }
        synchronized (this) {
            if (listening == false) {
                return;
            }
            manager.removeOnModeChangedListener(modeListener);
            listening = false;
        }
    }

    @Override
    public final void releaseAll() {
        listeners.clear();
        stopHandlerThread();
        synchronized (this) {
            if (listening == false) {
                return;
            }
            manager.removeOnModeChangedListener(modeListener);
            listening = false;
        }
    }
}
