/*
 * Same behavior as FavoritesObserver: a success state triggers updateInFavorites on the fragment,
 * and every other state, null included, does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState

class FavoritesRefreshObserver(private val fragment: ProductAbFragment) : (LoadState<Any>?) -> Unit {
    override fun invoke(p1: LoadState<Any>?) {
        onFavoritesChanged(p1)
    }

    fun onFavoritesChanged(state: LoadState<Any>?) {
        if (state is LoadState.SuccessState) {
            fragment.updateInFavorites()
        }
    }
}
