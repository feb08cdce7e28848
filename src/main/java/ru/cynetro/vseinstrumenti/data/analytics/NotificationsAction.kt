/*
 * Gives the three notification actions strings, and toString returns the string, not the name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class NotificationsAction(val value: String) {
    OPEN("open"),
    BUTTON("button"),
    LOAD("load");

    override fun toString(): String = value
}
