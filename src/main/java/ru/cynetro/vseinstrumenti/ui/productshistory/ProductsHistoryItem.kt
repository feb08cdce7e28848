/*
 * Wraps ProductLight values as list entries tagged with an ItemType; ProductItem carries PRODUCT.
 * fromProducts keeps the input order and returns a new mutable list.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory

import ru.cynetro.vseinstrumenti.data.model.ProductLight

sealed class ProductsHistoryItem(val type: ItemType) {
    class ProductItem(val product: ProductLight) : ProductsHistoryItem(ItemType.PRODUCT)

    enum class ItemType {
        PRODUCT, LOADER
    }

    companion object {
        fun fromProducts(list: List<ProductLight>): MutableList<ProductsHistoryItem> {
            val out = ArrayList<ProductsHistoryItem>(list.size)
            for (prod in list) {
                out.add(ProductItem(prod))
            }
            return out
        }
    }
}
