/*
 * Screen that lists comparison collections together with an ideas block of products, built on a
 * sticky-header adapter fed by ComparisonSharedViewModel. The comparison state is bound to the
 * content frame and rendered by RenderResultObserver, which fills the toolbar menu and the
 * adapter. The other view-model streams go to small observer and action classes in this package
 * that open wait dialogs, show snackbars or navigate. Product tile clicks reach the adapter's
 * ProductListener and turn into analytics calls, listing, cart or advert view-model requests, or
 * navigation. MemoryStorage supplies cached favorite ids, compare statuses and per-collection
 * products, which the fragment pushes into the adapter.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import databinding.FragmentComparisonListsBinding
import navigation.NavGraphDirections
import javax.inject.Inject
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.model.calculateGridProductButtonMargin
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryCartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentArgs
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonSharedViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs

/**
 * The observer and action classes in this package reach vm, advertViewModel, binding and
 * showWaitDialog through with(fragment), which is why those members are internal.
 */
class ComparisonCollectionsFragment : Hilt_ComparisonCollectionsFragment() {

    /**
     * Each lazy view model below reads this on first access, so touching any of them before
     * injection throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val fragmentScreenType: ScreenType = ScreenType.COMPARISON_LISTS

    /**
     * True until the first onResume completes. It keeps that first resume from reloading data
     * already requested in initOperations. It is saved across recreation under PARAM_IS_INITIAL,
     * so a restored fragment still skips one reload.
     */
    private var isInitial: Boolean = true

    /**
     * Created once per fragment instance and kept across view recreation. onDestroyView detaches
     * it from the old RecyclerView.
     */
    private val contentAdapter by lazy { StickyHeaderSupport(this) }
    /**
     * Attached lazily by updateStickyHeader on the first render and detached in onDestroyView.
     */
    private val stickyHeaderImitator by lazy { StickyHeaderHelper() }

    override val destinationId: Int = R.id.comparisonCollectionsFragment
    override val showBottomNavigationView: Boolean = true

    /**
     * Last ideas scroll position reported by the adapter's scrollListener. onSetupLayout hands it
     * back as scrollPosition, and it is null until something has been scrolled.
     */
    private var ideasScrollPosition: Int? = null

