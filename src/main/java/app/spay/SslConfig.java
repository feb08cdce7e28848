/*
 * Contract that supplies the trust manager, the SSL context and the hostname verifier for TLS
 * connections.
 */
package app.spay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public interface SslConfig {
    X509TrustManager getTrustManager();
    SSLContext getSslContext();
    HostnameVerifier getHostnameVerifier();
}
