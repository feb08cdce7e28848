/*
 * Wraps a handler in a ServiceStateForwarder, registers it as a telephony callback, and removes it
 * again.
 */
package device.signals;

import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

public interface TelephonyCallbackRegistry {
    static ServiceStateForwarder registerCallback(TelephonyManager telephonyManager, Executor executor, ServiceStateHandler mediaAdapter) {
        ServiceStateForwarder forwarder = new ServiceStateForwarder(mediaAdapter);
        // registerTelephonyCallback needs API 31 or later, and events arrive on the given
        // executor.
        telephonyManager.registerTelephonyCallback(executor, forwarder);
        return forwarder;
    }

    static void unregisterCallback(TelephonyManager telephonyManager, ServiceStateForwarder serviceStateForwarder) {
        // A null forwarder is ignored, so unregistering without a prior registration does nothing.
        if (serviceStateForwarder != null) {
            telephonyManager.unregisterTelephonyCallback(serviceStateForwarder);
        }
    }
}
