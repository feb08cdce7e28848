/*
 * Shows the purchase-history products as a paged grid, with a sort and filter header and separate
 * loading, data, empty and error panels. initOperations asks the view model for products with no
 * sort type or filters. When catalog settings arrive as a success, handleSettingsResponse sets up
 * the header and the sort chooser, then starts loadProducts. The adapter reports each of its load
 * states back to the view model, and pagingData decides which child of the content frame is shown.
 * Header buttons and taps on products go through the view model, and the screens open from the
 * matching observers. The filters screen's result is merged into the current settings in
 * onActivityResult and handed back through setCatalogSettings.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import databinding.FragmentProductsHistoryBinding
import javax.inject.Inject
import app.mvvm.LoadState
import navigation.NavGraphDirections
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.PromoForReviewInfo
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.isNetworkAvailable
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserItem
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.filter.FilterFrom
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity
import ru.cynetro.vseinstrumenti.ui.product.review.write.PromoForReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.FiltersDeserializer

class ProductsHistoryFragment : Hilt_ProductsHistoryFragment() {

    override val destinationId: Int? = R.id.action_to_products_history

    override val fragmentScreenType: ScreenType = ScreenType.PURCHASE_HISTORY

    override val showBottomNavigationView: Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory is read on first use, after injection has filled viewModelFactory;
     * reading the lateinit field earlier would throw UninitializedPropertyAccessException.
     */
    private val viewModel: ProductsHistoryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductsHistoryViewModel::class.java)
    }

    /**
     * Cast on every access, so it only works after onCreateView has assigned viewBinding.
     */
    private val binding
        get() = viewBinding as FragmentProductsHistoryBinding

    /**
     * Created in initAdapter; every use is a safe call, so calls made before that do nothing.
     */
    private var adapter: ProductsHistoryAdapter? = null

    /**
     * Rebuilt by setupSortTypesChooserDialog on each successful settings response that has sort
     * types; while it is null, showSortTypesChooserDialog shows nothing.
     */
    private var sortTypesOptionChooserBuilder: OptionChooserBottomDialog.Builder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentProductsHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        // First request has neither a sort type nor filters; later requests through refresh take
        // both from the last successful settings.
        viewModel.requestProducts(null, null)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
        initAdapter()

        binding.recyclerView.apply {
            val spacing = resources.getDimensionPixelSize(2131166194)
            addItemDecoration(GridSpacingDecoration(2, spacing))
            // With no item animator, paged updates redraw without change animations.
            itemAnimator = null
            // The RecyclerView gets the concatenated adapter, so the footer shows the paging load
            // state and its retry re-runs the failed page load.
            adapter = this@ProductsHistoryFragment.adapter?.withLoadStateFooter(
                PagingLoadStateAdapter { this@ProductsHistoryFragment.adapter?.retry() },
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            // The pull spinner is cleared at once; progress is then shown by the content frame's
            // state views.
            binding.refreshLayout.isRefreshing = false
            refresh()
        }

        with(binding.headerBinding) {
            sortButton.setOnClickListener {
                // Only tracks and calls viewModel.refresh; the sort chooser itself opens from the
                // refreshTrigger observer below.
                analyticsManager.trackListHeader(CatalogFilterAction.SORTS_CLICK, fragmentScreenType, null)
                viewModel.refresh()
            }
            filterButton.setOnClickListener {
                // The filters screen opens from the clearTrigger observer, not from this click
                // directly.
                analyticsManager.trackListHeader(CatalogFilterAction.FILTERS_CLICK, fragmentScreenType, null)
                viewModel.resetProducts()
            }
        }

        binding.footerBinding.bindEmptyState(
            title = getString(2132019066),
            message = getString(2132019065),
            buttonText = getString(2132018418),
            clickAction = { navigateToCatalog(fragmentScreenType) },
        )
    }

    override fun onSubscribeViewModel() {
        with(viewModel) {
            // submitData is given the fragment's lifecycle, while the observer itself is bound to
            // the view lifecycle.
            productsLiveData.observe(
                viewLifecycleOwner,
                { data ->
                    adapter?.submitData(lifecycle, data)
                },
            )
            catalogSettings.observe(
                this@ProductsHistoryFragment,
                { response ->
                    response.bindStateViews(
                        rootView = binding.contentFrame,
                        onRetry = { this@ProductsHistoryFragment.refresh() },
                        connectivityManager = requireNotNull(connectivityManager),
                        errorMapper = errorParser,
                        onState = {
                            if (response is LoadState.Loading) {
                                // A new settings load scrolls to the top, so a changed sort or
                                // filter shows its first items.
                                binding.recyclerView.scrollToPosition(0)
                            } else if (response is LoadState.SuccessState) {
                                // query is seeded only from the first successful response and is
                                // never overwritten after that. handleSortSelected compares
                                // against it: if the first response selects "a", query stays "a"
                                // and a later "b" gets the other icon tint.
                                if (viewModel.query == null) {
                                    viewModel.query = response.data.selectedSortType
                                }
                                // Products load only from here, once settings have succeeded.
                                handleSettingsResponse(response.data)
                            } else if (response is LoadState.ErrorState) {
                                analyticsManager.trackError()
                            }
                        },
                    )
                },
            )

            pagingData.observe(
                viewLifecycleOwner,
                {
                    if (it is LoadState.Loading) {
                        showStateLoading()
                    } else if (it is LoadState.ErrorState) {
                        // True when the adapter has items, and also when it is null, because `!=
                        // true` accepts null. With items on screen an error shows a dialog and
                        // keeps the list; with none it shows the error panel.
                        val hasCache = adapter?.isEmpty() != true
                        if (hasCache) {
                            showCustomErrorDialog(it.error)
                        } else {
                            showStateError()
                        }
                    } else if (it is LoadState.SuccessState) {
                        // Only an adapter that exists and is empty counts as empty; a null adapter
                        // falls through to the data panel.
                        val isEmpty = adapter?.isEmpty() == true
                        if (isEmpty) {
                            showStateEmpty()
                        } else {
                            showStateData()
                        }
                    }
                },
            )

            refreshTrigger.observe(
                this@ProductsHistoryFragment,
                {
                    it.handleIfNotHandled { showSortTypesChooserDialog() }
                },
            )

            clearTrigger.observe(
                this@ProductsHistoryFragment,
                {
                    it.handleIfNotHandled { startFiltersActivity() }
                },
            )

            selectedProduct.observe(
                this@ProductsHistoryFragment,
                {
                    it.handleIfNotHandled {
                        // Null content skips both the review tracking and the navigation.
                        it?.let { product ->
                            analyticsManager.trackProductCard(
                                action = ProductCardAction.WRITE_REVIEW,
                                productSku = product.sku,
                                productId = product.id,
                                productDigitalId = product.digitalId,
                                screenType = fragmentScreenType,
                                isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
                            )
                            // Opens the review screen with the product id, and this screen type as
                            // the source.
                            startWriteReviewFragment(product)
                        }
                    }
                },
            )

            queryLiveData.observe(
                this@ProductsHistoryFragment,
                {
                    it.handleIfNotHandled {
                        // A non-null product id opens the product card; product taps post these
                        // ids through postQuery.
                        it?.let { productId ->
                            startProductActivity(productId)
                        }
                    }
                },
            )
        }
    }

    override fun updateContent() {
        // Re-requests products using the sort type and filters from the last successful settings.
        refresh()
    }

    private fun handleSettingsResponse(settingsResponse: CatalogSettingsResponse) {
        // The filter button is hidden when filters are null or empty.
        settingsResponse.filters.let { filters ->
            setFilterVisible(!filters.isNullOrEmpty())
        }
        // A null flag counts as no applied filters.
        val appliedFilters = settingsResponse.appliedFilters ?: false
        handleFiltersSelected(appliedFilters)
        handleSortSelected(settingsResponse.selectedSortType)
        // Rebuilds the sort chooser for the new sort types before products are loaded on the next
        // line.
        setupSortTypeMenu(settingsResponse)
        viewModel.loadProducts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FILTERS) {
            // Either of the two result codes accepted here leads to a merge; any other code leaves
            // the settings as they are.
            if (resultCode == Activity.RESULT_OK || resultCode == 1010) {
                // Filters come from MemoryStorage's recently viewed list, or from its compare
                // items when that list is empty.
                var filters = MemoryStorage.getRecentlyViewed()
                if (filters.isEmpty()) {
                    filters = MemoryStorage.getCompareItems()
                }
                val appliedFilters = data?.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FILTERS_APPLIED", false)
                val sortTypes = data?.getParcelableArrayListExtra<SortTypeObject>("ru.cynetro.vseinstrumenti.extras.EXTRA_SORT_TYPES")
                val defaultSortType = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFAULT_SORT_TYPE")
                // Falls back to a default-constructed response when there is no successful
                // settings value yet.
                val state = viewModel.catalogSettings.value?.getSuccessData() ?: CatalogSettingsResponse()
                val currentQuery = viewModel.query
                // False when sortTypes is null or none of them has the current selected id.
                val isSelectedSortTypeValid =
                sortTypes?.firstOrNull { state.selectedSortType == it.id } != null
                // Keeps the current selection only when it differs from query and still exists in
                // the returned types. With query "a", current "b" and "b" returned, the result is
                // "b"; with current "a", the result is defaultSortType, which may be null.
                val selectedSortType =
                if (state.selectedSortType != currentQuery && isSelectedSortTypeValid) {
                    state.selectedSortType
                } else {
                    defaultSortType
                }
                // The other fields are copied unchanged; each extra read above is null when the
                // result carries no Intent.
                val response = state.copy(
                selectedSortType = selectedSortType,
                sortTypes = sortTypes,
                appliedFilters = appliedFilters,
                filters = filters,
                )
                viewModel.setCatalogSettings(response)
            }
        }
        // super runs for every request code, including REQUEST_FILTERS.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleFiltersSelected(isSelected: Boolean) {
        binding.headerBinding.apply {
            // INVISIBLE keeps the indicator's space, unlike the filter button, which uses GONE.
            filterIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun handleSortSelected(selectedSortType: String?) {
        // One color resource when the selection equals the seeded query, the other when it
        // differs; a null selection matches only a null query.
        val color = if (selectedSortType == viewModel.query) {
        2131099687
    } else {
        2131100590
    }
        val colorOfCompat = ResourcesCompat.getColor(resources, color, null)
        binding.headerBinding.sortIcon.imageTintList = ColorStateList.valueOf(colorOfCompat)
    }

    private fun initAdapter() {
        // Product taps post the product id and buy taps select the product; the resulting screens
        // open from the queryLiveData and selectedProduct observers.
        adapter = ProductsHistoryAdapter(
            this,
            object : ProductsHistoryAdapter.ProductClickListener {
                override fun onLabelClick(label: Label) {
                    analyticsManager.trackNameplates(label.name, fragmentScreenType)
                    // The label decides which of the three callbacks to invoke.
                    label.processClick(
                        showPromoForReviewDialog = { promoForReviewInfo ->
                            showPromoForReviewBottomDialog(promoForReviewInfo)
                        },
                        handleRedirect = { redirect ->
                            this@ProductsHistoryFragment.dispatchRedirect(redirect)
                        },
                        showDescription = { title, description ->
                            showDescriptionDialog(title, description)
                        },
                    )
                }

                override fun onProductClick(product: ProductLight) {
                    viewModel.postQuery(product.id)
                }

                override fun onBuyClick(product: ProductLight) {
                    viewModel.selectProduct(product)
                }
            },
        )
        // Every adapter load-state change is forwarded, and it comes back through the pagingData
        // observer.
        adapter?.addLoadStateListener { viewModel.postPagingData(it) }
    }

    private fun setFilterVisible(isVisible: Boolean) {
        binding.headerBinding.apply {
            filterButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    private fun setupSortTypeMenu(catalogSettings: CatalogSettingsResponse?) {
        val sortTypes = catalogSettings?.sortTypes
        // When there are no sort types, the whole header is hidden, including the filter button,
        // even if filters exist.
        if (catalogSettings == null || sortTypes.isNullOrEmpty()) {
            binding.headerBinding.root.visibility = View.GONE
        } else {
            binding.headerBinding.root.visibility = View.VISIBLE
            setupSortTypesChooserDialog(
                sortTypes,
                catalogSettings.selectedSortType,
                binding.headerBinding.sortText,
            )
        }
    }

    private fun setupSortTypesChooserDialog(
        sortTypes: List<SortTypeObject>,
        selectedSortType: String?,
        sortTextView: TextView,
    ) {
        // Falls back to the last sort type when the selected id is null or unknown; the caller
        // ensures the list is not empty, so last() cannot throw.
        val checkedItem = sortTypes.firstOrNull { selectedSortType == it.id } ?: sortTypes.last()
        val items = mutableListOf<OptionChooserItem>().apply {
            for (sortType in sortTypes) {
                // An option is checked only on an exact id match, so with an unknown selection
                // nothing is checked, even though the text shows the last type.
                add(OptionChooserItem.Option(sortType.id, sortType.name, sortType.id == selectedSortType))
            }
        }
        sortTypesOptionChooserBuilder =
        OptionChooserBottomDialog
            .Builder(OptionChooserBottomDialog.newInstance(ArrayList(items)))
            .callback { sortType ->
                val actualSortType = sortTypes.firstOrNull { sortType == it.id } ?: sortTypes.last()
                // selectedSortType is captured when the chooser is built. Picking the same type,
                // or picking when the settings had no selection, changes nothing.
                if (selectedSortType != null && selectedSortType != actualSortType.id) {
                    sortTextView.text = actualSortType.name
                    // Re-requests with the new sort id and the current filters.
                    refresh(actualSortType)
                }
            }
        sortTextView.text = checkedItem.name
    }

    private fun startWriteReviewFragment(product: ProductLight) {
        findNavController().navigateDirectionSafely(
            NavGraphDirections.writeReviewAction(
                product.id,
                fragmentScreenType,
            ),
        )
    }

    private fun startProductActivity(productId: String) {
        // Both navigation actions get the same arguments; the preference flag picks which one is
        // used.
        if (preferenceStorage.isNewProductCardEnabled()) {
            navigate(
                NavGraphDirections.navGraphProductCardAction(
                    productId = productId,
                    referrer = fragmentScreenType,
                    fromDetailed = FromDetailed.LK_PURCHASE_HISTORY.type,
                ),
            )
        } else {
            navigate(
                NavGraphDirections.navGraphProductAbAction(
                    productId = productId,
                    referrer = fragmentScreenType,
                    fromDetailed = FromDetailed.LK_PURCHASE_HISTORY.type,
                ),
            )
        }
    }

    private fun showStateLoading() {
        // Each state panel must be a direct child of contentFrame; a view that is not would leave
        // every child hidden.
        showExclusively(binding.sheetBinding.root)
    }

    private fun showStateData() {
        showExclusively(binding.panelLayout)
    }

    private fun showStateEmpty() {
        showExclusively(binding.footerBinding.root)
    }

    private fun showStateError() {
        showExclusively(binding.bottomBarBinding.root)
    }

    private fun showCustomErrorDialog(error: Throwable?) {
        // A null error shows nothing, and neither does a missing network connection.
        error ?: return
        if (!requireContext().isNetworkAvailable(connectivityManager)) {
            return
        }
        // Uses the fallback string when no message can be derived from the error.
        val message = getErrorMessage(error, getString(2132018198))
        if (error is HttpException) {
            // For HTTP errors the message is also recorded as the Crashlytics custom key "title".
            Firebase.crashlytics.setCustomKey("title", message)
        }
        val dialog = CustomizableDialogFragment.create(
            title = getString(2132017759),
            message = message,
            buttonPositive = getString(2132017823),
            buttonNegative = getString(2132017824),
            buttonThird = null,
        )
        // The dialog's action retries the adapter's failed load.
        showCustomizableDialog(dialog, { adapter?.retry() })
    }

    private fun showPromoForReviewBottomDialog(promoForReviewInfo: PromoForReviewInfo) {
        // Only one bottom sheet at a time; the request is dropped while another is showing.
        if (bottomSheetDialogNowIsShowed()) {
            return
        }
        showBottomDialog(
            PromoForReviewBottomDialog.newInstance(
                promoForReviewInfo,
                { url ->
                    requireContext().openCustomTab(url)
                },
            ),
        )
    }

    private fun showDescriptionDialog(title: String, description: String) {
        if (bottomSheetDialogNowIsShowed()) {
            return
        }
        showBottomDialog(SimpleBottomDialog(title, description, true))
    }

    // Shows only the given child of the content frame, hiding all others
    private fun showExclusively(view: View) {
        val contentFrame = binding.contentFrame
        val childCount = contentFrame.childCount
        for (i in 0 until childCount) {
            val child = contentFrame.getChildAt(i)
            child.visibility = if (view == child) View.VISIBLE else View.GONE
        }
    }

    private fun refresh(selectedSortType: SortTypeObject? = null) {
        val state = viewModel.catalogSettings.value?.getSuccessData()
        // An explicit sort choice wins; otherwise the last success's selection is used. With no
        // success yet, both values are null, the same as the first request.
        val sortType = selectedSortType?.id ?: state?.selectedSortType
        val filters = state?.filters
        viewModel.requestProducts(
            sortType,
            filters,
        )
    }

    internal fun showSortTypesChooserDialog() {
        // Does nothing until settings with sort types have built the builder.
        sortTypesOptionChooserBuilder?.let {
            showBottomDialog(it.build())
        }
    }

    internal fun startFiltersActivity() {
        // Passes the current filters, possibly null, to the filters screen; its result comes back
        // in onActivityResult under REQUEST_FILTERS.
        val mapper = FiltersDeserializer.serializeFilters(
            viewModel.catalogSettings.value?.getSuccessData()?.filters,
        )
        val intent = FiltersActivity.createFromCatalog(requireContext(), mapper, fragmentScreenType, from = FilterFrom.PRODUCTS_HISTORY)
        startActivityForResult(intent, REQUEST_FILTERS)
    }

    companion object {
        /**
         * Shared by startActivityForResult and the check in onActivityResult.
         */
        const val REQUEST_FILTERS = 108
    }
}
