package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.LoadState
import app.ui.binding.FragmentChildCatalogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesViewModel

/**
 * A level of the catalog opened with CatalogArgs (a category, a brand, a sale, consumables, ...):
 * its title, its subcategories and the number of products; a subcategory opens the next level.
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
        binding.recyclerViewCategories.adapter = categoryAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.viewError.buttonRetry.setOnClickListener { refresh() }
    }

    override fun onSubscribeViewModel() {
        catalogViewModel.catalogSettings.observe(viewLifecycleOwner) { renderSettingsState(it) }
        catalogViewModel.rubricatorData.observe(viewLifecycleOwner) { state ->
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

    private fun toggleFavoriteManufacturer(id: String) {
        val favoriteId = memoryStorage.getPendingCollections()[id]
        if (favoriteId.isNullOrEmpty()) {
            favoriteMakesViewModel.loadMake(id)
            fillFavoriteMenuItem(true)
        } else {
            favoriteMakesViewModel.removeMakesMatching(id, favoriteId)
            memoryStorage.removeFavoriteManufacturer(id)
            fillFavoriteMenuItem(false)
        }
    }

    private fun loadSettings() {
        catalogViewModel.loadCatalogData(
            viewType = null,
            code = saleId ?: productId,
            categoryId = categoryId,
            brandId = manufacturerId,
            filters = null,
            screenType = catalogType,
            isGroupSelect = isGroupCategory,
            setCatalogSettings2 = false
        )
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
