/*
 * Shows the paged list of products the user has viewed, with a settings bar for sort order and
 * list/grid mode, and routes every product action to the cart, favourites, comparison or another
 * screen. On first creation the fragment asks its view model for catalog settings. A successful
 * settings result sets up the sort menu and mode button, and it starts the viewed-products load
 * when the sort type has changed. Paging data goes into the adapter, and the adapter's load states
 * go back through the view model to pick which of four layouts is visible. refresh clears the
 * stored settings and reloads them, so every reload takes that same settings path. Cart work goes
 * through an activity-scoped CartViewModel, and a successful add that carries offers opens a
 * consumables sheet that is kept for later updates.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ViewedProductsBinding
import androidx.core.content.res.ResourcesCompat as ColorResources
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductOfferActionType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.isNonDefaultListing
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserItem
import ru.cynetro.vseinstrumenti.ui.base.RecyclerPaddingHelper
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentArgs
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogAdapter
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.ProductClickListener
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesListener
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.Resource

@AndroidEntryPoint
class ViewedProductsFragment : Hilt_ViewedProductsFragment(), ReviewProductDialogHost, DialogHost {

    override val destinationId = R.id.viewedProductsFragment

    override val showBottomNavigationView = true

    override val fragmentScreenType = ScreenType.VIEWINGS

    /**
     * Every lazy view model below reads this factory on first access, so none of them may be
     * touched before Hilt has injected the fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes together with its settings field and LiveData values.
     */
    private val viewModel: ViewedProductsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ViewedProductsViewModel::class.java)
    }

    private val catalogViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CatalogViewModel::class.java)
    }

    /**
     * Backs favourites and comparison. Its comparisonState, suggestionsState and tagState streams
     * carry the results of the calls made by addToComparison, addToFavorite and
     * removeFromFavorite.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }

    /**
     * Scoped to the activity, so cart state and events are shared with other screens hosted by the
     * same activity rather than owned by this fragment.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    private val analyticsViewModel: DismissReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DismissReviewViewModel::class.java)
    }

    /**
     * Fixed to LISTING_DEFAULT. Every isNonDefaultListing check in this class (span sizes,
     * background colour, visibility of the mode button) evaluates against this single value.
     */
    private val listingMode: RemoteConfigManager.ListingMode by lazy { RemoteConfigManager.ListingMode.LISTING_DEFAULT }

    /**
     * Casts the base class's viewBinding, which onCreateView assigns. Reading this property before
     * then, or while viewBinding holds another binding type, makes the cast throw.
     */
    internal val binding: ViewedProductsBinding
        get() = viewBinding as ViewedProductsBinding

    /**
     * Created in initAdapter. Every use is a safe call, so any call made before the adapter exists
     * is silently skipped rather than failing.
     */
    private var adapter: CatalogAdapter? = null

    /**
     * Rebuilt each time settings arrive with sort types. While it is null, the sort button's
     * progress event shows nothing.
     */
    private var sortTypesOptionChooserBuilder: OptionChooserBottomDialog.Builder? = null

    /**
     * Set to the same dialog instance as offerDialogUpdater in showOfferConsumablesDialog. This
     * field is used for subscriptions, visibility checks and error snackbars, and the other is
     * used for quantity and favourite updates.
     */
    private var offerConsumablesDialog: OfferConsumablesBottomSheetDialog? = null
    private var offerDialogUpdater: OfferConsumablesListener? = null

    /**
     * Captured from the first successful settings load only. It is the baseline for the sort icon
     * tint: the icon is grey while the chosen sort equals it and brand-coloured otherwise.
     */
    private var defaultSortType: String? = null

    /**
     * The adapter is built before anything else reads it. Settings are requested only on a fresh
     * start, because after recreation the fragment-scoped view model still holds its last settings
     * value, which LiveData delivers again to the new observer.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()

        if (savedInstanceState == null) {
            viewModel.loadSettings()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ViewedProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        lifecycle.addObserver(cartSharedViewModel)
        super.onPause()
    }

    /**
     * Reapplies preference and memory-storage state on every resume, so favourites, comparison
     * checks and display flags changed on other screens show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        adapter?.setHideRating(preferenceStorage.showCompare())
        adapter?.setShowAdvertButton(preferenceStorage.showAdvertButton())
        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
        adapter?.setCompareIds(memoryStorage.getCheckedIds())
        offerConsumablesDialog?.updateSubscriptions(memoryStorage.getCheckedIds())
    }

    /**
     * with(binding) lets the unqualified view names below refer to the binding's views.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?): Unit = with(binding) {
        setupToolbar()

        layoutEmpty.bindEmptyState(
            getString(R.string.no_view),
            getString(R.string.view_empty_description),
            getString(R.string.to_catalog_btn),
            R.style.TextSmallGrey,
            R.drawable.ic_angle_right_red
        ) {
            // The empty state's button leads to the catalog, reporting this screen type as the
            // source.
            navigateToCatalog(fragmentScreenType)
        }
        // The background colour depends on the listing mode and the adapter's grid flag, so it is
        // recomputed here and again on every mode toggle.
        setBackground()
        // Pads the list's top by the settings bar so the first items are not hidden beneath it.
        RecyclerPaddingHelper.applyTopPaddingFromView(recyclerView, layoutSettings.root)
        layoutSettings.imageViewMode.apply {
            setModeIcon()
            setOnClickListener {
                // The app-level flag carries the mode across screens, and initAdapter reads it.
                // The adapter gets the negated value before the flag flips. Example: with the flag
                // false, the adapter is set to grid, the flag becomes true, and the icon switches
                // to the list icon.
                val application = requireActivity().application as App
                adapter?.setProductsGridMode(!application.isProductsGridMode)
                application.isProductsGridMode = !application.isProductsGridMode
                setBackground()
                setModeIcon()
            }
        }
        layoutSettings.root.visibility = View.VISIBLE
        // The button does not open the dialog directly. It emits a progress event through
        // catalogViewModel, whose observer shows the chooser once per event.
        layoutSettings.buttonSort.setOnClickListener {
            catalogViewModel.emitProgress()
        }
        // The cast requires the layout to give the list a GridLayoutManager.
        val lm = recyclerView.layoutManager as GridLayoutManager
        // In grid mode a product takes one of the two columns
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions are those of recyclerView.adapter, the adapter wrapped with the load-state
            // footer, so the footer is looked up too. Example: a product cell in grid mode under
            // non-default listing gets 1, while the footer, any other item type, or any product in
            // list mode gets 2.
            override fun getSpanSize(position: Int): Int =
                if (listingMode.isNonDefaultListing() && adapter?.isProductsGridMode2() == true &&
                    recyclerView.adapter?.getItemViewType(position) == ChildCategoryViewType.PRODUCT.type
                ) {
                    1
                } else {
                    2
                }
        }
        // With no item animator, paging updates and counter changes redraw items without change
        // animations.
        recyclerView.itemAnimator = null
        // The list shows the adapter wrapped with a footer whose retry button re-runs the failed
        // page load. This is why the span lookup asks recyclerView.adapter rather than adapter for
        // view types.
        recyclerView.adapter = adapter?.withLoadStateFooter(
            footer = PagingLoadStateAdapter {
                adapter?.retry()
            }
        )
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is stopped at once. The refresh then runs through settings loading,
            // whose load states switch the visible layout instead.
            stopSwipeRefresh()
            refresh()
        }
        // Seeds the comparison state and checked ids from memory before the first page arrives.
        adapter?.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
        adapter?.setCompareIds(memoryStorage.getCheckedIds())
    }

    override fun onSubscribeViewModel() {
        viewModel.pagingDataLiveData.observe(viewLifecycleOwner) {
            // Each PagingData emission is handed over with the fragment's lifecycle, which the
            // adapter's submit method takes.
            adapter?.submitPagingData(lifecycle, it)
        }
        // Retrying from the settings progress view calls refresh. When connectivityManager is
        // null, the observer returns early and this state is not bound at all.
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(
                binding.layoutSettingsProgress,
                {
                    refresh()
                },
                connectivityManager ?: return@observe,
                errorParser,
                true
            ) { result ->
                when (result) {
                    is LoadState.Loading<*> -> Unit
                    is LoadState.SuccessState<*> -> {
                        val settings = result.data as CatalogSettingsResponse
                        // defaultSortType is null only before the first success, so the compare
                        // items and the baseline sort are stored once. Later loads with another
                        // sort type change neither of them.
                        if (defaultSortType == null) {
                            MemoryStorage.setCompareItems(settings.filters ?: ArrayList())
                            defaultSortType = settings.selectedSortType
                        }

                        handleSettingsResponse(settings)
                    }

                    is LoadState.ErrorState -> {
                        // A settings failure is printed and tracked. No layout switch happens
                        // here, since bindStateViews handles the settings progress view.
                        result.error.printStackTrace()
                        analyticsManager.trackError()
                    }

                    is LoadState.Idle -> Unit
                }
            }
        }
        // Chooses the one visible layout from the adapter's load states. On an error, the full
        // error layout replaces the list only when nothing is loaded. Otherwise a retry dialog
        // appears and the loaded items stay on screen.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> {
                    if (adapter?.isEmpty() == true) {
                        hideAllBut(binding.layoutEmpty.root.id)
                    } else {
                        hideAllBut(binding.layoutContent.id)
                    }
                }
                is LoadState.Loading -> {
                    hideAllBut(binding.layoutLoading.root.id)
                }
                is LoadState.ErrorState -> {
                    // Only the first parsed error is shown in the error layout, and it is null
                    // when the parser returns none.
                    val firstError = errorParser.toErrors(it.error).firstOrNull()
                    if (adapter?.isEmpty() == true) {
                        analyticsManager.trackError()
                        setupViewError(binding.layoutError.root, firstError)
                        hideAllBut(binding.layoutError.root.id)
                    } else {
                        showErrorDialogWithRetry(it.error) {
                            refresh()
                        }
                    }
                }
                else -> Unit
            }
        }
        // consume() lets each search request navigate once, so observing again after view
        // recreation does not reopen the search screen.
        catalogViewModel.searchQuery.observe(viewLifecycleOwner) { event ->
            if (event.consume()) {
                analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.SEARCH_BUTTON)
                findNavController().navigateSafely(R.id.action_viewedProducts_to_search)
            }
        }
        catalogViewModel.progress.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled { showSortTypesChooserDialog() }
        }
        // The consumables sheet opens only when the cart response has offers, no bottom sheet is
        // already showing, and a cart item matches the added product. The add's blockId is passed
        // to the sheet as its fromDetailed value.
        cartSharedViewModel.getAddWithProductState().observe(viewLifecycleOwner) { event ->
            event.let { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        val cartInfoResponse = state.data.cartInfoResponse
                        val addedProduct = state.data.addedProduct
                        val blockId = state.data.blockId
                        val offers = cartInfoResponse.offers
                        if (!offers.isNullOrEmpty() && !bottomSheetDialogNowIsShowed()) {
                            val info = cartInfoResponse.items.firstOrNull { it.isProductMatched(addedProduct.id) }
                            if (info != null) {
                                showOfferConsumablesDialog(
                                    addedProduct,
                                    offers,
                                    info.id,
                                    blockId,
                                    info.informer?.message
                                )
                            }
                        }
                    }

                    is LoadState.ErrorState -> {
                        // A failed add is handed to handleCartError together with an action that
                        // opens the cart from this screen.
                        handleCartError(state.error) {
                            startCartFragment(fragmentScreenType)
                        }
                    }

                    else -> Unit
                }
            }
        }
        // Summary products update the list's cart counters and, when a sheet is open, its
        // quantities. Errors go to the sheet's snackbar while it is visible, and to the root view
        // otherwise.
        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> {
                    adapter?.submitSummaryProducts(it.data.products)
                    offerDialogUpdater?.updateProductsQuantity(it.data.products)
                }

                is LoadState.ErrorState -> {
                    if (offerConsumablesDialog?.isVisible == true) {
                        offerConsumablesDialog?.showCartErrorSnackbar(it.error)
                    } else {
                        showSnackbarFromThrowable(binding.root, it.error)
                    }
                }

                else -> Unit
            }
        }
        // The cart streams as this package's observer classes read them: an update error is shown
        // as a snackbar, the informer as a snackbar, adds and changes are tracked.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { state ->
            if (state is LoadState.ErrorState) {
                showSnackbarFromThrowable(binding.root, state.error)
            }
        }
        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { informer ->
                requireContext().showCustomSnackbar(binding.root, informer.message)
            }
        }
        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { w ->
                analyticsManager.trackAddToCart(w.product, w.previousQuantity, w.newQuantity, w.from, w.fromDetailed)
            }
        }
        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { w ->
                analyticsManager.trackProductCartChange(w.product, w.previousQuantity, w.newQuantity, w.from, w.fromDetailed)
            }
        }
        // Comparison results are used once per event. A success refreshes comparison statuses from
        // memory, closes the loading dialog and shows the add-to-comparison snackbar.
        listingViewModel.comparisonState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
                        dismissCustomDialog()
                        showAddToComparisonSnackbar(state.data as AddToComparisonResponse)
                    }
                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(state.error)
                    else -> Unit
                }
            }
        }

        // These results come from loadSuggestions, which addToFavorite and the sheet's
        // add-to-favourites call. Both the list and any open sheet reread favourite ids from
        // memory.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        offerDialogUpdater?.updateInFavoritesMap(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(state.error)
                    else -> Unit
                }
            }
        }

        // These results come from loadTagResults, which the remove-from-favourites paths call. The
        // handling matches suggestionsState, so favourite ids refresh in the list and in the
        // sheet.
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        offerDialogUpdater?.updateInFavoritesMap(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(state.error)
                    else -> Unit
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        // Fires when the comparison screen returns a result. The loading dialog is closed, and a
        // missing deleted-collection id is passed on as an empty string.
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { _, bundle ->
            dismissCustomDialog()
            memoryStorage.updateRefreshType((bundle.getString("LAST_DELETED_COLLECTION_ID") ?: ""))
        }
    }

    override fun showNotificationDisableDialog() {
        Log.d("AppTag", "showNotificationDisableDialog")
        // The dialog is shown only when preferenceStorage allows it for the current notification
        // permission state. Stored title and message replace the string defaults when present.
        if (preferenceStorage.shouldShowNotificationDialog(isNotificationsAreEnabled())) {
            val defaultTitle = getString(R.string.notification_disabled_dialog_title)
            val defaultMessage = getString(R.string.notification_disabled_dialog_text)
            val notificationData = preferenceStorage.getNotificationDialogData(
                defaultTitle,
                defaultMessage
            )
            val dialog = CustomizableDialogFragment.create(
                title = notificationData.title,
                message = notificationData.message,
                buttonPositiveResId = R.string.change_settings,
                buttonNegativeResId = R.string.not_interested
            )
            // The dialog is marked dismissed before it is shown. The positive action opens
            // notification settings with REQUEST_SETTINGS, and the third callback marks the dialog
            // as shown.
            preferenceStorage.markNotificationDialogDismissed()
            showCustomizableDialog(
                dialog,
                { startActivityForResult(notificationsSettingsIntent, REQUEST_SETTINGS) },
                { },
                { preferenceStorage.markNotificationDisabledDialogShown() }
            )
        }
    }

    /**
     * Hides each of the four state layouts whose id differs, then shows the view found under that
     * id. Example: passing the loading layout's id hides the empty, error and content layouts and
     * makes loading visible.
     */
    private fun hideAllBut(layoutResId: Int) = with(binding) {
        if (layoutEmpty.root.id != layoutResId) layoutEmpty.root.visibility = View.GONE
        if (layoutError.root.id != layoutResId) layoutError.root.visibility = View.GONE
        if (layoutLoading.root.id != layoutResId) layoutLoading.root.visibility = View.GONE
        if (layoutContent.id != layoutResId) layoutContent.visibility = View.GONE
        root.findViewById<View>(layoutResId)?.visibility = View.VISIBLE
    }

    /**
     * Compares the selection with the captured default. Example: with a default of null and a
     * selection of null, the icon stays grey, and any other selection tints it with brandPrimary.
     */
    private fun handleSortSelected(selectedSortType: String?) {
        val defaultSortColorRes: Int =
            if (selectedSortType == defaultSortType) R.color.gray_75 else R.color.brandPrimary
        val color = ColorResources.getColor(resources, defaultSortColorRes, null)
        binding.layoutSettings.imageViewSort.imageTintList = ColorStateList.valueOf(color)
    }

    private fun setupSettingsLayout(settingsResponse: CatalogSettingsResponse) {
        val buttonFilters = binding.layoutSettings.buttonFilters
        // The filters button is hidden when the response has a null or empty filter list.
        buttonFilters.visibility = if (settingsResponse.filters.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Hides the whole settings bar when there is no response or no sort types. This overrides the
     * VISIBLE set in onSetupLayout.
     */
    private fun setupSortTypeMenu(catalogSettings: CatalogSettingsResponse?) {
        val settingsBar = binding.layoutSettings
        val sortTypes = catalogSettings?.sortTypes
        if (catalogSettings != null && sortTypes != null && sortTypes.isNotEmpty()) {
            settingsBar.root.visibility = View.VISIBLE
            setupSortTypesChooserDialog(
                sortTypes,
                catalogSettings.selectedSortType,
                catalogSettings.title,
                settingsBar.textViewSort
            )
            return
        }
        settingsBar.root.visibility = View.GONE
    }

    /**
     * sortTypes must not be empty, because first() is the fallback. When selected matches no id,
     * the label shows the first type while no option is marked as checked.
     */
    private fun setupSortTypesChooserDialog(
        sortTypes: List<SortTypeObject>,
        selected: String?,
        title: String?,
        textViewSort: TextView
    ) {
        val list = ArrayList<OptionChooserItem>()
        val selectedType = sortTypes.firstOrNull { it.id == selected } ?: sortTypes.first()
        for (sortType in sortTypes) {
            list.add(OptionChooserItem.Option(sortType.id, sortType.name, sortType.id == selected))
        }
        // A new builder replaces the previous one on every settings result.
        // showSortTypesChooserDialog builds a dialog from whichever builder is current.
        sortTypesOptionChooserBuilder = OptionChooserBottomDialog.Builder(OptionChooserBottomDialog.newInstance(list))
            .callback { optionId ->
                val chosenType = sortTypes.firstOrNull { it.id == optionId } ?: sortTypes.first()
                // Nothing happens when the same option is picked again. The analytics call
                // receives the name of the previously selected type, not the chosen one.
                if (selected != chosenType.id) {
                    analyticsManager.trackListHeader(
                        CatalogFilterAction.SORT,
                        fragmentScreenType,
                        title,
                        selectedType.name
                    )
                    textViewSort.text = chosenType.name
                    // Reloads settings with the chosen id. The new settings then differ in
                    // selectedSortType, which makes handleSettingsResponse start a product load.
                    refresh(chosenType.id)
                }
            }
        textViewSort.text = selectedType.name
    }

    private fun setupToolbar() {
        // The menu is cleared first so that running this setup again does not stack duplicate
        // items. The scan action from the shared catalog menu is hidden.
        binding.toolbar.menu?.clear()
        val toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_catalog)
        toolbar.menu.findItem(R.id.action_scan).isVisible = false
        toolbar.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    private fun setBackground() {
        val swipeRefreshLayout = binding.swipeRefreshLayout
        val context = requireContext()
        // Grey only when the listing is non-default and the adapter is in grid mode. Every other
        // combination, including a missing adapter, gives white.
        val colorRes = if (listingMode.isNonDefaultListing() && adapter?.isProductsGridMode2() == true) {
            R.color.gray_5
        } else {
            R.color.white
        }
        swipeRefreshLayout.setBackgroundColor(context.getColorCompat(colorRes))
    }

    private fun setModeIcon() {
        val imageViewMode = binding.layoutSettings.imageViewMode
        val context = requireContext()
        imageViewMode.setImageDrawable(
            context.getDrawableCompat(
                if (adapter?.isProductsGridMode2() == true) R.drawable.ic_listing_list else R.drawable.ic_listing_grid
            )
        )
    }

    /**
     * Shows or hides the mode button. When it is shown, the button's y position in the window
     * starts the mode onboarding.
     */
    private fun handleMode(isVisible: Boolean) = with(binding) {
        layoutSettings.imageViewMode.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            // The location is read inside postSafe rather than at once, because
            // getLocationInWindow gives meaningful coordinates only after layout.
            postSafe(layoutSettings.imageViewMode) {
                val location = IntArray(2)
                layoutSettings.imageViewMode.getLocationInWindow(location)
                startProductsModeOnboarding(location[1])
            }
        }
    }

    /**
     * The UI is set up first, and then the code decides whether to load. The mode button appears
     * only under non-default listing when the response has filters or sort types.
     */
    private fun handleSettingsResponse(settings: CatalogSettingsResponse) {
        setupSettingsLayout(settings)
        setupSortTypeMenu(settings)
        handleSortSelected(settings.selectedSortType)
        val isNonDefaultListing: Boolean = listingMode.isNonDefaultListing() &&
            (!settings.filters.isNullOrEmpty() || !settings.sortTypes.isNullOrEmpty())
        handleMode(isNonDefaultListing)
        // A load starts when no settings are stored or the sort type changed. Example: after
        // refresh, settings are null, so even an unchanged sort loads, while a repeated delivery
        // of the same settings does not. When both sort types are null, only the null check fires.
        if (viewModel.settings?.selectedSortType != settings.selectedSortType ||
            viewModel.settings == null
        ) {
            adapter?.setShowLoading(true)
            viewModel.settings = settings
            startViewedProductsLoading(settings.selectedSortType)
        }
    }

    /**
     * Without an argument, the current sort is kept. Settings are cleared before reloading so that
     * the next settings result always starts a product load.
     */
    private fun refresh(sortType: String? = null) {
        val type = sortType ?: viewModel.settings?.selectedSortType
        viewModel.settings = null
        viewModel.loadSettings(type)
    }

    private fun startViewedProductsLoading(sortType: String?) {
        viewModel.loadViewedProducts(memoryStorage, sortType)
    }

    /**
     * The visit is always tracked, but navigation happens only when the adapter resolves a compare
     * id for the product.
     */
    private fun startComparisonFragment(product: Product) {
        analyticsManager.trackGoToCompare(AnalyticsProduct.fromProduct(product), fragmentScreenType)
        adapter?.resolveCompareId(product)
            ?.let { compareId ->
                findNavController().navigateWithArgsSafely(
                    R.id.action_viewedProductsFragment_to_comparisonFragment,
                    ComparisonFragmentArgs(product.id, compareId).toBundle()
                )
            }
    }

    override fun showReviewProductDialog() {
        handleShowReviewProductDialog("AppTag", fragmentScreenType, analyticsViewModel::dismissReview)
    }

    /**
     * Content updates requested through the host interfaces reload settings and products with the
     * current sort.
     */
    override fun updateContent() {
        refresh()
    }

    private fun stopSwipeRefresh() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showSortTypesChooserDialog() {
        // Does nothing until a settings result with sort types has created the builder.
        sortTypesOptionChooserBuilder?.let { showBottomDialog(it.build()) }
    }

    /**
     * The adapter starts in the grid mode stored on the App. Its load-state listener feeds
     * viewModel.publishLoadStates, which drives the loadStateLiveData observer that switches
     * layouts.
     */
    private fun initAdapter() {
        adapter = CatalogAdapter(
            this,
            remoteConfigManager,
            ChildCategoryDiffCallback(),
            listingMode = listingMode,
            isProductsGridMode2 = (requireActivity().application as App).isProductsGridMode
        ).apply {
            setOnFavoriteClick {
                addToFavorite(it)
            }
            setOnRemoveFromFavoriteClick { product, favoriteId ->
                removeFromFavorite(product, favoriteId)
            }
            setOnCompareClick {
                addToComparison(it)
            }
            setOnComparisonClick {
                startComparisonFragment(it)
            }
            setOnAuthRequired {
                startAuthorizationActivity()
            }
            setCatalogAdapterListener(createCatalogAdapterListener())
            addLoadStateListener {
                viewModel.publishLoadStates(it)
            }
            setOnRequestCallClick {
                navigateToRequestCallScreen(it)
            }
            setOnSubscribeClick {
                navigateToSubscribeScreen(it)
            }
            setOnShowAnalogsClick { analogsUrl, productName ->
                navigateToShowAnalogsScreen(analogsUrl, productName)
            }
        }
    }

    /**
     * The result arrives on suggestionsState.
     */
    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(product, fragmentScreenType)
        listingViewModel.loadSuggestions(product.id)
    }

    /**
     * favoriteId identifies the entry to remove, and the result arrives on tagState.
     */
    private fun removeFromFavorite(product: Product, favoriteId: String) {
        analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType)
        listingViewModel.loadTagResults(product.id, favoriteId)
    }

    /**
     * Passes false to observeComparison, and the result arrives on comparisonState.
     */
    private fun addToComparison(product: Product) {
        analyticsManager.trackAddToCompare(AnalyticsProduct.fromProduct(product), fragmentScreenType, null, null)
        listingViewModel.observeComparison(product, false)
    }

    /**
     * isPacking null counts as a single item. Example: with a pack quantity of 10, isPacking true
     * adds 10, while false or null passes a null quantity.
     */
    private fun inCart(
        product: Product,
        from: ScreenType,
        fromDetailed: String?,
        blockId: String?,
        isPacking: Boolean? = null,
        needProductOffers: Boolean = false,
        needConsumablesOffers: Boolean = false
    ) {
        // A pack adds the pack's quantity. When offers are wanted the add goes the delayed way,
        // which reports the product and block id (the offers sheet's source).
        cartSharedViewModel.addToCart(
            product,
            quantity = if (isPacking == true) product.packing?.quantity else null,
            category = blockId,
            screen = from,
            typeNerecommendation = fromDetailed,
            delayed = needProductOffers || needConsumablesOffers
        )
    }

    private fun createCatalogAdapterListener(): ProductClickListener {
        return object : ProductClickListener {
            /**
             * Products with a sale open quick checkout marked LIST_PURCHASE_SALE, and all others
             * are marked LIST_PURCHASE.
             */
            override fun clickBuy(product: Product) {
                val from = if (product.sale != null) {
                    QuickCheckoutFrom.LIST_PURCHASE_SALE
                } else {
                    QuickCheckoutFrom.LIST_PURCHASE
                }
                startQuickCheckoutFragment(product, from)
            }

            override fun clickInCart(product: Product, checked: Boolean) {
                // A product with packing first offers single or pack in a bottom sheet, and the
                // packing must carry a price and quantity here. The add is delayed unless remote
                // config disables add-to-cart offers, and returning skips the plain add below.
                if (product.packing != null) {
                    val dialog = BuyPackBottomDialog.create(
                        priceSingle = product.sale?.price ?: product.price,
                        packPrice = product.packing?.price!!,
                        countInPack = product.packing?.quantity!!,
                        packSinglePrice = product.packing?.itemPrice,
                        packRepresentation = product.packing?.saleText,
                        buttonTitle = product.getButtonTitle(),
                    )
                    dialog.onActionEvent = { isPacking ->
                        cartSharedViewModel.addToCart(
                            product,
                            quantity = if (isPacking) product.packing?.quantity else null,
                            screen = fragmentScreenType,
                            delayed = !remoteConfigManager.isAddToCartOffersDisabled()
                        )
                    }
                    showBottomDialog(dialog)
                    return
                }
                cartSharedViewModel.addToCart(
                    product,
                    screen = fragmentScreenType,
                    delayed = !remoteConfigManager.isAddToCartOffersDisabled()
                )
            }

            override fun clickProduct(product: Product, checked: Boolean) {
                // The preference picks between the product card screen and the other product
                // screen, and both receive this screen as the referrer.
                if (preferenceStorage.isProductCardEnabled) {
                    findNavController().navigateWithArgsSafely(
                        R.id.action_viewedProducts_to_productCard,
                        ProductCardFragmentArgs(
                            productId = product.id,
                            referrer = fragmentScreenType
                        ).toBundle()
                    )
                } else {
                    findNavController().navigateWithArgsSafely(
                        R.id.action_viewedProducts_to_product,
                        ProductAbFragmentArgs(
                            productId = product.id,
                            referrer = fragmentScreenType
                        ).toBundle()
                    )
                }
            }

            override fun clickNameplate(tag: String?) {
                analyticsManager.trackNameplates(tag, fragmentScreenType)
            }

            override fun onCounterButtonClick(
                product: Product,
                quantity: Int,
                newQuantity: Int,
                fromDetailed: FromDetailed?,
                blockId: String?
            ) {
                // The detailed source's string form wins, and blockId is used only when
                // fromDetailed is null.
                cartSharedViewModel.updateCartItem(product, quantity, newQuantity, fragmentScreenType, fromDetailed?.toString() ?: blockId)
            }

            override fun onFreeShippingClickListener(description: String?) {
                // The free-shipping sheet falls back to a fixed string when no description is
                // given, and its text can be selected.
                SimpleBottomDialog(
                    title = null,
                    description = description ?: getString(R.string.free_shipping_description),
                    isTextSelectionEnabled = true
                ).also { showBottomDialog(it) }
            }

            override fun clickPickUpAnalog(product: Product) {
                // Tracked as an analog request, then the requests screen opens in ANALOG mode for
                // this product.
                analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK)
                findNavController().navigateWithArgsSafely(
                    R.id.action_catalog_to_requests,
                    RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle()
                )
            }

            override fun clickReportAdmission(product: Product) {
                // Tracked as an arrival-notification request, then the requests screen opens in
                // REPORT_ADMISSION mode.
                analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK)
                findNavController().navigateWithArgsSafely(
                    R.id.action_catalog_to_requests,
                    RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle()
                )
            }
        }
    }

    private fun showLoadingDialog() {
        // A blocking progress dialog. Its only button cancels the pending favourite or comparison
        // request by disposing the listing view model's subscriptions.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.change_city_progress_title,
                buttonPositiveResId = R.string.cancel_button,
                showProgressBar = true
            ),
            {
                listingViewModel.disposeSubscriptions()
            }
        )
    }

    /**
     * Defaults report this screen as the referrer with no detailed source. The sheet passes
     * PRODUCT_OFFERS instead.
     */
    private fun startQuickCheckoutFragment(product: Product, from: QuickCheckoutFrom, fromDetailed: String? = null, referrer: ScreenType = fragmentScreenType) {
        findNavController().navigateWithArgsSafely(
            R.id.action_viewedProducts_to_quickCheckout,
            QuickCheckoutFragmentArgs(
                from = from,
                referrer = referrer,
                fromDetailed = fromDetailed,
                productId = product.id,
                productDigitalId = product.digitalId,
                sku = product.sku
            ).toBundle()
        )
    }

    private fun startAuthorizationActivity() {
        startActivity(AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType))
    }

    /**
     * Actions inside the consumables sheet are reported with PRODUCT_OFFERS and CONSUMABLES_MODAL
     * rather than this screen's type. They reuse the same view models, so their results reach the
     * observers above.
     */
    private fun getOfferDialogOnProductsInteractionListener() = object : ListProductAdapter.ProductListener {
        override fun onProductClick(product: Product, counter: String?, type: FromDetailed?, infoData: String?, locationId: String?) {
            analyticsManager.trackProductOffers(ProductOfferActionType.PRODUCT)

            // The same preference as in clickProduct picks the target screen, and the block id
            // travels as recommendationBlockId.
            if (preferenceStorage.isProductCardEnabled) {
                findNavController().navigateWithArgsSafely(
                    R.id.action_viewedProducts_to_productCard,
                    ProductCardFragmentArgs(
                        productId = product.id,
                        recommendationBlockId = counter,
                        fromDetailed = FromDetailed.CONSUMABLES_MODAL.type,
                        referrer = ScreenType.PRODUCT_OFFERS,
                    ).toBundle()
                )
            } else {
                findNavController().navigateWithArgsSafely(
                    R.id.action_viewedProducts_to_product,
                    ProductAbFragmentArgs(
                        productId = product.id,
                        recommendationBlockId = counter,
                        referrer = ScreenType.PRODUCT_OFFERS,
                        fromDetailed = FromDetailed.CONSUMABLES_MODAL.type,
                    ).toBundle()
                )
            }
        }

        override fun onAddToCartClick(product: Product, counter: String?, type: FromDetailed?) {
            cartSharedViewModel.addToCart(
                product,
                category = counter,
                screen = ScreenType.PRODUCT_OFFERS,
                typeNerecommendation = FromDetailed.CONSUMABLES_MODAL.type
            )
        }

        override fun onCartClick(product: Product, counter: String?) {
            // The sheet is dismissed before quick checkout opens.
            dismissBottomSheetDialog()
            startQuickCheckoutFragment(product, QuickCheckoutFrom.PRODUCT_PURCHASE, FromDetailed.CONSUMABLES_MODAL.type, ScreenType.PRODUCT_OFFERS)
        }

        override fun onCounterButtonClick(
            product: Product,
            quantity: Int,
            newQuantity: Int,
            fromDetailed: FromDetailed?,
            blockId: String?
        ) {
            // Same rule as the list's counter: the detailed source, otherwise blockId, with
            // PRODUCT_OFFERS as the screen.
            cartSharedViewModel.updateCartItem(product, quantity, newQuantity, ScreenType.PRODUCT_OFFERS, fromDetailed?.toString() ?: blockId)
        }

        override fun onBuyClick(product: Product) {
            // Here the buy action opens the arrival-notification request, tracked as
            // ARRIVE_INFORM.
            analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK)
            findNavController().navigateWithArgsSafely(
                R.id.action_catalog_to_requests,
                RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle()
            )
        }

        override fun onAddClick(product: Product) {
            // The add action opens the analog request, tracked as ANALOG.
            analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK)
            findNavController().navigateWithArgsSafely(
                R.id.action_catalog_to_requests,
                RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle()
            )
        }

        override fun onRemindClick(url: String) {
            navigateToRequestCallScreen(url)
        }

        override fun onCompareClick(url: String, name: String) {
            navigateToShowAnalogsScreen(url, name)
        }

        override fun onDeleteClick(url: String) {
            navigateToSubscribeScreen(url)
        }

        override fun onFavoriteToggleClick(
            product: Product,
            favoriteId: String?,
            counter: String?,
            type: FromDetailed?
        ) {
            // favoriteId may be null and is passed through unchanged to loadTagResults.
            analyticsManager.trackRemoveFromFavorite(product, ScreenType.PRODUCT_OFFERS, FromDetailed.CONSUMABLES_MODAL.type)
            listingViewModel.loadTagResults(product.id, favoriteId)
        }

        override fun onAdvertClick(url: String) = Unit

        override fun onAddToFavoritesClick(
            product: Product,
            counter: String?,
            type: FromDetailed?
        ) {
            analyticsManager.trackAddToFavorite(product, ScreenType.PRODUCT_OFFERS, FromDetailed.CONSUMABLES_MODAL.type)
            listingViewModel.loadSuggestions(product.id)
        }

        override fun onPackingClick(product: Product, counter: String?, type: FromDetailed?) {
            // Products without packing ignore the tap. The dialog is built from the regular price,
            // not a sale price.
            val packing = product.packing ?: return
            val dialog = BuyPackBottomDialog.create(
                product.price,
                packing.price,
                packing.quantity,
                packing.itemPrice,
                packing.saleText,
                true,
                product.getButtonTitle()
            )
            // Needs no offers, so inCart adds immediately rather than delayed.
            dialog.onActionEvent = { isPacking ->
                inCart(product, ScreenType.PRODUCT_OFFERS, FromDetailed.CONSUMABLES_MODAL.type, counter, isPacking, false)
            }
            showBottomDialog(dialog)
        }
    }

    private fun showOfferConsumablesDialog(
        product: Product,
        offerItems: ArrayList<Product>,
        cartItemId: String?,
        fromDetailed: String?,
        informer: String?
    ) {
        // Null ids and texts become empty strings before the sheet is built.
        val dialog = OfferConsumablesBottomSheetDialog.Builder(
            product = product,
            offerItems = offerItems,
            cartItemId = cartItemId.orEmpty(),
            from = fragmentScreenType,
            fromDetailed = fromDetailed.orEmpty(),
            informer = informer.orEmpty()
        )
            .withOnProductInteractionListener(getOfferDialogOnProductsInteractionListener())
            .withActionCallback {
                dismissBottomSheetDialog()
                analyticsManager.trackProductOffers(ProductOfferActionType.CART)
                startCartFragment(ScreenType.PRODUCT_OFFERS)
            }
            .withDismissCallback {
                cartSharedViewModel.loadSummaryCart()
            }
            .build()
        // Both fields hold the same dialog. They are assigned around showing it and are not
        // cleared when it closes.
        offerDialogUpdater = dialog
        showBottomDialog(dialog)
        analyticsManager.trackViewScreen(ScreenType.PRODUCT_OFFERS)
        offerConsumablesDialog = dialog
    }

    private fun startCartFragment(screenType: ScreenType, fromDetailed: String? = null) {
        // The cart receives the given screen type and an optional detailed source.
        findNavController().navigateWithArgsSafely(
            R.id.action_viewedProducts_to_cart,
            CartFragmentArgs(from = screenType, fromDetailed = fromDetailed).toBundle()
        )
    }

    companion object {
        /**
         * Request code for the notification settings activity started from
         * showNotificationDisableDialog.
         */
        private const val REQUEST_SETTINGS = 1358
    }
}
