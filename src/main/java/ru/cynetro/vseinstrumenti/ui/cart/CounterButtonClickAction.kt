/*
 * Handles a cart counter change after a 750 ms delay. A product that starts from zero is added to
 * the cart; otherwise the existing item's quantity is updated.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import kotlinx.coroutines.delay
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.Product

suspend fun CartFragment.onCounterButtonClick(
    quantity: Int, prevQuantity: Int, product: Product, cartItem: CartItem?
) {
    // Debounce repeated counter clicks
    delay(750L)
    // Equal quantities, such as 2 then 2, send nothing.
    if (quantity == prevQuantity) {
        return
    }
    if (prevQuantity == 0) {
        cartSharedViewModel.addToCart(
            product = product, quantity = quantity,
            promotionId = product.sale?.id, cartScreen = ScreenType.CART,
            consumableCartId = consumablesViewModel.consumableCartId.f()
        )
    } else {
        // A null cartItem with a non-zero previous quantity also sends nothing.
        cartItem?.let {
            onQuantityUpdate(it, quantity, consumablesViewModel.consumableCartId.f())
        }
    }
}
