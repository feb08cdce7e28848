package ru.cynetro.vseinstrumenti.ui.product

internal class RecommendationRequestListener(
    private val fragment: ProductAbFragment
) : (String) -> Unit {

    /**
     * The incoming block id becomes optionsBlock; the other two ids come from the fragment.
     */
    override fun invoke(blockId: String) {
        fragment.viewModel.requestRecommendation(
            optionsBlock = blockId,
            recommendationBlockId = fragment.recommendationBlockId,
            referrer = fragment.referrer
        )
    }
}
