/*
 * Drives the add-to-favorites UI from the request's load state. The favorite menu item is disabled
 * while loading. On success the item is marked filled and a confirmation snackbar is shown.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar

class FavoriteAddHandler(private val fragment: ChildCatalogFragment) : (LoadState<*>) -> Unit {
    override fun invoke(state: LoadState<*>) {
        // This is computed before the when, so every non-loading state re-enables the item,
        // including states the when ignores.
        val isEnabled = state !is LoadState.Loading
        fragment.setFavoriteItemEnabled(isEnabled)
        when (state) {
            is LoadState.Loading -> fragment.showLoadingDialog(RefreshFavoriteMakesAction(fragment))
            is LoadState.SuccessState -> {
                fragment.dismissCustomDialog()
                fragment.fillFavoriteMenuItem(true)
                fragment.showStyledSnackbar(
                    snackbarTargetView = fragment.binding.root,
                    message = fragment.resources.getString(R.string.favorite_makes_product_moved_to_favorite),
                    iconDrawableResId = R.drawable.ic_heart_24,
                )
            }
            is LoadState.ErrorState -> {
                // On error the filled state of the menu item is left unchanged, and the failure is
                // only reported on the fragment root.
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, state.error)
            }
            else -> Unit
        }
    }
}
