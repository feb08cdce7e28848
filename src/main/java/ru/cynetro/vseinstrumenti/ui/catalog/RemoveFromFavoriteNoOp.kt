/*
 * A callback taking a product and an id string that does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

object RemoveFromFavoriteNoOp : (Product, String) -> Unit {
    override fun invoke(product: Product, id: String) {
    }
}
