package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import catalog.list.CatalogSourceBase
import kotlinx.coroutines.Dispatchers
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import app.ui.binding.FragmentChildCatalogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserItem
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogAdapter
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.ProductClickListener
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragmentArgs
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer

/**
 * A level of the catalog opened with CatalogArgs (a category, a brand, a sale, consumables, ...):
 * its title, its subcategories and the number of products; a subcategory opens the next level.
 * Below the subcategories the products of the level are paged (a category's through the catalog
 * source, a search query's through the search source, a sale's, the hits' and a recommendation block's
 * through their own endpoints), headed by the sort row (the sort chooser and the filters screen); a
 * product opens its card.
 */
class ChildCatalogFragment : Hilt_ChildCatalogFragment(), CategoryAdapter.OnCategoryClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var fragmentNavigation: ProductNavigatorImpl

    override val destinationId: Int = R.id.childCatalogFragment

    override val showBottomNavigationView: Boolean = true

    private val args: ChildCatalogFragmentArgs by navArgs()

    private val catalogArgs: CatalogArgs
        get() = args.catalogArgs

    val binding: FragmentChildCatalogBinding
        get() = viewBinding as FragmentChildCatalogBinding

    val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CatalogViewModel::class.java]
    }

    val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java]
    }

    val favoriteMakesViewModel: FavoriteMakesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoriteMakesViewModel::class.java]
    }

    private val cartSharedViewModel: CartSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartSharedViewModel::class.java]
    }

    private val categoryAdapter by lazy { CategoryAdapter(this) }

    /** The level's tag page groups (one row each): a group opens its tag pages. */
    private val tagGroupsAdapter by lazy { TagGroupsAdapter() }

    private val productsAdapter by lazy {
        CatalogAdapter(this, remoteConfigManager, ChildCategoryDiffCallback()).also {
            it.setCatalogAdapterListener(ProductListener())
            it.setOnSortClick { SortClickListener(this)(null) }
            it.setOnFilterClick { openFilters() }
        }
    }

    /** The source of the products shown; its settings are the level's (SortClickListener reads the title). */
    var catalogDataSource: CatalogSourceBase? = null

    private var products: LiveData<PagingData<ChildCategoryWrapper>>? = null

    /** The sort chooser of the loaded settings (null until they arrive). */
    var sortTypesOptionChooserBuilder: OptionChooserBottomDialog.Builder? = null

    /** The sort the user picked; null = the server's. */
    private var selectedSortType: String? = null

    /** The filters the user applied on the filters screen; null = none (the server's defaults). */
    private var selectedFilters: List<Filter>? = null

    /** The query of a search listing (opened from the search with its result event). */
    private val searchQuery: String?
        get() = (catalogArgs as? CatalogArgs.Standard)?.searchResultOpenEvent?.searchQuery

    /** The consumables sheet while it is open: cart results are shown on it instead. */
    var offerConsumablesDialog: BottomSheetDialogFragment? = null

    val traceSettingsLoad: TraceWrapper by lazy { performanceManager.createTrace("catalog_settings_load") }

    val traceSettingsShow: TraceWrapper by lazy { performanceManager.createTrace("catalog_settings_show") }

    val catalogType: CatalogScreenType
        get() = catalogArgs.catalogScreenType

    val screenType: ScreenType
        get() = when (catalogType) {
            CatalogScreenType.SALE -> ScreenType.SALE
            CatalogScreenType.HITS -> ScreenType.HITS
            CatalogScreenType.CONSUMABLES -> ScreenType.CONSUMABLES
            CatalogScreenType.HOLIDAY -> ScreenType.HOLIDAY_LIST
            CatalogScreenType.RECOMMENDATIONS -> ScreenType.RECOMMENDATIONS
            CatalogScreenType.MANUFACTURER_LVL_1, CatalogScreenType.MANUFACTURER_LVL_2 -> ScreenType.CATALOG_MAKER
            else -> ScreenType.CATALOG
        }

    override val fragmentScreenType: ScreenType
        get() = screenType

    val categoryId: String?
        get() = when (val it = catalogArgs) {
            is CatalogArgs.Standard -> it.categoryId
            is CatalogArgs.Sale -> it.categoryId
            is CatalogArgs.Consumables -> it.categoryId
            is CatalogArgs.Hits -> it.categoryId
            is CatalogArgs.ManufacturerSecondLevel -> it.categoryId
            is CatalogArgs.Tag -> it.categoryParentId
            else -> null
        }

    val categoryName: String?
        get() = when (val it = catalogArgs) {
            is CatalogArgs.Standard -> it.categoryName
            is CatalogArgs.Sale -> it.categoryName
            is CatalogArgs.Consumables -> it.categoryName ?: it.title
            is CatalogArgs.ManufacturerSecondLevel -> it.categoryName
            is CatalogArgs.Tag -> it.tagPageName
            is CatalogArgs.Holiday -> it.holidayTitle
            is CatalogArgs.Recommendations -> it.recommendationTitle
            else -> null
        }

    val manufacturerId: String?
        get() = when (val it = catalogArgs) {
            is CatalogArgs.Standard -> it.manufacturerId
            is CatalogArgs.Hits -> it.makeId
            is CatalogArgs.ManufacturerFirstLevel -> it.manufacturerId
            is CatalogArgs.ManufacturerSecondLevel -> it.manufacturerId
            is CatalogArgs.Tag -> it.manufacturerId
            else -> null
        }

    val manufacturerName: String?
        get() = when (val it = catalogArgs) {
            is CatalogArgs.ManufacturerFirstLevel -> it.manufacturerName
            is CatalogArgs.ManufacturerSecondLevel -> it.manufacturerName
            else -> null
        }

    val saleId: String?
        get() = (catalogArgs as? CatalogArgs.Sale)?.saleId

    val productId: String?
        get() = (catalogArgs as? CatalogArgs.Consumables)?.productId

    val isGroupCategory: Boolean
        get() = (catalogArgs as? CatalogArgs.ManufacturerSecondLevel)?.isGroupCategory == true

    /** The element of the previous screen this level was opened from, sent with cart analytics. */
    val fromDetailedElementIdValue: String?
        get() = when (val it = catalogArgs) {
            is CatalogArgs.Standard -> it.fromDetailed?.toString()
            is CatalogArgs.ManufacturerFirstLevel -> it.fromDetailed?.toString()
            is CatalogArgs.ManufacturerSecondLevel -> it.fromDetailed?.toString()
            is CatalogArgs.Tag -> it.fromDetailed?.toString()
            else -> null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentChildCatalogBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun initOperations(savedInstanceState: Bundle?) {
        loadSettings()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.title = categoryName ?: manufacturerName ?: getString(R.string.catalog)
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.toolbar.menu.findItem(R.id.action_add_to_favorite)?.isVisible = manufacturerId != null
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> navigate(ChildCatalogFragmentDirections.actionChildCatalogFragmentToNavGraphSearch(null))
                R.id.action_add_to_favorite -> manufacturerId?.let { id -> toggleFavoriteManufacturer(id) }
            }
            true
        }
        categoryAdapter.setOnCategoryClickListener(this)
        binding.recyclerViewCategories.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewCategories.adapter = ConcatAdapter(categoryAdapter, tagGroupsAdapter, productsAdapter)
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.viewError.buttonRetry.setOnClickListener { refresh() }
    }

    override fun onSubscribeViewModel() {
        catalogViewModel.catalogSettings.observe(viewLifecycleOwner) { renderSettingsState(it) }
        catalogViewModel.rubricatorData.observe(viewLifecycleOwner) { state ->
            // A brand's level: its favourite id comes with the brand's rubricator (kept in memory from then on).
            val id = manufacturerId
            val rubricator = (state as? LoadState.SuccessState)?.data?.rubricator
            if (id != null && rubricator != null) {
                if (!memoryStorage.getPendingCollections().containsKey(id)) memoryStorage.putPendingCollection(id, rubricator.makeFavoriteId.orEmpty())
                setFavoriteItemEnabled(true)
                fillFavoriteMenuItem(!memoryStorage.getPendingCollections()[id].isNullOrEmpty())
            }
            renderSettingsState(
                when (state) {
                    is LoadState.SuccessState -> state.data.settings?.let { LoadState.success(it) } ?: LoadState.idle()
                    is LoadState.ErrorState -> LoadState.error(state.error)
                    is LoadState.Loading -> LoadState.loading()
                    else -> LoadState.idle()
                }
            )
        }
        advertViewModel.results.observe(viewLifecycleOwner) { it.ifNotHandled(ChildCatalogFragmentAdvertObserver(this)) }
        cartSharedViewModel.informerEvents.observe(viewLifecycleOwner) { it.ifNotHandled(CartInformerHandler(this)) }
        favoriteMakesViewModel.makeResult.observe(viewLifecycleOwner) { it.ifNotHandled(FavoriteAddHandler(this)) }
        favoriteMakesViewModel.searchResults.observe(viewLifecycleOwner) { it.ifNotHandled(FavoriteRemoveHandler(this)) }
    }

    override fun onCategoryClick(category: SimpleCategory) {
        CategoryClickHandler(this)(CatalogViewModel.CategoryClickEventWrapper(category, FromDetailed.GRID_CATEGORIES))
    }

    /** Loads this level again from the server. */
    fun refresh() {
        loadSettings()
    }

    fun setFavoriteItemEnabled(isEnabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_add_to_favorite)?.isEnabled = isEnabled
    }

    /** The brand's favourite mark: filled when the brand is in the favourites. */
    fun fillFavoriteMenuItem(isFavorite: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_add_to_favorite)
            ?.setIcon(if (isFavorite) R.drawable.ic_heart_24 else R.drawable.ic_bookmark_border)
    }

    fun showLoadingDialog(isCancelable: Boolean) {
        showLoadingDialog({ catalogViewModel.cancelSubscriptions() }, isCancelable)
    }

    fun showLoadingDialog(cancelAction: () -> Unit) {
        showLoadingDialog(cancelAction, true)
    }

    /** Adds the brand to the favourites or removes it (its favourite id is kept in memory); the handlers show the result. */
    private fun toggleFavoriteManufacturer(id: String) {
        val favoriteId = memoryStorage.getPendingCollections()[id]
        if (favoriteId.isNullOrEmpty()) {
            favoriteMakesViewModel.loadMake(id)
        } else {
            favoriteMakesViewModel.removeMakesMatching(id, favoriteId)
        }
    }

    private fun loadSettings() {
        val query = searchQuery
        if (query != null) {
            // Its second parameter (named brandId) goes out as the selected sort type.
            catalogViewModel.loadProductsByQuery(query, selectedSortType, selectedFilters)
            return
        }
        val consumablesOf = productId
        if (catalogType == CatalogScreenType.CONSUMABLES && consumablesOf != null) {
            // Named (categoryId, viewType), sent as the product of the path and the category of the body.
            catalogViewModel.loadConsumables(consumablesOf, categoryId.orEmpty())
            return
        }
        val sale = saleId
        if (catalogType == CatalogScreenType.SALE && sale != null) {
            catalogViewModel.loadSaleSettings(sale, categoryId, selectedSortType, selectedFilters)
            return
        }
        if (catalogType == CatalogScreenType.HITS) {
            catalogViewModel.loadHitsSettings(categoryId, manufacturerId, selectedSortType, selectedFilters)
            return
        }
        val recommendations = catalogArgs as? CatalogArgs.Recommendations
        if (recommendations != null) {
            catalogViewModel.loadRecommendationsSettings(recommendations.recommendationBlockId,
                recommendations.recommendationAdditionalId, selectedSortType, selectedFilters)
            return
        }
        // The view model's parameter names are garbled; by the request they build they are, in order:
        // category id, tag page id, brand id, selected sort type (see GetCatalogSettingsRequest).
        catalogViewModel.loadCatalogData(
            categoryId,
            (catalogArgs as? CatalogArgs.Tag)?.tagPageId,
            manufacturerId,
            selectedSortType,
            filters = selectedFilters,
            screenType = catalogType,
            isGroupSelect = isGroupCategory,
            setCatalogSettings2 = false
        )
    }

    /** Pages the products of the level with the loaded settings (their sort and filters). */
    private fun loadProducts(settings: CatalogSettingsResponse) {
        val query = searchQuery
        val consumablesOf = productId
        val source = if (query != null) {
            catalogViewModel.buildSearchUseCase(query, null, memoryStorage)
        } else if (catalogType == CatalogScreenType.CONSUMABLES && consumablesOf != null) {
            catalogViewModel.createConsumablesDataSource(consumablesOf, categoryId, memoryStorage)
        } else if (catalogType == CatalogScreenType.SALE && saleId != null) {
            catalogViewModel.createSaleDataSource(saleId.orEmpty(), categoryId, memoryStorage, requireContext())
        } else if (catalogArgs is CatalogArgs.Recommendations) {
            val recommendations = catalogArgs as CatalogArgs.Recommendations
            catalogViewModel.createRecommendationsDataSource(recommendations.recommendationBlockId,
                recommendations.recommendationAdditionalId, memoryStorage)
        } else if (catalogType == CatalogScreenType.HITS) {
            // Named (manufacturerId, categoryId, filterId): the search title (none here), the category and the brand
            // (CatalogPageDataSource sends its third as make_id) of hits/products/.
            catalogViewModel.buildBrandUseCase(null, categoryId, manufacturerId, memoryStorage, requireContext())
        } else {
            catalogViewModel.buildCatalogUseCase(categoryId, null, memoryStorage, false, requireContext())
        }
        // The subcategories are shown above the list (by the category adapter), so the source leaves them out.
        source.settings = settings.copy(categories = emptyList())
        source.storage = memoryStorage
        catalogDataSource = source
        setupSortChooser(settings)
        val factory = object : DataSource.Factory<Int, ChildCategoryWrapper>() {
            override fun create(): DataSource<Int, ChildCategoryWrapper> = source
        }
        products?.removeObservers(viewLifecycleOwner)
        // The sources post their states on the thread they load on: they are asked on the main thread
        // and answer there (their requests run on the io scheduler).
        products = Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false), 0,
            factory.asPagingSourceFactory(Dispatchers.Main)).liveData.also { data ->
            data.observe(viewLifecycleOwner) { page ->
                productsAdapter.submitPagingData(viewLifecycleOwner.lifecycle, page.map { it as Any })
            }
        }
    }

    private fun setupSortChooser(settings: CatalogSettingsResponse) {
        val sortTypes = settings.sortTypes.orEmpty()
        val options = ArrayList<OptionChooserItem>(sortTypes.map {
            OptionChooserItem.Option(it.id, it.name, it.id == settings.selectedSortType)
        })
        sortTypesOptionChooserBuilder = OptionChooserBottomDialog.Builder(OptionChooserBottomDialog.newInstance(options))
            .callback { optionId ->
                if (optionId != settings.selectedSortType) {
                    selectedSortType = optionId
                    refresh()
                }
            }
    }

    /**
     * The sort row's filter button: the filters screen (FiltersActivity, or the redesigned one when the remote config
     * says so) gets the listing's filters as JSON, as ProductsHistoryFragment hands them; its result comes back in
     * onActivityResult.
     */
    private fun openFilters() {
        val filters = catalogDataSource?.settings?.filters ?: return
        MemoryStorage.setCompareItems(ArrayList(filters))
        val json = FiltersDeserializer.serializeFilters(filters)
        val sale = saleId
        val query = searchQuery
        navigateForResult(
            // A sale's filters count the sale's products (FilterFrom.SALE), a search listing's the query's (FilterFrom.SEARCH);
            // the other listings' the catalog's.
            if (catalogType == CatalogScreenType.SALE && sale != null) {
                fragmentNavigation.legacyFiltersSortDestination(json, sale, categoryId, screenType)
            } else if (query != null) {
                NavigationCommand.ActivityCommand(FiltersActivity.createFromSearch(requireContext(), query, screenType, json))
            } else {
                fragmentNavigation.filtersDestination(json, categoryId, manufacturerId, screenType, remoteConfigManager.isRedesignFilterAllowed())
            },
            REQUEST_FILTERS
        )
    }

    /** The filters screen closed with its choice (RESULT_OK, or 1010 when nothing changed): the level loads again with it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILTERS && (resultCode == Activity.RESULT_OK || resultCode == 1010)) {
            // The filters screen stores the applied list before it sets its result.
            selectedFilters = MemoryStorage.getRecentlyViewed().ifEmpty { MemoryStorage.getCompareItems() }
            refresh()
        }
    }

    /** The product rows: a product opens its card; the cart button adds one piece to the cart; the article button opens the article. */
    private inner class ProductListener : ProductClickListener {
        override fun clickProduct(product: Product, z: Boolean) {
            dispatchRedirect(Redirect(RedirectType.PRODUCT, product.id), type = screenType)
        }

        override fun clickInCart(product: Product, inCart: Boolean) {
            if (inCart) openCartScreen(from = screenType) else cartSharedViewModel.onAddInCartClick(product, saleId = saleId, from = screenType)
        }

        override fun clickBuy(product: Product) = clickInCart(product, false)
        override fun clickArticle(articleId: String) = findNavController().navigateWithArgsSafely(R.id.articleFragment, ArticleFragmentArgs(articleId).toBundle())
        override fun clickNameplate(name: String) = Unit
        override fun clickPickUpAnalog(product: Product) = Unit
        override fun clickReportAdmission(product: Product) = Unit
        override fun onCounterButtonClick(product: Product, currentQuantity: Int, newQuantity: Int, fromDetailed: FromDetailed, blockId: String?) = Unit
        override fun onFreeShippingClickListener(description: String) = Unit
    }

    private inner class TagGroupsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var groups: List<TagPageGroup> = emptyList()

        fun submit(items: List<TagPageGroup>) {
            groups = items.filter { !it.tagPages.isNullOrEmpty() }
            notifyDataSetChanged()
        }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val group = groups[position]
            (holder.itemView as TextView).text = group.groupName
            holder.itemView.setOnClickListener {
                navigate(
                    ChildCatalogFragmentDirections.actionChildCatalogFragmentToNavGraphTags(
                        arrayOf(group), categoryId, categoryName, manufacturerId
                    )
                )
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val REQUEST_FILTERS = 108
    }

    private fun renderSettingsState(state: LoadState<CatalogSettingsResponse>) {
        binding.viewProgress.root.visibility = if (state is LoadState.Loading && categoryAdapter.itemCount == 0) View.VISIBLE else View.GONE
        binding.viewError.root.visibility = if (state is LoadState.ErrorState) View.VISIBLE else View.GONE
        when (state) {
            is LoadState.Loading -> traceSettingsLoad.start()
            is LoadState.SuccessState -> {
                traceSettingsLoad.stop()
                traceSettingsShow.start()
                binding.swipeRefreshLayout.isRefreshing = false
                val settings = state.data
                settings.title?.takeIf { it.isNotEmpty() }?.let { binding.toolbar.title = it }
                categoryAdapter.submitList(settings.categories)
                tagGroupsAdapter.submit(settings.tagPageGroups.orEmpty())
                loadProducts(settings)
                val total = settings.total ?: 0
                binding.textViewTotal.text = resources.getQuantityString(R.plurals.products_count, total, total)
                traceSettingsShow.stop()
            }
            is LoadState.ErrorState -> {
                binding.swipeRefreshLayout.isRefreshing = false
                analyticsManager.trackError()
                setupViewError(binding.viewError.root, errorParser.parse(state.error).firstOrNull())
            }
            else -> Unit
        }
    }
}
