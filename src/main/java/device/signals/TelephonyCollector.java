/*
 * Reads the phone type, SIM state and the network and SIM country codes from the TelephonyManager
 * into a ParamMap. PhoneType and SimState are TelephonyManager integer constants; the two country
 * values are ISO codes as strings and can be empty when no network or SIM is present. A missing
 * TelephonyManager throws a CollectorException, so no partial map is returned.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The phone type, SIM state and the network and SIM countries. */
public final class TelephonyCollector extends Collector {
    public final Context context;
    public final ResultCache cache;
    public final TelephonyManager telephonyManager;
    public final CollectorConfig config;

    public TelephonyCollector(Context context, ResultCache cache, TelephonyManager telephonyManager, CollectorConfig config) {
        super(SignalType.DeviceInfo);
        this.context = context;
        this.cache = cache;
        this.telephonyManager = telephonyManager;
        this.config = config;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (telephonyManager == null) {
            throw new CollectorException("tel == null");
        }
        ParamMap params = new ParamMap();
        params.put("PhoneType", telephonyManager.getPhoneType());
        params.put("SimState", telephonyManager.getSimState());
        params.put("NetworkCountryIso", telephonyManager.getNetworkCountryIso());
        params.put("SimCountryIso", telephonyManager.getSimCountryIso());
        return params;
    }
}
