/*
 * Reads the tracking area code of a 5G NR cell from CellIdentityNr.
 */
package device.signals;

import android.telephony.CellIdentityNr;

public abstract class CellTacReader {
    public static int readTac(CellIdentityNr identity) {
        return identity.getTac();
    }
}
