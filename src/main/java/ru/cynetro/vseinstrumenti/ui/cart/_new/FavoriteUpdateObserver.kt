/*
 * Success of a favorites update calls updateInFavorites. An error becomes a snackbar on the root
 * view. The remaining states are left alone.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource

internal class FavoriteUpdateObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        if (data is Resource.Success) {
            fragment.updateInFavorites()
        } else if (data is Resource.Error) {
            fragment.showSnackbarFromThrowable(fragment.binding.root, data.throwable)
        }
    }
}
