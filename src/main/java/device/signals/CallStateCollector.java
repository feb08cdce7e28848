/*
 * Returns TelephonyManager.getCallState() as the call-state signal. It fails with
 * CollectorException when no telephony manager was supplied, and with PermissionException when
 * READ_PHONE_STATE is not held.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The call state: 0 idle, 1 ringing, 2 off hook. */
public final class CallStateCollector extends Collector {
    public final Context context;
    public final TelephonyManager telephonyManager;

    public CallStateCollector(Context context, TelephonyManager telephonyManager) {
        super(SignalType.PhoneCallState);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (telephonyManager == null) {
            throw new CollectorException("tel == null");
        }
        // The permission is checked first because on newer API levels getCallState requires
        // READ_PHONE_STATE and would throw SecurityException.
        if (!PermissionChecker.hasPermission(context, Permission.READ_PHONE_STATE.permissionName)) {
            throw new PermissionException(Permission.READ_PHONE_STATE);
        }
        // For example, during an active call this returns 2 (off hook).
        return telephonyManager.getCallState();
    }
}
