/*
 * Two user discount kinds, B2B and B2C, with no extra data.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class UserDiscountType {
    B2B,
    B2C,
}
