/*
 * Backs the catalog screens: it posts one-shot UI events, builds paged product sources through
 * repository factories, and loads listing settings or brand headers into LiveData. Filters set by
 * setFilters, and a page set by setPage, are held once and consumed by the next builder that reads
 * them, so they must be set right before that builder is called. Each loader wraps a repository
 * Single in a LifecycleSingleTask paired with its target LiveData, keeps the task in one of two
 * fields and registers it with trackDisposable. catalogSettings also receives success states
 * forwarded from catalogSettings2, and removeFilter and checkFilter edit its current data in
 * place.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import catalogdata.CatalogDataSourceFactory
import app.catalog.paging.CatalogListSourceFactory
import app.catalog.list.CatalogPageDataSourceFactory
import catalog.products.CatalogProductsDataSourceFactory
import feed.FeedDataSourceFactory
import filtercatalog.FilterCatalogSourceFactory
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.data.model.FastCategory
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.consumables.ConsumablesDataSource
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.sale.SaleDataSource
import ru.cynetro.vseinstrumenti.ui.catalog.datasource.recommendations.RecommendationsDataSource
import search.SearchSource
import search.SearchSourceFactory
import sorted.SortedSourceFactory

/**
 * The two repositories and remoteConfigManager are only handed on: requests go to repository and
 * categoryRepository, and remoteConfigManager reaches only the rubricator and search source
 * factories.
 */
