/*
 * Calls fragment.refresh() when the watched operation succeeds. On failure it shows a snackbar
 * built from the throwable on the root view with a 32 dp margin, and it ignores the loading and
 * idle states. Its state type is declared with a non-null Void payload.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class RefreshSnackbarListener(private val fragment: FavoritesFragment) : (LoadState<Void>) -> Unit {
    override fun invoke(it: LoadState<Void>) {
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
