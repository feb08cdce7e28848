/*
 * Click callback bound to one product that adds it to the cart through the shared cart view model,
 * forwarding the pinned flag.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.model.Product

class InCartClickHandler(
    private val fragment: NewCartFragment,
    private val product: Product
) : (Boolean) -> Unit {
    override fun invoke(isPinned: Boolean) {
        fragment.cartSharedViewModel.addToCart(
            product = product,
            saleId = product.sale?.id,
            screenType = fragment.fragmentScreenType,
            isPinnedToUpsale = isPinned,
            inCartClick = true
        )
    }
}
