package ru.cynetro.vseinstrumenti.ui.product

internal class AdvertRefreshAction(
    private val fragment: ProductAbFragment
) : () -> Unit {

    override fun invoke() {
        refreshAdverts()
    }

    /**
     * The progress dialog's cancel action: stops the running advert search.
     */
    private fun refreshAdverts() {
        fragment.advertViewModel.cancelSearch()
    }
}
