/*
 * Pairs each user discount type with a fixed string held in type.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal enum class UserDiscountType(val type: String) {
    B2B("discountPriceB2B"),
    B2C("discountPriceB2C");
}
