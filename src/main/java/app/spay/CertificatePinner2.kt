/*
 * Builds a hostname verifier that accepts a TLS session only for hosts in a fixed list, and only
 * when one of the peer certificates has a pin listed in the loaded configuration's SSL pins. The
 * configuration and pin list are read once, when createHostnameVerifier is called. It must
 * therefore run after the config is loaded, and the returned verifier keeps those values for every
 * later handshake.
 */
package app.spay

import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class CertificatePinner2(val appConfig: AppConfig) : SslConfig {
    override lateinit var sslContext: SSLContext
    lateinit var trustManagers: Array<TrustManager>
    override lateinit var trustManager: X509TrustManager
    override lateinit var hostnameVerifier: HostnameVerifier

    fun createHostnameVerifier(): HostnameVerifier {
        // The host list is fixed when the verifier is built, and any hostname outside it is
        // rejected before any certificate is examined.
        val hostnames = arrayListOf(
            StringObfuscator.decode(""), StringObfuscator.decode(""), StringObfuscator.decode(""),
            StringObfuscator.decode(""), StringObfuscator.decode(""), StringObfuscator.decode(""),
            StringObfuscator.decode(""), StringObfuscator.decode(""), StringObfuscator.decode(""),
            StringObfuscator.decode(""), StringObfuscator.decode(""), StringObfuscator.decode(""),
            StringObfuscator.decode("")
        )
        // Throws MissingConfigError if no config has been loaded by the time the verifier is
        // built.
        val config = (appConfig as AppConfigImpl).config ?: throw MissingConfigError
        // A config with no pins yields an empty list, so every session then fails the check.
        val pins = config.sslPins ?: ArrayList()
        return HostnameVerifier { hostname, session ->
            if (hostnames.contains(hostname)) {
                val certificates = session.peerCertificates
                var certValid = false
                // Each certificate in the peer chain is turned into a pin by
                // CertificatePins.pinFor, and one match anywhere in the chain is enough. Example:
                // for a chain of leaf, intermediate and root, the session passes if only the
                // intermediate's pin is configured, and the loop stops there.
                for (cert in certificates) {
                    val pin = CertificatePins.pinFor(cert as X509Certificate)
                    if (pins.contains(pin)) {
                        certValid = true
                        break
                    }
                }
                certValid
            } else {
                false
            }
        }
    }
}
