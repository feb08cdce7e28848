/*
 * Registers itself for service state changes in its constructor and stores the latest ServiceState
 * for readers. On Android S and later it registers through TelephonyCallbackRegistry with a
 * DirectExecutor; earlier versions use a ServiceStateListener wrapper. Both routes end in
 * onServiceStateChanged.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.HashSet;

/** Follows the service state of one subscription and keeps the last one seen. */
public final class PhoneStateMonitor implements ServiceStateHandler {
    public static final HashSet requiredPermissions = SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});

    public final Context context;
    public final TelephonyManager telephonyManager;
    /**
     * Volatile because the callback thread writes it while other threads read it; it stays null
     * until the first callback.
     */
    public volatile ServiceState lastServiceState;

    public PhoneStateMonitor(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
        // A SecurityException or IllegalStateException during registration is swallowed. The
        // monitor then stays unregistered and getLastServiceState keeps returning null.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TelephonyCallbackRegistry.registerCallback(telephonyManager, new DirectExecutor(), this);
            } else {
                telephonyManager.listen(new ServiceStateListener(this), PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        } catch (SecurityException | IllegalStateException ignored) {
        }
    }

    public final ServiceState getLastServiceState() {
        return lastServiceState;
    }

    public final void onServiceStateChanged(ServiceState serviceState) {
        lastServiceState = serviceState;
    }

    @Override
    public final void handleServiceState(ServiceState state) {
        onServiceStateChanged(state);
    }
}
