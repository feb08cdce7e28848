/*
 * Maps on and off states to strings, and toString returns the string, not the name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CheckboxAction(val value: String) {
    ON("on"),
    OFF("off");

    override fun toString(): String = value
}
