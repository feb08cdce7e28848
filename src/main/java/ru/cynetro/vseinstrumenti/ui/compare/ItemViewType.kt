/*
 * Maps each comparison row kind to an integer view-type code; BOOLEAN, STRING and RATING share one
 * code.
 */
package ru.cynetro.vseinstrumenti.ui.compare

enum class ItemViewType(val type: Int) {
    PRODUCTS(102),
    BOOLEAN(103),
    STRING(103),
    RATING(103),
    PRODUCTS_SKELETON(112),
    ATTRIBUTES_SKELETON(113),
}
