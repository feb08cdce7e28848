/*
 * Telephony cell-info callback that discards every result it receives.
 */
package device.signals;

import android.telephony.TelephonyManager.CellInfoCallback;

import java.util.List;

public final class EmptyCellInfoCallback extends CellInfoCallback {
    @Override
    public final void onCellInfo(List list) {
    }
}
