/*
 * Derives the mobile network code from the SIM network's operator string, and fails when the
 * telephony manager is missing or no SIM is inserted.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class MobileNetworkCodeSignal extends Collector {
    public final Context context;
    public final TelephonyManager telephonyManager;

    public MobileNetworkCodeSignal(Context context, TelephonyManager telephonyManager) {
        super(SignalType.MNC);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Serializable getValue() throws BaseException {
        TelephonyManager manager = this.telephonyManager;
        if (manager == null) {
            throw new LocationException("mTelephonyManager == null");
        } else if (manager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            String networkOperator = this.telephonyManager.getNetworkOperator();
            // Parsing "00000" would give "0", so this all-zero operator is mapped to "00" before
            // parsing.
            if (networkOperator.equals("00000")) {
                return "00";
            }
            try {
                // The first three characters are the country code, and the rest is parsed as an
                // int, which drops leading zeros: "310260" gives "260" and "25001" gives "1".
                // Strings of three characters or fewer fall back to the configuration's mnc.
                return String.valueOf(!networkOperator.isEmpty() && networkOperator.length() > 3 ? Integer.parseInt(networkOperator.substring(3)) : this.context.getResources().getConfiguration().mnc);
            } catch (Exception e) {
                // A non-numeric suffix raises NumberFormatException, which is reported as a
                // LocationException with its message.
                throw new LocationException(e.getMessage());
            }
        } else {
            throw new LocationException("Sim card is not inserted");
        }
    }
}
