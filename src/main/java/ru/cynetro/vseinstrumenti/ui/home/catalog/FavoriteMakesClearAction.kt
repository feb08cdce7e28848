package ru.cynetro.vseinstrumenti.ui.home.catalog

/**
 * Given to showLoadingDialog by FavoriteRemoveHandler; cancels favoriteMakesViewModel's requests.
 */
class FavoriteMakesClearAction(private val fragment: ChildCatalogFragment) : () -> Unit {
    override fun invoke() {
        fragment.favoriteMakesViewModel.disposeAll()
    }
}
