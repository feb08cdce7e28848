/*
 * Returns the SIM count that SimCardCounter.countActiveSims reads from the TelephonyManager. A
 * missing TelephonyManager throws a CollectorException before any count is attempted; the cache is
 * stored but not read here.
 */
package device.signals;

import android.telephony.TelephonyManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The number of usable SIM cards. */
public final class SimCardProvider extends Collector {
    public final ResultCache cache;
    public final TelephonyManager telephonyManager;

    public SimCardProvider(ResultCache cache, TelephonyManager telephonyManager) {
        super(SignalType.SimId);
        this.cache = cache;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (telephonyManager == null) {
            throw new CollectorException("tel == null");
        }
        return SimCardCounter.countActiveSims(telephonyManager);
    }
}
