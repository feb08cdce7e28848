package ru.cynetro.vseinstrumenti.ui.home.catalog

/**
 * Passed to the progress dialog while adverts load. Invoking it runs the advert load again.
 */
class RefreshAdvertAction(val fragment: ChildCatalogFragment) :
    () -> Unit {
    override fun invoke() = refreshAdverts()

    private fun refreshAdverts() {
        fragment.advertViewModel.loadAdvertInfo()
    }
}
