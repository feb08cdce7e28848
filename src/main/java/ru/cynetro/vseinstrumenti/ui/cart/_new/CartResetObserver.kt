/*
 * After a cart reset succeeds, the cart is reloaded with the flag true. On error, the throwable
 * goes to handleCartError with a retry action. Loading and Empty are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource

internal class CartResetObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        if (data is Resource.Success) {
            fragment.viewModel.reloadCart(true)
        } else if (data is Resource.Error) {
            fragment.handleCartError(data.throwable, CartErrorRetryAction(fragment))
            data.throwable.printStackTrace()
        }
    }
}
