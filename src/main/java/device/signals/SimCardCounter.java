/*
 * Counts SIM slots holding a card that is ready or locked, checking every slot index the device
 * reports.
 */
package device.signals;

import android.os.Build;
import android.telephony.TelephonyManager;

public abstract class SimCardCounter {
    public static int countActiveSims(TelephonyManager telephonyManager) {
        int nSim;
        // getSupportedModemCount is used from Android R onward, and getPhoneCount on earlier
        // versions; slots are indexed from zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            nSim = telephonyManager.getSupportedModemCount();
        } else {
            nSim = telephonyManager.getPhoneCount();
        }
        int simCount = 0;
        for (int i = 0; i < nSim; i++) {
            int simState = telephonyManager.getSimState(i);
            // Counts cards that are locked or ready
            if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                    || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED
                    || simState == TelephonyManager.SIM_STATE_READY) {
                simCount++;
            }
        }
        // Example: two slots, one READY and one ABSENT, give 1; zero slots give 0.
        return simCount;
    }
}
