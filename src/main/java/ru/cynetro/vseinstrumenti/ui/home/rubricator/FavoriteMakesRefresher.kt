package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * No-argument cancel callback of the loading dialog: stops the favourite makes requests.
 */
internal class FavoriteMakesRefresher(val fragment: RubricatorFragment) : () -> Unit {
    override fun invoke() {
        fragment.favoriteMakesViewModel.disposeAll()
    }
}
