/*
 * Four constants; toString returns the lowercase type string, so LK prints "lk".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class OpenChatPlace(val type: String) {
    MAIN("main"),
    LK("lk"),
    PRETENSION("pretension"),
    ORDER("order");

    override fun toString(): String {
        return type
    }
}
