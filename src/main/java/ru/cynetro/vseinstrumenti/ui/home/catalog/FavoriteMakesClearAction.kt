package ru.cynetro.vseinstrumenti.ui.home.catalog

/**
 * Given to showLoadingDialog by FavoriteRemoveHandler; clears favoriteMakesViewModel.
 */
class FavoriteMakesClearAction(private val fragment: ChildCatalogFragment) : () -> Unit {
    override fun invoke() {
        fragment.favoriteMakesViewModel.clear()
    }
}
