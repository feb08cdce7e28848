/*
 * Auth-offer actions on the cart: two order types plus their two skip-auth counterparts, and a
 * lower-price action; toString returns the value string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CartAuthOfferAction(val value: String) {

    PRODUCT_LOWER_PRICE("product_lower_price"),
    REGULAR_ORDER("regular_order"),
    FAST_ORDER("fast_order"),
    SKIP_AUTH_REGULAR("skip_auth_regular"),
    SKIP_AUTH_FAST("skip_auth_fast");

    override fun toString() = value

}
