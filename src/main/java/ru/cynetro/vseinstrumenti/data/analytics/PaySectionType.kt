/*
 * Maps SELECTED and PAID to their strings, and toString returns the string, not the name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class PaySectionType(val value: String) {
    SELECTED("selected"),
    PAID("paid");

    override fun toString(): String = value
}
