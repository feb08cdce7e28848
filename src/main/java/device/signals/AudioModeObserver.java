/*
 * Answers the phone-call signal from the last audio mode an AudioModeBase pushed, and asks the
 * telecom service when that mode shows no call. Mode updates and collect() can run on different
 * threads, so the field is volatile.
 */
package device.signals;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Reports whether a call is going on: 1 while the audio mode is a call or communication mode
 * (or the telecom service says so), else 0.
 */
public final class AudioModeObserver extends Collector {
    public final Context context;
    public final TelecomManager telecomManager;
    public final AudioModeBase provider;
    public final Logger logger;
    /**
     * Starts as normal, so before any dispatch collect() reports 0 unless telecom says otherwise.
     */
    public volatile int mode = AudioManager.MODE_NORMAL;

    public AudioModeObserver(Context context, TelecomManager telecomManager, AudioModeBase provider, Logger logger) {
        super(SignalType.PhoneCall);
        this.context = context;
        this.telecomManager = telecomManager;
        this.provider = provider;
        this.logger = logger;
        // addObserver runs ensureStarted, which forcibly dispatches the current mode, so mode
        // holds the real value before the constructor returns.
        provider.addObserver(this);
    }

    public final void onAudioModeChanged(int mode) {
        this.mode = mode;
    }

    @Override
    public final Serializable collect() {
        // A ringing phone counts as a call too.
        boolean inCall = mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
                || mode == AudioManager.MODE_RINGTONE;
        // Telecom is asked only when the mode shows no call and READ_PHONE_STATE is held. For
        // example, mode NORMAL with isInCall true still gives 1.
        if (!inCall && telecomManager != null && PermissionChecker.hasPermission(context, Permission.READ_PHONE_STATE.permissionName)) {
            try {
                // A SecurityException leaves inCall false, so the signal reads 0 instead of
                // failing.
                inCall = telecomManager.isInCall();
            } catch (SecurityException ignored) {
            }
        }
        return inCall ? 1 : 0;
    }
}
