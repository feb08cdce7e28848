/*
 * Both purchase types carry a string, which toString returns instead of the enum name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class PurchaseType(val type: String) {
    STEP_ORDER("step_order"),
    FAST_ORDER("fast_order");

    override fun toString(): String = type
}
