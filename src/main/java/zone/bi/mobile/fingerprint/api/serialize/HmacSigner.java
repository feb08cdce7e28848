/*
 * Computes a lowercase hex HMAC-SHA256 signature of a string under a string key, turning each
 * digest byte into two characters from the shared CoordinateFormatter.HEX_DIGITS table and
 * returning an empty string if any step throws.
 */
package zone.bi.mobile.fingerprint.api.serialize;

import device.signals.CoordinateFormatter;

import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HmacSigner {

    /**
     * Returns the lowercase hex HMAC-SHA256 of {@code message} keyed with {@code key},
     * or an empty string on failure.
     */
    public static String hmacSha256Hex(String message, String key) {
        try {
            // Both strings are encoded with the platform default charset, so the signature for
            // non-ASCII input depends on that charset.
            byte[] keyBytes = key.getBytes();
            byte[] messageBytes = message.getBytes();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            byte[] doFinal = mac.doFinal(messageBytes);
            if (null != doFinal) {
                int length = doFinal.length;
                String hex;
                if (doFinal.length <= 0) {
                    hex = "";
                } else {
                    if (length > doFinal.length) {
                        length = doFinal.length;
                    }
                    StringBuilder builder = new StringBuilder(length * 2);
                    for (int i = 0; i < length; i++) {
                        byte b = doFinal[i];
                        char[] digits = CoordinateFormatter.HEX_DIGITS;
                        // High nibble first, e.g. byte 0xAB gives indexes 10 then 11; a 32-byte
                        // SHA-256 digest yields 64 characters.
                        builder.append(digits[(b & 0xff) >>> 4]);
                        builder.append(digits[b & 0xf]);
                    }
                    hex = builder.toString();
                }
                // Locale.ROOT keeps the case change independent of the device locale, whatever
                // case the digit table holds.
                return hex.toLowerCase(Locale.ROOT);
            }
        } catch (Exception unused) {
        }
        return "";
    }
}
