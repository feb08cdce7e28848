package ru.cynetro.vseinstrumenti.ui.home.catalog

/**
 * Callback that reloads favorite makes through the fragment's view model.
 */
class RefreshFavoriteMakesAction(val fragment: ChildCatalogFragment) :
    () -> Unit {
    override fun invoke() = refreshFavoriteMakes()

    private fun refreshFavoriteMakes() {
        fragment.favoriteMakesViewModel.loadFavoriteMakes()
    }
}
