/*
 * Gives the three product-offer actions strings; toString returns the string rather than the
 * constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ProductOfferActionType(val value: String) {
    CLOSE("close"),
    PRODUCT("product"),
    CART("cart");

    override fun toString(): String = value
}
