/*
 * Maps each price kind to its lowercase string key.
 */
package ru.cynetro.vseinstrumenti.ui.product.bestpriceblock

enum class PriceType(val type: String) {
    AVERAGE_PRICE("average_price"), OUR_PRICE("our_price"), BENEFIT("benefit")
}
