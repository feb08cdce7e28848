/*
 * Handles a change in cart quantity. It first logs the old count, the new count and the source
 * screen to analytics, then updates the matching product in the cart adapter by its id.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class CartOperationCallback(private val fragment: CartFragment) : (CartOperationEventWrapper) -> Unit {
    override fun invoke(operation: CartOperationEventWrapper) {
        fragment.analyticsManager.trackAddToCart(
            product = operation.product,
            oldCount = operation.previousQuantity,
            newCount = operation.newQuantity,
            screenType = operation.from,
            fromDetailed = operation.fromDetailed
        )
        fragment.cartAdapter.updateProduct(
            id = operation.product.id,
            product = operation.product
        )
    }
}
