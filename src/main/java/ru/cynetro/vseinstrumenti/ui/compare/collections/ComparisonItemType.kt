/*
 * Lists the row kinds of the comparison list; their ordinals serve as adapter view types.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

enum class ComparisonItemType {
    COMPARE_COLLECTIONS,
    IDEA_TITLE,
    IDEAS_CHIP_VIEWS,
    IDEAS_PRODUCTS
}
