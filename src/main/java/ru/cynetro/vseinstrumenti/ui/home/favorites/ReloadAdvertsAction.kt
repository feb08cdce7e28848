/*
 * Wraps fragment.reloadAdverts() as a no-argument function; AdvertStateListener passes it as the
 * progress dialog's action.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

class ReloadAdvertsAction(private val fragment: FavoritesFragment) : () -> Unit {
    override fun invoke() {
        fragment.reloadAdverts()
    }
}
