/*
 * Shows a paged product listing for one of six sources: category or tag page, sale, holiday,
 * consumables for a product, viewed products, or recommendations. The source is picked by the
 * CatalogType extra that each companion factory writes. onCreate reads the extras, builds a
 * PagingController for that source, hands it to the adapter and observes the view models. The
 * first settings load applies the title, sort menu, filter button, tag pages and redirect, then
 * submits a PagedList whose network states decide whether the loading, empty, error or content
 * view is shown. Sort clicks, pull to refresh and the filters screen result all go back through
 * loadSettings or applySettings, so catalogLoader.settings is the state these paths share. Product
 * actions from the adapter go to the cart, comparison and favorites view models, and their results
 * update the adapter and dialogs.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import java.util.concurrent.Executors
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent
import ru.cynetro.vseinstrumenti.core.analytics.ComparisonSource
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.core.analytics.ListingSource
import ru.cynetro.vseinstrumenti.data.analytics.ReviewDialogAction
import ru.cynetro.vseinstrumenti.core.analytics.ReviewDialogSource
import ru.cynetro.vseinstrumenti.core.analytics.TagPageClickType
import ru.cynetro.vseinstrumenti.core.performance.PerformanceTrace
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.model.SpecialSaleId
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.databinding.ActivityCatalogBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showNetworkErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.MainThreadExecutor
import ru.cynetro.vseinstrumenti.ui.base.NetworkState
import ru.cynetro.vseinstrumenti.ui.base.NetworkStatus
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.utils.PagingController
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItemDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogListItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.ProductActionsViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity
import ru.cynetro.vseinstrumenti.ui.tags.TagsActivity
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer

/**
 * Acts as the adapter's ProductListListener. The listener is attached in setupAdapter and again in
 * onResume, and it is removed in onPause, so list clicks reach this class only while it is
 * attached.
 */
class CatalogActivity : BaseActivity(), ProductListAdapter.ProductListListener {