class CatalogViewModel(
    private val repository: CatalogRepository,
    private val categoryRepository: RubricatorRepository,
    private val remoteConfigManager: RemoteConfigManager
) : BaseViewModel() {

    /**
     * Page waiting for the next buildSortedUseCase; takePage returns it and resets it to 0.
     */
    private var page = 0
    /**
     * Filters waiting for the next builder; every build*UseCase reads them through takeFilters,
     * which clears them, so a second builder called after one setFilters gets null.
     */
    private var filtersForUseCase: List<Filter>? = null
    /**
     * Only loadCatalogData writes it in this class, and always to true; as a public var it can be
     * read and changed from outside.
     */
    var resetDataFlag = true
    /**
     * Receives the BrandHeader of the manufacturer screens, levels 1 and 2, from loadCatalogData.
     */
    val rubricatorData = MutableLiveData<LoadState<BrandHeader>>()
    private val unusedEvent = MutableLiveData<Any?>()
    /**
     * Main settings stream: most loaders feed it directly, postSettings writes it, and the init
     * block forwards success states of catalogSettings2 into it; removeFilter and checkFilter read
     * its current value.
     */
    val catalogSettings = MediatorLiveData<LoadState<CatalogSettingsResponse>>()
    /**
     * Alternate target chosen when a loader gets setCatalogSettings2 = true; its loading and error
     * states stay here and never reach catalogSettings observers.
     */
    private val catalogSettings2 = MutableLiveData<LoadState<CatalogSettingsResponse>>()
    val searchQuery = MutableLiveData<Event<String?>>()
    val progress = MutableLiveData<Event<Unit?>>()
    val redirect = MutableLiveData<Event<Redirect>>()
    val tagPage = MutableLiveData<Event<TagPage>>()
    val blocks = MutableLiveData<Event<List<Block>>>()
    val productsBlock = MutableLiveData<Event<ProductsBlock>>()
    /**
     * IDs of product blocks already posted; nothing here clears it, so each block id is posted at
     * most once per ViewModel.
     */
    private val loadProductsId = HashSet<String>()

    val categoryId = MutableLiveData<Event<String?>>()
    val categoryClickEvent = MutableLiveData<Event<CategoryClickEventWrapper>>()

    var needExtendedTitle = false
    var logExtendedOnce = false

    /**
     * Latest settings loader task; each new load overwrites the field without clearing the earlier
     * task, which stays registered through trackDisposable.
     */
    private var loadCatalogExtendedDisposable: LifecycleSingleTask? = null
    /**
     * Latest manufacturer-header task, set by the MANUFACTURER_LVL_1 and MANUFACTURER_LVL_2
     * branches of loadCatalogData.
     */
    private var rubricatorDetailedDisposable: LifecycleSingleTask? = null

    init {
        // Only success states of the secondary source are forwarded to catalogSettings
        catalogSettings.addSource(catalogSettings2) {
            // A loading or error state posted to catalogSettings2 is dropped here, so
            // catalogSettings keeps its last value, for example an earlier success, while a
            // refresh runs.
            if (it is LoadState.SuccessState) {
                catalogSettings.value = it
            }
        }
    }

    fun emitProducts(block: ProductsBlock) {
        // Example: emitting blocks with ids a, b, a posts a and b only; the second a is dropped
        // because its id is already in loadProductsId.
        if (loadProductsId.contains(block.id).not()) {
            loadProductsId.add(block.id)
            postEvent(productsBlock, block)
        }
    }

    fun emitBlocks(urlList: List<Block>) {
        postEvent(blocks, urlList)
    }

    fun emitCategoryClick(category: SimpleCategory, fromDetailed: FromDetailed) {
        postEvent(categoryClickEvent,
            CategoryClickEventWrapper(
                category = category,
                fromDetailed = fromDetailed
            )
        )
    }

    /**
     * A null query, the default, is still posted as an event.
     */
    fun emitSearchQuery(query: String? = null) {
        postEvent(searchQuery, query)
    }

    fun emitRedirect(redirect: Redirect) {
        postEvent(this.redirect, redirect)
    }

    fun emitCategoryId(newId: String? = null) {
        postEvent(categoryId, newId)
    }

    /**
     * Posts an event with a null payload; only the event's arrival carries information.
     */
    fun emitProgress() {
        postEvent(progress, null)
    }

    fun emitTagPage(page: TagPage) {
        postEvent(tagPage, page)
    }

    /**
     * Stores filters for the next builder only; the load* methods take their filters as separate
     * arguments.
     */
    fun setFilters(filters: List<Filter>) {
        this.filtersForUseCase = filters
    }

    /**
     * Read-and-reset: after setPage(3), the next buildSortedUseCase gets 3 and the one after it
     * gets 0.
     */
    private fun takePage(): Int {
        val taken = page
        page = 0
        return taken
    }

    /**
     * Read-and-reset like takePage: the first builder after setFilters gets the list, later ones
     * get null until setFilters is called again.
     */
    private fun takeFilters(): List<Filter>? {
        val taken = filtersForUseCase
        filtersForUseCase = null
        return taken
    }

    /**
     * Uses postValue, so it can be called off the main thread, and writes catalogSettings directly
     * rather than through catalogSettings2.
     */
    fun postSettings(settings: CatalogSettingsResponse) {
        catalogSettings.postValue(LoadState.success(settings))
    }

    fun setPage(newPage: Int) {
        page = newPage
    }

    /**
     * Each build*UseCase call creates a new factory and returns its create() result; the pending
     * filters go to the factory and are cleared by this call.
     */
    fun buildCatalogUseCase(
        categoryId: String?,
        brandId: String?,
        storage: MemoryStorage,
        isGroupSelect: Boolean,
        context: Context
    ) =
        CatalogDataSourceFactory(
            repository,
            categoryId,
            brandId,
            storage,
            takeFilters(),
            isGroupSelect,
            context
        ).create()

    /**
     * This builder and buildSearchUseCase are the only ones that pass remoteConfigManager to their
     * factory.
     */
    fun buildRubricatorUseCase(categoryId: String?, brandId: String?, storage: MemoryStorage) =
        CatalogListSourceFactory(
            repository,
            categoryId,
            brandId,
            storage,
            takeFilters(),
            remoteConfigManager
        ).create()

    /**
     * Argument order differs from the parameter order: the factory gets manufacturerId first, then
     * repository.
     */
    fun buildBrandUseCase(
        manufacturerId: String?,
        categoryId: String?,
        filterId: String?,
        storage: MemoryStorage,
        context: Context
    ) =
        CatalogPageDataSourceFactory(
            manufacturerId,
            repository,
            categoryId,
            filterId,
            storage,
            takeFilters(),
            context
        ).create()

    /**
     * filterId comes before repository in the factory's arguments, and manufacturerId after it.
     */
    fun buildManufacturerUseCase(filterId: String?, manufacturerId: String?, storage: MemoryStorage) =
        CatalogProductsDataSourceFactory(
            filterId,
            repository,
            manufacturerId,
            storage,
            takeFilters()
        ).create()

    fun buildFilterCatalogUseCase(
        manufacturerId: String?,
        categoryId: String?,
        storage: MemoryStorage,
        isFiltered: Boolean,
        isGroupSelect: Boolean,
        context: Context
    ) =
        FilterCatalogSourceFactory(
            repository,
            manufacturerId,
            categoryId,
            isFiltered,
            storage,
            takeFilters(),
            isGroupSelect,
            context
        ).create()

    fun buildSearchUseCase(
        query: String?,
        filterId: String?,
        storage: MemoryStorage
    ): SearchSource {

        return SearchSourceFactory(
            repository,
            query,
            filterId,
            storage,
            takeFilters(),
            remoteConfigManager
        ).create()
    }

    /**
     * The only builder that also consumes the pending page through takePage, after the filters;
     * both are reset by this call.
     */
    fun buildSortedUseCase(
        query: String?,
        categoryId: String?,
        filterId: String?,
        storage: MemoryStorage,
        context: Context
    ) =
        SortedSourceFactory(
            query,
            repository,
            categoryId,
            filterId,
            storage,
            takeFilters(),
            takePage(),
            context
        ).create()

    /** The consumables of a product (optionally of one category), paged (CatalogActivity's and the listing's consumables). */
    fun createConsumablesDataSource(productId: String, categoryId: String?, storage: MemoryStorage) =
        ConsumablesDataSource(repository, productId, categoryId.orEmpty()).also { it.storage = storage }

    /** The products of a recommendation block (for a product), paged (CatalogActivity's and the listing's recommendations). */
    fun createRecommendationsDataSource(blockId: String, productId: String?, storage: MemoryStorage) =
        RecommendationsDataSource(repository, blockId, productId.orEmpty()).also { it.storage = storage }

    /** The products of a sale (optionally of one category), paged (CatalogActivity's and the listing's sales); the title comes with the settings. */
    fun createSaleDataSource(saleId: String, categoryId: String?, storage: MemoryStorage, context: Context) =
        SaleDataSource(repository, saleId, categoryId.orEmpty(), "", context).also { it.storage = storage }

    fun buildFeedUseCase(query: String?, storage: MemoryStorage) = FeedDataSourceFactory(
        query,
        repository,
        storage,
        takeFilters()
    ).create()

    /**
     * Chooses by screenType what is requested and where it lands: manufacturer levels 1 and 2 get
     * a BrandHeader in rubricatorData, and any other value, null included, gets settings alone in
     * catalogSettings or catalogSettings2.
     */
    fun loadCatalogData(
        viewType: String?,
        code: String?,
        categoryId: String?,
        brandId: String?,
        filters: List<Filter>?,
        screenType: CatalogScreenType?,
        isGroupSelect: Boolean,
        setCatalogSettings2: Boolean
    ) {
        // Shadows the property for the rest of this method: with setCatalogSettings2 = true the
        // else branch feeds catalogSettings2, so only its success reaches catalogSettings
        // observers.
        val catalogSettings = if (setCatalogSettings2) {
            catalogSettings2
        } else {
            catalogSettings
        }
        // Built before the branch; the group-select path of MANUFACTURER_LVL_2 does not use it.
        val loadCatalogSettingsSingle = repository.getCatalogSettings(
            GetCatalogSettingsRequest(viewType, categoryId, code, null, brandId, filters)
        )
        // Set before any task is created, whichever branch runs.
        resetDataFlag = true
        when (screenType) {
            CatalogScreenType.MANUFACTURER_LVL_1 -> {
                val loadRubricatorSingle = categoryRepository.loadRubricator(categoryId)
                // Zip emits only when both the rubricator and the settings succeed; an error from
                // either fails the whole BrandHeader task.
                LifecycleSingleTask(
                    Single.zip(
                        loadRubricatorSingle,
                        loadCatalogSettingsSingle,
                        BiFunction { rubricator: RubricatorResponse, catalogSettings: CatalogSettingsResponse ->
                            BrandHeader(catalogSettings, rubricator = rubricator)
                        }) to rubricatorData
                ).also {
                    // Kept in the header field, not loadCatalogExtendedDisposable, so
                    // cancelSubscriptions reaches it through rubricatorDetailedDisposable.
                    rubricatorDetailedDisposable = it
                    it.trackDisposable()
                }
            }

            CatalogScreenType.MANUFACTURER_LVL_2 -> {
                // A null viewType is sent as an empty string to both rubricator calls.
                val loadRubricatorDetailedSingle =
                    if (isGroupSelect) {
                        categoryRepository.loadRubricatorGroups(viewType.orEmpty(), categoryId)
                    } else {
                        categoryRepository.loadRubricatorDetailed(viewType.orEmpty(), categoryId)
                    }

                val brandHeaderSingle =
                    if (isGroupSelect) {
                        // Group select: only the groups response is used, so the header's settings
                        // are null.
                        loadRubricatorDetailedSingle.map { response: RubricatorDetailedResponse ->
                            BrandHeader(null, rubricatorDetailed = response)
                        }
                    } else {
                        // Otherwise the detailed rubricator and the settings are zipped, and
                        // either one failing fails the header.
                        Single.zip(
                            loadRubricatorDetailedSingle,
                            loadCatalogSettingsSingle,
                            BiFunction { response: RubricatorDetailedResponse, catalogSettings: CatalogSettingsResponse ->
                                BrandHeader(catalogSettings, rubricatorDetailed = response)
                            })
                    }

                LifecycleSingleTask(brandHeaderSingle to rubricatorData)
                    .also {
                        rubricatorDetailedDisposable = it
                        it.trackDisposable()
                    }
            }

            else -> {
                // Settings go to the target picked above, catalogSettings or catalogSettings2.
                LifecycleSingleTask(loadCatalogSettingsSingle to catalogSettings)
                    .also {
                        loadCatalogExtendedDisposable = it
                        it.trackDisposable()
                    }
            }
        }
    }

    /**
     * The code travels in the request's fifth position with the first four null, and the result
     * always goes to catalogSettings.
     */
    fun loadSettingsByCode(code: String?) {
        val loadSettingsSingle = repository.getCatalogSettings(
            GetCatalogSettingsRequest(null, null, null, null, code)
        )
        LifecycleSingleTask(loadSettingsSingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /**
     * Uses the consumables settings call, with categoryId as its own argument and viewType inside
     * the request.
     */
    fun loadConsumables(categoryId: String, viewType: String) {
        val loadConsumablesSingle = repository.getConsumableSettings(
            categoryId,
            GetConsumablesSettingsRequest(viewType)
        )
        LifecycleSingleTask(loadConsumablesSingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /**
     * Builds the request from two positional values only, viewType then code.
     */
    fun loadCatalogPage(viewType: String, code: String) {
        val loadCatalogPageSingle = repository.getCatalogSettings(
            GetCatalogSettingsRequest(viewType, code)
        )
        LifecycleSingleTask(loadCatalogPageSingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    fun loadFilteredCatalog(
        filterId: String,
        code: String,
        filters: List<Filter>?,
        setCatalogSettings2: Boolean
    ) {
        // Same target choice as loadCatalogData: setCatalogSettings2 = true routes states through
        // catalogSettings2.
        val catalogSettings = if (setCatalogSettings2) {
            catalogSettings2
        } else {
            catalogSettings
        }
        // Holiday settings are fetched by filterId, with code in the request's fifth position and
        // the filters after it.
        val loadHolidaySingle = repository.getHolidaySettings(
            filterId,
            GetCatalogSettingsRequest(null, null, null, null, code, filters)
        )
        LifecycleSingleTask(loadHolidaySingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /** The settings of a sale's listing (sales/{id}/settings/) with the sort and filters chosen (CatalogActivity's loader). */
    fun loadSaleSettings(saleId: String, categoryId: String?, sortType: String?, filters: List<Filter>?) {
        // Request arguments are positional: categoryId first, sortType fifth, filters sixth.
        LifecycleSingleTask(repository.getSaleSettings(saleId, GetCatalogSettingsRequest(categoryId, null, null, null, sortType, filters)) to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /** The settings of the hits listing (of a category and a brand when given; hits/settings/), as the listing's other loaders post them. */
    fun loadHitsSettings(categoryId: String?, makeId: String?, sortType: String?, filters: List<Filter>?) {
        // categoryId and makeId fill the first two positions, sortType and filters the fifth and
        // sixth.
        LifecycleSingleTask(repository.getHitsSettings(GetCatalogSettingsRequest(categoryId, makeId, null, null, sortType, filters)) to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /** The settings of a recommendation block's listing (recommendations/{id}/settings/; the product it recommends for). */
    fun loadRecommendationsSettings(blockId: String, productId: String?, sortType: String?, filters: List<Filter>?) {
        // productId takes the fourth position here, after three nulls.
        LifecycleSingleTask(repository.getRecommendationsSettings(blockId, GetCatalogSettingsRequest(null, null, null, productId, sortType, filters)) to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /**
     * Reuses the sale settings call with code as its id and brandId in the fourth request
     * position.
     */
    fun loadBrandProducts(code: String, brandId: String) {
        val loadSaleSingle = repository.getSaleSettings(
            code,
            GetCatalogSettingsRequest(null, null, null, brandId)
        )
        LifecycleSingleTask(loadSaleSingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    fun loadSubcatalog(
        viewType: String,
        code: String,
        brandId: String,
        filters: List<Filter>?,
        setCatalogSettings2: Boolean
    ) {
        val catalogSettings = if (setCatalogSettings2) {
            catalogSettings2
        } else {
            catalogSettings
        }

        // code fills the first request position, brandId and filters the fifth and sixth.
        val loadSubcatalogSingle = repository.getCatalogSettings(
            GetCatalogSettingsRequest(code, null, null, null, brandId, filters)
        )
        LifecycleSingleTask(loadSubcatalogSingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /**
     * Search settings: brandId and filters in the fifth and sixth positions, code in the seventh;
     * the result goes to catalogSettings.
     */
    fun loadProductsByQuery(code: String, brandId: String? = null, filters: List<Filter>? = null) {
        val loadSearchSingle = repository.getSearchSettings(
            GetCatalogSettingsRequest(null, null, null, null, brandId, filters, code)
        )
        LifecycleSingleTask(loadSearchSingle to catalogSettings)
            .also {
                loadCatalogExtendedDisposable = it
                it.trackDisposable()
            }
    }

    /**
     * Edits the current success settings in place and posts nothing, so catalogSettings observers
     * are not notified; the caller works from the returned fastFilters. Every filter with the id
     * is removed, and the first matching fast filter is marked unapplied. With no value or no
     * success data it changes nothing and returns null.
     */
    fun removeFilter(id: String): List<FastCategory>? {
        val settings = catalogSettings.value?.getSuccessData()
        settings?.filters?.removeAll { filter: Filter -> filter.filterId == id }
        val fastFilters = settings?.fastFilters
        fastFilters?.find { fastFilter: FastCategory -> fastFilter.filterId == id }?.isApplied = false
        return fastFilters
    }

    /**
     * Only a FilterItemBoolean is checked, together with its fast filter; any other type, or no
     * match, leaves the data as is but still returns the fast filters. As in removeFilter, the
     * change is made in place without posting.
     */
    fun checkFilter(id: String): List<FastCategory>? {
        val settings = catalogSettings.value?.getSuccessData()
        val filter = settings?.filters?.find { filter: Filter -> filter.filterId == id }
        val fastFilters = settings?.fastFilters
        filter?.let {
            if (it is Filter.FilterItemBoolean) {
                it.isChecked = true
                fastFilters?.find { fastFilter -> fastFilter.filterId == id }?.isApplied = true
            }
        }
        return fastFilters
    }

    /**
     * Clears only the tasks held in the two fields, that is, the latest one of each kind.
     */
    fun cancelSubscriptions() {
        loadCatalogExtendedDisposable?.clearDisposable()
        rubricatorDetailedDisposable?.clearDisposable()
    }

    /**
     * fromDetailed can hold null, although emitCategoryClick passes a non-null value.
     */
    data class CategoryClickEventWrapper(
        val category: SimpleCategory,
        val fromDetailed: FromDetailed?
    )

    /**
     * In the paths shown, settings is null only for group-select level 2, and exactly one of
     * rubricator and rubricatorDetailed is set: rubricator for level 1, rubricatorDetailed for
     * level 2.
     */
    data class BrandHeader(
        val settings: CatalogSettingsResponse?,
        val rubricator: RubricatorResponse? = null,
        val rubricatorDetailed: RubricatorDetailedResponse? = null
    )
}
