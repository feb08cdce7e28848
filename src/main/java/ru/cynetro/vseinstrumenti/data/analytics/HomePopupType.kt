/*
 * Strings live in value; toString still returns the constant name, e.g. TRANS.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class HomePopupType(val value: String) {
    SHOW("show"),
    CLOSE("close"),
    TRANS("trans")
}
