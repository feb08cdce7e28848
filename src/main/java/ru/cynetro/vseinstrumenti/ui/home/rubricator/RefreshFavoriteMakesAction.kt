package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * Cancels the favorite makes requests. It is passed to showLoadingDialog while a favorite is being removed.
 */
class RefreshFavoriteMakesAction(private val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.favoriteMakesViewModel.disposeAll()
    }
}
