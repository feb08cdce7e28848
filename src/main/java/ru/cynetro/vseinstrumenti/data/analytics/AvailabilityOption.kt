/*
 * Both availability options carry a string, which toString returns instead of the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AvailabilityOption(val value: String) {
    AVAILABLE("available"),
    NONE("none");

    override fun toString(): String = value
}
