/*
 * Snackbar callback that puts a cart item back by asking the view model to set its product's
 * quantity, passing its sale id and whether it has packing.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Lambda
import ru.cynetro.vseinstrumenti.data.model.CartItem

class RestoreCartItemHandler(private val cartItem: CartItem, private val fragment: NewCartFragment) : Lambda<Unit>(1), (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        restoreCartItem(snackbar)
    }

    private fun restoreCartItem(snackbar: Snackbar) {
        // Items without a product id are skipped, and a non-positive quantity falls back to 1, so
        // 0 becomes 1 while 3 stays 3.
        cartItem.productId?.let { id ->
            val quantity = cartItem.quantity.takeIf { it > 0 } ?: 1
            fragment.viewModel.updateProductQuantity(
                id,
                quantity,
                cartItem.sale?.id,
                isPack = cartItem.packing != null
            )
        }
    }
}
