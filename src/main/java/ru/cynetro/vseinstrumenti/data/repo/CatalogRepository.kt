/*
 * Wraps ApiService calls for catalog, product, search, comparison and photo-upload screens, and
 * unwraps the data field of each response before handing it on. Before sending, many requests get
 * A/B fields overwritten with values read from RemoteConfigManager at call time, and product
 * responses are merged with compare state kept in PreferenceStorage. The suspend paging methods
 * build PagingResponse objects. The Pager factories hand this repository, plus context,
 * preferences or database, to the data sources they create.
 */
package ru.cynetro.vseinstrumenti.data.repo

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.DocumentsResponse
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Products
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo
import ru.cynetro.vseinstrumenti.data.model.SearchHistory
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.AddSearchHistoryRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsIdsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetRecommendationsProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetViewHistoryProductsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductAlternativesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedLazyDataSource
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsDataSource
import ru.cynetro.vseinstrumenti.ui.search.SearchProductsDataSource
import java.util.ArrayList
import java.io.File
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.remote.request.CustomImagesRequest

/**
 * Holds no mutable state of its own: each fetch goes through api, remoteConfig supplies A/B values
 * per call, preferences supplies compare state, and context and database are only handed on to the
 * data sources built below.
 */
class CatalogRepository(private val api: ApiService, private val remoteConfig: RemoteConfigManager, private val preferences: PreferenceStorage, private val context: Context, private val database: LocalDataSource) {

    /**
     * Returns the hidden product whenever the response has one, even if a visible product is also
     * present. Otherwise, while a product is saved for review, the product is returned as sent. In
     * every other case it is copied with the compare status and compare-list id that preferences
     * keep for this id.
     */
    suspend fun getProductData(id: String, ab: String?): ProductType? {
        val data = api.getProductData(id, ab, abNewProductLabels = remoteConfig.getNewProductQualityLabelsOrZero()).data
        return if (data.hiddenProduct != null) {
            data.hiddenProduct
        } else {
            val product = if (preferences.hasSavedProductForReview()) {
                data.product
            } else {
                // Copy is reached through ?., so a null product stays null and the method returns
                // null.
                data.product?.copy(compareStatus = preferences.getCompareStatus(id), collectionId = preferences.getCollectionIdByCompareItemId(id))
            }
            product
        }
    }

    /**
     * Получение типа продукта [ProductType]
     */
    fun getProduct2(id: String, ab: String? = null) = api.getProduct(id, ab, remoteConfig.getNewProductQualityLabelsOrZero())
        .map {
            // Makes the same choice as getProductData, but inside the stream's map: hidden product
            // first, then the product either as sent or copied with the stored compare status and
            // compare-list id.
            val data = it.data
            val hiddenProduct = data.hiddenProduct
            val product = if (hiddenProduct == null) {
                val product: ProductType? = if (preferences.hasSavedProductForReview()) {
                    data.product
                } else {
                    data.product?.copy(compareStatus = preferences.getCompareStatus(id), collectionId = preferences.getCollectionIdByCompareItemId(id))
                }
                product
            } else {
                hiddenProduct
            }
            product
        }

    /**
     * Sends the ids in a view-history request and keeps only the item list of the Products
     * payload.
     */
    fun getProductsCompactInfo(ids: List<String>) = api.getProductsCompactInfo(GetViewHistoryProductsRequest(ids))
        .map(ResponseWrapper<Products>::data)
        .map { it.items }

    /**
     * Emits only the redirect field of the barcode search result.
     */
    fun getBarcodeInfo(barcode: String) = api.getBarcodeSearchResult(barcode)
            .map { it.data.redirect }

    /**
     * Suspends and returns the unwrapped data for the id request built from sort, limit and
     * offset.
     */
    suspend fun getViewedProductsIds(sort: String, limit: Int, offset: Int) = api.getViewedProductsIds(GetProductsIdsRequest(sort, limit, offset)).data

    /**
     * Overwrites five A/B fields of the caller's request with remote-config values, so anything
     * the caller set there is replaced; all other fields pass through as given. The settings
     * methods below follow the same pattern with smaller sets of flags.
     */
    fun getCatalogSettings(request: GetCatalogSettingsRequest) = api.getCatalogSettings(
            request.copy(
                abArticles = remoteConfig.getArticlesAbOrZero(),
                abVariant = remoteConfig.getCatalogFastFiltersOrZero(),
                abRedesignFilter = remoteConfig.getRedesignFilterOrZero(),
                abTagPageInRubricator = remoteConfig.getTagpageInRubricatorOrZero(),
                abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
            )
        )
            .map { it.data }

