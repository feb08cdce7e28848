/*
 * The two kinds of product action block: main and sale.
 */
package ru.cynetro.vseinstrumenti.ui.product

enum class ProductActionBlockType {
    MAIN,
    SALE
}
