/*
 * Builds a TrustManagerFactory whose only trust anchors are the X.509 certificates listed in
 * certificates. createTrustManagerFactory reads each raw resource, removes the PEM text around its
 * Base64 body, decodes it into a stream, then parses each stream into a certificate. It stores
 * each certificate in an empty in-memory KeyStore under the alias paired with its resource. The
 * second loop finds aliases by position, so streams must keep list order. Errors reach the caller
 * unchanged.
 */
package app.spay;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ru.evtatia.sdk.kassa.payments.R;

public abstract class TrustFactoryContext {
    // Raw certificate resources paired with their key store aliases
    public static final List certificates = CollectionsKt.listOf(new Pair[]{kotlin.TuplesKt.to(R.raw.ift_test_ext_g2, "ift_test_ext_g2"),
            kotlin.TuplesKt.to(R.raw.r11, "r11")});

    /**
     * The context serves only to open raw resources.
     */
    public static final TrustManagerFactory createTrustManagerFactory(Context context) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Iterable entries = certificates;
            // For this two-entry list the initial capacity is 2, since collectionSizeOrDefault
            // returns a Collection's size.
            ArrayList streams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (Pair pair : (Iterable<Pair>) entries) {
                // The first Pair element is the resource id; an id that does not exist makes
                // openRawResource throw Resources.NotFoundException.
                int resId = ((Number) pair.e()).intValue();
                byte[] bytes;
                try (InputStream raw = context.getResources().openRawResource(resId)) {
                    bytes = kotlin.io.ByteStreamsKt.readBytes(raw);
                }
                // ISO-8859-1 turns each byte into exactly one char, so no byte value makes the
                // string conversion fail.
                Charset charset = StandardCharsets.ISO_8859_1;
                // Strip PEM armour and line breaks before decoding the Base64 body
                byte[] decoded = Base64.decode(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.trimIndent(new String(bytes,
                        charset)), "\\s+", "", false), "\n", "", false), "-----BEGIN PUBLIC KEY-----", "", false), "-----END PUBLIC KEY-----", "", false), "-----BEGIN CERTIFICATE-----", "", false), "-----END CERTIFICATE-----", "", false), 2);
                streams.add(new ByteArrayInputStream(decoded));
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null stream gives an empty, loaded store; setCertificateEntry needs a loaded store
            // or it throws KeyStoreException.
            keyStore.load(null, null);
            int index = 0;
            for (Object item : streams) {
                int nextIndex = index + 1;
                // Only an int overflow past Integer.MAX_VALUE could make the counter negative.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                InputStream stream = (InputStream) item;
                Certificate certificate;
                try {
                    certificate = certificateFactory.generateCertificate(stream);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // The stream is closed before the parse error propagates.
                        kotlin.io.CloseableKt.closeFinally(stream, e);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(stream, null);
                // Position 1 takes the alias of list entry 1; an alias that appears twice keeps
                // only the last certificate stored under it.
                keyStore.setCertificateEntry((String) ((Pair) certificates.get(index)).f(), certificate);
                index = nextIndex;
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers from this factory trust only chains that end at these certificates,
            // because the key store holds nothing else.
            tmf.init(keyStore);
            return tmf;
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so checked exceptions such as KeyStoreException leave
            // this method as they were thrown.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
