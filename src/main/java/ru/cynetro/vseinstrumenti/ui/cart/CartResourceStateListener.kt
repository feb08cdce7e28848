/*
 * Per-state callback for the cart state views. It shows the loading overlay only while loading,
 * renders the cart and requests consumables on success, and reports errors to analytics.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.extensions.setVisible

class CartResourceStateListener(private val fragment: CartFragment) : (LoadState<Cart>) -> Unit {
    override fun invoke(x: LoadState<Cart>) {
        with(fragment) {
            // This runs before the when, so the Idle and error states also hide the overlay.
            binding.frameLayoutLoading.setVisible(x is LoadState.Loading)
            when (x) {
                is LoadState.Loading -> {}
                is LoadState.SuccessState -> {
                    renderCart(x.data)
                    getConsumablesIfNeeded()
                }
                is LoadState.ErrorState -> {
                    analyticsManager.trackCartError()
                }
                is LoadState.Idle -> {}
            }
        }
    }
}
