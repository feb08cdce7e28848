/*
 * Builds the proxy string from the JVM properties http.proxyHost and http.proxyPort; the stored
 * context is not read.
 */
package device.signals;

import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The HTTP proxy the device uses, as host:port; empty without one. */
public final class ProxyInfoCollector extends Collector {
    public final Context context;

    public ProxyInfoCollector(Context context) {
        super(SignalType.ProxyInfo);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return "";
        }
        String port = System.getProperty("http.proxyPort");
        // With host "proxy" and port "3128" the result is "proxy:3128"; a missing port returns the
        // host alone.
        return port == null ? host : host + ":" + port;
    }
}
