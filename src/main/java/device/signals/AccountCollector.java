/*
 * Reads the SSID of the current Wi-Fi connection as the SSID signal. It fails with
 * CollectorException when there is no WifiManager, no connection info or no SSID.
 */
package device.signals;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The SSID of the Wi-Fi network the device is connected to. */
public final class AccountCollector extends Collector {
    public final WifiManager wifiManager;

    public AccountCollector(WifiManager wifiManager) {
        super(SignalType.SSID);
        this.wifiManager = wifiManager;
    }

    @Override
    public final Serializable collect() throws BaseException {
        // The manager may be null when the collector is built. It is checked on each collect, so
        // construction itself never fails.
        if (wifiManager == null) {
            throw new CollectorException("wifiManager == null");
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            throw new CollectorException("not connected");
        }
        return info.getSSID();
    }
}
