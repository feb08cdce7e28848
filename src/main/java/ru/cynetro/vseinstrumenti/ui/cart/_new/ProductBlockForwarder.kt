package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

/**
 * Adapts a ProductsBlock callback to the fragment's onScrollVisibleProductBlock handler.
 */
class ProductBlockForwarder(private val fragment: NewCartFragment) : (ProductsBlock) -> Unit {
    override fun invoke(productsBlock: ProductsBlock) {
        fragment.onScrollVisibleProductBlock(productsBlock)
    }
}