    fun getHitsSettings(request: GetCatalogSettingsRequest) = api.getHitsSettings(
        request.copy(
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map { it.data }

    fun getRecommendationsSettings(id: String, request: GetCatalogSettingsRequest) = api.getRecommendationsSettings(
        id,
        request.copy(
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map { it.data }

    /**
     * Unlike the neighbouring settings calls, this request goes out unchanged, with no A/B flags
     * added.
     */
    fun getConsumableSettings(id: String, request: GetConsumablesSettingsRequest) = api.getConsumableSettings(id, request)
            .map { it.data }

    /**
     * Sets the fast-filters value as abVariant, plus the pick-up-today flag, before sending.
     */
    fun getSaleSettings(id: String, request: GetCatalogSettingsRequest) = api.getSaleSettings(
        id,
        request.copy(
            abVariant = remoteConfig.getCatalogFastFiltersOrZero(),
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map{ it.data }

    fun getHolidaySettings(id: String, request: GetCatalogSettingsRequest) = api.getHolidaySettings(
        id,
        request.copy(
            abVariant = remoteConfig.getCatalogFastFiltersOrZero(),
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map { it.data }

    /**
     * Search settings get the pick-up-today and redesign-filter flags, a pair that catalog
     * settings also sets.
     */
    fun getSearchSettings(request: GetCatalogSettingsRequest) = api.getSearchSettings(
        request.copy(
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero(),
            abRedesignFilter = remoteConfig.getRedesignFilterOrZero()
        )
    )
            .map { it.data }

    fun getViewingSettings(request: GetCatalogSettingsRequest) = api.getViewingSettings(
        request.copy(
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map {
                it.data
            }

    /**
     * Viewing products get only the pick-up-today flag, and the result is narrowed to the item
     * list.
     */
    fun getViewingProducts(request: GetProductsRequest) = api.getViewingProducts(
        request.copy(
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map(ResponseWrapper<Products>::data)
            .map { it.items }

    /**
     * offset and pageSize map directly onto offset and limit. This is the only paging response here
     * that also carries searchRedirect.
     */
    suspend fun searchProducts(query: String?, selectedSortType: String?, selectedFilters: List<Any>?, offset: Int, pageSize: Int): PagingResponse<Product> {
        // A fresh request is built for every page, so the pick-up-today and best-price values are
        // read again on each call. A null query is passed through as null, and the filters and
        // sort type are sent as given.
        val request = GetProductsRequest(
                query = query, filters = selectedFilters, offset = offset, limit = pageSize, selectedSortType = selectedSortType,
                abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero(), abBestPriceV2 = remoteConfig.getRecyclingBestPricesOrZero()
        )
        val response = api.getSearchProducts(request)
        // Total and items come from the same response. For example, a call at offset 40 with
        // pageSize 20 asks the server for items 40 to 59.
        return PagingResponse(
                total = response.data.total,
                items = response.data.items,
                redirect = response.data.searchRedirect
        )
    }

    /**
     * On each refresh the factory creates a new SearchProductsDataSource bound to this query and
     * these settings. The first load and each later page hold 20 items, and the next page is
     * requested once the visible position is within 10 items of the loaded end.
     */
    fun createSearchSource(query: String, memoryStorage: MemoryStorage, searchSettings: CatalogSettingsResponse): Flow<PagingData<Any>> {
        return Pager(PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = true, prefetchDistance = 10), pagingSourceFactory = PagingSourceFactory { SearchProductsDataSource(context, query, searchSettings, memoryStorage, this) }).flow
    }

    /**
     * The viewed-products pager uses pages of 10 and prefetches at 5. A null sort becomes an empty
     * string before it reaches the data source, which also receives preferences and database.
     */
    fun createSourcePager(memoryStorage: MemoryStorage, ids: List<String>, sort: String?): Flow<PagingData<Any>> {
        return Pager(PagingConfig(pageSize = 10, initialLoadSize = 10, enablePlaceholders = true, prefetchDistance = 5), pagingSourceFactory = PagingSourceFactory { ViewedLazyDataSource(this, ids, memoryStorage, sort.orEmpty(), preferences, database) }).flow
    }

    /**
     * Uses the same page size and prefetch distance as search; query and ids are handed to
     * RelatedProductsDataSource together with this repository.
     */
    fun createRelatedPager(query: String, ids: List<String>, memoryStorage: MemoryStorage): Flow<PagingData<Any>> {
        return Pager(PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = true, prefetchDistance = 10), pagingSourceFactory = PagingSourceFactory { RelatedProductsDataSource(query, this@CatalogRepository, ids, memoryStorage) }).flow
    }

    /**
     * Sends page unchanged as the offset argument and maxSize as limit. This PagingResponse is
     * built without a redirect.
     */
    suspend fun getRelatedProducts(query: String, page: Int, maxSize: Int): PagingResponse<Product> {
        val response = api.getRelatedProducts(url = query, offset = page, limit = maxSize, abBestPriceV2 = remoteConfig.getRecyclingBestPricesOrZero())
        return PagingResponse(
                total = response.data.total,
                items = response.data.items
        )
    }

    /**
     * Posts the ids with the best-price flag and sends no offset or limit, so the ids list itself
     * defines the page.
     */
    suspend fun getProductsDetailedInfo(ids: List<String>): PagingResponse<Product> {
        val response = api.getProductsDetailedInfo(GetViewHistoryProductsRequest(ids = ids, abBestPriceV2 = remoteConfig.getRecyclingBestPricesOrZero()))
        return PagingResponse(
                total = response.data.total,
                items = response.data.items
        )
    }

    /**
     * Passes the suggestion-limit A/B value along with the id.
     */
    fun getSuggestion(id: String) = api.getSuggestion(id, remoteConfig.getSuggestionLimitAbOrZero())
            .map { it.data }

    /**
     * When values is null, the server's suggestion data is emitted as is. Otherwise its history is
     * replaced by values, so the caller's list wins over whatever history the server returned.
     */
    fun getSuggestionWithHistory(values: ArrayList<SearchHistory>? = null) = api.getSuggestion("")
            .map {
                when (values) {
                    null -> it.data
                    else -> it.data.copy(history = values)
                }
            }

    /**
     * regionId defaults to null, and a null orderType is passed through unchanged.
     */
    fun getSelfDeliveryInfo(id: String, orderType: String?, regionId: String? = null) = api.getSelfDeliveryInfo(id, orderType, regionId)
        .map(ResponseWrapper<SelfDeliveryInfo>::data)

    /**
     * Builds the same request and flag as getProductsDetailedInfo but without suspending, and
     * emits only the item list, dropping total.
     */
    fun getProductsInfo(ids: List<String>) = api.getProductsDetailedInfoSingle(GetViewHistoryProductsRequest(ids, remoteConfig.getRecyclingBestPricesOrZero()))
            .map { it.data }
            .map(Products::items)

    /**
     * The consumables request is sent unchanged and reduced to its item list.
     */
    fun getConsumablesInfo(id: String, request: GetConsumablesRequest) = api.getConsumables(id, request)
            .map { it.data }
            .map(Products::items)


    /**
     * Recommendation products go out without A/B flags and come back as the item list.
     */
    fun getRecommendationsProducts(id: String, request: GetRecommendationsProductsRequest) = api.getRecommendationsProducts(id, request).map { it.data.items }

    fun getProductRecommendations(id: String) = api.getProductRecommendations(id)
            .map { it.data }

    fun getProductBlocks(id: String) = api.getProductBlocks(id)
            .map { it.data }

    /**
     * Unwraps the documents payload down to its items.
     */
    fun getDocuments(id: String) = api.getDocuments(id)
            .map { it.data }
            .map(DocumentsResponse::items)

    /**
     * Suspends and returns the unwrapped alternative-blocks data.
     */
    suspend fun getProductAlternativeBlocks(id: String) = api.getProductAlternativeBlocks(id).data

    fun getProductAlternatives(id: String) = api.getProductAlternatives(id)
            .map(ResponseWrapper<ProductAlternativesResponse>::data)

    fun getProductInfo(id: String) = api.getProductInfo(id)
            .map { it.data.productInfo }

    /**
     * Hits products get the delivery-date-button, grid-mode and pick-up-today flags, overwriting
     * the caller's values.
     */
    fun getHitsProductsInfo(request: GetProductsRequest) = api.getHitsProducts(request.copy(
            abDeliveryDateButton = remoteConfig.getDeliveryDateButtonOrZero(),
            abProductsGridMode = remoteConfig.getProductsGridModeOrZero(),
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
    ))
            .map(ResponseWrapper<Products>::data)
            .map(Products::items)

    fun getSaleProductsInfo(id: String, request: GetProductsRequest) = api.getSaleProducts(
        id,
        request.copy(
                abDeliveryDateButton = remoteConfig.getDeliveryDateButtonOrZero(),
                abProductsGridMode = remoteConfig.getProductsGridModeOrZero(),
                abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map(ResponseWrapper<Products>::data)
            .map(Products::items)

    /**
     * Holiday products get only the pick-up-today flag, while sale products above also get grid
     * mode and the delivery-date button.
     */
    fun getHolidayProductsInfo(id: String, request: GetProductsRequest) = api.getHolidayProducts(
        id,
        request.copy(
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
        )
    )
            .map(ResponseWrapper<Products>::data)
            .map(Products::items)

    /**
     * abBestPriceV2 is overwritten along with the three flags, so a caller-supplied value never
     * reaches the server.
     */
    fun getCatalogProductsInfo(request: GetProductsRequest) = api.getCatalogProducts(
        request.copy(
            abProductsGridMode = remoteConfig.getProductsGridModeOrZero(),
            abDeliveryDateButton = remoteConfig.getDeliveryDateButtonOrZero(),
            abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero(),
            abBestPriceV2 = remoteConfig.getRecyclingBestPricesOrZero()
        )
    )
            .map(ResponseWrapper<Products>::data)
            .map(Products::items)

    fun getWorkTypeCategories(id: String) = api.getWorkTypeCategories(id)
            .map { it.data }

    fun getWorkTypeChildCategories(id: String, workType: String) = api.getWorkTypeChildCategories(id, workType)
            .map { it.data }

    /**
     * Records the query in search history and emits the response data.
     */
    fun addSearchHistory(query: String) = api.addSearchHistory(AddSearchHistoryRequest(query))
            .map { it.data }

    fun clearSearchHistory() = api.clearSearchHistory()
            .map { it.data }

    private fun getRegionId() = remoteConfig.getRecyclingBestPricesOrZero()

    /**
     * The photos the add-photo screen picked for a product, sent as image parts to the product's
     * custom media (the same parts ReviewsRepository.addCustomMedia sends, with no media ids).
     */
    fun uploadImages(request: CustomImagesRequest): Single<Empty> {
        // Maps part names to bodies for the multipart upload, one entry per picked image, numbered
        // from 0 in list order.
        val data = HashMap<String, RequestBody>()
        // A uri whose path is null throws a NullPointerException inside this loop, before any
        // request is sent.
        request.images.forEachIndexed { index, uri ->
            val file = File(uri.path!!)
            // Each key closes the quoted part name and appends a filename. Two photos a.jpg and
            // b.jpg give the keys image_0"; filename="a.jpg and image_1"; filename="b.jpg. Every
            // part is declared with the image/jpeg type.
            data["image_$index\"; filename=\"${file.name}"] = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        }
        // An empty images list still makes the call, with an empty part map.
        return api.addCustomMedia(request.productId, data, null).map { it.data }
    }

    /**
     * One comparison list (ComparisonViewModel): the user's lists (GET product-compare/collections/), the one
     * with [collectionId], else the one named as the [category], else the first; an error when there is none.
     */
    fun getCompareCollection(category: String?, collectionId: String?): Single<ru.cynetro.vseinstrumenti.data.model.CompareCollection> =
        api.getComparisonCollections().map { wrapper ->
            val collections = wrapper.data.collections.orEmpty()
            // For example, with lists A (id 1, name Drills) and B (id 2, name Saws), collectionId
            // 3 and category Saws give B, while collectionId 3 and category Lathes give A. An
            // empty list makes first() throw NoSuchElementException, which the Single emits as its
            // error.
            collections.firstOrNull { it.id == collectionId } ?: collections.firstOrNull { it.name == category } ?: collections.first()
        }

    /**
     * With no category, an unknown id falls back to the first list rather than failing; an empty
     * set of lists still ends in the error.
     */
    fun getCompareCollectionById(collectionId: String): Single<ru.cynetro.vseinstrumenti.data.model.CompareCollection> =
        getCompareCollection(null, collectionId)

    /** Adds the product to comparison (POST product-compare/), then gives the list [collectionId] as it is now. */
    fun addProductToCompareCollection(productId: String, collectionId: String): Single<ru.cynetro.vseinstrumenti.data.model.CompareCollection> =
        api.addToComparison(ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest(productId)).flatMap { getCompareCollectionById(collectionId) }

    companion object
}
