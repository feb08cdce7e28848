/*
 * Lists the kinds of catalog screen, with two manufacturer levels placed last.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class CatalogScreenType {
    SALE,
    CONSUMABLES,
    VIEWING_PRODUCTS,
    HOLIDAY,
    RECOMMENDATIONS,
    HITS,
    COMMON,

    MANUFACTURER_LVL_1,
    MANUFACTURER_LVL_2;
}
