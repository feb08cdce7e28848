/*
 * The companion adds an enableTls12 extension on OkHttpClient.Builder. It also lazily looks up the
 * platform's default X509 trust manager.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import java.security.KeyStore

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

abstract class Tls12SocketFactory : SSLSocketFactory() {

    companion object {
        // Returns the builder unchanged.
        fun OkHttpClient.Builder.enableTls12() = this

        private val trustManager: X509TrustManager by lazy {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                // A null KeyStore makes the factory use the system default trust store. first
                // throws NoSuchElementException if no X509TrustManager is returned.
                init(null as KeyStore?)
            }.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }
}
