/*
 * Recovers a payload from a Base64 token XORed with a repeating key, returning an empty string for
 * empty, malformed or unrecognised tokens.
 */
package feedback.ui

import android.util.Base64

object TokenCodec {

    @JvmStatic
    fun decodeToken(token: String): String {
        if (token.isEmpty()) return ""

        return try {
            val encryptedBytes = Base64.decode(token, Base64.DEFAULT)
            val padding = "IxreNia".toByteArray()

            fun decryptEnc(enc: ByteArray, dec: ByteArray): ByteArray {
                for (i in enc.indices) {
                    // Byte i is XORed with key byte i modulo the key length, so the key repeats
                    // across the whole input.
                    dec[i] = (enc[i].toInt() xor padding[i % padding.size].toInt()).toByte()
                }
                return dec
            }

            val decrypted = String(decryptEnc(encryptedBytes, ByteArray(encryptedBytes.size)))
            val parts = decrypted.split("#")
            // The decoded text must split on # into exactly two parts, the first equal to the key
            // literal; otherwise, or on any exception, the result is empty.
            if (parts.size != 2) return ""
            if (parts[0] == "IxreNia") parts[1] else ""
        } catch (e: Exception) {
            ""
        }
    }
}
