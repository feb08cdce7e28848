/*
 * Observes the cart load state and drives the screen. It times loading and rendering with two
 * traces, shows the content, and renders the cart. It then publishes the item count to the shared
 * view model and sends the view-cart analytics event once.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.view.View
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo
import ru.cynetro.vseinstrumenti.extensions.setVisible

class CartStateObserver(private val fragment: CartFragment) : (LoadState<Cart>) -> Unit {
    override fun invoke(x: LoadState<Cart>) {
        with(fragment) {
            binding.frameLayoutLoading.setVisible(x is LoadState.Loading)
            when (x) {
                is LoadState.Loading -> {
                    traceLoad.start()
                }
                is LoadState.SuccessState -> {
                    // traceLoad runs from Loading until success; traceShow then covers all the
                    // rendering work until it stops at the end of this branch.
                    traceLoad.stop()
                    traceShow.start()
                    val cart = x.data
                    binding.layoutContent.visibility = View.VISIBLE
                    renderCart(cart)
                    getConsumablesIfNeeded()
                    isInitialCartLoad = false
                    cartSharedViewModel.cartQuantity.q(LoadState.success(CartQuantityInfo(cart.total.quantity)))
                    cartSharedViewModel.loadCartItems(cart)
                    // The fragment flag limits the view-cart event to one send, even when later
                    // success states arrive.
                    if (!isViewCartEventSent) {
                        isViewCartEventSent = true
                        analyticsManager.trackViewCart(cart, args.source, args.sourceDetails)
                    }
                    traceShow.stop()
                }
                is LoadState.ErrorState -> {
                    analyticsManager.trackCartError()
                }
                is LoadState.Idle -> {}
            }
        }
    }
}
