/*
 * Turns phone-state broadcasts into call events for a DateRangeListener. Each state extra maps to
 * 0 (idle or missing), 1 (ringing) or 2 (off-hook), and a broadcast is acted on only when that
 * value differs from lastCallState. callStartTime and wasRinging carry over between broadcasts, so
 * the callback chosen on a return to idle depends on the earlier transitions.
 */
package device.signals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public final Collector listener;
    /**
     * Starts at idle, so a first idle broadcast reports nothing.
     */
    public int lastCallState = 0;
    public Date callStartTime;
    public boolean wasRinging;

    public PhoneStateReceiver(DateRangeListener dateRangeListener) {
        this.listener = (Collector) dateRangeListener;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Date date;
        if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            int value = stringExtra != null ? stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) ? 2 : stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING) ? 1 : 0 : 0;
            if (lastCallState != value) {
                Date now = new Date();
                if (value == 1) {
                    wasRinging = true;
                    callStartTime = now;
                    ((DateRangeListener) listener).onRingingStarted(now);
                } else if (value != 2) {
                    int previousState = lastCallState;
                    // Idle straight after ringing reports onRingingEnded. Otherwise wasRinging
                    // separates a call that rang before going off-hook from one that did not.
                    if (previousState == 1) {
                        ((DateRangeListener) listener).onRingingEnded(callStartTime);
                    } else if (wasRinging) {
                        ((DateRangeListener) listener).onOffHookStarted(callStartTime, now);
                    } else {
                        ((DateRangeListener) listener).onOutgoingStarted(callStartTime, now);
                    }
                } else {
                    int i = lastCallState;
                    // Example: ringing at t1 then off-hook at t2 calls onIdleStarted(t2) and sets
                    // callStartTime to t2; idle at t3 then calls onOffHookStarted(t2, t3).
                    if (i != 1) {
                        date = now;
                        wasRinging = false;
                        ((DateRangeListener) listener).onDateSelected(date);
                    } else {
                        date = now;
                        wasRinging = true;
                        ((DateRangeListener) listener).onIdleStarted(date);
                    }
                    callStartTime = date;
                }
                lastCallState = value;
            }
        }
    }
}
