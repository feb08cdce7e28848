/*
 * Applies network settings to an OkHttp builder: 10-second connect, read and write timeouts,
 * following of redirects, retry on connection failure and a TLS socket factory. The TLS step fills
 * a TlsConfig built from the app config with the platform's default trust managers, a TLS
 * SSLContext and a verifier. It then hands the context's socket factory and the X509 trust manager
 * to the builder.
 */
package app.spay

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

public class HttpClientFactory(
    val loggingInterceptor: HttpLoggingInterceptor,
    val appConfig: AppConfig
) {
    public fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.connectTimeout(10_000, TimeUnit.MILLISECONDS)
        builder.readTimeout(10_000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(10_000, TimeUnit.MILLISECONDS)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        val tlsConfig = TlsConfig(
            appConfig = this.appConfig
        )

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Initialising with a null KeyStore makes the factory use the system's default trusted
        // certificates.
        trustManagerFactory.init(null as KeyStore?)
        tlsConfig.trustManagers = trustManagerFactory.trustManagers
        // OkHttp needs an X509TrustManager next to the socket factory; first throws
        // NoSuchElementException if the default managers contain none.
        tlsConfig.trustManager = tlsConfig.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val newSSLContext = SSLContext.getInstance("TLS")
        newSSLContext.init(null, tlsConfig.trustManagers, null)
        tlsConfig.sslContext = newSSLContext
        tlsConfig.verifier = tlsConfig.buildVerifier()
        builder.sslSocketFactory(tlsConfig.sslContext.getSocketFactory(), tlsConfig.trustManager)

        builder.retryOnConnectionFailure(true)
        // The same builder instance that came in is changed in place and returned.
        return builder
    }
}
