/*
 * Gives each of the two banner actions a fixed string; toString returns that string rather than
 * the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AdBannerAction(val value: String) {
    VIEW("view"),
    CLICK("click");

    override fun toString(): String = value
}
