/*
 * Acts on a favorites load result. A success state calls updateInFavorites, an error state shows
 * the error dialog with its error, and every other state does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R

class FavoritesResultCallback(private val fragment: CartFragment) : (LoadState) -> Unit {
    override fun invoke(state: LoadState) {
        when (state) {
            is LoadState.SuccessState -> {
                fragment.updateInFavorites()
            }
            is LoadState.ErrorState -> fragment.showErrorDialog(
                error = state.error,
                logoRes = R.drawable.ic_crying_face,
                buttonTextRes = 2132017738
            )
            else -> {}
        }
    }
}
