/*
 * Drives the fragment's main cart observer: loading starts the load trace, and success stops it,
 * then renders the cart and pushes its data to the shared view model inside the show trace. An
 * error is reported to analytics, and empty does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo

class CartStateHandler(private val fragment: NewCartFragment) : Lambda<Unit>(1), (Resource<Cart>) -> Unit {
    override fun invoke(resource: Resource<Cart>) {
        when (resource) {
            is Resource.Loading -> fragment.traceLoad.start()

            is Resource.Success -> {
                fragment.traceLoad.stop()
                fragment.traceShow.start()
                // Clears the initial-load flag as soon as any cart has arrived.
                fragment.isInitialCartLoad = false
                val cart = resource.data
                fragment.renderCart(cart)
                val quantity = CartQuantityInfo(cart.total.quantity)
                // Publishes the cart's total quantity as a success resource on the shared quantity
                // value, then hands the whole cart to the shared view model.
                fragment.cartSharedViewModel.quantity.value = Resource.success(quantity)
                fragment.cartSharedViewModel.updateCart(cart)

                // The flag limits the view-cart analytics event to the first success while it
                // stays set, so later reloads don't send it again.
                if (!fragment.isViewCartEventSent) {
                    fragment.isViewCartEventSent = true
                    fragment.analyticsManager.viewCart(cart, fragment.args.source(), fragment.args.position())
                }
                // The show trace spans rendering, the view model updates and the analytics call.
                fragment.traceShow.stop()
            }

            is Resource.Error -> {
                fragment.analyticsManager.trackCartError()
            }

            is Resource.Empty -> {
            }
        }
    }
}
