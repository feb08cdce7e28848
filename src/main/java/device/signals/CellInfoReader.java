/*
 * Reads the cells the device can see, optionally scoped to one subscription, and keeps only
 * records whose network identifiers pass validation. getCellInfos() resolves the TelephonyManager
 * and gets the raw CellInfo list from fetchCellInfos(). It converts each entry through
 * CellInfoRecord.fromCellInfo with one shared pair of timestamps, then filters by radio type. The
 * cache field is not touched here; SubscriptionLister fills it lazily with a PhoneStateMonitor.
 */
package device.signals;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CellInfoReader {
    public final Context context;
    public PhoneStateMonitor cache;
    public final int subscriptionId;

    public CellInfoReader(Context context, int subscriptionId) {
        this.context = context;
        this.subscriptionId = subscriptionId;
    }

    public final ArrayList getCellInfos() {
        ArrayList arrayList = new ArrayList();
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        if (telephonyManager != null) {
            int i = this.subscriptionId;
            // -1 means no specific subscription, so the unscoped manager is used. Any other id
            // scopes every query to that subscription.
            if (i != -1) {
                telephonyManager = telephonyManager.createForSubscriptionId(i);
            }
        } else {
            telephonyManager = null;
        }
        if (telephonyManager != null) {
            // Both clocks are sampled once per call, so every record is converted against the same
            // reference times.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = fetchCellInfos(telephonyManager).iterator();
            while (it.hasNext()) {
                CellInfoRecord fromCellInfo = CellInfoRecord.fromCellInfo((CellInfo) it.next(), elapsedRealtime, currentTimeMillis);
                boolean valid = false;
                // Records that fail to convert are dropped, and unknown radio types leave valid false.
                if (fromCellInfo != null) {
                    switch (fromCellInfo.radioType) {
                        case "NR":
                        case "GSM":
                        case "LTE":
                        case "UMTS":
                        case "TD-SCDMA":
                            // These radio types pass true for both validator flags. CDMA passes
                            // false for both and adds its own range check.
                            valid = NetworkIdValidator.isValidNetworkId(fromCellInfo, true, true);
                            break;
                        case "CDMA":
                            // CDMA cells also need an area code within 0..32767
                            if (NetworkIdValidator.isValidNetworkId(fromCellInfo, false, false)) {
                                // The area code is read from the mcc field. A null, empty or
                                // non-numeric value stays -1 and fails the check; "310" gives 310
                                // and passes, while "40000" fails.
                                String areaCode = fromCellInfo.mcc;
                                int parsedAreaCode = -1;
                                if (areaCode != null && !areaCode.isEmpty()) {
                                    try {
                                        parsedAreaCode = Integer.parseInt(areaCode);
                                    } catch (NumberFormatException e) {
                                        parsedAreaCode = -1;
                                    }
                                }
                                valid = parsedAreaCode >= 0 && parsedAreaCode <= 32767;
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (valid) {
                    arrayList.add(fromCellInfo);
                }
            }
        }
        return arrayList;
    }

    /**
     * This method can be overridden to supply the raw list. A null from getAllCellInfo becomes an
     * empty list, so the caller can iterate without a null check.
     */
    public List fetchCellInfos(TelephonyManager telephonyManager) {
        List allCellInfo = telephonyManager.getAllCellInfo();
        return allCellInfo == null ? new ArrayList() : allCellInfo;
    }
}
