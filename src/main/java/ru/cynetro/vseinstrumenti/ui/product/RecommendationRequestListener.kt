package ru.cynetro.vseinstrumenti.ui.product

internal class RecommendationRequestListener(
    private val fragment: ProductAbFragment
) : (String) -> Unit {

    /**
     * Loads the given product id again, with the fragment's recommendation block id and referrer.
     */
    override fun invoke(blockId: String) {
        fragment.viewModel.loadProduct(
            id = blockId,
            screenPosition = fragment.recommendationBlockId,
            from = fragment.referrer
        )
    }
}
