/*
 * A favorite-adding callback that does nothing with the product it is given.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

object AddToFavoriteNoOp : (Product) -> Unit {
    override fun invoke(product: Product) {
    }
}
