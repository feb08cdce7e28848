package ru.cynetro.vseinstrumenti.ui.home.rubricator

/**
 * No-argument callback that reloads the favourite makes view model.
 */
internal class FavoriteMakesRefresher(val fragment: RubricatorFragment) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        fragment.favoriteMakesViewModel.reload()
    }
}
