/*
 * Zero-argument callback that asks the fragment's shared cart view model to refresh the cart.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda

class CartRefreshAction(private val fragment: NewCartFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.cartSharedViewModel.refreshCart()
    }
}
