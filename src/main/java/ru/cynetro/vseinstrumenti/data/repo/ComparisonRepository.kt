/*
 * Routes most comparison operations either to the server or to locally saved guest data, picking
 * the branch by preferenceStorage.hasSavedProductForReview(), which the code treats as the
 * authorised case. In the guest branch the item lists saved in PreferenceStorage are the source of
 * truth, and ids and counts are rebuilt from them, while the authorised branch takes what
 * ApiService returns. After each change it writes compare statuses and refresh marks into
 * MemoryStorage so other screens can pick up the new state. It also supplies catalogue products
 * for comparison suggestions through a Paging 3 flow, a suspend page loader and a cached Single.
 */
package ru.cynetro.vseinstrumenti.data.repo

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionProducts
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Products
import ru.cynetro.vseinstrumenti.data.model.calculateGridProductButtonMargin
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetComparisonCollectionBody
import ru.cynetro.vseinstrumenti.data.remote.request.GetComparisonCollectionsUnauthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.AnalogsInComparisonResponse
import ru.cynetro.vseinstrumenti.ui.base.ProductWrapper
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ru.cynetro.vseinstrumenti.ui.compare.CompareItemId
import ru.cynetro.vseinstrumenti.ui.compare.ProductListDataSource
import java.util.concurrent.TimeUnit

