/*
 * Kinds of blocks that make up an order screen's item list.
 */
package ru.cynetro.vseinstrumenti.ui.order

enum class OrderItemType {
    HEADER,
    PRICE_BLOCK,
    PRODUCTS_BLOCK,
    CONTRACTOR_BLOCK,
    GET_BY_CODE_INFORMER,
    POSTPAY_INFO
}
