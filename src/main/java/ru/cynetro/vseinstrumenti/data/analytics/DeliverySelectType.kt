/*
 * Gives the four delivery selection types strings; toString returns the string rather than the
 * constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class DeliverySelectType(val type: String) {
    AUTO("auto"),
    MAP("map"),
    HAND("hand"),
    LIST("list");

    override fun toString(): String = type
}
