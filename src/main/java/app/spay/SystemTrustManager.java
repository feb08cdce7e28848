/*
 * X509 trust manager that forwards every client and server certificate check and the
 * accepted-issuer list to the platform's default X509TrustManager. That manager is looked up once
 * per instance as the field initializes, so constructing this class throws IllegalStateException
 * when the lookup fails.
 */
package app.spay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
  private final X509TrustManager platformTrustManager = findPlatformTrustManager();

  // Certificates are checked against the platform's default trust store.
  private static X509TrustManager findPlatformTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the system's default set of trusted certificate
      // authorities.
      factory.init((KeyStore) null);
      // The first X509TrustManager returned is used; other kinds of TrustManager are skipped.
      for (TrustManager trustManager : factory.getTrustManagers()) {
        if (trustManager instanceof X509TrustManager) {
          return (X509TrustManager) trustManager;
        }
      }
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("No default trust manager available", e);
    }
    // Reached when the factory initializes but offers no X509 trust manager.
    throw new IllegalStateException("No default X509TrustManager available");
  }

  @Override
  public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    platformTrustManager.checkClientTrusted(chain, authType);
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    platformTrustManager.checkServerTrusted(chain, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    return platformTrustManager.getAcceptedIssuers();
  }
}
