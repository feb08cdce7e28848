/*
 * Routes a cart-info load state to the fragment. Success passes the CartInfoResponse to
 * checkInCartState, an error goes to handleCartError with a new OpenCartAction and has its stack
 * trace printed, and any other state is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import app.mvvm.LoadState

class CartInfoHandler(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val loadState = state as LoadState<Any>

        when (loadState) {
            is LoadState.SuccessState -> fragment.checkInCartState(loadState.data as CartInfoResponse)
            is LoadState.ErrorState -> {
                fragment.handleCartError(loadState.error, ru.cynetro.vseinstrumenti.ui.product.review.OpenCartAction())
                loadState.error.printStackTrace()
            }
        }
    }
}
