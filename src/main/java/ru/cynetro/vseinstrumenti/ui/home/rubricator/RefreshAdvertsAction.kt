package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * A no-argument callback that only refreshes the advert view model.
 */
class RefreshAdvertsAction(private val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.advertViewModel.refresh()
    }
}
