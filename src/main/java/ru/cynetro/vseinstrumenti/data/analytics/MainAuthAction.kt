/*
 * Two constants whose toString gives the value string, so CLOSE prints "close" rather than its
 * name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class MainAuthAction(val value: String) {
    CLOSE("close"),
    AUTH("auth");

    override fun toString(): String {
        return value
    }
}
