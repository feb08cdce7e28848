/*
 * Lists the item kinds of the child catalog list, each with a fixed integer type code from 0
 * through 17.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

enum class ChildCategoryViewType(val type: Int) {
    CATEGORY(0),
    PRODUCT(1),
    LOADER(2),
    MARKETING_INFO(3),
    CONDITION_INFORMER(4),
    SPECIAL_SALE(5),
    BUTTON(6),
    TOTAL(7),
    TITLE(8),
    HEADER(9),
    MANUFACTURER(10),
    NESTED_CATEGORIES(11),
    EMPTY_MANUFACTURER(12),
    ERROR_PRODUCTS(13),
    PRODUCTS_BLOCK(14),
    GRID_CATEGORIES(15),
    EMPTY_CATALOG(16),
    ARTICLE_BUTTON(17)
}
