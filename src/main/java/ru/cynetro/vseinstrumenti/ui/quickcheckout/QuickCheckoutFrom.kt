/*
 * Lists the source values a quick checkout can be tagged with. Several entries come in plain and
 * _SALE pairs.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

enum class QuickCheckoutFrom {
    CART,
    LIST,
    LIST_PURCHASE,
    LIST_PURCHASE_SALE,
    PRODUCT_QUICK_ORDER,
    PRODUCT_QUICK_ORDER_SALE,
    PRODUCT_PURCHASE,
    PRODUCT_PURCHASE_SALE,
    CART_PURCHASE,
    MAIN
}
