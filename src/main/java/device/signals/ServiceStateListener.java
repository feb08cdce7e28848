/*
 * Forwards each telephony service-state change to the PhoneStateMonitor given at construction.
 * This lets that monitor receive service updates without extending PhoneStateListener itself.
 */
package device.signals;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

public final class ServiceStateListener extends PhoneStateListener {

    public final PhoneStateMonitor target;

    public ServiceStateListener(PhoneStateMonitor target) {
        super();
        this.target = target;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        target.onServiceStateChanged(serviceState);
    }

}
