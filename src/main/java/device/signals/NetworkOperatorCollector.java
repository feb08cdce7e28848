/*
 * Returns the network operator string from the TelephonyManager, which holds the MCC digits
 * followed by the MNC digits of the registered network. A missing TelephonyManager throws a
 * CollectorException, and a null or empty operator throws a LocationException, so callers never
 * get an empty string.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The MCC and MNC of the network the phone is registered in. */
public final class NetworkOperatorCollector extends Collector {
    public final Context context;
    public final TelephonyManager telephonyManager;

    public NetworkOperatorCollector(Context context, TelephonyManager telephonyManager) {
        super(SignalType.NetworkOperator);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (telephonyManager == null) {
            throw new CollectorException("tel == null");
        }
        String operator = telephonyManager.getNetworkOperator();
        if (operator == null || operator.isEmpty()) {
            throw new LocationException("network operator is unknown");
        }
        return operator;
    }
}
