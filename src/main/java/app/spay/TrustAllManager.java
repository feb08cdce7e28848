/*
 * X509TrustManager that rejects a null or empty server chain and otherwise hands server validation
 * to the platform's default X509 trust manager. That manager is looked up again on every check.
 */
package app.spay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("Empty server certificate chain");
        }
        // Server certificates are verified against the platform's default trust store
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Initialises a TrustManagerFactory for the default algorithm with a null KeyStore, so it uses
     * the system's default trust anchors, and returns its first X509TrustManager.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // A lookup failure is wrapped as a CertificateException, so checkServerTrusted reports
            // it as a rejected chain.
            throw new CertificateException(e);
        }
        // Reached only when the factory supplies no X509TrustManager.
        throw new CertificateException("No default X509TrustManager available");
    }
}
