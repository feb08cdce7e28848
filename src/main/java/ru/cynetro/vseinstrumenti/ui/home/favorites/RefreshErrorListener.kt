/*
 * Calls fragment.refresh() when the watched operation succeeds and shows a snackbar built from the
 * error on failure; loading and idle do nothing. It matches RefreshSnackbarListener except that
 * its state type is declared with a nullable Void payload.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class RefreshErrorListener(private val fragment: FavoritesFragment) : (LoadState<Void?>) -> Unit {
    override fun invoke(it: LoadState<Void?>) {
        when (it) {
            is LoadState.SuccessState -> {
                fragment.refresh()
            }
            is LoadState.ErrorState -> {
                fragment.showSnackbarFromThrowable(
                    fragment.binding.root,
                    it.error,
                    dpToPx(32),
                )
            }
            else -> Unit
        }
    }
}
