/*
 * Two checkout types, step order and fast order; toString returns the value string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CheckoutType(val value: String) {

    STEP_ORDER("step_order"),
    FAST_ORDER("fast_order");

    override fun toString() = value

}
