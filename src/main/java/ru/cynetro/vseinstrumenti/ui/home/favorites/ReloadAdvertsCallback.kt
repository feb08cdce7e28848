package ru.cynetro.vseinstrumenti.ui.home.favorites

/**
 * Reloads only the advert block, not the favorites list.
 */
class ReloadAdvertsCallback(private val fragment: FavoritesFragment) : () -> Unit {
    override fun invoke() {
        fragment.advertViewModel.reload()
    }
}
