/*
 * Encodes bytes with android.util.Base64 using flag value 11 and decodes the output bytes as
 * UTF-8.
 */
package feedback.ui;

import android.util.Base64;

public abstract class Base64Encoder {
    public static final String encodeBase64(byte[] data) {
        return new String(Base64.encode(data, 11), kotlin.text.Charsets.UTF_8);
    }
}
