/*
 * Ignores its argument and asks the view model to reload the order settings.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

internal class RetryClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        viewModel.loadOrderSettings()
    }

}
