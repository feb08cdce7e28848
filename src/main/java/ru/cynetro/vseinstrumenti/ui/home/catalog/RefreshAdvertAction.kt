package ru.cynetro.vseinstrumenti.ui.home.catalog

/**
 * Passed to the progress dialog while adverts load. Invoking it cancels the advert request.
 */
class RefreshAdvertAction(val fragment: ChildCatalogFragment) :
    () -> Unit {
    override fun invoke() = refreshAdverts()

    private fun refreshAdverts() {
        fragment.advertViewModel.cancelSearch()
    }
}
