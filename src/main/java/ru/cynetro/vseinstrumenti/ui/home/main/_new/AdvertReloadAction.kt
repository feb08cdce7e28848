/*
 * Callback that asks the fragment's advert view model to reload when invoked.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

internal class AdvertReloadAction(private val fragment: NewMainFragment) : Function0<Unit> {
    override fun invoke() = fragment.advertViewModel.reload()
}
