/*
 * Keeps the owning ScreenStateMonitor's screenOn flag in step with screen broadcasts, resetting
 * its check task when the screen turns off and scheduling a check when it turns on; other actions
 * are ignored.
 */
package device.signals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final ScreenStateMonitor owner;

    public ScreenStateReceiver(ScreenStateMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            owner.screenOn = false;
            owner.checkTask.reset();
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            owner.screenOn = true;
            owner.scheduleCheck();
        }
    }
}
