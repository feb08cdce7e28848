/*
 * Reads a TD-SCDMA cell id, which CellInfoRecord masks afterward.
 */
package device.signals;

import android.telephony.CellIdentityTdscdma;

public abstract class TdscdmaCellIds {

  public static int readCid(CellIdentityTdscdma cellIdentity) {
    return cellIdentity.getCid();
  }
}
