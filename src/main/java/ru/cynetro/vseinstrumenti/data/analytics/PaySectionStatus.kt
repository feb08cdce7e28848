/*
 * Each status holds a string exactly as written, and toString returns that string rather than the
 * name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class PaySectionStatus(val value: String) {
    SUCCESS("success"),
    FAILURE("FAILURE");

    override fun toString(): String = value
}
