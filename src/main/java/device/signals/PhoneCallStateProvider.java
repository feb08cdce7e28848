/*
 * Reports a phone call state code for the PhoneCallDirection signal by combining the AudioManager
 * mode at collect time with codes recorded by call-event callbacks. onReady registers a
 * PHONE_STATE broadcast receiver when READ_PHONE_STATE is granted and onCancel unregisters it.
 * Each callback stores a date and a code of 1 or 2. collect returns 0, 1 or the stored code, and
 * keeps reporting the last nonzero code for up to fifteen minutes after the last call activity.
 */
package device.signals;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class PhoneCallStateProvider extends Collector implements ResultListener, DateRangeListener {
    public final Context context;
    public PhoneStateReceiver receiver;
    /**
     * Fifteen minutes, the window in which a reading without a call still reports the last known
     * state.
     */
    public static final long callTimeoutMillis = TimeUnit.MINUTES.toMillis(15);
    public Date lastCallDate;
    /**
     * 0 means no known call; callbacks set 1 or 2, and collect writes back any nonzero result.
     */
    public int callState = 0;

    @Override
    public final void onReady() {
        if (PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            // An existing receiver is unregistered first so two receivers are never registered at
            // the same time.
            if (receiver != null) {
                onCancel();
            }
            receiver = new PhoneStateReceiver(this);
            context.registerReceiver(receiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        }
    }

    public PhoneCallStateProvider(Context context) {
        super(SignalType.PhoneCallDirection);
        this.context = context;
    }

    @Override
    public final void onCancel() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        // Clearing the field lets onReady and a later onCancel tell that nothing is registered.
        receiver = null;
    }

    @Override
    public final Serializable collect() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int cs;
        if (audioManager != null) {
            switch (audioManager.getMode()) {
                case 1:
                    // Ringtone mode
                    cs = 1;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Call and communication modes keep the known state, if there is one
                    if (PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")
                            && callState != 0) {
                        cs = callState;
                    } else {
                        cs = 1;
                    }
                    break;
                // Normal mode and any unlisted mode value count as no call.
                default:
                    cs = 0;
                    break;
            }
        } else {
            cs = 0;
        }
        // Any active reading refreshes lastCallDate, which restarts the timeout window.
        if (cs != 0) {
            lastCallDate = new Date();
        } else {
            // Without an active call the last state is reported until callTimeoutMillis have passed
            if (lastCallDate != null && lastCallDate.getTime() + callTimeoutMillis < System.currentTimeMillis()) {
                // Example: with lastCallDate five minutes old an idle reading returns the stored
                // code, and at sixteen minutes it returns 0.
                cs = 0;
            } else {
                cs = callState;
            }
        }
        // Zero is never written back, so callState keeps the last nonzero code even after the
        // window has passed.
        if (cs != 0) {
            callState = cs;
        }
        return cs;
    }

    /**
     * Unregisters the receiver when the object is finalized, covering the case where onCancel was
     * never called.
     */
    @Override
    public final void finalize() throws Throwable {
        try {
            onCancel();
        } finally {
            super.finalize();
        }
    }

    /**
     * Date selection and outgoing calls record code 2, while ringing, idle and off-hook events
     * record code 1; each also restarts the timeout from its date.
     */
    @Override
    public final void onDateSelected(Date date) {
        lastCallDate = date;
        callState = 2;
    }

    @Override
    public final void onIdleStarted(Date date) {
        lastCallDate = date;
        callState = 1;
    }

    @Override
    public final void onOffHookStarted(Date previous, Date current) {
        lastCallDate = current;
        callState = 1;
    }

    @Override
    public final void onOutgoingStarted(Date previous, Date current) {
        lastCallDate = current;
        callState = 2;
    }

    @Override
    public final void onRingingEnded(Date date) {
        lastCallDate = date;
        callState = 1;
    }

    @Override
    public final void onRingingStarted(Date date) {
        lastCallDate = date;
        callState = 1;
    }
}
