package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * A no-argument callback that only cancels the advert request.
 */
class RefreshAdvertsAction(private val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.advertViewModel.cancelSearch()
    }
}
