/*
 * Passes each product block reported as visible while scrolling to the fragment's
 * onScrollVisibleProductBlock handler.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

class OnScrollVisibleProductBlockCallback(private val receiver: CartFragment) : (ProductsBlock) -> Unit {
    override fun invoke(productBlock: ProductsBlock) {
        receiver.onScrollVisibleProductBlock(productBlock)
    }
}
