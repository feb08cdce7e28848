/*
 * Retry action that asks the view model to reload the shops.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

class Retry(private val fragment: QuickCheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.reloadShops()
    }
}
