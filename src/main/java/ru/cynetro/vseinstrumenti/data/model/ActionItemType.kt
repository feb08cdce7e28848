/*
 * Lists the kinds of action items, each paired with the string kept in its type property.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class ActionItemType(val type: String) {

    BANNER("banner"),
    SPACE("space"),
    MAIN_HEADER("main_header"),
    BANNER_BLOCK("banner_block"),
    PRODUCT_BLOCK("product_block"),
    PROMO_PRODUCT_BLOCK("promo_product_block"),
    DIVIDER("divider"),
    CATEGORY_BLOCK("category_block")
}
