/*
 * Reports that a products block was viewed, sending its products, id and title with the fragment's
 * screenType as the screen name.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

class ProductsBlockConsumer(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(productsBlock: Any?) {
        // The cast throws on null, and a null product list is sent as an empty list.
        val nonNullProductsBlock = productsBlock as ProductsBlock
        fragment.analyticsManager.trackViewItemList(
            products = nonNullProductsBlock.products.orEmpty(),
            listId = nonNullProductsBlock.id,
            screenName = fragment.screenType.toString(),
            listName = nonNullProductsBlock.title
        )
    }
}
