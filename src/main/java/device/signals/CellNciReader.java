/*
 * Reads the 5G NR cell identity as a long from CellIdentityNr.
 */
package device.signals;

import android.telephony.CellIdentityNr;

public abstract class CellNciReader {
    public static long readNci(CellIdentityNr identity) {
        return identity.getNci();
    }
}
