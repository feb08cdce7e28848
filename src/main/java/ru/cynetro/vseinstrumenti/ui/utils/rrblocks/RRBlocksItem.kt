/*
 * Models the rows of a recommendation-block list as a sealed hierarchy, each row tagged with an
 * ItemType, or with null for the two abstract header bases. The Factory companion wraps product
 * blocks or single products into rows, choosing the grid or list row once per call. isHeader
 * classifies a row by its runtime class rather than by its tag.
 */
package ru.cynetro.vseinstrumenti.ui.utils.rrblocks

import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

sealed class RRBlocksItem(
    val type: ItemType?
) {
    // The header classes and their subclasses count
    fun isHeader(): Boolean {
        // isInstance also matches subclasses, so any subclass of SearchHeaderItem or
        // CartHeaderItem counts as a header even though its type is null and cannot identify it.
        return listOf(
            EmptyCartHeaderItem::class.java,
            SearchHeaderItem::class.java,
            CartHeaderItem::class.java,
            ThankYouPageHeaderItem::class.java
        ).any { it.isInstance(this) }
    }

    class ProductsBlockItem(val block: ProductsBlock) : RRBlocksItem(ItemType.PRODUCTS_BLOCK)
    class ProductsBlockGridItem(val block: ProductsBlock) : RRBlocksItem(ItemType.PRODUCTS_BLOCK_GRID)
    class ProductItem(val product: Product, val source: String? = null) :
        RRBlocksItem(ItemType.INFINITY_COMPILATION_PRODUCT)

    class InfinityCompilationTitleItem(val title: String) : RRBlocksItem(ItemType.INFINITY_COMPILATION_TITLE)

    abstract class SearchHeaderItem protected constructor() : RRBlocksItem(null)
    class EmptyCartHeaderItem : RRBlocksItem(ItemType.EMPTY_CART_HEADER_NEW)
    abstract class CartHeaderItem protected constructor() : RRBlocksItem(null)
    class ThankYouPageHeaderItem(val header: ThankYouPageHeader) : RRBlocksItem(ItemType.THANK_YOU_PAGE_HEADER)

    companion object Factory {
        fun createProductsBlockItems(productsBlocks: List<ProductsBlock>, isShowAsGrid: Boolean): List<RRBlocksItem> {
            // One flag picks the row class for the whole list: two blocks with isShowAsGrid true
            // give two ProductsBlockGridItem rows, keeping input order and count.
            return if (isShowAsGrid) {
                productsBlocks.map { block -> ProductsBlockGridItem(block) }
            } else {
                productsBlocks.map { block -> ProductsBlockItem(block) }
            }
        }

        /**
         * Always builds the list-style row, whatever grid setting other callers use.
         */
        fun createProductsBlockItem(block: ProductsBlock): RRBlocksItem =
            ProductsBlockItem(block)

        fun createProductItems(products: List<Product>, parentTitle: String?): List<RRBlocksItem> {
            // parentTitle becomes every row's source, so a null title leaves each source null.
            return products.map { product -> ProductItem(product, parentTitle) }
        }
    }

    data class ThankYouPageHeader(
        val isNotLoggedIn: Boolean,
        val isPrimaryPayButtonVisible: Boolean,
        val isInvoiceAvailable: Boolean,
        val orderInformationText: String,
        val buttonPrimaryPayText: String,
        val informers: List<*>?,
        val prepaymentInfo: PrepaymentInfo?,
        val prepaymentInfoText: String?
    )

    enum class ItemType {
        EMPTY_CART_HEADER_NEW,
        EMPTY_SEARCH_HEADER,
        SEARCH_HISTORY_HEADER,
        THANK_YOU_PAGE_HEADER,
        PRODUCTS_BLOCK,
        PRODUCTS_BLOCK_GRID,
        INFINITY_COMPILATION_TITLE,
        INFINITY_COMPILATION_PRODUCT, LOADER,
    }
}
