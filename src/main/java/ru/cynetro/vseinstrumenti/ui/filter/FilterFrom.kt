/*
 * Lists the fixed set of origins that a filter flow can be tagged with.
 */
package ru.cynetro.vseinstrumenti.ui.filter

enum class FilterFrom {
    OTHER,
    CATALOG,
    HOLIDAY,
    MANUFACTURER,
    SALE,
    PRODUCTS_HISTORY,
    REVIEWS,
    FAVORITES,
    SEARCH,
    TAGS,
    MANUFACTURER_TAGS
}
