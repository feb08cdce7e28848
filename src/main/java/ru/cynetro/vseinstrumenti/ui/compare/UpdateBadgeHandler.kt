/*
 * Declares a single shared handler that takes two Product arguments and ignores both.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object UpdateBadgeHandler {

    fun onUpdateBadge(product: Product, otherProduct: Product) {}
}
