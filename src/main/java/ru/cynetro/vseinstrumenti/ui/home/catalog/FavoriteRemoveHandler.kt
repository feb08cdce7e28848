/*
 * Drives the UI for removing a favorite manufacturer from the request's load state. The menu item
 * is disabled while loading, and on success the stored favorite and the filled icon are cleared.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import app.mvvm.LoadState

class FavoriteRemoveHandler(private val fragment: ChildCatalogFragment) : (LoadState<*>) -> Unit {
    override fun invoke(state: LoadState<*>) {
        val isEnabled = state !is LoadState.Loading
        fragment.setFavoriteItemEnabled(isEnabled)
        when (state) {
            is LoadState.Loading -> fragment.showLoadingDialog(FavoriteMakesClearAction(fragment))
            is LoadState.SuccessState -> {
                // The stored favorite is dropped only on success and only when the fragment has a
                // manufacturerId. With a null id, the menu item is still shown as unfilled.
                fragment.manufacturerId?.let {
                    fragment.memoryStorage.removeFavoriteManufacturer(it)
                }
                fragment.dismissCustomDialog()
                fragment.fillFavoriteMenuItem(false)
            }
            is LoadState.ErrorState -> {
                fragment.dismissCustomDialog()
                fragment.showSnackbarError(fragment.binding.root, state.error)
            }
            else -> Unit
        }
    }
}
