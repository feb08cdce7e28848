/*
 * Calls the fragment's refresh on every invocation and ignores the argument.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

class RefreshSignalCallback(private val fragment: FavoritesFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) = fragment.refresh()
}
