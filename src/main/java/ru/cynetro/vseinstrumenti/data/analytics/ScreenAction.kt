/*
 * Gives the four screen actions strings, and toString returns the string rather than the constant
 * name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ScreenAction(val value: String) {
    SHOW("show"),
    CLOSE("close"),
    REQUEST("request"),
    REDIRECT("redirect");

    override fun toString(): String = value
}
