/*
 * Passes only error states to the fragment's cart error handling, together with a CartOpenAction;
 * every other state, null included, is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState

class CartErrorObserver(private val fragment: ProductAbFragment) : (LoadState<Any>?) -> Unit {
    override fun invoke(p1: LoadState<Any>?) {
        onCartError(p1)
    }

    fun onCartError(state: LoadState<Any>?) {
        if (state is LoadState.ErrorState) {
            fragment.handleCartError(state.error, CartOpenAction(fragment))
        }
    }
}
