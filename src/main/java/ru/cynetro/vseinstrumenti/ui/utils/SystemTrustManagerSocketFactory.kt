/*
 * The companion lazily builds an X509TrustManager from the default TrustManagerFactory.
 * Initialising it with a null KeyStore makes JSSE use the platform's default trust store.
 * configure returns the given OkHttpClient builder unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

abstract class SystemTrustManagerSocketFactory : SSLSocketFactory() {

    companion object {

        private val trustManager: X509TrustManager by lazy {
            createSystemTrustManager()
        }

        private fun createSystemTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            // first throws NoSuchElementException when the factory provides no X509TrustManager.
            return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // no-op
            return builder
        }
    }
}
