/*
 * Each constant carries a lowercase string that toString returns instead of its name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CitySelectPlace(val place: String) {
    FAST_ORDER("fast_order"),
    STEPS("steps"),
    MENU("menu"),
    CART("cart"),
    HOME("home");

    override fun toString(): String = place
}
