/*
 * Popup events with snake_case values. Without a toString override, printing AUTH gives "AUTH", so
 * callers must read value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class PopupType(val value: String) {
    SHOW("show"),
    CLOSE("close"),
    COPY("copy"),
    AUTH("auth")
}
