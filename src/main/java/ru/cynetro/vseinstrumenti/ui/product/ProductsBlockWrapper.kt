/*
 * Pairs a products block with mutable top and bottom values, both starting at zero.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

data class ProductsBlockWrapper(
    val productsBlock: ProductsBlock,
    var top: Int = 0,
    var bottom: Int = 0
)
