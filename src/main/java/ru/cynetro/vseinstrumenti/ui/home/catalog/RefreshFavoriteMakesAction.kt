package ru.cynetro.vseinstrumenti.ui.home.catalog

/**
 * Callback that cancels the favorite makes requests of the fragment's view model.
 */
class RefreshFavoriteMakesAction(val fragment: ChildCatalogFragment) :
    () -> Unit {
    override fun invoke() = refreshFavoriteMakes()

    private fun refreshFavoriteMakes() {
        fragment.favoriteMakesViewModel.disposeAll()
    }
}
