/*
 * Applies cart load results to the reviews screen. Each non-null state is first forwarded to the
 * product view model, and non-loading states unlock the primary buttons. A success recomputes this
 * product's in-cart flag, sale informer, cart quantity and cart lines.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo

class CartObserver(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as LoadState<*>?
        state?.let {
            fragment.productViewModel.setCart(it)
        }
        if (state !is LoadState.Loading) {
            fragment.unlockPrimaryActionButtons()
        }
        when (state) {
            is LoadState.SuccessState<*> -> {
                val cart = state.data as Cart
                val cartItems = cart.items.filter { it.productId == fragment.productId }
                val saleItem: CartItem? = cartItems.firstOrNull { it.sale != null }
                val nonSaleItem: CartItem? = cartItems.firstOrNull { it.sale == null }
                // Any cart line for this product, with or without a sale, marks it as in the cart.
                fragment.inCart = nonSaleItem != null || saleItem != null
                // The informer message comes only from the sale line's first informer; with no
                // sale line, null is passed.
                val counter = if (saleItem != null) {
                    saleItem.informers?.firstOrNull()?.message
                } else {
                    null
                }
                fragment.showCounterInformerIfNeed(counter)
                fragment.cartSharedViewModel.cartQuantity.setValue(LoadState.SuccessState(CartQuantityInfo(cart.total.quantity)))
                fragment.updateCartProducts(nonSaleItem, saleItem)
            }
        }
    }
}
