/*
 * A Success result is passed unchanged to m on cartLiveData(). An error becomes a snackbar
 * anchored at snackbarAnchor. Other states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource

internal class CartResultSnackbarObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        if (data is Resource.Success) {
            fragment.viewModel.cartLiveData().m(data)
        } else if (data is Resource.Error) {
            fragment.showSnackbarFromThrowable(fragment.binding.snackbarAnchor, data.throwable)
        }
    }
}
