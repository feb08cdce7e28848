/*
 * Maps each add-to-cart type to its string, and toString returns that string, not the enum name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AddToCartType(val type: String) {
    WINDOW("window"),
    MAIN("main"),
    PRODUCT_OFFERS("product_offers");

    override fun toString(): String = type
}
