/*
 * Returns the SIM operator name from the TelephonyManager it was given. It fails with
 * CollectorException when that manager is null or the name is null or empty.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The name of the SIM operator. */
public final class CarrierCollector extends Collector {
    public final Context context;
    public final TelephonyManager telephonyManager;

    public CarrierCollector(Context context, TelephonyManager telephonyManager) {
        super(SignalType.CarrierInfo);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (telephonyManager == null) {
            throw new CollectorException("tel == null");
        }
        String name = telephonyManager.getSimOperatorName();
        // An empty name is treated like null, so the signal fails rather than reporting an empty
        // string.
        if (name == null || name.isEmpty()) {
            throw new CollectorException("operator name is empty");
        }
        return name;
    }
}
