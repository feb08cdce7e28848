/*
 * Classifies the active network by its transports and returns one of the strings wifi, cellular,
 * ethernet, other or none.
 */
package device.signals;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** How the device is online: wifi, cellular, ethernet, other or none. */
public final class NetworkTypeCollector extends Collector {
    public final ConnectivityManager connectivityManager;

    public NetworkTypeCollector(ConnectivityManager connectivityManager) {
        super(SignalType.AccessType);
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Serializable collect() {
        NetworkCapabilities capabilities = connectivityManager == null ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // None covers both a missing ConnectivityManager and a null capabilities result for the
        // active network.
        if (capabilities == null) {
            return "none";
        }
        // The checks run in a fixed order and the first match wins, so a network that reports both
        // wifi and cellular transports is returned as wifi; any transport outside the three, such
        // as VPN alone, falls through to other.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }
}
