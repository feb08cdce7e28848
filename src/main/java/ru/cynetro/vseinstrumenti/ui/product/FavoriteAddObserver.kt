/*
 * Completes adding the product to favorites. On success it reports the addition, stores the
 * returned favorite id in the view model and refreshes the favorites display. All other states are
 * ignored.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.Favorite
import app.mvvm.LoadState
import app.mvvm.LoadState.SuccessState

/** Finalizes wishlist insertion and emits favorite analytics. */
class FavoriteAddObserver(private val fragment: ProductAbFragment) : (LoadState<*>) -> Unit {

    override fun invoke(state: LoadState<*>) {
        if (state is SuccessState<*>) {
            // Tracking is skipped when there is no product or it cannot be mapped.
            fragment.product?.mapToProduct()?.let {
                fragment.analyticsManager.trackAddToFavorite(it, fragment.fragmentScreenType)
            }
            // Success data must be a Favorite, or the cast throws. The id is set before
            // updateInFavorites is called.
            fragment.viewModel.favoriteIdLive.value = (state.data as Favorite).id
            fragment.updateInFavorites()
        }
    }
}
