/*
 * Applies cart load states to the product screen. Any non-null state is forwarded to the view
 * model. On success the current product's cart lines are split into a sale and a non-sale entry,
 * which update the adapter flags, the counter informer, the cart quantity and the cart products.
 * On error the state goes to cart error handling with a CartOpenReference.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo

class CartObserver(private val fragment: ProductAbFragment) : (LoadState<Any>?) -> Unit {
    override fun invoke(p1: LoadState<Any>?) {
        onCartUpdated(p1)
    }

    fun onCartUpdated(cartState: LoadState<Any>?) {
        cartState?.let{
            @Suppress("UNCHECKED_CAST")
            fragment.viewModel.setCart(cartState as LoadState<Cart>)
        }

        // A null state also counts as not loading, so it unlocks the buttons too.
        if (cartState !is LoadState.Loading) {
            fragment.unlockPrimaryActionButtons()
        }
        when (cartState) {
            is LoadState.SuccessState -> {
                val data = cartState.data as Cart
                // Both lookups match the current product id and take the first line with or
                // without a sale, so both entries can be found at once when the product sits in
                // the cart both ways.
                val productSale = data.items
                    .filter { it.productId == fragment.viewModel.productIdLive.value }
                    .find { it.sale != null }

                val productNoSale = data.items
                    .filter { it.productId == fragment.viewModel.productIdLive.value }
                    .find { it.sale == null}

                fragment.commonInfoAdapter.setHasProductInCart(hasProductInCart = productNoSale != null)
                fragment.commonInfoAdapter.setHasProductSaleInCart(hasProductSaleInCart = productSale != null)

                fragment
                    .showCounterInformerIfNeed(productSale?.informers?.firstOrNull()?.message)
                fragment.cartViewModel.getCartQuantity()
                    .setValue(LoadState.SuccessState(CartQuantityInfo(data.total.quantity)))

                fragment.updateCartProducts(productNoSale, productSale)
            }
            is LoadState.ErrorState -> fragment.handleCartError(
                cartState.error,
                CartOpenReference(fragment)
            )
            else -> Unit
        }

    }
}
