package app.spay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates all three checks to the platform's default X509TrustManager, chosen once per instance
 * when it is constructed.
 */
public final class SystemTrustManager implements X509TrustManager {
    // Certificates are checked against the platform's default trust store.
    private final X509TrustManager platformTrustManager = createPlatformTrustManager();

    private static X509TrustManager createPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used; others are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Construction of this class fails with IllegalStateException if the factory cannot be
            // obtained or initialised.
            throw new IllegalStateException("No default trust manager available", e);
        }
        // Reached only when no returned manager is an X509TrustManager.
        throw new IllegalStateException("No default X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        platformTrustManager.checkClientTrusted(certificates, s);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        platformTrustManager.checkServerTrusted(certificates, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
