/*
 * Handles the result of removing the product from favorites. Success reports the removal, clears
 * the stored favorite id and refreshes the display. An error clears the id only when a parsed
 * error has code 400, and does not refresh.
 */
package ru.cynetro.vseinstrumenti.ui.product

import app.mvvm.LoadState
import app.mvvm.LoadState.ErrorState
import app.mvvm.LoadState.SuccessState

/** Notifies the screen about wishlist removal and clears local favorite state on 400. */
class FavoriteToggleObserver(private val fragment: ProductAbFragment) : (LoadState<*>) -> Unit {

    /**
     * Loading and other states are ignored.
     */
    override fun invoke(state: LoadState<*>) {
        when (state) {
            is SuccessState<*> -> {
                fragment.product?.mapToProduct()?.let {
                    fragment.analyticsManager.trackRemoveFromFavorite(it, fragment.fragmentScreenType)
                }
                // A null favorite id marks the product as not in favorites.
                fragment.viewModel.favoriteIdLive.value = null
                fragment.updateInFavorites()
            }
            is ErrorState -> {
                // The throwable is parsed into a list of errors. If several carry code 400 the id
                // is simply cleared again. If none do, the stored id is kept.
                fragment.errorParser.parse(state.error).forEach { e ->
                    if (e.code == 400) {
                        fragment.viewModel.favoriteIdLive.value = null
                    }
                }
            }
            else -> {}
        }
    }
}
