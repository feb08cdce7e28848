package device.signals;

import android.content.Context;
import android.net.wifi.WifiManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether Wi-Fi is on: 1 or 0. */
public final class WifiCollector extends Collector {
    public final Context context;
    public final WifiManager wifiManager;

    public WifiCollector(Context context, WifiManager wifiManager) {
        super(SignalType.Wifi);
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (wifiManager == null) {
            throw new CollectorException("wifiManager == null");
        }
        return wifiManager.isWifiEnabled() ? 1 : 0;
    }
}
