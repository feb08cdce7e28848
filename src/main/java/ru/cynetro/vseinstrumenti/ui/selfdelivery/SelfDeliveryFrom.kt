/*
 * Lists the screens the self-delivery flow can be opened from, passed as the required "from"
 * argument.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery

enum class SelfDeliveryFrom {
    PRODUCT_INFO,
    CHECKOUT,
    CART_PURCHASE,
    CART_QUICK_CHECKOUT,
    PRODUCT_QUICK_CHECKOUT,
    PRODUCT_PURCHASE,
    PRODUCT_PURCHASE_SALE,
    PRODUCT_SALE,
    MAIN
}
