/*
 * Text, voice and QR search kinds. toString returns the value, for example "qr".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class SearchType(val value: String) {
    TEXT("text"),
    VOICE("voice"),
    QR("qr");

    override fun toString(): String {
        return value
    }
}
