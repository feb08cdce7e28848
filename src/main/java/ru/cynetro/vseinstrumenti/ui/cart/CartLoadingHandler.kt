/*
 * On success, asks the view model to refresh the cart with true. On error, passes the error and a
 * cart-reload action to the fragment's cart error handling and prints the stack trace. Other
 * states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState

internal class CartLoadingHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        when (p1) {
            is LoadState.SuccessState<*> -> fragment.viewModel.refreshCart(true)

            is LoadState.ErrorState -> {
                fragment.handleCartError(p1.error, ReloadCartAction(fragment))
                p1.error?.printStackTrace()
            }
        }
    }
}
