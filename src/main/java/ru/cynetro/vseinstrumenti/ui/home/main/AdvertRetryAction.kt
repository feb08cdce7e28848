/*
 * Retry callback for the advert progress dialog; each call asks the advert view model to load the
 * advert again.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

internal class AdvertRetryAction(private val fragment: MainFragment) : () -> Unit {
    fun reloadAdvert() {
        fragment.advertViewModel.loadAdvert()
    }

    override fun invoke() = reloadAdvert()
}