    companion object {
        private const val EXTRA_CATEGORY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID"
        private const val EXTRA_CATEGORY_PARENT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_PARENT_ID"
        private const val EXTRA_RECOMMENDATION_BLOCK_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_RECOMMENDATION_BLOCK_ID"
        private const val EXTRA_RECOMMENDATION_ADDITIONAL_ID =
            "ru.cynetro.vseinstrumenti.extras.EXTRA_RECOMMENDATION_ADDITIONAL_ID"
        private const val EXTRA_MANUFACTURER_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID"
        private const val EXTRA_TAG_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID"
        private const val EXTRA_SALE_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SALE_ID"
        private const val EXTRA_PRODUCT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID"
        private const val EXTRA_HOLIDAY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID"
        private const val EXTRA_CATALOG_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATALOG_TYPE"
        private const val EXTRA_FILTERS = "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS"
        private const val EXTRA_FILTERS_APPLIED = "ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_APPLIED"
        private const val EXTRA_SORT_TYPES = "ru.cynetro.vseinstrumenti.extras.EXTRA_SORT_TYPES"
        private const val EXTRA_DEFAULT_SORT_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_DEFAULT_SORT_TYPE"

        /**
         * Tags the filters screen launch in onFilterRequest; onActivityResult only handles results
         * that carry this code.
         */
        private const val REQUEST_CODE_FILTERS = 108

        /**
         * Builds a COMMON listing for a category. Every id is optional; the manufacturer and
         * parent ids are later used for settings, filters, analytics and child category intents.
         */
        fun createCategoryIntent(
            context: Context,
            categoryId: String? = null,
            manufacturerId: String? = null,
            categoryParentId: String? = null
        ): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_MANUFACTURER_ID, manufacturerId)
            intent.putExtra(EXTRA_CATEGORY_PARENT_ID, categoryParentId)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.COMMON)
            return intent
        }

        /**
         * Consumables listing tied to a product id, optionally narrowed to a category;
         * clickCategory keeps the product id when the user drills into a category.
         */
        fun createConsumablesIntent(context: Context, productId: String, categoryId: String?): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.CONSUMABLES)
            return intent
        }

        /**
         * Holiday listing; loader, settings and filters are all keyed by the holiday id.
         */
        fun createHolidayIntent(context: Context, holidayId: String): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_HOLIDAY_ID, holidayId)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.HOLIDAY)
            return intent
        }

        /**
         * Recommendation listing. The block id is also sent with every add to cart from this
         * screen. The toolbar for this type gets no search menu.
         */
        fun createRecommendationsIntent(
            context: Context,
            recommendationBlockId: String,
            recommendationAdditionalId: String?
        ): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_RECOMMENDATION_BLOCK_ID, recommendationBlockId)
            intent.putExtra(EXTRA_RECOMMENDATION_ADDITIONAL_ID, recommendationAdditionalId)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.RECOMMENDATIONS)
            return intent
        }

        /**
         * Sale listing, optionally narrowed to a category; clickCategory keeps the sale id while
         * changing the category.
         */
        fun createSaleIntent(context: Context, saleId: String, categoryId: String? = null): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_SALE_ID, saleId)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.SALE)
            return intent
        }

        /**
         * Viewed-products listing; it carries only the type, so loading needs no ids.
         */
        fun createViewedProductsIntent(context: Context): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.VIEWING_PRODUCTS)
            return intent
        }

        /**
         * Also uses the COMMON type. The tag id stored here makes setupCatalogLoader,
         * loadSettings, onFilterRequest and trackScreenView treat the screen as a tag page rather
         * than a plain category.
         */
        fun createTagPageIntent(
            context: Context,
            tagPageId: String,
            manufacturerId: String? = null,
            categoryParentId: String? = null
        ): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_TAG_ID, tagPageId)
            intent.putExtra(EXTRA_MANUFACTURER_ID, manufacturerId)
            intent.putExtra(EXTRA_CATEGORY_PARENT_ID, categoryParentId)
            intent.putExtra(EXTRA_CATALOG_TYPE, CatalogType.COMMON)
            return intent
        }
    }

    /**
     * Selects the data source, the settings request, the filters intent and the analytics listing
     * type. It travels through the intent as a Serializable enum.
     */
    private enum class CatalogType {
        SALE,
        CONSUMABLES,
        VIEWING_PRODUCTS,
        HOLIDAY,
        RECOMMENDATIONS,
        COMMON
    }

    /**
     * Ids read once from the intent extras in onCreate; any of them may be null, depending on
     * which factory built the intent.
     */
    private var categoryId: String? = null
    private var categoryParentId: String? = null
    private var recommendationBlockId: String? = null
    private var recommendationAdditionalId: String? = null
    /**
     * Starts from the extra but is overwritten by every applySettings call with the manufacturer
     * from the settings.
     */
    private var manufacturerId: String? = null
    private var tagId: String? = null
    private var saleId: String? = null
    private var productId: String? = null
    private var holidayId: String? = null
    /**
     * Sort type from the first successful settings load; onActivityResult compares against it to
     * tell whether the user changed the sort since then.
     */
    private var selectedSortType: String? = null

    private var catalogType = CatalogType.COMMON

    /**
     * Serves as the paged data source and holds the current settings, the network state, retry and
     * cancel. applySettings compares incoming settings against the ones stored here.
     */
    private var catalogLoader: PagingController? = null

    /**
     * The loader's network state, captured in setupAdapter and observed in observeViewModels.
     */
    private var liveData: MutableLiveData<NetworkState>? = null

    private var adapter: ProductListAdapter? = null
    private lateinit var binding: ActivityCatalogBinding
    private var sortMenu: PopupMenu? = null
    /**
     * One background thread shared by every PagedList built in createPagedList, so page fetches
     * run one at a time; it is shut down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()
    /**
     * Runs on each layout pass of the tags row. The 'more' button is made INVISIBLE, keeping its
     * space, once every tag view is visible, and VISIBLE otherwise.
     */
    private val tagsLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        binding.buttonMoreTags.visibility =
            if (binding.layoutTags.isAllChildrenVisible) View.INVISIBLE else View.VISIBLE
    }
    /**
     * Both must be set before onCreate reaches setupAdapter, because the loader and the lazy view
     * models are built from them there.
     */
    lateinit var memoryStorage: MemoryStorage
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * All four view models are created lazily with the same factory and scoped to this activity.
     */
    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CatalogViewModel::class.java)
    }
    private val catalogHomeViewModel: ProductActionsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ProductActionsViewModel::class.java)
    }
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
    }
    private val baseViewModel: BaseViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BaseViewModel::class.java)
    }

    /**
     * Set by trackScreenView from the catalog type and ids. It feeds analytics calls, the listing
     * source passed to the product screen, and the trace names from getCatalogAnalyticsKey.
     */
    private var listingType: ListingSource = ListingSource.CATEGORY

    /**
     * Each trace name is built from getCatalogAnalyticsKey when that trace is first touched, so a
     * later change of listingType does not rename a trace that already exists. For example, a sale
     * listing whose listingType is OTHER and whose saleId is non-empty gives category_sale_init.
     */
    private val initTrace: PerformanceTrace by lazy { performanceTracker.newTrace(getCatalogAnalyticsKey() + "_init") }
    private val productsLoadTrace: PerformanceTrace by lazy { performanceTracker.newTrace(getCatalogAnalyticsKey() + "_products_load") }
    private val productsShowTrace: PerformanceTrace by lazy { performanceTracker.newTrace(getCatalogAnalyticsKey() + "_products_show") }
    private val settingsLoadTrace: PerformanceTrace by lazy { performanceTracker.newTrace(getCatalogAnalyticsKey() + "_settings_load") }
    private val settingsShowTrace: PerformanceTrace by lazy { performanceTracker.newTrace(getCatalogAnalyticsKey() + "_settings_show") }

    /**
     * Order matters here: the extras must be read before setupAdapter, because the type and ids
     * choose the loader. observeViewModels comes last because it needs liveData from setupAdapter
     * and may start the first settings load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        categoryParentId = intent.getStringExtra(EXTRA_CATEGORY_PARENT_ID)
        recommendationBlockId = intent.getStringExtra(EXTRA_RECOMMENDATION_BLOCK_ID)
        recommendationAdditionalId = intent.getStringExtra(EXTRA_RECOMMENDATION_ADDITIONAL_ID)
        manufacturerId = intent.getStringExtra(EXTRA_MANUFACTURER_ID)
        tagId = intent.getStringExtra(EXTRA_TAG_ID)
        saleId = intent.getStringExtra(EXTRA_SALE_ID)
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        holidayId = intent.getStringExtra(EXTRA_HOLIDAY_ID)

        // A missing extra, or one that is not a CatalogType, falls back to COMMON.
        catalogType = intent.getSerializableExtra(EXTRA_CATALOG_TYPE) as? CatalogType ?: CatalogType.COMMON

        initTrace.start()

        binding = ActivityCatalogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupAdapter()
        setupToolbar()
        setupRecyclerView()
        observeViewModels()

        // Both view models are registered as lifecycle observers of this activity.
        lifecycle.addObserver(catalogViewModel)
        lifecycle.addObserver(cartViewModel)

        initTrace.stop()
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the listener that onPause removed, and pushes the stored compare and
        // favorites lists again so the marks match MemoryStorage after returning to this screen.
        adapter?.setListener(this)
        adapter?.setCompareAndFavorites(memoryStorage.getCompareList(), memoryStorage.getFavoritesList())
    }

    override fun onPause() {
        // Cancels the loader's work and detaches the listener before the activity leaves the
        // foreground.
        catalogLoader?.cancel()
        adapter?.removeListener()
        super.onPause()
    }

    override fun onDestroy() {
        // Stops the shared fetch thread; paged lists built earlier cannot run new fetches on it
        // afterwards.
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1010 is the extra result code the filters screen may finish with
        if (requestCode == REQUEST_CODE_FILTERS && (resultCode == Activity.RESULT_OK || resultCode == 1010)) {
            // Filters returned by the filters screen take priority. When none come back, the
            // filters saved in MemoryStorage at the last successful settings load are used.
            val filters = data?.getStringExtra(EXTRA_FILTERS)?.let { FiltersDeserializer.deserialize(it) }
                ?: MemoryStorage.getSavedFilters()
            val maker = data?.getStringExtra(EXTRA_MANUFACTURER_ID)
            val filtersApplied = data?.getBooleanExtra(EXTRA_FILTERS_APPLIED, false)
            val sortTypes = data?.getParcelableArrayListExtra<SortTypeObject>(EXTRA_SORT_TYPES)
            val defaultSortType = data?.getStringExtra(EXTRA_DEFAULT_SORT_TYPE)
            // Starts from the loader's current settings, or from empty settings when there is no
            // loader, and replaces only the sort, filter and manufacturer fields.
            val oldResponse = catalogLoader?.settings ?: CatalogSettingsResponse()
            // Example: the first load picked 'popular'. If the user then chose 'price' and the
            // filters screen returns default 'rating', the user's 'price' is kept. If the default
            // returned is 'popular', the default 'popular' is used. If the user never changed the
            // sort, the returned default is taken.
            val newSortType = if (oldResponse.selectedSortType != selectedSortType && defaultSortType != selectedSortType) {
                oldResponse.selectedSortType
            } else {
                defaultSortType
            }
            // The chosen id must be among the returned sort types. If it is not, or sortTypes is
            // null, the default sort type is used.
            val foundSortType = sortTypes?.firstOrNull { it.id == newSortType }
            val newResponse = oldResponse.copy(
                selectedSortType = if (foundSortType == null) defaultSortType else newSortType,
                sortTypes = sortTypes,
                appliedFilters = filtersApplied,
                filters = filters,
                manufacturerId = maker
            )
            // Passing false means a new list is submitted only if categories, filters, sort,
            // manufacturer or sale differ from the loader's current settings.
            applySettings(newResponse, false)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupAdapter() {
        // The loader is created first, because both the network state LiveData and the paged list
        // come from it.
        setupCatalogLoader()
        liveData = catalogLoader?.networkState
        adapter = ProductListAdapter(CatalogItemDiffCallback()).apply {
            setListener(this@CatalogActivity)
            setOnAddToFavoritesListener { product -> addToFavorites(product) }
            setOnRemoveFromFavoritesListener { productId, favoriteId -> removeFromFavorites(productId, favoriteId) }
            setOnAddToComparisonListener { product -> addToComparison(product) }
            setOnOpenComparisonListener { product -> openComparison(product) }
        }
    }

    private fun setupCatalogLoader() {
        // One creator per catalog type. The when is exhaustive over the enum, so a new type needs
        // a branch here, in loadSettings and in trackScreenView.
        catalogLoader = when (catalogType) {
            CatalogType.COMMON -> {
                catalogViewModel.createCatalogDataSource(categoryId, tagId, memoryStorage)
            }
            CatalogType.SALE -> {
                catalogViewModel.createSaleDataSource(saleId ?: "", categoryId, memoryStorage)
            }
            CatalogType.HOLIDAY -> {
                catalogViewModel.createHolidayDataSource(holidayId ?: "", memoryStorage)
            }
            CatalogType.CONSUMABLES -> {
                catalogViewModel.createConsumablesDataSource(productId ?: "", categoryId, memoryStorage)
            }
            CatalogType.VIEWING_PRODUCTS -> {
                catalogViewModel.createViewedProductsDataSource(memoryStorage)
            }
            CatalogType.RECOMMENDATIONS -> {
                catalogViewModel.createRecommendationsDataSource(
                    recommendationBlockId ?: "",
                    recommendationAdditionalId,
                    memoryStorage
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            // Item animations are switched off for the product list.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@CatalogActivity.adapter
        }

        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        // Sort and filter clicks only notify the view model; the screen reacts when the matching
        // events arrive in onShowSortMenuEvent and onFilterRequest.
        binding.layoutSort.setOnClickListener {
            catalogViewModel.onSortClick()
        }

        binding.buttonFilter.setOnClickListener {
            analyticsManager.trackEvent(AnalyticsEvent.FILTER)
            catalogViewModel.onFilterClick()
        }
    }

    private fun onRefresh() {
        // The refresh spinner is hidden at once; progress is then shown through the state views
        // and the adapter's network status instead.
        hideRefreshing()
        reloadSettings()
    }

    private fun setupToolbar() {
        // The menu is cleared first so a repeated call cannot inflate it twice. Recommendation
        // listings get no search action, and the listener returns true for every item.
        binding.toolbar.menu?.clear()
        binding.toolbar.apply {
            if (catalogType != CatalogType.RECOMMENDATIONS) {
                inflateMenu(R.menu.menu_catalog)
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.action_search) {
                        catalogViewModel.onSearchClick()
                    }
                    true
                }
            }
            setNavigationIcon(R.drawable.ic_arrow_white)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun observeViewModels() {
        // Every LiveData is observed with this activity as owner, so callbacks stop when it is
        // destroyed.
        catalogViewModel.settingsResponse.observe(this, Observer { onSettingsLoadResult(it) })
        catalogViewModel.updatedSettingsResponse.observe(this, Observer { onSettingsUpdateResult(it) })
        liveData?.observe(this, Observer { onRefreshStateChanged(it) })
        catalogViewModel.closeEvent.observe(this, Observer { onBackEvent(it) })
        catalogViewModel.openFiltersEvent.observe(this, Observer { onFilterRequest(it) })
        catalogViewModel.showSortMenuEvent.observe(this, Observer { onShowSortMenuEvent(it) })
        cartViewModel.addToCartResponse.observe(this, Observer { onCartResponse(it) })
        cartViewModel.cartInfoResponse.observe(this, Observer { onCartInfoResult(it) })
        catalogViewModel.openSearchEvent.observe(this, Observer { onSearchEvent(it) })
        catalogViewModel.openTagsEvent.observe(this, Observer { onOpenTagsEvent(it) })
        catalogViewModel.openTagPageEvent.observe(this, Observer { onOpenTagPageEvent(it) })
        catalogHomeViewModel.addToComparisonResponse.observe(this, Observer { onAddToComparisonResult(it) })
        catalogHomeViewModel.addToFavoritesResponse.observe(this, Observer { onAddToFavoritesResult(it) })
        catalogHomeViewModel.removeFromFavoritesResponse.observe(this, Observer { onRemoveFromFavoritesResult(it) })
        // Gives the adapter the stored compare and favorites lists before any product page
        // arrives.
        adapter?.setCompareAndFavorites(memoryStorage.getCompareList(), memoryStorage.getFavoritesList())
        // Settings load only when the adapter is empty, or when it is null, since null != false is
        // also true.
        if (adapter?.isEmpty() != false) {
            loadSettings()
        }
    }

    /**
     * The COMMON, SALE and HOLIDAY requests take both sortType and filters. VIEWING_PRODUCTS takes
     * only the sort type, and CONSUMABLES and RECOMMENDATIONS take neither. isReload is passed
     * through to the view model.
     */
    private fun loadSettings(sortType: String? = null, filters: List<Filter>? = null, isReload: Boolean = false) {
        when (catalogType) {
            CatalogType.COMMON -> {
                catalogViewModel.loadCatalogSettings(categoryId, tagId, manufacturerId, sortType, filters, isReload)
            }
            CatalogType.SALE -> {
                catalogViewModel.loadSaleSettings(saleId ?: "", categoryId, sortType, filters, isReload)
            }
            CatalogType.HOLIDAY -> {
                catalogViewModel.loadHolidaySettings(holidayId ?: "", sortType, filters, isReload)
            }
            CatalogType.CONSUMABLES -> {
                catalogViewModel.loadConsumablesSettings(productId ?: "", categoryId, isReload)
            }
            CatalogType.VIEWING_PRODUCTS -> {
                catalogViewModel.loadViewedProductsSettings(sortType, isReload)
            }
            CatalogType.RECOMMENDATIONS -> {
                catalogViewModel.loadRecommendationsSettings(
                    recommendationBlockId ?: "",
                    recommendationAdditionalId,
                    isReload
                )
            }
        }
    }

    private fun reloadSettings(sortType: SortTypeObject? = null) {
        // Keeps the current filters and sort unless a new sort type is given. For example, picking
        // 'price' sends its id together with the filters already held in catalogLoader.settings.
        val sortTypeId = sortType?.id ?: catalogLoader?.settings?.selectedSortType
        loadSettings(sortTypeId, catalogLoader?.settings?.filters, true)
    }

    /**
     * Updates every header part from the settings first, then decides whether to submit a new
     * list. isHierarchy true is used for settings request results, false for the filters screen
     * result.
     */
    private fun applySettings(settings: CatalogSettingsResponse, isHierarchy: Boolean = false) {
        setupFilterButton(settings)
        setupSortMenu(settings)
        setFilterIcon(settings.appliedFilters ?: false)
        setupTagPages(settings.tagPageGroups)
        setupRedirect(settings.redirect)
        // Falls back to an app name string when the settings carry no title.
        binding.toolbar.title = settings.title ?: getString(com.huawei.updatesdk.R.string.app_name)
        // Replaced on every call, null included; later filters intents, tag intents, product
        // intents and analytics use the new value.
        manufacturerId = settings.manufacturerId
        if (isHierarchy) {
            // Results of a settings request always replace the list, even if nothing changed.
            submitSettings(settings)
            return
        }
        // Example: a sort change from 'popular' to 'price' differs in selectedSortType and
        // resubmits. A result that only changes the title updates the toolbar but keeps the pages
        // already loaded.
        val oldSettings = catalogLoader?.settings
        // the list is only rebuilt when something affecting its content has changed
        if (oldSettings?.categories != settings.categories ||
            oldSettings?.filters != settings.filters ||
            oldSettings?.selectedSortType != settings.selectedSortType ||
            oldSettings?.manufacturerId != settings.manufacturerId ||
            oldSettings?.specialSale != settings.specialSale
        ) {
            submitSettings(settings)
        }
    }

    private fun submitSettings(settings: CatalogSettingsResponse) {
        // The settings are stored in the loader before the list is built, because the new
        // PagedList loads its pages through that same loader.
        catalogLoader?.settings = settings
        adapter?.submitList(createPagedList(catalogLoader))
    }

    private fun createPagedList(dataSource: DataSource<Int, CatalogListItem>?): PagedList<CatalogListItem>? {
        // Pages of 20 items and no placeholders. The next page is requested once the user is
        // within 10 items of the loaded end; after the first 20 items, that happens at about item
        // 10.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(10)
            .build()
        // A null data source gives a null list, which empties the adapter. Every submit shares one
        // single-thread fetch executor, while callbacks are delivered on the main thread.
        return dataSource?.let {
            PagedList.Builder(it, config)
                .setFetchExecutor(fetchExecutor)
                .setNotifyExecutor(MainThreadExecutor())
                .build()
        }
    }

    private fun setupFilterButton(settings: CatalogSettingsResponse) {
        // The filter button appears only when the settings have at least one filter. The sort
        // label is centred when it is alone and aligned to the left beside the button.
        if (!settings.filters.isNullOrEmpty()) {
            binding.buttonFilter.visibility = View.VISIBLE
            binding.layoutSort.gravity = Gravity.CENTER_VERTICAL
        } else {
            binding.buttonFilter.visibility = View.GONE
            binding.layoutSort.gravity = Gravity.CENTER
        }
        // The row is hidden when a sort type is selected. setupSortMenu, which applySettings calls
        // right after this, sets the same row's visibility again from the sort types.
        binding.layoutSortAndFilter.isGone = settings.selectedSortType != null
    }

    private fun setupSortMenu(settings: CatalogSettingsResponse?) {
        // A fresh PopupMenu is built for every settings object that has sort types; with null or
        // empty sort types the whole sort-and-filter row is hidden.
        if (settings?.sortTypes != null && settings.sortTypes.isNotEmpty()) {
            binding.layoutSortAndFilter.visibility = View.VISIBLE
            val sortTypes = settings.sortTypes
            val selectedSortType = settings.selectedSortType
            sortMenu = PopupMenu(this, binding.layoutSort).apply {
                // Each item id is the index of its sort type, so the highlight and click code look
                // the sort type up with sortTypes[itemId].
                sortTypes.forEachIndexed { index, sortType ->
                    menu.add(0, index, 65536, sortType.name)
                }
                if (selectedSortType != null) {
                    // the selected sort type is highlighted in the menu and shown in the sort button
                    menu.children.firstOrNull { selectedSortType == sortTypes[it.itemId].id }?.let { item ->
                        val title = SpannableString(item.title)
                        val color = ContextCompat.getColor(this@CatalogActivity, R.color.scarlet)
                        title.setSpan(ForegroundColorSpan(color), 0, title.length, 0)
                        item.title = title
                        binding.textSort.text = sortTypes[item.itemId].name
                    }
                }
                // The listener keeps the selectedSortType of these settings. The menu is rebuilt
                // on each applySettings, so it follows later changes.
                setOnMenuItemClickListener { onSortItemClick(sortTypes, selectedSortType, it) }
            }
            return
        }
        binding.layoutSortAndFilter.visibility = View.GONE
    }

    private fun onSortItemClick(sortTypes: List<SortTypeObject>, selectedSortType: String?, item: MenuItem): Boolean {
        // A click reloads only when some sort was already selected and the picked one differs.
        // Clicking the current sort, or any sort while none is selected, changes nothing.
        val sortType = sortTypes[item.itemId]
        if (selectedSortType != null && selectedSortType != sortType.id) {
            analyticsManager.trackSortChange()
            binding.textSort.text = sortType.name
            reloadSettings(sortType)
        }
        return true
    }

    private fun setFilterIcon(isApplied: Boolean) {
        // A different icon marks that filters are applied; applySettings passes false when
        // appliedFilters is null.
        val icon = if (isApplied) R.drawable.ic_filter_selected else R.drawable.ic_filter
        binding.imageFilter.setImageDrawable(AppCompatResources.getDrawable(this, icon))
    }

    private fun setupTagPages(groups: List<TagPageGroup>?) {
        // Groups that are null or empty leave the tags row as it was.
        if (!groups.isNullOrEmpty()) {
            for (group in groups) {
                if (!group.tagPages.isNullOrEmpty()) {
                    binding.layoutTagPages.visibility = View.VISIBLE
                    binding.buttonMoreTags.setOnClickListener { catalogViewModel.onShowAllTagsClick(groups) }
                    // Clearing inside the loop means a later group with tags replaces the tags of
                    // an earlier one, so only the last such group stays on screen. The 'more'
                    // button still receives all groups.
                    binding.layoutTags.removeAllViews()
                    for (tag in group.tagPages) {
                        val tagView = LayoutInflater.from(this)
                            .inflate(R.layout.view_tag_page, binding.layoutTags, false) as TextView
                        tagView.text = tag.name
                        tagView.setOnClickListener { catalogViewModel.onTagPageClick(tag) }
                        binding.layoutTags.addView(tagView)
                    }
                }
            }
        }
        // Removing before adding keeps a single registration, because this runs on every
        // applySettings.
        binding.layoutTags.removeOnLayoutChangeListener(tagsLayoutListener)
        binding.layoutTags.addOnLayoutChangeListener(tagsLayoutListener)
    }

    private fun setupRedirect(redirect: Redirect?) {
        // A redirect shows a link row that opens a plain category intent for the redirect id, with
        // no manufacturer or parent. Without a redirect the row is hidden.
        if (redirect != null) {
            val id = redirect.id
            val text = getString(R.string.consumables_category, redirect.title)
            binding.textConsumables.text = text
            binding.layoutConsumables.visibility = View.VISIBLE
            binding.layoutConsumables.setOnClickListener {
                startActivity(createCategoryIntent(this, id))
            }
        } else {
            binding.layoutConsumables.visibility = View.GONE
        }
    }

    private fun showView(viewId: Int) {
        // Hides each of the four state views whose id differs from viewId, then shows the view
        // found by viewId. When viewId is one of those ids, exactly one of them stays visible.
        if (binding.viewEmpty.root.id != viewId) {
            binding.viewEmpty.root.visibility = View.GONE
        }
        if (binding.viewError.root.id != viewId) {
            binding.viewError.root.visibility = View.GONE
        }
        if (binding.viewLoading.root.id != viewId) {
            binding.viewLoading.root.visibility = View.GONE
        }
        if (binding.layoutContent.id != viewId) {
            binding.layoutContent.visibility = View.GONE
        }
        findViewById<View>(viewId).visibility = View.VISIBLE
    }

    private fun onSettingsLoadResult(result: Resource<CatalogSettingsResponse>) {
        // handleResource gets reloadSettings as its retry action. The branches here add traces,
        // storage and analytics on top of it.
        result.handleResource(binding.containerMain, { reloadSettings() }, connectivityManager, errorParser, true) { response ->
            when (response) {
                is Resource.Loading -> settingsLoadTrace.start()
                is Resource.Success -> {
                    settingsLoadTrace.stop()
                    settingsShowTrace.start()
                    val settings = response.data
                    // Saved so that onActivityResult can fall back to these filters when the
                    // filters screen returns none.
                    MemoryStorage.setSavedFilters(settings.filters)
                    // Recorded only on this first-load path, never from update results, so
                    // onActivityResult compares against the sort of the last full load.
                    selectedSortType = settings.selectedSortType
                    applySettings(settings, true)
                }
                is Resource.Error -> analyticsManager.trackErrorShown()
            }
        }
    }

    private fun onSettingsUpdateResult(result: Resource<CatalogSettingsResponse>) {
        // Loading scrolls the list back to the top; a successful update replaces the list like a
        // first load does.
        result.handleResource(binding.containerMain, { reloadSettings() }, connectivityManager, errorParser, true) { response ->
            when (response) {
                is Resource.Loading -> binding.recyclerView.scrollToPosition(0)
                is Resource.Success -> applySettings(response.data, true)
                is Resource.Error -> analyticsManager.trackErrorShown()
            }
        }
    }

    private fun onSearchEvent(event: Event<Void>) {
        // Search opens only when consume() returns true for this event.
        if (event.consume()) {
            startActivity(SearchActivity.newIntent(this))
        }
    }

    private fun onOpenTagsEvent(event: Event<List<TagPageGroup>>) {
        // Logs the spoiler click with the current listing type, then opens the full tag list with
        // this screen's manufacturer, category and parent.
        event.handleIfNotHandled { groups ->
            analyticsManager.trackEvent(AnalyticsEvent.CATEGORY_TAG_SPOILER)
            analyticsManager.trackTagPageClick(TagPageClickType.SPOILER, listingType)
            startActivity(
                TagsActivity.newIntent(
                    this,
                    groups as ArrayList<TagPageGroup>,
                    manufacturerId = manufacturerId,
                    categoryId = categoryId,
                    categoryParentId = categoryParentId
                )
            )
        }
    }

    private fun onOpenTagPageEvent(event: Event<TagPage?>) {
        event.handleIfNotHandled { page ->
            analyticsManager.trackEvent(AnalyticsEvent.CATEGORY_TAG_PAGE)
            analyticsManager.trackTagPageClick(TagPageClickType.TAG, listingType)
            // A null page is logged but opens nothing. A page with a tag page id opens a tag
            // listing with the current category as its parent. Otherwise the page's category
            // opens, with this screen's parent id.
            if (page != null) {
                if (page.tagPageId != null) {
                    startActivity(createTagPageIntent(this, page.tagPageId, manufacturerId, categoryId))
                } else {
                    startActivity(createCategoryIntent(this, page.categoryId, manufacturerId, categoryParentId))
                }
            }
        }
    }

    private fun onAddToComparisonResult(event: Event<Resource<AddToComparisonResponse>>) {
        // Success stores the new compare status in MemoryStorage and gives the returned list to
        // the adapter. Loading and error results swap the customizable dialog.
        event.peekContent { result ->
            when (result) {
                is Resource.Success -> {
                    val comparedProductId = result.data.productId
                    val compareStatus = result.data.compareStatus
                    adapter?.updateCompareList(memoryStorage.updateCompareList(comparedProductId, compareStatus))
                    hideDialog()
                }
                is Resource.Loading -> showLoadingDialog()
                is Resource.Error -> showErrorDialog(
                    errorParser.getErrorMessage(result.error, resources, connectivityManager)
                )
            }
        }
    }

    private fun onAddToFavoritesResult(event: Event<Resource<Favorite>>) {
        // The favorites list is read back from MemoryStorage, not from the response.
        event.peekContent { result ->
            when (result) {
                is Resource.Success -> {
                    adapter?.updateFavorites(memoryStorage.getFavoritesList())
                    hideDialog()
                }
                is Resource.Loading -> showLoadingDialog()
                is Resource.Error -> showErrorDialog(
                    errorParser.getErrorMessage(result.error, resources, connectivityManager)
                )
            }
        }
    }

    private fun onRemoveFromFavoritesResult(event: Event<Resource<Favorites>>) {
        // Same handling as adding a favorite: the adapter gets the list from MemoryStorage.
        event.peekContent { result ->
            when (result) {
                is Resource.Success -> {
                    adapter?.updateFavorites(memoryStorage.getFavoritesList())
                    hideDialog()
                }
                is Resource.Loading -> showLoadingDialog()
                is Resource.Error -> showErrorDialog(
                    errorParser.getErrorMessage(result.error, resources, connectivityManager)
                )
            }
        }
    }

    private fun onCartResponse(result: Resource<CartInfoResponse>) {
        // A Loading result is ignored here.
        if (result is Resource.Success) {
            onAddToCartSuccess(result.data)
        } else if (result is Resource.Error) {
            handleAddToCartError(result.error)
        }
    }

    private fun onCartInfoResult(result: Resource<CartInfoResponse>) {
        // Only an error result shows a generic network snackbar on the toolbar.
        if (result is Resource.Success) {
            updateCartItems(result.data)
        } else if (result is Resource.Error) {
            showNetworkErrorSnackbar(binding.toolbar, connectivityManager = connectivityManager)
        }
    }

    private fun onAddToCartSuccess(response: CartInfoResponse) {
        // A successful add uses setCartItems on the adapter. A cart info refresh uses
        // updateCartItems instead, each with a new ArrayList copy of the items.
        val items = ArrayList<CartItemInfo>()
        items.addAll(response.items)
        adapter?.setCartItems(items)
    }

    private fun updateCartItems(response: CartInfoResponse) {
        val items = ArrayList<CartItemInfo>()
        items.addAll(response.items)
        adapter?.updateCartItems(items)
    }

    private fun handleAddToCartError(throwable: Throwable) {
        // Errors are handled in order. Each one before the first code 175 gets its own snackbar;
        // at code 175 the overload dialog is shown and the remaining errors are skipped.
        for (error in errorParser.parseErrors(throwable)) {
            // 175: the cart is overloaded
            if (error.code == 175) {
                showCartOverloadDialog(error.title ?: getString(R.string.cart_dialog_overload_message))
                return
            }
            showErrorSnackbar(binding.toolbar, error, connectivityManager)
        }
    }

    private fun onRefreshStateChanged(state: NetworkState) {
        // Maps each loader state to one state view and to the performance traces. The adapter gets
        // every status at the end.
        when (state.status) {
            NetworkStatus.START -> {
                showView(binding.layoutContent.id)
                settingsShowTrace.stop()
            }
            NetworkStatus.INIT_LOADING -> {
                productsLoadTrace.start()
                val settings = catalogLoader?.settings
                // The full loading view is used only when the settings have no categories and no
                // redirect. Otherwise the content shows at once, so those parts stay visible while
                // the products load.
                if (settings?.categories.isNullOrEmpty() && settings?.redirect == null) {
                    showView(binding.viewLoading.root.id)
                } else {
                    showView(binding.layoutContent.id)
                    settingsShowTrace.stop()
                }
            }
            NetworkStatus.INIT_ERROR -> {
                // A first-page error replaces the screen only when there are no categories to
                // show. With categories it only offers the retry dialog.
                if (catalogLoader?.settings?.categories.isNullOrEmpty()) {
                    analyticsManager.trackErrorShown()
                    val error = state.error?.let { errorParser.parseErrors(it).firstOrNull() }
                    showErrorView(binding.viewError.root, error)
                    showView(binding.viewError.root.id)
                } else {
                    state.error?.let { showRetryDialog(it) }
                }
            }
            NetworkStatus.SUCCESS -> {
                productsLoadTrace.stop()
                productsShowTrace.start()
                showView(binding.layoutContent.id)
                settingsShowTrace.stop()
                productsShowTrace.stop()
            }
            NetworkStatus.EMPTY -> {
                productsLoadTrace.stop()
                val settings = catalogLoader?.settings
                // With categories or a redirect present, an empty product list keeps the content
                // view as it is.
                if (settings?.categories.isNullOrEmpty() && settings?.redirect == null) {
                    showView(binding.viewEmpty.root.id)
                    settingsShowTrace.stop()
                }
            }
            NetworkStatus.ERROR -> {
                // Errors while loading later pages only offer a retry dialog; the list stays on
                // screen.
                state.error?.let { showRetryDialog(it) }
            }
        }
        adapter?.setNetworkStatus(state.status)
    }

    private fun onBackEvent(event: Event<Void>) {
        // The view model's close event goes through the normal back handling.
        event.handleIfNotHandled { onBackPressed() }
    }

    private fun onFilterRequest(event: Event<Void>) {
        event.handleIfNotHandled {
            // The current filters are serialized into the intent. SALE and HOLIDAY use their own
            // filter intents; every other type opens the tag page filters when tagId is set, else
            // the category filters. The result comes back in onActivityResult.
            val filters = FiltersDeserializer.serialize(catalogLoader?.settings?.filters)
            val intent = when (catalogType) {
                CatalogType.SALE -> FiltersActivity.createSaleIntent(this, saleId ?: "", filters)
                CatalogType.HOLIDAY -> FiltersActivity.createHolidayIntent(this, holidayId ?: "", filters)
                else -> {
                    if (tagId != null) {
                        FiltersActivity.createTagPageIntent(this, tagId ?: "", filters, manufacturerId)
                    } else {
                        FiltersActivity.createCategoryIntent(this, filters, categoryId, manufacturerId)
                    }
                }
            }
            startActivityForResult(intent, REQUEST_CODE_FILTERS)
        }
    }

    private fun onShowSortMenuEvent(event: Event<Void>) {
        // Nothing happens when no sort menu has been built yet.
        event.handleIfNotHandled { sortMenu?.show() }
    }

    private fun addToComparison(product: Product) {
        // Each favorites and comparison action is logged with the listing source before the view
        // model request; the result arrives in the matching observer.
        analyticsManager.trackAddToComparison(ComparisonSource.LISTING)
        catalogHomeViewModel.addToComparison(product)
    }

    private fun addToFavorites(product: Product) {
        analyticsManager.trackAddToFavorites(FavoriteSource.LISTING, product.id)
        catalogHomeViewModel.addToFavorites(product.id)
    }

    private fun removeFromFavorites(productId: String, favoriteId: String) {
        catalogHomeViewModel.removeFromFavorites(productId, favoriteId)
    }

    private fun openComparison(product: Product) {
        startActivity(ComparisonActivity.newIntent(this, product.id))
    }

    private fun openQuickCheckout(product: Product, source: CheckoutSource) {
        // The product's sale id, when present, goes to the quick checkout screen along with the
        // source.
        startActivity(QuickCheckoutActivity.newIntent(this, source, product.id, product.sale?.id))
    }

    private fun hideRefreshing() {
        // The flag is reset only when refreshing, so calling this while idle does nothing.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showCartOverloadDialog(message: String) {
        // Cannot be cancelled by tapping outside. The positive button opens the cart, and the
        // negative button only closes.
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                iconRes = R.drawable.ic_info_red,
                titleRes = R.string.cart_dialog_overload_title,
                message = message,
                positiveButtonRes = R.string.cart_go_to,
                negativeButtonRes = R.string.common_close,
                isCancelable = false
            )
        ) {
            startActivity(CartActivity.newIntent(this))
        }
    }

    private fun showLoadingDialog() {
        // A non-cancellable loading dialog whose button cancels the running view model request.
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                titleRes = R.string.common_loading,
                positiveButtonRes = R.string.common_cancel,
                isCancelable = false,
                isLoading = true
            )
        ) {
            catalogHomeViewModel.cancelRequest()
        }
    }

    private fun showErrorDialog(message: String?) {
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                titleRes = R.string.common_error,
                message = if (message.isNullOrBlank()) getString(R.string.common_unknown_error) else message
            )
        ) {}
    }

    private fun showRetryDialog(throwable: Throwable) {
        // Its positive button asks the loader to retry the failed load.
        val message = errorParser.getErrorMessage(throwable, resources, connectivityManager)
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                titleRes = R.string.common_error,
                message = message,
                positiveButtonRes = R.string.common_retry,
                negativeButtonRes = R.string.common_rollback,
                isCancelable = false
            )
        ) {
            catalogLoader?.retry()
        }
    }

    override fun clickBuy(product: Product) {
        analyticsManager.trackEvent(AnalyticsEvent.SHOP_ONLY_LISTING)
        // The checkout source tells sale products apart from regular ones.
        openQuickCheckout(
            product,
            if (product.sale != null) CheckoutSource.LIST_PURCHASE_SALE else CheckoutSource.LIST_PURCHASE
        )
    }

    override fun clickCategory(category: SimpleCategory) {
        // SALE keeps the sale id and CONSUMABLES keeps the product id while switching category.
        // All other types open a COMMON category with the current manufacturer and this category
        // as the parent.
        val intent = when (catalogType) {
            CatalogType.SALE -> createSaleIntent(this, saleId ?: "", category.id)
            CatalogType.CONSUMABLES -> createConsumablesIntent(this, productId ?: "", category.id)
            else -> createCategoryIntent(this, category.id, manufacturerId, categoryId)
        }
        startActivity(intent)
    }

    override fun clickCheckoutOffer(product: Product) {
        startActivity(CartActivity.newIntent(this))
    }

    override fun clickDeliveryTime(product: Product) {
        analyticsManager.trackEvent(AnalyticsEvent.DELIVERY_DATE_LISTING)
        startActivity(RequestsActivity.newIntent(this, RequestType.DELIVERY_DATE, product.id))
    }

    override fun clickInCart(product: Product, isSaleProduct: Boolean) {
        // A sale product also sends an extra analytics event before the cart action.
        if (isSaleProduct) {
            analyticsManager.trackEvent(AnalyticsEvent.MONTH_PRODUCT_ADD)
        }
        // Packed products go through a dialog that shows the unit price, using the sale price when
        // there is one, next to the pack price. The add to cart and its tracking run only when the
        // user chooses an option.
        if (product.packing != null) {
            val dialog = BuyPackBottomDialog.newInstance(
                product.sale?.price ?: product.price,
                product.packing.price,
                product.packing.quantity,
                product.packing.itemPrice,
                product.packing.saleText
            )
            // isPack tells the cart whether the whole pack or a single item was chosen.
            dialog.setOnActionEvent { isPack ->
                analyticsManager.trackEcommerceAddToCart(product)
                analyticsManager.trackAddToCart(product.id)
                cartViewModel.addToCart(
                    product.id,
                    saleId = product.sale?.id,
                    recommendationBlockId = recommendationBlockId,
                    isPack = isPack
                )
            }
            showBottomDialog(dialog)
        } else {
            analyticsManager.trackEcommerceAddToCart(product)
            analyticsManager.trackAddToCart(product.id)
            cartViewModel.addToCart(
                product.id,
                saleId = product.sale?.id,
                recommendationBlockId = recommendationBlockId
            )
        }
    }

    override fun clickPickUpAnalog(product: Product) {
        analyticsManager.trackEvent(AnalyticsEvent.ANALOG_CHOICE_LISTING)
        startActivity(RequestsActivity.newIntent(this, RequestType.ANALOG, product.id))
    }

    override fun clickProduct(product: Product, isSaleProduct: Boolean) {
        // A sale product also sends an extra analytics event; the product screen gets the listing
        // type and current manufacturer.
        if (isSaleProduct) {
            analyticsManager.trackEvent(AnalyticsEvent.MONTH_PRODUCT_LINK)
        }
        startActivity(
            ProductActivity.newIntent(
                this,
                product.id,
                listingSource = listingType,
                manufacturerId = manufacturerId
            )
        )
    }

    override fun trackScreenView() {
        // Sets listingType from the catalog type and logs the listing view. Only COMMON listings
        // send a parent id, id and manufacturer; every other type sends nulls for them.
        var parentId: String? = null
        var id: String? = null
        var manufacturer: String? = null
        when (catalogType) {
            CatalogType.COMMON -> {
                parentId = categoryParentId
                manufacturer = manufacturerId
                // A tag id wins over a manufacturer. For example, tag "t1" with manufacturer "m1"
                // gives TAGPAGE with id "t1", and no tag with "m1" gives BRAND_CATEGORY with the
                // category id.
                if (!tagId.isNullOrEmpty()) {
                    listingType = ListingSource.TAGPAGE
                    id = tagId
                } else if (!manufacturerId.isNullOrEmpty()) {
                    listingType = ListingSource.BRAND_CATEGORY
                    id = categoryId
                } else {
                    listingType = ListingSource.CATEGORY
                    id = categoryId
                }
            }
            CatalogType.SALE -> {
                // The sale id is parsed into one of three special kinds, each mapped to its own
                // listing source.
                listingType = when (SpecialSaleId.parseSpecialSaleId(saleId ?: "")) {
                    SpecialSaleId.GOODS_MONTH -> ListingSource.SALE_MONTH
                    SpecialSaleId.SELL_OUT -> ListingSource.SALE_REGION
                    SpecialSaleId.OTHER -> ListingSource.OTHER
                }
            }
            CatalogType.HOLIDAY -> listingType = ListingSource.ACTIONS
            CatalogType.CONSUMABLES -> listingType = ListingSource.OTHER
            CatalogType.VIEWING_PRODUCTS -> listingType = ListingSource.OTHER
            CatalogType.RECOMMENDATIONS -> listingType = ListingSource.OTHER
        }
        analyticsManager.trackListingView(listingType, parentId, id, manufacturer)
    }

    override fun showReviewProductDialog() {
        Log.d("AppTag", "showReviewProductDialog")
        // The dialog is marked shown before the stored product is read. When no product for review
        // is stored, nothing more happens.
        if (preferenceStorage.isReviewDialogNeeded()) {
            preferenceStorage.setReviewDialogShown()
            val review = preferenceStorage.getProductForReview()
            if (review != null) {
                analyticsManager.trackReviewDialog(
                    ReviewDialogAction.SHOW.toString(),
                    ReviewDialogSource.LISTING.toString()
                )
                // Set by the rating callback and read by the close callback, so closing reports
                // whether a rating was sent.
                var isReviewSent = false
                showBottomDialog(
                    ReviewProductBottomDialog.newInstance(
                        review,
                        { baseViewModel.onReviewDialogClosed(isReviewSent) },
                        { rating: Int ->
                            isReviewSent = true
                            baseViewModel.sendProductRating(review, rating)
                        }
                    )
                )
            }
        }
    }

    override fun onErrorRetry() {
        // The base class's error retry reloads settings with the current sort and filters.
        reloadSettings()
    }

    /**
     * Picks the trace name prefix. OTHER becomes category_sale only when a sale id is present: a
     * consumables or recommendations listing gives "category", while a sale parsed as OTHER gives
     * "category_sale".
     */
    private fun getCatalogAnalyticsKey(): String = when (listingType) {
        ListingSource.BRAND -> "category_maker"
        ListingSource.ACTIONS -> "category_holiday"
        ListingSource.OTHER -> if (saleId.isNullOrEmpty().not()) "category_sale" else "category"
        else -> "category"
    }
}
