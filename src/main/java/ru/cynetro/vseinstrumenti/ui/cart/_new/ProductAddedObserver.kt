/*
 * Reports a cart addition to analytics, using the cart item's own quantity and the fragment's
 * screen type.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.ui.cart.CartLocalViewModel

class ProductAddedObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        // Destructures the update into its cart item and products block; any other payload type
        // fails the cast.
        val (cartItem, productsBlock) = it as CartLocalViewModel.CartItemUpdate
        fragment.analyticsManager.sendProductAdded(
            cartItem,
            productsBlock,
            cartItem.quantity,
            fragment.fragmentScreenType
        )
    }
}
