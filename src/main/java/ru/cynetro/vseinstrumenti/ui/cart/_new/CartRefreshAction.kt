/*
 * A no-argument callback that asks the cart view model to refresh the cart.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

internal class CartRefreshAction(private val fragment: NewCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshCart()
    }
}
