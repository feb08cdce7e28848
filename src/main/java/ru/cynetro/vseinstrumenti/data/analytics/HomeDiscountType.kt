/*
 * Maps CART and FAVORITES to their strings, and toString returns those strings, not the names.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class HomeDiscountType(val value: String) {
    CART("cart"),
    FAVORITES("favorites");

    override fun toString(): String = value
}
