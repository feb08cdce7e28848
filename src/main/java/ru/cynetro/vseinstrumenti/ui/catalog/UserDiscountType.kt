/*
 * Pairs each discount kind with the string key that identifies it.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

enum class UserDiscountType(val type: String) {
    B2B("discountPriceB2B"),
    B2C("discountPriceB2C")
}
