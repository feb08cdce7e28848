/*
 * Lists seven actions, each mapped to a snake_case string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ConsumablesOffersAction(val value: String) {
    TO_GOOD("to_good"),
    TO_CART("to_cart"),
    SELECT_CONSUMABLES("select_consumables"),
    CLOSE("close"),
    INCREASE_COUNT("increase_count"),
    DECREASE_COUNT("decrease_count"),
    REMOVE_FROM_CART("remove_from_cart");

    /**
     * Returning the string makes templates print "to_cart", not "TO_CART".
     */
    override fun toString(): String = value
}
