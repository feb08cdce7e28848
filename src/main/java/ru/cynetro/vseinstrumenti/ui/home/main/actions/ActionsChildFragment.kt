/*
 * Shows a pull-to-refresh RecyclerView of ActionsItem blocks loaded by ActionsViewModel, and
 * routes the list's clicks to analytics, cart updates or navigation. Loading starts in
 * initOperations. The state comes back through actionsData into handleListState, which fills the
 * adapter with submitList. A scroll listener walks the on-screen items and reports banner and
 * product-block views, with RetailRocketAnalyticManager guards so block-level events fire once per
 * block id. Cart, favorite and advert-search results arrive through the other view models and flow
 * back into the adapter's cart quantities, favorite marks and dialogs.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavGraphDirections as NavDirections
import javax.inject.Inject
import performance.TraceFactory
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AdBannerAction
import ru.cynetro.vseinstrumenti.data.analytics.BlockInformerAction
import ru.cynetro.vseinstrumenti.data.analytics.BuyAsJuridicalFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.model.ActionItemType
import ru.cynetro.vseinstrumenti.data.model.ActionsItem
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.databinding.FragmentChildActionsBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.MainFragmentDirections
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.search.SearchFragmentArgs
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class ActionsChildFragment : Hilt_ActionsChildFragment() {
    /**
     * One factory builds all four view models below. Three are scoped to this fragment; the cart
     * one is scoped to the activity.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first use. onSetupLayout wires its callbacks and impression tracker, and onResume
     * and the cart-summary observer push cart products into its actions property.
     */
    val actionsAdapter by lazy { ActionsAdapter(this) }
    /**
     * Created with this fragment. It supplies the once-per-block guards (isBlockTracked,
     * markBlockTracked, runOnce) used in trackBannerViewActionIfNeeded.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    override val destinationId: Int = R.id.actionsFragment
    /**
     * Passed as the screen or referrer in the analytics calls and navigation arguments below.
     */
    override val fragmentScreenType: ScreenType = ScreenType.ACTIONS_PAGE
    /**
     * Fragment-scoped. It is the source of the actions list, the search-title and redirect events,
     * the advert view events and the promotion loads.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ActionsViewModel::class.java) }

    /**
     * Used for advert-token searches. Its results state drives the advert informer dialog, the
     * progress dialog and the error snackbar in onSubscribeViewModel.
     */
    private val advertViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }
    /**
     * Scoped to requireActivity(), so other fragments of the same activity that ask for
     * CartViewModel get this same instance and cart state.
     */
    private val cartSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }
    /**
     * Fragment-scoped. Its loadSuggestions and loadTagResults calls come from the favorite
     * buttons, and a Success on either state ends in updateInFavorites.
     */
    private val listingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }

    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * traceInit spans onSetupLayout. traceLoad runs from Loading to Success in handleListState.
     * traceShow wraps only the submitList call.
     */
    private val traceInit by lazy { performanceManager.createTrace("actions_init") }
    private val traceLoad by lazy { performanceManager.createTrace("actions_load") }
    private val traceShow by lazy { performanceManager.createTrace("actions_show") }

    override val showBottomNavigationView: Boolean = true
    override val needUpdateRootPadding: Boolean = true

    /**
     * Casts the base-class viewBinding that onCreateView sets. Reading it before that fails the
     * cast.
     */
    private val binding: FragmentChildActionsBinding
        get() = viewBinding as FragmentChildActionsBinding

    companion object {
        /**
         * trackIfVisible reports an advert only when the visible share of an item's height is
         * strictly greater than this value.
         */
        private const val BANNER_VIEW_EVENT_VISIBILITY_RATIO = 0.5f
    }

    /**
     * Starts the first load. The result is delivered through actionsData, which is observed in
     * onSubscribeViewModel.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        viewModel.loadActions()
    }

    /**
     * Acts only on request code 13235 with RESULT_OK. Any other code or result, and a null or
     * empty recognizer list, does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 13235 && resultCode == Activity.RESULT_OK) {
            // Speech recognizer matches; only the first entry is used as the query.
            val result = data?.extras?.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)
            if (result != null && result.size > 0) {
                // The voice-search open is tracked before the title is posted, so it is logged
                // even though the search screen itself opens later, from the titleData observer.
                analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.VOICE_SEARCH)
                val text = result[0]
                // When the text is digits with spaces, every space is dropped, e.g. "1 2 3" becomes
                // "123".
                viewModel.postTitle(if (text.isNumericWithSpaces()) text.replace(" ", "") else text)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stores the binding in the base class so the binding getter above works from here on.
        viewBinding = FragmentChildActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * On return to the screen, favorite marks are re-read from memory storage. The last cart
     * summary, if it is a success, is pushed into the adapter at once instead of waiting for a new
     * emission.
     */
    override fun onResume() {
        super.onResume()
        updateInFavorites()
        // The cart state is read here without observing, so a Loading, Error or empty state leaves
        // the adapter's cart quantities unchanged.
        cartSharedViewModel.getSummaryCart().value?.getSuccessData()?.products?.let { actionsAdapter.actions = it }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        traceInit.start()
        setupToolbar()
        // A pull calls updateContent. That disables the layout until handleListState sees the next
        // Success or Error.
        binding.refreshLayout.run {
            setOnRefreshListener { updateContent() }
            isRefreshing = false
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = actionsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Skips work while the list is empty, because handleVisibleItemsScroll indexes
                    // currentList with the visible positions.
                    if (actionsAdapter.currentList.isNotEmpty()) handleVisibleItemsScroll()
                }
            })
        }
        actionsAdapter.run {
            // The adapter reports impressions into the view model's loading tracker.
            impressionTracker = viewModel.loadingTracker
            // Redirects from the adapter are dispatched directly. Banner redirects instead go
            // through postRedirect and the redirectData observer.
            onRedirectClick = { redirect ->
                this@ActionsChildFragment.dispatchRedirect(redirect)
            }
            // Advert visibility reported by the adapter itself is always sent as a non-banner
            // view.
            onAdvertVisible = {
                viewModel.trackAdvert(it, false)
            }
            // Advert and banner callbacks. Banner clicks post their redirect through the view
            // model, while advert-info clicks start a token search.
            advertListener = (object : ActionsAdapter.AdvertListener {
                override fun onProductAdvertClicked(advertToken: String?) {
                    analyticsManager.trackAdBannerAction(AdBannerAction.CLICK, advertToken.orEmpty(), fragmentScreenType, false)
                }

                // Starts a search with the token. Its Loading, Success, Idle and Error states come
                // back through advertViewModel.results.
                override fun onBannerAdvertClicked(advertToken: String?) {
                    advertViewModel.search(advertToken)
                }

                // When a carousel pages, the block is re-checked for visibility, so the newly
                // shown banner's token can be reported.
                override fun onBannerPageChanged(block: ActionsItem.BannerBlock) {
                    trackBannerViewActionIfNeeded(block)
                }

                override fun onBannerClicked(
                    redirect: Redirect?,
                    url: String?,
                    fromDetailed: FromDetailed,
                    from: String?,
                    advertToken: String?,
                ) {
                    // Order on a banner click: block event, then an ad click only when a token
                    // exists, then banner tracking, then the redirect.
                    analyticsManager.trackBlockEvent(
                        fragmentScreenType,
                        CommonAction.TO_ITEM,
                        from,
                        fromDetailed.type,
                        url,
                    )
                    if (advertToken != null) {
                        analyticsManager.trackAdBannerAction(AdBannerAction.CLICK, advertToken, fragmentScreenType, true)
                    }
                    analyticsManager.trackBanners(url, fragmentScreenType.type, from)
                    redirect?.let {
                        // ADD_JURISTIC redirects also log a buy-as-juristic event before the
                        // redirect is posted.
                        if (it.type == RedirectType.ADD_JURISTIC) {
                            analyticsManager.trackBuyAsJuristic(BlockInformerAction.REDIRECT, fragmentScreenType, BuyAsJuridicalFromDetailed.BANNER)
                        }
                        // Navigation happens later, when redirectData delivers this redirect to
                        // the observer in onSubscribeViewModel.
                        viewModel.postRedirect(it)
                    }
                }
            })
            // A "see all" tap on a product block. blockType and id are passed to trackBlockEvent
            // in this order.
            onProductsBlockSelected = { blockType, id ->
                analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ALL, blockType, id, null)
            }
            productClickListener = (object : ListProductAdapter.ProductListener {
                override fun onProductClick(product: Product, id: String?, fromDetailed: FromDetailed?, blockType: String?, blockId: String?) {
                    // The block label falls back from id to the text of fromDetailed. For example,
                    // with id null and fromDetailed set, the label is fromDetailed.toString().
                    analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ITEM, id ?: fromDetailed?.toString(), blockId, product.digitalId)
                    // An ad click is logged only for a non-blank advert token.
                    if (product.advertToken.isNullOrBlank().not()) {
                        analyticsManager.trackAdBannerAction(AdBannerAction.CLICK, product.advertToken, fragmentScreenType, false)
                    }
                    // The product screen gets fromDetailed.type, or id when fromDetailed is null.
                    startProductFragment(product.id, fromDetailed?.type ?: id)
                }

                override fun onAddClick(product: Product) {
                    // Opens the requests screen of type ANALOG for this product id, after logging
                    // a request-out-of-stock click.
                    analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK)
                    findNavController()
                        .navigateWithArgsSafely(
                            R.id.action_global_requestsFragment,
                            RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle(),
                        )
                }

                override fun onRemindClick(productId: String) {
                    // Remind, delete and compare taps go to base-class navigation helpers with the
                    // given ids.
                    navigateToRequestCallScreen(productId)
                }

                override fun onDeleteClick(productId: String) {
                    navigateToSubscribeScreen(productId)
                }

                override fun onCompareClick(
                    articleId: String,
                    categoryId: String,
                ) {
                    navigateToShowAnalogsScreen(articleId, categoryId)
                }

                override fun onBuyClick(product: Product) {
                    // Opens the requests screen of type REPORT_ADMISSION, the arrive-inform form,
                    // for this product id.
                    analyticsManager.trackRequestOutOfStock(fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK)
                    findNavController()
                        .navigateWithArgsSafely(
                            R.id.action_global_requestsFragment,
                            RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle(),
                        )
                }

                override fun onAddToCartClick(
                    product: Product,
                    blockType: String?,
                    fromDetailed: FromDetailed?,
                ) {
                    // The recommendation label is fromDetailed.type, with blockType as the
                    // fallback. The resulting cart events are tracked by the getAddToCartEvents
                    // observer.
                    cartSharedViewModel.addToCart(
                        product = product,
                        screen = fragmentScreenType,
                        typeNerecommendation = fromDetailed?.type ?: blockType,
                    )
                }

                override fun onCompareAddClick(
                    product: Product,
                    type: String?,
                ) {
                    super.onCompareAddClick(product, type)
                }

                override fun onCompareCheckedClick(product: Product) {
                    super.onCompareCheckedClick(product)
                }

                override fun onCounterButtonClick(
                    product: Product,
                    previousQuantity: Int,
                    newQuantity: Int,
                    fromDetailed: FromDetailed?,
                    blockType: String?,
                ) {
                    // Here the source label is fromDetailed's string form rather than its type
                    // field, with blockType as the fallback. The getUpdateState observer shows and
                    // hides the loading dialog around this call.
                    cartSharedViewModel.updateCartItem(
                        product,
                        previousQuantity,
                        newQuantity,
                        fragmentScreenType,
                        fromDetailed?.toString() ?: blockType,
                    )
                }

                override fun onCartClick(
                    product: Product,
                    blockType: String?,
                ) {
                    // Quick checkout opened from the list, for this single product id.
                    startQuickCheckoutFragment(
                        from = QuickCheckoutFrom.LIST,
                        blockType = blockType,
                        productId = product.id,
                    )
                }

                override fun onPackingClick(
                    product: Product,
                    id: String?,
                    fromDetailed: FromDetailed?,
                ) {
                    // Opens the pack-or-single choice dialog, so the cart quantity depends on the
                    // user's pick.
                    showPackingFragmentFromBlocks(product, id, fromDetailed)
                }

                override fun onFavoriteToggleClick(
                    product: Product,
                    id: String?,
                    type: String?,
                    fromDetailed: FromDetailed?,
                ) {
                    // Logs the removal, then calls loadTagResults. A Success on tagState refreshes
                    // the favorite marks.
                    analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: type)
                    listingViewModel.loadTagResults(product.id, id)
                }

                override fun onAdvertClick(advertToken: String) {
                    advertViewModel.search(advertToken)
                }

                override fun onAddToFavoritesClick(
                    product: Product,
                    type: String?,
                    fromDetailed: FromDetailed?,
                ) {
                    // Logs the addition, then calls loadSuggestions. A Success on suggestionsState
                    // refreshes the favorite marks.
                    analyticsManager.trackAddToFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: type)
                    listingViewModel.loadSuggestions(product.id)
                }

                override fun retry() {
                    super.retry()
                }
            })
            // The category's own redirect wins. Without one, the catalog opens with
            // CATEGORIES_BLOCK as the source.
            onCategoryClick = { fromDetailed, category ->
                analyticsManager.trackBlockEvent(
                    fragmentScreenType,
                    CommonAction.TO_ITEM,
                    fromDetailed,
                    ActionItemType.CATEGORY_BLOCK.type,
                    category.id,
                )
                category.redirect?.let {
                    this@ActionsChildFragment.dispatchRedirect(it)
                } ?: startCatalogFragment(category, FromDetailed.CATEGORIES_BLOCK)
            }
        }

        // Ends the init trace after the adapter wiring is done.
        traceInit.stop()
    }

    /**
     * Checks each item in the inclusive visible range on every scroll callback. For example,
     * positions 2..5 means four items are checked on each scroll step, so repeated reports are
     * limited only by the guards further down.
     */
    private fun handleVisibleItemsScroll() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        (firstVisiblePosition..lastVisiblePosition).forEach { position ->
            val item = actionsAdapter.currentList[position]
            trackBannerViewActionIfNeeded(item)
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.run {
            // Each title is handled once and opens the search screen with it. The voice result and
            // the search field's null title both arrive here.
            titleData.observe(viewLifecycleOwner) {
                it.handleIfNotHandled { title ->
                    findNavController().navigateWithArgsSafely(
                        R.id.searchFragment,
                        SearchFragmentArgs(title).toBundle(),
                    )
                }
            }
            redirectData.observe(viewLifecycleOwner) {
                // Redirects posted by banner clicks are dispatched once, with this screen type. A
                // null redirect is ignored.
                it.ifNotHandled { redirect ->
                    if (redirect != null) this@ActionsChildFragment.dispatchRedirect(redirect, type = fragmentScreenType)
                }
            }
            // bindStateViews drives the state layout and retries with loadActions. onState
            // forwards each state to handleListState.
            actionsData.observe(viewLifecycleOwner) { state ->
                state.bindStateViews(
                    binding.stateLayout,
                    { viewModel.loadActions() },
                    connectivityManager,
                    errorParser,
                    onState = { handleListState(it) },
                )
            }
            advertEventData.observe(viewLifecycleOwner) {
                // Each advert view event is sent once as an ad VIEW, carrying its banner flag.
                it.ifNotHandled { event ->
                    analyticsManager.trackAdBannerAction(AdBannerAction.VIEW, event.advertToken, fragmentScreenType, event.isBanner)
                }
            }
        }
        advertViewModel.run {
            results.observe(viewLifecycleOwner) {
                // Each advert search state is handled once. Loading shows a progress dialog whose
                // cancel calls cancelSearch, and Idle closes the dialog.
                it.ifNotHandled { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            // The informer sits 8 dp above the bottom.
                            showAdvertInformerDialogFragment(state.data.advertInfo, bottomMarginInDp = 8.dpToPx())
                        }
                        is LoadState.Loading -> {
                            showProgressDialog { advertViewModel.cancelSearch() }
                        }
                        is LoadState.Idle -> {
                            dismissCustomDialog()
                        }
                        is LoadState.ErrorState -> {
                            // On error, a non-empty query is shown as the informer, with the query
                            // used as both text and token. Otherwise a snackbar shows the first
                            // parsed error title, or the default title, and the dialog is closed.
                            val message = advertViewModel.query
                            if (!message.isNullOrEmpty()) {
                                showAdvertInformerDialogFragment(AdvertInfo(text = message, token = message), bottomMarginInDp = 8.dpToPx())
                            } else {
                                val errorTitle = errorParser.parseErrors(state.error).firstOrNull()?.title
                                val title = if (errorTitle.isNullOrEmpty()) getString(R.string.error_default_title) else errorTitle
                                requireContext().showCustomSnackbar(binding.root, title, bottomMargin = 8.dpToPx())
                                dismissCustomDialog()
                            }
                        }
                    }
                }
            }
        }
        cartSharedViewModel.run {
            // A summary Success replaces the adapter's cart quantities with the cart products. An
            // error shows a snackbar, and other states are ignored.
            getSummaryCart().observe(viewLifecycleOwner) { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        actionsAdapter.actions = state.data.products
                    }
                    is LoadState.ErrorState -> {
                        showSnackbarFromThrowable(binding.root, state.error)
                    }
                    else -> {}
                }
            }
            // A cart update shows a loading dialog without a button while running. Success or
            // Error closes it, and Error also shows a snackbar.
            getUpdateState().observe(viewLifecycleOwner) { state ->
                run {
                    when (state) {
                        is LoadState.SuccessState -> {
                            dismissCustomDialog()
                        }
                        is LoadState.Loading -> {
                            showLoadingDialog(showButton = false)
                        }
                        is LoadState.ErrorState -> {
                            dismissCustomDialog()
                            showSnackbarError(binding.root, state.error)
                        }
                        else -> {}
                    }
                }
            }
            // Shows each cart informer message once, with a check icon.
            getInformerEvents().observe(viewLifecycleOwner) { eventWrapper ->
                eventWrapper.ifNotHandled { cart ->
                    requireContext().showCustomSnackbar(binding.root, cart.message, iconRes = R.drawable.ic_accent_checked_18)
                }
            }
            // Add-to-cart analytics are sent here, from the cart events, rather than at the click.
            getAddToCartEvents().observe(viewLifecycleOwner) { eventWrapper ->
                eventWrapper.ifNotHandled {
                    analyticsManager.trackAddToCart(
                        it.product,
                        it.previousQuantity,
                        it.newQuantity,
                        it.from,
                        it.fromDetailed,
                    )
                }
            }
            // Quantity changes are tracked once each, with the old and new counts.
            getUpdateEvents().observe(viewLifecycleOwner) { eventWrapper ->
                eventWrapper.ifNotHandled {
                    analyticsManager.trackProductCartChange(
                        it.product,
                        it.previousQuantity,
                        it.newQuantity,
                        it.from,
                        it.fromDetailed,
                    )
                }
            }
        }

        // Both favorite flows end the same way: a Success re-reads the favorite ids into the
        // adapter.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled { state ->
                if (state is LoadState.SuccessState) updateInFavorites()
            }
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled { state ->
                if (state is LoadState.SuccessState) updateInFavorites()
            }
        }
    }

    /**
     * Moves the load and show traces and the refresh switch on list states. Other states change
     * nothing.
     */
    private fun handleListState(state: LoadState<*>) {
        when (state) {
            is LoadState.Loading -> {
                traceLoad.start()
            }
            is LoadState.SuccessState<*> -> {
                traceLoad.stop()
                traceShow.start()
                (state.data as List<ActionsItem>).let {
                    actionsAdapter.submitList(it)
                }
                traceShow.stop()
                // Re-enables the pull that updateContent disabled.
                binding.refreshLayout.isEnabled = true
            }
            is LoadState.ErrorState -> {
                analyticsManager.trackError()
                // On error the list is cleared, so no stale blocks stay behind the error state.
                actionsAdapter.submitList(emptyList())
                binding.refreshLayout.isEnabled = true
            }
            else -> {}
        }
    }

    /**
     * Blocks further pulls and hides the spinner before reloading. handleListState enables the
     * pull again on the next Success or Error.
     */
    protected override fun updateContent() {
        binding.refreshLayout.run {
            isEnabled = false
            isRefreshing = false
        }
        viewModel.loadActions()
    }

    private fun setupToolbar() {
        binding.run {
            // rightFrame navigates up. Entering search mode posts a null title to the view model.
            rightFrame.setOnClickListener { findNavController().navigateUp() }
            searchField.setup(this@ActionsChildFragment, analyticsManager, fragmentScreenType, onSearchModeActive = {
                viewModel.postTitle(null)
            })
        }
    }

    private fun showPackingFragmentFromBlocks(
        product: Product,
        id: String?,
        fromDetailed: FromDetailed?,
    ) {
        // The single price uses the sale price when the product has one; the pack fields come from
        // packing and may be null.
        val pack = BuyPackBottomDialog.create(
            priceSingle = product.sale?.price ?: product.price,
            packPrice = product.packing?.price,
            countInPack = product.packing?.quantity,
            packSinglePrice = product.packing?.itemPrice,
            packRepresentation = product.packing?.saleText,
            buttonTitle = product.getButtonTitle(),
        )
        // If the user picks the pack, the quantity is the pack quantity, so a pack of 10 adds 10.
        // A single pick passes null. The label is fromDetailed.type, or id as the fallback.
        pack.onActionEvent = { isPacking ->
            cartSharedViewModel.addToCart(
                product = product,
                quantity = if (isPacking) product.packing?.quantity else null,
                screen = fragmentScreenType,
                typeNerecommendation = fromDetailed?.type ?: id,
            )
        }
        showBottomDialog(pack)
    }

    private fun startCartFragment(blockType: String? = null) {
        openCartScreen(fragmentScreenType, fromDetailed = blockType)
    }

    /**
     * Opens the catalog for this category with a Standard catalog argument that carries this
     * screen and the source block.
     */
    private fun startCatalogFragment(category: SimpleCategory, blockType: FromDetailed? = null) {
        navigate(
            MainFragmentDirections.actionToCatalog(
                catalogArgs = CatalogArgs.Standard(
                    categoryId = category.id,
                    categoryName = category.name,
                    from = fragmentScreenType,
                    fromDetailed = blockType,
                ),
            ),
        )
    }

    /**
     * A preference chooses between the new product card and the older product screen. Both get the
     * same id, referrer and source.
     */
    private fun startProductFragment(productId: String, blockType: String?) {
        if (preferenceStorage.isNewProductCardEnabled()) {
            findNavController().navigate(
                R.id.productCardFragment,
                ProductCardFragmentArgs(
                    productId = productId,
                    referrer = fragmentScreenType,
                    fromDetailed = blockType,
                ).toBundle(),
            )
        } else {
            findNavController().navigate(
                R.id.productFragment,
                ProductAbFragmentArgs(
                    productId = productId,
                    referrer = fragmentScreenType,
                    fromDetailed = blockType,
                ).toBundle(),
            )
        }
    }

    private fun startQuickCheckoutFragment(
        from: QuickCheckoutFrom,
        blockType: String? = null,
        productId: String?,
    ) {
        // Navigates to quick checkout with this screen as the referrer.
        navigate(
            NavigationCommand.ToCommand(
                NavDirections.quickCheckoutAction(
                    from = from,
                    referrer = fragmentScreenType,
                    fromDetailed = blockType,
                    productId = productId,
                ),
            ),
        )
    }

    /**
     * Finds the attached child views whose holder type matches the item, and acts only on those
     * whose adapter position maps to this exact item. getOrNull returns null for a position of -1,
     * so a view that has no position never matches.
     */
    private fun trackBannerViewActionIfNeeded(item: ActionsItem) {
        when (item) {
            is ActionsItem.SingleBanner -> {
                binding.recyclerView.children
                    .forEach { view ->
                        if (binding.recyclerView.getChildViewHolder(view) is ActionsAdapter.SingleBannerViewHolder) {
                            val pos = binding.recyclerView.getChildAdapterPosition(view)
                            if (actionsAdapter.currentList.getOrNull(pos) == item) {
                                // Single banners report their own token with the banner flag set.
                                trackIfVisible(view, item.advertToken, true)
                            }
                        }
                    }
            }
            is ActionsItem.BannerBlock -> {
                binding.recyclerView.children
                    .forEach { view ->
                        if (binding.recyclerView.getChildViewHolder(view) is ActionsAdapter.BannerBlockViewHolder) {
                            val pos = binding.recyclerView.getChildAdapterPosition(view)
                            if (actionsAdapter.currentList.getOrNull(pos) == item) {
                                // Banner blocks report the token of the banner currently shown,
                                // which is null when there is none.
                                trackIfVisible(view, item.currentBanner?.advertToken, true)
                            }
                        }
                    }
            }
            is ActionsItem.PromoProductBlock -> {
                binding.recyclerView.children
                    .forEach { view ->
                        if (binding.recyclerView.getChildViewHolder(view) is ActionsAdapter.PromoProductBlockViewHolder) {
                            val pos = binding.recyclerView.getChildAdapterPosition(view)
                            if (actionsAdapter.currentList.getOrNull(pos) == item) {
                                // Two separate once-per-block guards, both keyed by the block id:
                                // isBlockTracked/markBlockTracked for trackProductBlockShow, and runOnce
                                // for trackViewBlock.
                                if (!retailRocketAnalyticManager.isBlockTracked(item.productBlockData.id)) {
                                    // Runs at most once per block id: the promotion load, then the
                                    // mark that stops it repeating.
                                    viewModel.loadPromotion(item.productBlockData.id)
                                    retailRocketAnalyticManager.markBlockTracked(item.productBlockData.id)
                                }
                                retailRocketAnalyticManager.runOnce(item.productBlockData.id) {
                                    analyticsManager.trackViewBlock(item.productBlockData.id, fragmentScreenType)
                                }
                                // The advert check runs on every pass, and the product-block flag
                                // is false.
                                trackIfVisible(view, item.productBlockData.advertToken, false)
                            }
                        }
                    }
            }
            is ActionsItem.ProductBlock -> {
                binding.recyclerView.children
                    .forEach { view ->
                        if (binding.recyclerView.getChildViewHolder(view) is ActionsAdapter.ProductBlockViewHolder) {
                            if (!retailRocketAnalyticManager.isBlockTracked(item.productBlockData.id)) {
                                viewModel.loadPromotion(item.productBlockData.id)
                                retailRocketAnalyticManager.markBlockTracked(item.productBlockData.id)
                            }
                            retailRocketAnalyticManager.runOnce(item.productBlockData.id) {
                                analyticsManager.trackViewBlock(item.productBlockData.id, fragmentScreenType)
                            }
                            val pos = binding.recyclerView.getChildAdapterPosition(view)
                            // The advert check applies only to the view bound to this exact item,
                            // and the product-block flag is false.
                            if (actionsAdapter.currentList.getOrNull(pos) == item) {
                                trackIfVisible(view, item.productBlockData.advertToken, false)
                            }
                        }
                    }
            }
            else -> Unit
        }
    }

    // Reports an advert view once more than half of the item's height is on screen.
    private fun trackIfVisible(view: View, advertToken: String?, isBannerBlock: Boolean) {
        val viewY = view.locationY
        val rootY = binding.root.locationY
        val visibleHeight = minOf(viewY + view.height, rootY + binding.root.height) - maxOf(viewY, rootY)
        // Both the root's top and bottom edges clip the item here: visible height is the lower of
        // the two bottoms minus the higher of the two tops. With the root at y=100 and 1600 px tall
        // (bottom 1700), an item 300 px tall whose top is at 1500 shows 200 px, a ratio of 0.67, so
        // it counts; with its top at 1600 it shows 100 px, 0.33, and does not. An item lying wholly
        // inside the root gives a ratio of 1.
        return if (visibleHeight > 0 && visibleHeight.toFloat() / view.height > BANNER_VIEW_EVENT_VISIBILITY_RATIO) {
            // Sends the token, which may be null, with the given flag, on each pass that finds the
            // item more than half visible.
            viewModel.trackAdvert(advertToken, isBannerBlock)
        } else {
            (Unit)
        }
    }

    /**
     * Sets the adapter's favorite marks from the ids in memory storage. It runs on resume and
     * after either favorite flow succeeds.
     */
    internal fun updateInFavorites() {
        actionsAdapter.restoreSavedStates(memoryStorage.getFavoriteIds())
    }
}
