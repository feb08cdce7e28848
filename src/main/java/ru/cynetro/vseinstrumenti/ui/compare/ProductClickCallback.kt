/*
 * Opens search for the clicked product by navigating to the destination built from its id.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

class ProductClickCallback(private val fragment: ComparisonFragment) : Function1<Product, Unit> {

    override fun invoke(product: Product) {
        fragment.navigate(fragment.fragmentNavigation.openSearch(product.id))
    }
}
