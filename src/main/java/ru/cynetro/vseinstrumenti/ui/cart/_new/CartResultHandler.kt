/*
 * Passes a cart resource to the handleResource extension against the fragment's content view, with
 * the progress display turned off and the fragment's connectivity manager and error parser
 * supplied.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.extensions.handleResource

class CartResultHandler(private val fragment: NewCartFragment) : Lambda<Unit>(1), (Resource<Cart>) -> Unit {
    override fun invoke(resource: Resource<Cart>) {
        resource.handleResource(
            fragment.binding.content,
            onError = CartRefreshAction(fragment),
            connectivityManager = fragment.connectivityManager,
            errorParser = fragment.errorParser,
            showProgress = false,
            render = CartRenderHandler(fragment)
        )
    }
}
