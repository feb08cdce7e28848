package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * Refreshes favorite makes. It is passed to showLoadingDialog while a favorite is being removed.
 */
class RefreshFavoriteMakesAction(private val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.favoriteMakesViewModel.refresh()
    }
}
