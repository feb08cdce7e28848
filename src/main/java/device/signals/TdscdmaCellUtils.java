/*
 * Static helper that returns the location area code of a TD-SCDMA cell identity.
 */
package device.signals;

import android.telephony.CellIdentityTdscdma;

public abstract class TdscdmaCellUtils {
    public static int getLac(CellIdentityTdscdma cellIdentityTdscdma) {
        return cellIdentityTdscdma.getLac();
    }
}
