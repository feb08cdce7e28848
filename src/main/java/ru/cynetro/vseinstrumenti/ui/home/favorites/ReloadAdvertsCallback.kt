package ru.cynetro.vseinstrumenti.ui.home.favorites

/**
 * Cancels only the advert request, not the favorites list loading.
 */
class ReloadAdvertsCallback(private val fragment: FavoritesFragment) : () -> Unit {
    override fun invoke() {
        fragment.advertViewModel.cancelSearch()
    }
}
