/*
 * Pages products for one comparison list from ComparisonRepository and drops excluded ids. Every
 * kept item is stored, so grid button margins are recalculated over the whole list on each page.
 * Each page also broadcasts, within the app package, whether the running total is odd and whether
 * the first page is empty. Because loadedItems carries across calls, only offset 0 starts over.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.content.Context
import android.content.Intent
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.calculateGridProductButtonMargin
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository
import ru.cynetro.vseinstrumenti.ui.base.ProductWrapper
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse

class ProductListDataSource(
    private val context: Context,
    private val listId: String,
    private val comparisonRepository: ComparisonRepository,
    private val excludedIds: List<String>
) : BasePagingSource<ProductWrapper>(true) {

    private val loadedItems = mutableListOf<ProductWrapper>()

    override suspend fun loadPage(offset: Int, limit: Int): PagingResponse<ProductWrapper> {
        if (offset == 0) {
            loadedItems.clear()
        }
        val response = comparisonRepository.getProductsForCompareIdea(offset, limit, listId)
        val items = response.items.orEmpty()

        val filteredItems = items.filterNot { it.id in excludedIds }
        // isEmptyPage is taken from the unfiltered list, so a page whose items were all excluded
        // still counts as non-empty.
        val products = publishPage(filteredItems, items.isEmpty(), offset)
        return PagingResponse(
            products.size,
            products
        )
    }

    private fun publishPage(productList: List<Product>, isEmptyPage: Boolean, offset: Int): List<ProductWrapper> {
        val pageProductList = mutableListOf<Product>()
        val loadedColumnsCount = productList.size + loadedItems.size

        // Example: 3 stored items plus 4 new ones gives 7, so isOddProduct is true.
        val isOddProduct = loadedColumnsCount % 2 != 0
        context.sendBroadcast(
            Intent().apply {
                action = PRODUCTS_LOADED_ACTION
                putExtra(IS_ODD_PRODUCT_EXTRA, isOddProduct)
                // check offset == 0 to detect an empty page only on first call, but not on subsequent calls
                putExtra(HIDE_BLOCK_EXTRA, productList.isEmpty() && offset == 0)
                `package` = context.packageName
            }
        )
        loadedItems.forEach { wrapper -> wrapper.product?.let { pageProductList.add(it) } }
        pageProductList.addAll(productList)
        pageProductList.calculateGridProductButtonMargin(context, !isEmptyPage && isOddProduct, true)

        loadedItems.clear()
        pageProductList.forEachIndexed { index, product ->
            loadedItems.add(ProductWrapper(product, index))
        }
        // Every wrapper is rebuilt with its index in the full list, and only the new trailing ones
        // are returned; for example, 7 are stored and the last 4 are returned.
        return loadedItems.takeLast(productList.size)
    }

    companion object {
        const val PRODUCTS_LOADED_ACTION = "PRODUCTS_LOADED_ACTION"
        const val IS_ODD_PRODUCT_EXTRA = "IS_ODD_PRODUCT_EXTRA"
        const val HIDE_BLOCK_EXTRA = "HIDE_BLOCK_EXTRA"
    }
}
