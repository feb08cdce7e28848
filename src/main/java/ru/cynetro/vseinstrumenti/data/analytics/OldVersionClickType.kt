/*
 * Click kinds whose toString returns the lowercase value, e.g. "new_button".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class OldVersionClickType(val value: String) {
    CROSS("cross"),
    NEW_BUTTON("new_button"),
    DETAILS("details");

    override fun toString(): String = value
}