    /**
     * Scoped to this fragment, so its state lives as long as the fragment and not just its view.
     */
    internal val vm by lazy { ViewModelProvider(this, viewModelFactory).get(ComparisonSharedViewModel::class.java) }
    private val listingViewModel: BuyPackViewModel by lazy { ViewModelProvider(this, viewModelFactory).get<BuyPackViewModel>() }
    /**
     * Scoped to the activity, so cart state is shared with other screens of the same activity and
     * is not reset with this fragment.
     */
    private val cartSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }
    /**
     * Search view model used here for advert lookups from product tiles. AdvertObserver reads its
     * query and ShowAdvertAction cancels its search.
     */
    internal val advertViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    /**
     * Logs the add-to-compare event first, then asks the listing view model to add the product.
     * The outcome arrives on listingViewModel.comparisonState, handled in onSubscribeViewModel.
     */
    private fun addToComparison(product: Product, fromDetailed: String?) {
        analyticsManager.trackAddToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType,
            fromDetailed,
            null
        )
        listingViewModel.observeComparison(product, true)
    }

    /**
     * Usable only while a view exists. The cast throws if viewBinding is null or holds a different
     * binding type.
     */
    internal val binding: FragmentComparisonListsBinding
        get() = viewBinding as FragmentComparisonListsBinding

    /**
     * Rebuilds the toolbar menu on every render. Clearing first keeps repeated renders from
     * stacking items, and the delete action is added only when the response is not empty.
     */
    private fun inflateToolbarMenu(data: CompareCollectionsResponse) {
        binding.toolbar.apply {
            menu?.clear()
            if (!data.isEmpty()) {
                inflateMenu(2131689481)
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.action_delete) {
                        showDeleteComparisonListsDialog()
                    }
                    // Returns true for every item, so each click counts as handled even when it is
                    // not the delete action.
                    true
                }
            }
        }
    }

    /**
     * Resets the refresh flag in memory storage, then opens the comparison screen for the
     * collection. It can be focused on one product when productId is given.
     */
    private fun navigateToComparison(id: String, productId: String? = null) {
        memoryStorage.resetRefresh()
        findNavController().navigateWithArgsSafely(
            actionId = R.id.action_comparisonCollectionsFragment_to_comparisonFragment,
            args = ComparisonFragmentArgs(productId = productId, collectionId = id).toBundle()
        )
    }

    /**
     * Opens the ideas catalog for the given id. The parent id is the collection that the view
     * model finds for that idea id.
     */
    private fun navigateToIdea(id: String) {
        findNavController().navigateWithArgsSafely(
            actionId = R.id.action_comparisonCollectionsFragment_to_ideaFragment,
            args = ChildCatalogFragmentArgs(
                CatalogArgs.Standard(
                    categoryId = id,
                    categoryName = null,
                    categoryParentId = vm.findCollectionId(id),
                    from = fragmentScreenType
                )
            ).toBundle()
        )
    }

    /**
     * Called by RenderResultObserver for each successful comparison state. The menu follows the
     * response's emptiness and the adapter receives the whole response.
     */
    internal fun renderScreen(data: CompareCollectionsResponse) {
        inflateToolbarMenu(data)
        contentAdapter.submitResponse(data)
    }

    private fun setupEmptyState() = binding.contentHeader.emptyButton.setOnClickListener {
        navigateToCatalog(fragmentScreenType)
    }

    /**
     * The navigation icon restarts the view model instead of navigating up.
     */
    private fun setupToolbar() = binding.toolbar.setNavigationOnClickListener {
        vm.restart()
    }

    /**
     * Opens the bottom menu for one collection. Each of its three callbacks receives a collection
     * id: one opens ideas, one asks to confirm deletion, and one logs a list click and opens the
     * comparison.
     */
    private fun showComparisonListMenu(collection: CompareCollection) {
        val dialog = ComparisonCollectionMenuBottomDialog.newInstance(collection.id)
        dialog.onIdeasClickListener = { collectionId ->
            navigateToIdea(collectionId)
        }
        dialog.deleteListClickListener = { collectionId ->
            showDeleteComparisonListDialog(collectionId)
        }
        dialog.seeListClickListener = { collectionId ->
            analyticsManager.trackComparisonAction(
                ComparisonAction.LIST_CLICK,
                this.fragmentScreenType
            )
            navigateToComparison(collectionId)
        }
        showBottomDialog(dialog)
    }

    /**
     * Confirmation for deleting a single collection. Only the positive button calls
     * clearComparisonCollection, and the dialog deletes nothing by itself.
     */
    private fun showDeleteComparisonListDialog(collectionId: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = 2131231736,
                titleResId = 2132018084,
                messageResId = 2132018085,
                buttonPositiveResId = 2132017751,
                buttonNegativeResId = 2132017824
            ),
            onPositiveListener = {
                vm.clearComparisonCollection(collectionId)
            }
        )
    }

    /**
     * Confirmation for deleting all lists. Only the positive button acts, by calling vm.loadEmpty.
     */
    private fun showDeleteComparisonListsDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = 2131231741,
                titleResId = 2132018086,
                messageResId = 2132018087,
                buttonPositiveResId = 2132017751,
                buttonNegativeResId = 2132017824
            ),
            onPositiveListener = { vm.loadEmpty() }
        )
    }

    /**
     * Shows the pack purchase sheet for a product. Price prefers the sale price and falls back to
     * the regular price. The pack fields stay null when the product has no packing.
     */
    private fun showPackingFragmentFromBlocks(
        product: Product,
        blockId: String? = null,
        fromDetailed: FromDetailed? = null
    ) {
        val price = product.sale?.price ?: product.price
        val packingPrice = product.packing?.price
        val packingQuantity = product.packing?.quantity
        val itemPrice = product.packing?.itemPrice
        val packDescription = product.packing?.saleText
        val packDialog = BuyPackBottomDialog.create(
            priceSingle = price,
            packPrice = packingPrice,
            countInPack = packingQuantity,
            packSinglePrice = itemPrice,
            packRepresentation = packDescription,
            buttonTitle = product.getButtonTitle()
        )
        // The flag passed to onActionEvent picks the quantity: true adds a whole pack, so a pack
        // of 10 is added with quantity 10, and false passes a null quantity. The source type
        // prefers fromDetailed.type and falls back to blockId.
        packDialog.onActionEvent = {
            cartSharedViewModel.addToCart(
                product = product,
                screen = fragmentScreenType,
                typeNerecommendation = fromDetailed?.type ?: blockId,
                quantity = if (it) product.packing?.quantity else null
            )
        }

        showBottomDialog(packDialog)
    }

    /**
     * Shared wait dialog with a progress bar and one button. actionCancel is passed with it, and
     * callers use it to cancel the job that is running.
     */
    internal fun showWaitDialog(actionCancel: () -> Unit) {

        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = 2132017791,
                buttonPositiveResId = 2132017824,
                showProgressBar = true
            ), actionCancel
        )
    }

    /**
     * Attaches the helper on the first call and only rebinds on later calls, so repeated renders
     * never attach it twice. RenderResultObserver calls this for every comparison state.
     */
    internal fun updateStickyHeader() {
        if (!stickyHeaderImitator.isAttached()) {
            stickyHeaderImitator.attach(binding.recyclerView, binding.contentFrame)
        } else {
            stickyHeaderImitator.rebindStickyHeader()
        }
    }

    /**
     * These three helpers forward cached compare statuses, favorite ids and cart quantities to the
     * adapter so tiles can reflect them.
     */
    private fun updateInCompareMap(data: HashMap<String, Pair<String?, CompareStatus>>) {
        contentAdapter.updateCompareStatuses(compareStatuses = data)
    }

    private fun updateInFavoriteMap(data: HashMap<String, String?>) {
        contentAdapter.updateFavoriteIds(inFavoritesMap = data)
    }

    private fun updateProductsQuantity(data: List<SummaryProduct>) {
        contentAdapter.updateQuantities(itemQuantities = data)
    }

    /**
     * On a fresh start the data is loaded here. After recreation the load is skipped and isInitial
     * is restored, leaving any reload to onResume.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        if (savedInstanceState == null) {
            vm.loadInitialData()
        } else {
            isInitial = savedInstanceState.getBoolean(PARAM_IS_INITIAL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentComparisonListsBinding.inflate(inflater, container, false).apply {
        viewBinding = this
    }.root

    /**
     * Clears the per-collection product cache only when the fragment itself is destroyed, not when
     * just its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        memoryStorage.getCompareCollectionMap().clear()
    }

    /**
     * The adapter outlives the view, so it is unset before super to stop it from staying attached
     * to the old RecyclerView. The sticky header helper is detached afterwards.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        stickyHeaderImitator.detach()
    }

    /**
     * Reloads only when this is not the first resume and the shared flag asks for a refresh.
     * Because && short-circuits, consumeNeedsRefresh is not called on the first resume. For
     * example, a new fragment's first resume skips the reload and then sets isInitial to false.
     */
    override fun onResume() {
        super.onResume()
        if (!isInitial && MemoryStorage.consumeNeedsRefresh()) {
            vm.loadInitialData()
        }
        isInitial = false
        // Compare ids are re-read from memory storage on every resume, so the adapter shows the
        // ids checked at that moment.
        contentAdapter.updateCompareIds(memoryStorage.getCheckedIds())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists isInitial so a recreated fragment does not treat its next resume as the first
        // one after a fresh load.
        outState.putBoolean(PARAM_IS_INITIAL, isInitial)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        setupToolbar()
        setupEmptyState()
        // Seeds the adapter from cached favorites and compare statuses before any network result
        // arrives.
        updateInFavoriteMap(memoryStorage.getFavoriteIds())
        updateInCompareMap(memoryStorage.getCompareStatuses())

        // Pull-to-refresh starts a reload and hides the spinner at once, without waiting for the
        // load to finish.
        binding.refreshLayout.setOnRefreshListener {
            vm.loadInitialData()
            binding.refreshLayout.isRefreshing = false
        }

        contentAdapter.apply {
            detailsClickListener = {
                showComparisonListMenu(it)
            }
            itemClickListener = {
                analyticsManager.trackComparisonAction(
                    ComparisonAction.LIST_CLICK,
                    fragmentScreenType
                )
                navigateToComparison(it.id)
            }
            chipClickListener = { collectionId ->
                vm.loadIdeasForCollection(collectionId)
            }
            scrollListener = {
                ideasScrollPosition = it
            }
            // Restores the last ideas scroll position saved by scrollListener.
            scrollPosition = ideasScrollPosition

            productListener = object : ListProductAdapter.ProductListener {
                override fun onAddClick(product: Product) {
                    // On this screen an add click means an analog request: it is logged as the
                    // ANALOG form and the requests screen opens for the product.
                    analyticsManager.trackRequestOutOfStock(
                        screenType = fragmentScreenType,
                        fastOrderFormType = FastOrderFormType.ANALOG,
                        product = product,
                        action = RequestOutOfStockAction.CLICK
                    )
                    findNavController().navigateWithArgsSafely(
                        actionId = R.id.action_comparisonCollectionsFragment_to_requestsFragment,
                        args = RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle()
                    )
                }

                // A buy click here does not add to cart. It logs an arrival-inform request and
                // opens the requests screen with REPORT_ADMISSION.
                override fun onBuyClick(product: Product) {
                    analyticsManager.trackRequestOutOfStock(
                        screenType = fragmentScreenType,
                        fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                        product = product,
                        action = RequestOutOfStockAction.CLICK
                    )
                    findNavController().navigateWithArgsSafely(
                        actionId = R.id.action_comparisonCollectionsFragment_to_requestsFragment,
                        args = RequestsFragmentArgs(
                            RequestType.REPORT_ADMISSION,
                            product.id
                        ).toBundle()
                    )
                }

                override fun onAdvertClick(url: String) {
                    // Starts an advert lookup whose result returns through advertViewModel.results
                    // to AdvertObserver.
                    advertViewModel.search(url)
                }

                override fun onCompareClick(id: String, productId: String) {
                    navigateToShowAnalogsScreen(id, productId)
                }

                override fun onAddToCartClick(
                    product: Product,
                    from: String?,
                    fromDetailed: FromDetailed?
                ) {
                    val saleId = product.sale?.id
                    // The source type prefers fromDetailed.type and falls back to from.
                    cartSharedViewModel.addToCart(
                        product = product,
                        screen = fragmentScreenType,
                        typeNerecommendation = fromDetailed?.type ?: from
                    )
                }

                override fun onRemindClick(id: String) {
                    navigateToRequestCallScreen(id)
                }

                override fun onProductClick(
                    product: Product,
                    from: String?,
                    fromDetailed: FromDetailed?,
                    categoryId: String?,
                    categoryName: String?
                ) {
                    // A stored preference picks between two product screens. Both receive the
                    // product id, this screen as referrer and the same source fallback.
                    if (preferenceStorage.isProductCardEnabled) {
                        findNavController().navigateWithArgsSafely(
                            actionId = R.id.action_comparisonCollectionsFragment_to_productCardFragmentCollections,
                            args = ProductCardFragmentArgs(
                                productId = product.id,
                                referrer = this@ComparisonCollectionsFragment.fragmentScreenType,
                                fromDetailed = fromDetailed?.type ?: from
                            ).toBundle()
                        )
                    } else {
                        findNavController().navigateWithArgsSafely(
                            actionId = R.id.action_comparisonCollectionsFragment_to_productFragmentCollections,
                            args = ProductAbFragmentArgs(
                                productId = product.id,
                                referrer = fragmentScreenType,
                                fromDetailed = fromDetailed?.type ?: from
                            ).toBundle()
                        )
                    }
                }

                override fun onCompareAddClick(product: Product, from: String?) {
                    addToComparison(product, from)
                }

                override fun onDeleteClick(id: String) {
                    navigateToSubscribeScreen(id)
                }

                override fun onAddToFavoritesClick(
                    product: Product,
                    from: String?,
                    fromDetailed: FromDetailed?
                ) {
                    // This listener builds the source from fromDetailed's toString, not its type,
                    // falling back to from.
                    val fromDetailedString = fromDetailed?.toString() ?: from
                    analyticsManager.trackAddToFavorite(
                        product,
                        fragmentScreenType,
                        fromDetailedString
                    )
                    // The result appears on suggestionsState, whose success re-reads favorite ids
                    // from memory storage into the adapter.
                    listingViewModel.loadSuggestions(product.id)
                }

                override fun onCompareCheckedClick(product: Product) {
                    analyticsManager.trackGoToCompare(
                        AnalyticsProduct.fromProduct(product),
                        fragmentScreenType,
                        typeSearch = FromDetailed.MORE_IDEAS_FOR_COMPARISON.type
                    )
                    // The selected id state's value is cast to String?, so a non-string value
                    // throws. When no collection is selected, nothing happens.
                    val collectionId = vm.getSelectedIdState().value as String?
                    collectionId?.let {
                        navigateToComparison(it, productId = product.id)
                    }
                }

                override fun onCartClick(product: Product, from: String?) {
                    // Opens quick checkout for this product through the navigation graph, with the
                    // list as origin and the raw from value as the detailed source.
                    navigate(
                        NavigationCommand.ToCommand(
                            NavGraphDirections.quickCheckoutAction(
                                from = QuickCheckoutFrom.LIST,
                                referrer = fragmentScreenType,
                                fromDetailed = from,
                                productId = product.id,
                                productDigitalId = product.digitalId,
                                sku = product.sku
                            )
                        )
                    )
                }

                override fun onPackingClick(product: Product, from: String?, fromDetailed: FromDetailed?) {
                    showPackingFragmentFromBlocks(product, from, fromDetailed)
                }

                override fun onFavoriteToggleClick(
                    product: Product,
                    api: String?,
                    from: String?,
                    fromDetailed: FromDetailed?
                ) {
                    val fromDetailedString = fromDetailed?.toString() ?: from
                    // Logs a removal from favorites, then calls loadTagResults with the api value.
                    // Its success on tagState re-reads favorite ids into the adapter.
                    analyticsManager.trackRemoveFromFavorite(
                        product,
                        fragmentScreenType,
                        fromDetailedString
                    )
                    listingViewModel.loadTagResults(product.id, api)
                }

                override fun onCounterButtonClick(
                    product: Product,
                    oldQuantity: Int,
                    quantity: Int,
                    fromDetailed: FromDetailed?,
                    from: String?
                ) {
                    val fromDetailedString = fromDetailed?.toString() ?: from
                    // Passes both the old and new quantity, so updateCartItem receives the change
                    // and not only the final count.
                    cartSharedViewModel.updateCartItem(
                        product = product,
                        previousQuantity = oldQuantity,
                        quantity = quantity,
                        screen = fragmentScreenType,
                        typeNerecommendation = fromDetailedString
                    )
                }

                override fun retry() {
                    // Retry reloads ideas for the selected collection and does nothing when none
                    // is selected.
                    val collectionId = vm.getSelectedIdState().value as String?
                    collectionId?.let {
                        vm.loadIdeasForCollection(it)
                    }
                }
            }
        }
        binding.recyclerView.run {
            adapter = contentAdapter
            // Item animations are turned off for this list.
            itemAnimator = null
        }
        // Compare hint visibility follows the stored flag that SnackbarDismissAction sets.
        contentAdapter.showCompare = preferenceStorage.isCompareHintShown()
        updateInCompareMap(memoryStorage.getCompareStatuses())
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        // bindStateViews reflects the state in contentFrame, with RefreshAction as the retry
        // action. RenderResultObserver receives the same state, renders only successes and
        // refreshes the sticky header every time.
        vm.getComparisonState().observe(viewLifecycleOwner) { state ->
            state?.bindStateViews(
                binding.contentFrame,
                RefreshAction(this),
                connectivityManager,
                errorParser,
                onState = RenderResultObserver(state, this)
            )
        }
        vm.getSelectedIdState().observe(
            viewLifecycleOwner,
            Observer {
                // A null selection reaches the adapter as an empty id.
                contentAdapter.selectedIdeaId = it.orEmpty()
            }
        )

        vm.getLoadingState().observe(viewLifecycleOwner) {
            // A loading-state event makes DeletedCollectionObserver clear the refresh flag and
            // navigate up.
            it.handleIfNotHandled(DeletedCollectionObserver(this))
        }

        vm.getEmptyState().observe(viewLifecycleOwner) {
            // The empty-state stream drives the wait dialog and undo snackbar in
            // AddToComparisonResultObserver.
            it.ifNotHandled(AddToComparisonResultObserver(this))
        }

        vm.getPairState().observe(viewLifecycleOwner) {
            // A pair of collection id and product ids leads to a delete snackbar whose undo
            // reloads them.
            it.handleIfNotHandled(DeleteListsResultObserver(this))
        }

        vm.getDeleteCollectionState().observe(viewLifecycleOwner) {
            // Delete-collection progress: the wait dialog cancels the collection-ids job, and
            // errors show a snackbar.
            it.ifNotHandled(ComparisonResultObserver(this))
        }

        vm.getRestoreProductState().observe(viewLifecycleOwner) {
            // Restore-product progress: the wait dialog cancels the compare job.
            it.ifNotHandled(FavoriteResultObserver(this))
        }

        vm.getUpdateState().observe(viewLifecycleOwner) {
            // Update progress: the wait dialog cancels the collections job.
            it.ifNotHandled(FavoriteDialogObserver(this))
        }

        cartSharedViewModel.getSummaryCart().observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is LoadState.SuccessState -> {
                        // Unchecked cast: a success here must carry a SummaryCartResponse, whose
                        // products set tile quantities.
                        val response = it.data as SummaryCartResponse
                        updateProductsQuantity(response.products)
                    }
                    is LoadState.ErrorState -> {
                        // Cart summary errors show a snackbar with a 32 dp margin converted to
                        // pixels.
                        showSnackbarFromThrowable(binding.root, it.error, dpToPx(32))
                    }
                    else -> Unit
                }
            }
        )

        cartSharedViewModel.getCartEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartLoadingObserver(this))
        }

        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) {
            // Called directly without an event wrapper, so every update state reaches it, and only
            // error states produce a snackbar.
            ErrorSnackbarObserver(this)(it)
        }

        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartInformerObserver(this))
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartAnalyticsObserver(this))
        }

        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled(CartItemAnalyticsObserver(this))
        }

        listingViewModel.comparisonState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        // Compare statuses are re-read first so tiles show the new in-compare
                        // state before the snackbar appears.
                        updateInCompareMap(memoryStorage.getCompareStatuses())
                        dismissCustomDialog()
                        val response = state.data as AddToComparisonResponse
                        showAddToComparisonSnackbar(response)
                        // The added product is dropped from the cached products of its collection
                        val remainingProducts = memoryStorage.getCompareCollectionMap()[response.compareCollectionId]
                            ?.filter { it.id != response.productId }
                        // Recomputes button margins on the remaining products, treating them as
                        // grey products, before caching them.
                        remainingProducts?.calculateGridProductButtonMargin(requireContext(), isGreyProduct = true)
                        // A missing cache entry becomes an empty list. For example, a cached list
                        // of 3 that contains the added product is stored as 2, and an uncached
                        // collection is stored as empty.
                        memoryStorage.getCompareCollectionMap()[response.compareCollectionId] =
                            remainingProducts ?: emptyList()
                        // The count is updated from remainingProducts, which is null when the
                        // collection had no cached entry.
                        vm.updateCollectionCount(response.compareCollectionId, remainingProducts)
                    }
                    is LoadState.Loading -> showWaitDialog {
                        listingViewModel.disposeSubscriptions()
                    }
                    is LoadState.ErrorState -> showErrorDialog(state.error)
                    else -> Unit
                }
            }
        }

        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        updateInFavoriteMap(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> showWaitDialog {
                        listingViewModel.disposeSubscriptions()
                    }
                    is LoadState.ErrorState -> showErrorDialog(state.error)
                    else -> Unit
                }
            }
        }

        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        updateInFavoriteMap(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> showWaitDialog {
                        listingViewModel.disposeSubscriptions()
                    }
                    is LoadState.ErrorState -> showErrorDialog(state.error)
                    else -> Unit
                }
            }
        }

        advertViewModel.results.observe(viewLifecycleOwner) {
            it.ifNotHandled(AdvertObserver(this))
        }
    }

    override fun setupFragmentResultListeners() {
        // Handles the result posted under COMPARISON_REQUEST_KEY. The list is replaced at once
        // with an empty successful response, which re-renders through the comparison state
        // observer.
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { _, bundle ->
            dismissCustomDialog()

            val lastDeletedCollectionId = bundle.getString("LAST_DELETED_COLLECTION_ID")
            // A missing id list becomes empty, so the undo action always receives a list.
            val lastDeletedCollectionIds =
                bundle.getStringArrayList("LAST_DELETED_COLLECTION_IDS") ?: emptyList()

            vm.getComparisonState().setValue(
                LoadState.success(
                    CompareCollectionsResponse(
                        emptyList(),
                        null
                    )
                )
            )

            // No undo snackbar is shown when the deleted collection id is missing or empty.
            // Otherwise undo reloads that collection with the saved ids, flagged as a deletion.
            if (!lastDeletedCollectionId.isNullOrEmpty()) {
                showComparisonListDeleteSnackbar(action = {
                    vm.loadComparedItems(lastDeletedCollectionId, lastDeletedCollectionIds, true)
                })
            }
        }
    }

    companion object {
        /**
         * Bundle key under which isInitial is saved and restored.
         */
        private const val PARAM_IS_INITIAL = "PARAM_IS_COLLECTIONS_INITIAL"
    }
}