class ComparisonRepository(
    private val apiService: ApiService,
    private val memoryStorage: MemoryStorage,
    private val preferenceStorage: PreferenceStorage,
    private val context: Context,
    private val remoteConfigManager: RemoteConfigManager
) {

    companion object {}

    /**
     * Sent as abBestPriceV2 on both catalogue requests built here, and read from the remote config
     * again on each access rather than stored.
     */
    private val currentTimestamp: Long?
        get() = remoteConfigManager.getRecyclingBestPricesOrZero()

    fun getComparisonCollections(): Single<CompareCollectionsResponse> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService.getComparisonCollections().map { it.data }
        } else {
            // A guest with no saved collection ids gets an empty response at once, with no network
            // call.
            val collectionIds = preferenceStorage.getComparisonCollectionIds()
            if (collectionIds.isEmpty()) {
                Single.just(CompareCollectionsResponse(emptyList(), null))
            } else {
                apiService
                    .getComparisonCollectionsUnauth(
                        GetComparisonCollectionsUnauthRequest(
                            collectionIds
                        )
                    )
                    .map { wrapper ->
                        val response = wrapper.data
                        // Product counts of guest collections come from the locally saved items
                        val updatedCollections =
                            response.collections?.mapIndexed { _, collection ->
                                collection.copy(
                                    total = preferenceStorage.filterByCollectionId(collection.id).size
                                )
                            }
                        response.copy(
                            collections = updatedCollections
                        )
                    }
            }
        }
    }

    fun getComparisonCollection(
        collectionId: String,
        excludeProductId: String? = null
    ): Single<CompareCollectionProducts> {
        val isAuth = preferenceStorage.hasSavedProductForReview()
        // The request body carries exactly one kind of key: the collection id when authorised, or
        // the guest's saved product ids otherwise.
        val authCollectionId = if (isAuth) collectionId else null
        val unauthProductIds = if (!isAuth) {
            // For a guest with saved ids [a, b, c] and excludeProductId b, the body gets [a, c]. A
            // null excludeProductId removes nothing, because saved ids are compared against null.
            // If no list is saved, the ids stay null.
            preferenceStorage.getCompareItemIdsByCollection(collectionId)
                ?.filter { it != excludeProductId }
        } else null
        return apiService
            .getComparisonCollection(GetComparisonCollectionBody(authCollectionId, unauthProductIds))
            .map { it.data }
    }

    suspend fun deleteProductFromComparison(
        productId: String,
        collectionId: String,
        needRefreshMark: Boolean = true
    ): CompareCollection {
        // Any exception from the API call propagates out of this suspend function before the
        // refresh mark below is set.
        val data = if (preferenceStorage.hasSavedProductForReview()) {
            val response = apiService.deleteProductFromComparison(collectionId, productId)
            memoryStorage.updateCompareStatus(productId, collectionId)
            response.data
        } else {
            // The guest path removes the item, marks it UNCHECKED and then rebuilds the collection
            // from what is still saved. Name and image are left empty because nothing local holds
            // them.
            preferenceStorage.removeCompareItem(productId, collectionId)
            memoryStorage.putCompareStatus(productId, collectionId, CompareStatus.UNCHECKED)

            val savedItems =
                preferenceStorage.filterByCollectionId(collectionId)

            val productIds = savedItems.map { it.id }
            CompareCollection(id = collectionId, idsInCollection = productIds, total = savedItems.size, name = "", image = "")
        }
        // Runs after either branch, so callers that refresh the list themselves can pass false to
        // skip the mark.
        if (needRefreshMark) {
            memoryStorage.markNeedsRefresh()
            memoryStorage.updateRefreshType(collectionId)
        }
        return data
    }

    fun deleteComparisonCollections(): Single<Empty> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService
                .deleteComparisonCollections()
                .map { it.data }
        } else {
            // Guests get an immediate Empty and their locally saved items are left in place.
            Single.just(Empty())
        }
    }

    fun deleteComparisonProduct(
        comparisonProductId: String,
        comparisonId: String,
        needRefreshMark: Boolean = true
    ): Single<CompareCollection> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService
                .deleteComparisonProduct(comparisonId, comparisonProductId)
                .map { it.data }
                .doOnSuccess {
                    if (needRefreshMark) {
                        memoryStorage.markNeedsRefresh()
                        memoryStorage.updateRefreshType(comparisonId)
                    }
                    memoryStorage.updateCompareStatus(comparisonProductId, comparisonId)
                }
        } else {
            // In the guest branch these side effects run when the method is called, before anyone
            // subscribes, and the returned Single only carries the rebuilt collection.
            preferenceStorage.removeCompareItem(comparisonProductId, comparisonId)

            memoryStorage.putCompareStatus(
                id = comparisonProductId,
                collectionId = comparisonId,
                compareStatus = CompareStatus.UNCHECKED
            )

            if (needRefreshMark) {
                memoryStorage.markNeedsRefresh()
                memoryStorage.updateRefreshType(comparisonId)
            }

            val savedItems =
                preferenceStorage.filterByCollectionId(comparisonId)

            val productIds = savedItems.map { it.id }
            Single.just(CompareCollection(id = comparisonId, idsInCollection = productIds, total = savedItems.size, name = "", image = ""))
        }
    }

    fun clearComparisonCollection(comparisonId: String): Single<Empty> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService
                .clearComparisonCollection(comparisonId)
                .map { it.data }
                .doOnSuccess {
                    memoryStorage.updateCollectionStatus(comparisonId, CompareStatus.UNCHECKED)
                }
        } else {
            // The ids are read before the collection is removed; reversed, nothing would be left
            // to mark UNCHECKED in memory.
            val savedItemIds =
                preferenceStorage.getCompareItemIdsByCollection(comparisonId)
            preferenceStorage.removeCompareItemsByCollectionId(comparisonId)

            memoryStorage.putCompareStatuses(savedItemIds, comparisonId, CompareStatus.UNCHECKED)

            Single.just(Empty())
        }
    }

    fun addToComparison(
        productId: String,
        needCompareCollectionCountAdapterAnimation: Boolean = false
    ): Single<AddToComparisonResponse> {
        // Captured when the method is called, not when the Single is subscribed, so the branch
        // below follows the state at call time.
        val isAuth = preferenceStorage.hasSavedProductForReview()
        // The server is called for guests too. It chooses the target collection, and the guest
        // branch then saves the returned product id under that returned collection id.
        return apiService
            .addToComparison(AddToComparisonRequest(productId = productId))
            .map { it.data }
            .doOnSuccess {
                if (!isAuth) {
                    preferenceStorage.saveComparisonItems(
                        listOf(it.productId),
                        it.compareCollectionId
                    )
                }
                memoryStorage.putCompareStatus(
                    id = it.productId,
                    collectionId = it.compareCollectionId,
                    compareStatus = CompareStatus.CHECKED,
                    needUiRefresh = !needCompareCollectionCountAdapterAnimation
                )
                memoryStorage.updateRefreshType(it.compareCollectionId)
            }
            .map {
                it.copy(
                    total = if (isAuth) it.total else preferenceStorage.getListSize()
                )
            }
    }

    suspend fun addProductToComparison(
        productId: String,
        needCompareCollectionCountAdapterAnimation: Boolean = false
    ): AddToComparisonResponse {
        // Suspend counterpart of addToComparison, with the same steps in the same order. An
        // exception from the API call stops it before any local state changes.
        val isAuth = preferenceStorage.hasSavedProductForReview()
        val response = apiService
            .addProductToComparison(AddToComparisonRequest(productId = productId))
            .data
        if (!isAuth) {
            preferenceStorage.saveComparisonItems(
                listOf(response.productId),
                response.compareCollectionId
            )
        }
        memoryStorage.putCompareStatus(
            id = response.productId,
            collectionId = response.compareCollectionId,
            compareStatus = CompareStatus.CHECKED,
            needUiRefresh = !needCompareCollectionCountAdapterAnimation
        )
        memoryStorage.updateRefreshType(response.compareCollectionId)
        return response.copy(
            total = if (isAuth) response.total else preferenceStorage.getListSize()
        )
    }

    fun addAllToComparison(productId: String): Single<AnalogsInComparisonResponse> {
        return apiService
            .addAllToComparison(AddToComparisonRequest(productId = productId))
            .map { it.data }
            .doOnSuccess {
                // Unlike addToComparison, the guest check here is made when the response arrives,
                // not when the method is called.
                if (!preferenceStorage.hasSavedProductForReview()) {
                    preferenceStorage.saveComparisonItems(
                        it.addedProducts,
                        it.compareCollectionId
                    )
                }
                // Every product the server reports as added is marked CHECKED in the returned
                // collection. An empty list marks nothing, but the collection still gets its
                // refresh type updated.
                it.addedProducts.forEach { item ->
                    memoryStorage.putCompareStatus(
                        id = item,
                        collectionId = it.compareCollectionId,
                        compareStatus = CompareStatus.CHECKED
                    )
                }
                memoryStorage.updateRefreshType(it.compareCollectionId)
            }
    }

    fun getUnauthHistory() =
        apiService
            .getUnauthComparisonHistory()
            .map { it.data.items }

    fun getProductsPagingFlow(
        categoryId: String,
        filters: List<String>
    ): Flow<PagingData<ProductWrapper>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 10,
                enablePlaceholders = true,
                initialLoadSize = 20
            ),
            pagingSourceFactory = PagingSourceFactory {
                ProductListDataSource(
                    context = context,
                    listId = categoryId,
                    comparisonRepository = this,
                    excludedIds = filters
                )
            }
        ).flow


    suspend fun getProductsForCompareIdea(
        offset: Int,
        limit: Int,
        categoryId: String
    ): PagingResponse<Product> {
        // Loads one page at the given offset and limit, and repackages the response total and
        // items as a PagingResponse.
        val request = GetProductsRequest(
            categoryId = categoryId,
            limit = limit,
            offset = offset,
            abBestPriceV2 = currentTimestamp
        )
        val response = apiService.getCatalogProductsSuspend(request)
        val result = response.data
        return PagingResponse(total = result.total, items = result.items)
    }

    fun getProducts(
        categoryId: String,
        filters: List<String>
    ): Single<Products> {
        // Products are cached in MemoryStorage per categoryId. Any list stored earlier is served
        // from the cache, including an empty one, and the filters are not applied to it again.
        val existingProducts =
            memoryStorage.getCompareCollectionMap()[categoryId]
        if (existingProducts != null) {
            existingProducts.calculateGridProductButtonMargin(context, isGreyProduct = true)
            // The cached list is emitted after an 800 ms delay: zipWith waits for the delayed true
            // and then returns only the Products.
            return Single
                .just(true)
                .delay(800, TimeUnit.MILLISECONDS)
                .zipWith(
                    Single.just(
                        Products(
                            existingProducts.size,
                            existingProducts
                        )
                    )
                ) { _, data ->
                    data
                }
        }
        return apiService
            .getCatalogProducts(
                GetProductsRequest(
                    categoryId = categoryId,
                    limit = 20,
                    offset = 0,
                    abBestPriceV2 = currentTimestamp
                )
            )
            .map { wrapper ->
                val result = wrapper.data
                // Drops products whose ids are in filters; a null item list stays null in the
                // returned copy.
                val items = result.items?.filter { !filters.contains(it.id) }
                // Stores an empty list when items is null, so later calls for this category take
                // the cached path instead of the network.
                memoryStorage
                    .getCompareCollectionMap()[categoryId] = items ?: emptyList()
                items?.calculateGridProductButtonMargin(context, isGreyProduct = true)
                wrapper.data.copy(items = items)
            }
    }

    fun restoreComparisonCollections(): Single<CompareCollectionsResponse> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService.restoreComparisonCollections().map { it.data }
        } else {
            // Single.just takes the current value of getCompareResponse() when this method is
            // called, not when it is subscribed.
            Single.just(memoryStorage.getCompareResponse())
        }
    }

    fun restoreProductComparison(
        comparisonId: String,
        productId: String,
        leftRightCollection: CompareItemId
    ): Single<CompareCollectionProducts> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService
                .restoreProductComparison(comparisonId, productId)
                .map { it.data }
                .doOnSuccess {
                    memoryStorage
                        .putCompareStatus(
                            id = productId,
                            collectionId = comparisonId,
                            compareStatus = CompareStatus.CHECKED
                        )
                }
        } else {
            // Guests get the product saved again, put in the left list when leftRightCollection is
            // LEFT. The authorised branch does not use this argument.
            preferenceStorage
                .saveComparisonItems(
                    items = listOf(productId),
                    comparisonId = comparisonId,
                    addToLeftCollection = leftRightCollection == CompareItemId.LEFT
                )
            memoryStorage
                .putCompareStatus(
                    id = productId,
                    collectionId = comparisonId,
                    compareStatus = CompareStatus.CHECKED
                )
            // Runs after the save, so the guest request built by getComparisonCollection already
            // includes the restored product id.
            getComparisonCollection(comparisonId)
        }
    }

    fun restoreComparisonCollection(
        comparisonId: String,
        guestItems: List<String>
    ): Single<CompareCollectionsResponse> {
        return if (preferenceStorage.hasSavedProductForReview()) {
            apiService
                .restoreComparisonCollection(comparisonId)
                .map { it.data }
        } else {
            // Saves all guestItems under comparisonId and marks each one CHECKED. The authorised
            // branch ignores guestItems and lets the server restore the collection.
            preferenceStorage
                .saveComparisonItems(
                    items = guestItems,
                    comparisonId = comparisonId
                )
            memoryStorage
                .putCompareStatuses(
                    ids = guestItems,
                    collectionId = comparisonId,
                    status = CompareStatus.CHECKED
                )
            // Returns the in-memory compare response as it stands at call time, after the statuses
            // above have been written.
            Single.just(memoryStorage.getCompareResponse())
        }
    }
}
