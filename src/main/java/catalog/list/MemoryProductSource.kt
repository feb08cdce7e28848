/*
 * Base for paging sources that can start from a list held in memory. takePendingPage returns that
 * list once, syncs its products to storage and clears it, so only the first call yields it. The
 * toCatalogItems helpers wrap Product values as catalog items.
 */
package catalog.list

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper

abstract class MemoryProductSource(
    private var storage: MemoryStorage? = null,
    private var pendingProducts: List<Any>? = null
) : BasePagingSource<Any>() {

    var loadedCount = 0

    /**
     * Returns null when nothing is pending or the pending list is empty. Otherwise it passes the
     * item count and the items to PagingResponse.
     */
    protected fun takePendingPage(): PagingResponse<Any>? {
        val items = pendingProducts
        if (items.isNullOrEmpty()) {
            return null
        }
        saveToStorage(items)
        pendingProducts = null
        return PagingResponse(items.size, items)
    }

    protected fun saveToStorage(list: List<Any>) {
        list.forEach { item ->
            val product = (item as? ChildCategoryWrapper)?.product ?: return@forEach
            val memoryStorage = storage ?: return@forEach
            memoryStorage.syncProduct(product)
        }
    }

    protected fun toCatalogItems(list: List<Product>): List<ChildCategoryWrapper> =
        list.map(ChildCategoryWrapper.Factory::createProduct)

    /**
     * Renamed on the JVM because this extension and the member above would otherwise share one JVM
     * signature taking a List.
     */
    @JvmName("toCatalogItemsOf")
    protected fun List<Product>.toCatalogItems(): List<ChildCategoryWrapper> = toCatalogItems(this)
}
