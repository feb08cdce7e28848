/*
 * Reacts to cart state changes on the product card. On success it resubmits the product's price,
 * and on error it passes the error to the fragment's cart error handler. After any state that is
 * not Loading it unlocks the primary action buttons.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import app.mvvm.LoadState.ErrorState
import app.mvvm.LoadState.Loading
import app.mvvm.LoadState.SuccessState

/** Syncs the cart state with the visible price block and primary CTA buttons. */
class CartStateObserver(private val fragment: ProductAbFragment) : (LoadState<*>?) -> Unit {

    /**
     * The state may be null; null falls into the empty branch and still unlocks the buttons.
     */
    override fun invoke(state: LoadState<*>?) {
        when (state) {
            is SuccessState<*> -> fragment.product?.let(fragment::submitPrice)
            is ErrorState -> {
                // A new CartClickAction bound to the fragment is handed over with the error on
                // each call.
                fragment.handleCartError(state.error, CartClickAction(fragment))
                state.error.printStackTrace()
            }
            else -> {}
        }
        // Buttons stay locked only while Loading; success, error, null and any other state all
        // unlock them.
        if (state !is Loading) {
            fragment.unlockPrimaryActionButtons()
        }
    }
}
