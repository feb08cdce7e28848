/*
 * Formats a Number's truncated byte as two lowercase hex digits, e.g. 255 gives "ff".
 */
package ru.jalladex.sigma.utils

object ByteToHex : (Any) -> String {
    override fun invoke(value: Any): String {
        return String.format("%02x", (value as Number).toByte())
    }
}
