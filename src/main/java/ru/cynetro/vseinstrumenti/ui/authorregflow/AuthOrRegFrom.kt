/*
 * Lists the origins passed as the from argument, with OTHER as default.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow

enum class AuthOrRegFrom {
    THANK_YOU,
    OTHER,
    CUSTOMER_ACTIVITY,
    PRODUCT,
    BUY_AS_JURIDICAL,
    CART,
    REVIEW,
    LANDING_B2B
}
