/*
 * Usable as a () -> Unit callback, and each call runs disposeAll on the fragment's
 * favoriteMakesViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

internal class NewRubricatorFavoriteMakesRefresher(private val fragment: NewRubricatorFragment): () -> Unit {

    override fun invoke() {
        refreshFavoriteMakes()
    }

    private fun refreshFavoriteMakes() {
        fragment.favoriteMakesViewModel.disposeAll()
    }
}
