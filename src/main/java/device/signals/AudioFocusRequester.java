/*
 * Requests transient audio focus that allows ducking, with a notification-event, sonification
 * attribute set, and delivers focus changes on a dedicated handler thread. abandonFocus undoes
 * only the request stored by the latest requestFocus call, so the two must be called in that
 * order.
 */
package device.signals;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class AudioFocusRequester extends AudioFocusController {
    public AudioFocusRequest focusRequest;

    @Override
    public final int requestFocus(AudioFocusController listener) {
        final AudioAttributes.Builder attribs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);

        final int duration = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        final AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(duration)
                .setAudioAttributes(attribs.build())
                .setAcceptsDelayedFocusGain(true);

        // The inherited thread is replaced on every request, and stopHandlerThread runs before the
        // reference is overwritten.
        stopHandlerThread();
        thread = new HandlerThread("AudioStateBaseListener");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        // The built request is kept because abandonAudioFocusRequest must receive the same object.
        focusRequest = builder.setOnAudioFocusChangeListener(listener, handler).build();

        // Returns the AudioManager result code; because delayed gain is accepted, the grant may
        // come later instead of at once.
        return manager.requestAudioFocus(focusRequest);
    }

    public AudioFocusRequester(AudioManager manager, TaskScheduler handler) {
        super(manager, handler);
    }

    @Override
    public final void abandonFocus(AudioFocusController listener) {
        // Null means no request is outstanding, so calling this twice, or before requestFocus,
        // does nothing.
        if (focusRequest == null) {
            return;
        }
        manager.abandonAudioFocusRequest(focusRequest);
        focusRequest = null;
    }
}
