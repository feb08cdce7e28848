/*
 * Returns 1 when the active network's capabilities include the VPN transport and 0 otherwise. A
 * missing ConnectivityManager or null capabilities also gives 0, so the collector never throws but
 * cannot tell "no VPN" from "no network".
 */
package device.signals;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether the active network goes through a VPN: 1 or 0. */
public final class VpnCollector extends Collector {
    public final ConnectivityManager connectivityManager;

    public VpnCollector(ConnectivityManager connectivityManager) {
        super(SignalType.IsVpnEnabled);
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Serializable collect() {
        NetworkCapabilities capabilities = connectivityManager == null ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
    }
}
