/*
 * Hashes UTF-8 text with SHA-256 and renders the digest as lowercase hex, returning null instead
 * of throwing.
 */
package app.spay

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Hex {

    @JvmStatic
    fun sha256(string: String): String? {
        return try {
            val digest: MessageDigest? = try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }

            // A missing algorithm leaves digest null, so !! throws and the outer catch returns
            // null.
            digest!!.reset()
            toHex(digest.digest(string.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val stringBuilder = StringBuilder(bytes.size * 2)

        for (b in bytes) {
            // Masking with 0xff maps signed bytes to 0..255; e.g. -1 becomes ff.
            stringBuilder.append(String.format("%02x", b.toInt() and 0xff))
        }
        return stringBuilder.toString()
    }
}
