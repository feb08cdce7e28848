/*
 * Refreshes the fragment only when its adapter exists and reports validation errors; the argument
 * is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

class AdapterReadyCallback(private val fragment: FavoritesFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) = fragment.adapter.run {
        if (this != null && hasValidationErrors())
            fragment.refresh()
    }
}
