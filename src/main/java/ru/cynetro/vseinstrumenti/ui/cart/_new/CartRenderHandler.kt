/*
 * Reacts to a cart resource: a success is handed to the fragment for rendering, an error is
 * reported to analytics, and loading or empty states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Cart

class CartRenderHandler(private val fragment: NewCartFragment) : Lambda<Unit>(1), (Resource<Cart>) -> Unit {
    override fun invoke(resource: Resource<Cart>) {
        when (resource) {
            is Resource.Loading -> {
            }

            is Resource.Success -> {
                val cart = resource.data
                fragment.renderCart(cart)
            }

            is Resource.Error -> {
                fragment.analyticsManager.trackCartError()
            }

            is Resource.Empty -> {
            }
        }
    }
}
