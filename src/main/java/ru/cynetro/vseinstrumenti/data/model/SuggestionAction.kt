/*
 * Lists each action_kind string a suggested product may carry, as a typed action.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class SuggestionAction(val actionKind: String) {
    ADD_TO_CART("add_to_cart"),
    QUICK_ORDER("quick_order"),
    OPEN_CART("open_cart")
}
