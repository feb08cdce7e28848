package ru.cynetro.vseinstrumenti.ui.product

internal class AdvertRefreshAction(
    private val fragment: ProductAbFragment
) : () -> Unit {

    override fun invoke() {
        refreshAdverts()
    }

    /**
     * Reloads adverts through the fragment's advert view model on each invocation.
     */
    private fun refreshAdverts() {
        fragment.advertViewModel.reload()
    }
}
