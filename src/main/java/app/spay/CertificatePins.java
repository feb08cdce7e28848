/*
 * Builds an OkHttp pin string for a certificate: "sha256/" followed by the Base64 of the SHA-256
 * hash of its public key info.
 */
package app.spay;

import java.security.cert.X509Certificate;

import okhttp3.CertificatePinner;

public abstract class CertificatePins {
    public static String pinFor(X509Certificate cert) {
        CertificatePinner.Companion companion = CertificatePinner.Companion;
        return "sha256/" + companion.sha256Hash(cert).base64();
    }
}
