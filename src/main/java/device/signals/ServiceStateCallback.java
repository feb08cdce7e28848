/*
 * Joins TelephonyCallback with ServiceStateListener so that subclasses receive service state
 * changes.
 */
package device.signals;

import android.telephony.TelephonyCallback;

public abstract class ServiceStateCallback extends
        TelephonyCallback implements TelephonyCallback.ServiceStateListener {
}
