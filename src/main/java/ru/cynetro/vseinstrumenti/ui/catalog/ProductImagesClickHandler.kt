/*
 * Tells the adapter's click listener that this product's images were tapped, if a listener exists.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.Product

class ProductImagesClickHandler(
    private val adapter: CatalogAdapter,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        adapter.clickListener?.onProductImagesClick(product)
    }
}
