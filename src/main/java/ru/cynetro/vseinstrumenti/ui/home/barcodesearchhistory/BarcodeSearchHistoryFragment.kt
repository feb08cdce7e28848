/*
 * Shows the products from barcode search history and connects each list action to analytics,
 * navigation and the cart and listing view models. The history list follows one path:
 * initOperations may call viewModel.loadHistory, onSubscribeViewModel watches viewModel.history,
 * bindStateViews switches the content frame, and PagingDataObserver hands the products to
 * CatalogAdapter, re-applies the cart summary and restores the saved scroll. Taps in the adapter
 * go to BuyPackViewModel or to the activity-wide CartViewModel. Their results come back through
 * LiveData to the inner Function1 observers, which show dialogs or snackbars and reload IDs from
 * memoryStorage into the adapter. Hilt must inject viewModelFactory before any lazy view model is
 * read, and binding is usable only after onCreateView.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import app.mvvm.LoadState
import navigation.NavGraphDirections as NavGraphActions
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentBarcodeSearchHistoryBinding
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogAdapter
import ru.cynetro.vseinstrumenti.ui.catalog.ProductClickListener
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import androidx.core.view.isGone
import ru.evtatia.sdk.gui.utils.extensions.show

class BarcodeSearchHistoryFragment : Hilt_BarcodeSearchHistoryFragment() {

    /**
     * Each lazy view model below passes this factory to ViewModelProvider, so none of them may be
     * read before Hilt has injected it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int = R.id.barcodeSearchHistoryFragment

    override val showBottomNavigationView: Boolean = true

    /**
     * Every analytics call made directly in this file passes this as the screen, and it is also
     * the default referrer for quick checkout and product card navigation.
     */
    override val fragmentScreenType: ScreenType = ScreenType.BARCODE_SEARCH_HISTORY

    /**
     * Scoped to this fragment, so history and listState survive configuration changes along with
     * the view model.
     */
    val viewModel: BarcodeSearchHistoryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BarcodeSearchHistoryViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this fragment shares one cart instance, with its summary and
     * event streams, with other fragments in the same activity.
     */
    val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    /**
     * Fragment-scoped; it handles the comparison and favourite requests started from list items.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }

    /**
     * Built on first access, with every callback registered before the adapter is attached to the
     * RecyclerView in onSetupLayout.
     */
    val catalogPagingAdapter: CatalogAdapter by lazy {
        CatalogAdapter(this, remoteConfigManager, ChildCategoryDiffCallback())
            .also { adapter ->
                adapter.setOnFavoriteClick(::addToFavorite)
                adapter.setOnRemoveFromFavoriteClick(::removeFromFavorite)
                adapter.setOnCompareClick(::addToComparison)
                adapter.setOnComparisonClick(::startComparisonFragment)
                adapter.setOnAuthRequired(::startAuthorizationActivity)
                adapter.setCatalogAdapterListener(createCatalogAdapterListener())
                adapter.setOnRequestCallClick(::navigateToRequestCallScreen)
                adapter.setOnSubscribeClick(::navigateToSubscribeScreen)
                adapter.setOnShowAnalogsClick(::navigateToShowAnalogsScreen)
            }
    }

    /**
     * Casts the base class viewBinding, so reading it before onCreateView assigns that value fails
     * with an exception.
     */
    val binding: FragmentBarcodeSearchHistoryBinding
        get() = viewBinding as FragmentBarcodeSearchHistoryBinding

    /**
     * The comparison result arrives in listingViewModel.comparisonState and is handled by
     * ComparisonObserver, which refreshes compare statuses and shows the comparison snackbar.
     */
    private fun addToComparison(product: Product) {
        analyticsManager.trackAddToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType,
            null,
            null
        )
        listingViewModel.observeComparison(product, false)
    }

    /**
     * After the event is logged, the request goes through listingViewModel.loadSuggestions. Its
     * result reaches suggestionsState, and CatalogFavoritesObserver then reloads favourite IDs
     * from memoryStorage.
     */
    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(product, fragmentScreenType)
        listingViewModel.loadSuggestions(product.id)
    }

    /**
     * favoriteId may be null and is passed on unchanged. The result comes back through tagState to
     * CatalogRefreshObserver.
     */
    private fun removeFromFavorite(product: Product, favoriteId: String?) {
        analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType)
        listingViewModel.loadTagResults(product.id, favoriteId)
    }

    /**
     * The adapter calls this when an action needs a signed-in user; the screen type goes into the
     * intent so the auth flow knows where it was opened from.
     */
    private fun startAuthorizationActivity() {
        val intent =
            AuthOrRegFlowActivity.createIntent(requireContext(), type = fragmentScreenType)
        startActivity(intent)
    }

    /**
     * The comparison event is logged before navigating, so it is recorded even if navigation does
     * not happen.
     */
    private fun startComparisonFragment(product: Product) {
        analyticsManager.trackGoToCompare(AnalyticsProduct.fromProduct(product), fragmentScreenType)
        findNavController().navigateWithArgsSafely(
            R.id.action_open_comparisonFragment,
            ComparisonFragmentArgs(product.id).toBundle()
        )
    }

    /**
     * The only caller in this file is clickBuy, which passes product and from only, so
     * fromDetailed is always null and referrer is always this screen.
     */
    private fun startQuickCheckoutFragment(
        product: Product,
        from: QuickCheckoutFrom,
        fromDetailed: String? = null,
        referrer: ScreenType = fragmentScreenType
    ) {
        findNavController().navigateWithArgsSafely(
            R.id.action_open_quickCheckoutFragment,
            QuickCheckoutFragmentArgs(
                from = from,
                referrer = referrer,
                fromDetailed = fromDetailed,
                productId = product.id,
                productDigitalId = product.digitalId,
                sku = product.sku,
            ).toBundle()
        )
    }

    /**
     * Created once, from the lazy adapter initializer. Overrides that only call super keep the
     * interface's default behaviour for that action.
     */
    private fun createCatalogAdapterListener() = object : ProductClickListener {

        override fun clickBuy(product: Product) {
            // The checkout source depends on whether the product is on sale: a non-null sale gives
            // LIST_PURCHASE_SALE, and null gives LIST_PURCHASE.
            val from = if (product.sale != null) {
                QuickCheckoutFrom.LIST_PURCHASE_SALE
            } else {
                QuickCheckoutFrom.LIST_PURCHASE
            }
            startQuickCheckoutFragment(
                product = product,
                from = from
            )
        }

        override fun clickProduct(product: Product, fast: Boolean) {
            // The isProductCardV2Enabled preference chooses between the two product card
            // destinations, and both get the same product id and referrer.
            val action = if (preferenceStorage.isProductCardV2Enabled) {
                NavGraphActions.navGraphProductCardAction(
                    product.id,
                    referrer = fragmentScreenType
                )
            } else {
                NavGraphActions.navGraphProductAbAction(
                    product.id,
                    referrer = fragmentScreenType
                )
            }
            findNavController().navigate(action)
        }

        override fun clickInCart(product: Product, updateQuantity: Boolean) {
            // Packed products go through BuyPackBottomDialog first. Products without packing go
            // straight to the cart with no explicit quantity.
            val packing = product.packing
            if (packing != null) {
                val sale = product.sale
                // The sale price wins when present. For example, with price 100 and sale price 90,
                // the dialog shows 90 as the single-item price.
                val price = sale?.price ?: product.price
                BuyPackBottomDialog.create(
                    priceSingle = price,
                    packPrice = packing.price,
                    countInPack = packing.quantity,
                    packSinglePrice = packing.itemPrice,
                    packRepresentation = packing.saleText,
                    buttonTitle = product.getButtonTitle()
                )
                    .apply {
                        // If the dialog callback gets true, the pack size is added (for example,
                        // 10 for a pack of 10). If it gets false, quantity is null and
                        // CartViewModel's own default applies.
                        onActionEvent = { updateQuantityIfInCart ->
                            cartSharedViewModel.addToCart(
                                product = product,
                                quantity = if (updateQuantityIfInCart) packing.quantity else null,
                                screen = fragmentScreenType,
                            )
                        }
                    }
                    .also { showBottomDialog(it) }
            } else {
                cartSharedViewModel.addToCart(
                    product = product,
                    screen = fragmentScreenType,
                )
            }
        }

        override fun onCounterButtonClick(
            product: Product,
            newQuantity: Int,
            oldQuantity: Int,
            fromDetailed: FromDetailed?,
            screenName: String?
        ) {
            // A non-null fromDetailed takes precedence over screenName, and if both are null the
            // update is sent with a null screen name.
            val requestScreenName = fromDetailed?.toString() ?: screenName
            // Results come back through getUpdateEvents for analytics and through getUpdateState
            // for the loading dialog.
            cartSharedViewModel.updateCartItem(
                product,
                newQuantity,
                oldQuantity,
                fragmentScreenType,
                requestScreenName
            )
        }

        override fun clickArticle(articleId: String?) {
            super.clickArticle(articleId)
        }

        override fun clickAdvertIcon(url: String?) {
            super.clickAdvertIcon(url)
        }

        override fun clickNameplate(url: String?) {
            // This only sends analytics; no navigation follows a nameplate tap here.
            analyticsManager.trackNameplates(url, fragmentScreenType)
        }

        override fun clickCategory(simpleCategory: SimpleCategory, detailed: FromDetailed?) {
            super.clickCategory(simpleCategory, detailed)
        }

        override fun clickPickUpAnalog(product: Product) {

            // The analytics event and the request screen both use the analog variant:
            // FastOrderFormType.ANALOG here and RequestType.ANALOG in the arguments below.
            analyticsManager.trackRequestOutOfStock(
                fragmentScreenType,
                FastOrderFormType.ANALOG,
                product,
                RequestOutOfStockAction.CLICK
            )

            findNavController().navigateWithArgsSafely(
                R.id.action_open_request,
                RequestsFragmentArgs(
                    type = RequestType.ANALOG,
                    productId = product.id
                ).toBundle()
            )
        }

        override fun clickReportAdmission(product: Product) {
            // Same flow as clickPickUpAnalog, but with the arrival-notification form type and
            // RequestType.REPORT_ADMISSION.
            analyticsManager.trackRequestOutOfStock(
                fragmentScreenType,
                FastOrderFormType.ARRIVE_INFORM,
                product,
                RequestOutOfStockAction.CLICK
            )

            findNavController().navigateWithArgsSafely(
                R.id.action_open_request,
                RequestsFragmentArgs(
                    type = RequestType.REPORT_ADMISSION,
                    productId = product.id
                ).toBundle()
            )
        }

        override fun onFreeShippingClickListener(text: String?) {
            // A null text falls back to the standard free-delivery info string.
            SimpleBottomDialog(null, text ?: getString(R.string.pdp_free_delivery_info), true)
                .also { showBottomDialog(it) }
        }

        override fun onRedirectClick(redirect: Redirect) {
            super.onRedirectClick(redirect)
        }
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        // Skips loading when the view model already holds successful history, for example after
        // view recreation, and when history is disabled. Otherwise the list would reload and the
        // saved scroll position would be replaced.
        if (viewModel.history.value?.getSuccessData() == null && !preferenceStorage.isHistoryDisabled) {
            viewModel.loadHistory()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewBinding must be set here, before the binding getter is read anywhere else.
        viewBinding = FragmentBarcodeSearchHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the adapter picks up whatever compare statuses, favourites,
        // checked IDs and grid mode are stored at that moment, such as after returning from
        // another screen.
        catalogPagingAdapter.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
        catalogPagingAdapter.setFavoriteIds(memoryStorage.getFavoriteIds())
        catalogPagingAdapter.setProductsGridMode((requireActivity().application as App).isProductsGridMode)
        catalogPagingAdapter.setCompareIds(memoryStorage.getCheckedIds())
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binding.recyclerView.apply {
            // With no item animator, no change animations run when paging data is resubmitted or
            // ID sets are updated.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = catalogPagingAdapter
            // Keeps the scroll position so it can be restored after the list is reloaded
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Saved on every scroll event. The last saved state is what PagingDataObserver
                    // restores after the next successful load.
                    viewModel.listState = recyclerView.layoutManager?.onSaveInstanceState()
                }
            })
        }
        // On refresh, listState is cleared so the reloaded list starts at the top. The spinner is
        // stopped at once instead of waiting for the load.
        binding.filterPanel.bindEmptyState(
            title = getString(R.string.search_barcode_filter_panel_title),
            message = getString(R.string.search_barcode_filter_panel_message),
            buttonText = getString(R.string.search_barcode_filter_panel_retry),
            animationRes = R.raw.barcode_search_history_animation,
            iconRes = R.drawable.barcode_scan_image,
            refreshAction = {
                viewModel.loadHistory()
                viewModel.listState = null
                binding.filterPanel.refreshLayout.isRefreshing = false
            },
            clickAction = {
                navigateBack()
            }
        )

        // Same reset as the empty-state refresh: new history, scroll position cleared, spinner
        // stopped straight away.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadHistory()
            viewModel.listState = null
            binding.swipeRefresh.isRefreshing = false
        }

        // With history disabled only the empty-history message is shown
        if (preferenceStorage.isHistoryDisabled) {
            with(binding.filterPanel) {
                messageText.text = getString(R.string.search_barcode_empty_history)
                animation.apply {
                    setAnimation(R.raw.empty_cart)
                    playAnimation()
                }
                titleText.isGone = true
                retryButton.isGone = true
                root.show()
            }
            // The bottom bar is hidden as well, so the disabled state shows only the message
            // panel.
            binding.bottomBar.root.isGone = true
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each one is removed when the view is
     * destroyed and added again on recreation.
     */
    override fun onSubscribeViewModel() {
        // bindStateViews switches the content frame between loading, error and content, using
        // ReloadAction for retry. onState casts the state to a product list without a check.
        viewModel.history.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(
                binding.contentFrame,
                ReloadAction(),
                connectivityManager,
                errorParser,
                onState = { PagingDataObserver().invoke(it as LoadState<List<Product>>) }
            )
        }
        // Only success and error are handled. Success passes the summary products to the adapter,
        // and error shows a snackbar. Loading is ignored.
        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState) {
                catalogPagingAdapter.submitSummaryProducts(state.data.products)
            }
            if (state is LoadState.ErrorState) {
                showSnackbarFromThrowable(binding.root, state.error)
            }
        }
        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartInformerObserver())
        }
        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartAnalyticsObserver())
        }
        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartItemAnalyticsObserver())
        }
        // This stream is not event-wrapped, so every emission, including one redelivered after
        // view recreation, runs CustomDialogObserver.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { event ->
            CustomDialogObserver().invoke(event)
        }
        listingViewModel.comparisonState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ComparisonObserver())
        }
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CatalogFavoritesObserver())
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CatalogRefreshObserver())
        }
    }

    /**
     * Shows the informer message as a snackbar with the cart icon.
     */
    private inner class CartInformerObserver : Function1<InformerCart, Unit> {
        override fun invoke(informerCart: InformerCart) {
            requireContext().showCustomSnackbar(
                binding.root,
                informerCart.message,
                iconRes = R.drawable.cart_informer_icon
            )
        }
    }

    /**
     * Turns an add-to-cart event into analytics, using the event's own source fields rather than
     * fragmentScreenType.
     */
    private inner class CartAnalyticsObserver : Function1<CartOperationEventWrapper, Unit> {
        override fun invoke(event: CartOperationEventWrapper) {
            analyticsManager.trackAddToCart(
                event.product,
                event.previousQuantity,
                event.newQuantity,
                event.from,
                event.fromDetailed
            )
        }
    }

    /**
     * Same fields as CartAnalyticsObserver, but logged as a quantity change of an item already in
     * the cart.
     */
    private inner class CartItemAnalyticsObserver : Function1<CartOperationEventWrapper, Unit> {
        override fun invoke(event: CartOperationEventWrapper) {
            analyticsManager.trackProductCartChange(
                event.product,
                event.previousQuantity,
                event.newQuantity,
                event.from,
                event.fromDetailed
            )
        }
    }

    /**
     * Loading shows a loading dialog without its button. Success dismisses it, and error dismisses
     * it and then shows a snackbar. Any other state changes nothing.
     */
    private inner class CustomDialogObserver : Function1<LoadState<*>, Unit> {
        override fun invoke(state: LoadState<*>) {
            when (state) {
                is LoadState.Loading -> {
                    showLoadingDialog(showButton = false)
                }

                is LoadState.SuccessState -> {
                    dismissCustomDialog()
                }

                is LoadState.ErrorState -> {
                    dismissCustomDialog()
                    showSnackbarError(binding.root, state.error)
                }

                else -> {}
            }
        }
    }

    /**
     * On success, compare statuses are pushed to the adapter before the dialog closes. The data is
     * cast to AddToComparisonResponse, which the snackbar needs.
     */
    private inner class ComparisonObserver : Function1<LoadState<*>, Unit> {
        override fun invoke(state: LoadState<*>) {
            when (state) {
                is LoadState.Loading -> {
                    showLoadingDialog()
                }

                is LoadState.SuccessState -> {
                    catalogPagingAdapter.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
                    dismissCustomDialog()
                    showAddToComparisonSnackbar(state.data as AddToComparisonResponse)
                }

                is LoadState.ErrorState -> {
                    showErrorDialog(state.error)
                }

                else -> {}
            }
        }
    }

    /**
     * Handles the favourite-add result. On success only favourite IDs are reloaded from
     * memoryStorage, and errors go to an error dialog, not a snackbar.
     */
    private inner class CatalogFavoritesObserver : Function1<LoadState<*>, Unit> {
        override fun invoke(state: LoadState<*>) {
            when (state) {
                is LoadState.Loading -> {
                    showLoadingDialog()
                }

                is LoadState.SuccessState -> {
                    catalogPagingAdapter.setFavoriteIds(memoryStorage.getFavoriteIds())
                    dismissCustomDialog()
                }

                is LoadState.ErrorState -> {
                    showErrorDialog(state.error)
                }

                else -> {}
            }
        }
    }

    /**
     * Handles the favourite-removal result in the same way as CatalogFavoritesObserver.
     */
    private inner class CatalogRefreshObserver : Function1<LoadState<*>, Unit> {
        override fun invoke(state: LoadState<*>) {
            when (state) {
                is LoadState.Loading -> {
                    showLoadingDialog()
                }

                is LoadState.SuccessState -> {
                    catalogPagingAdapter.setFavoriteIds(memoryStorage.getFavoriteIds())
                    dismissCustomDialog()
                }

                is LoadState.ErrorState -> {
                    showErrorDialog(state.error)
                }

                else -> {}
            }
        }
    }

    /**
     * Only success is handled; loading and error display is left to bindStateViews.
     */
    private inner class PagingDataObserver : Function1<LoadState<List<Product>>, Unit> {
        override fun invoke(state: LoadState<List<Product>>) {
            when (state) {
                is LoadState.SuccessState -> {
                    // The whole history list is wrapped as one static PagingData, so no further
                    // pages are loaded.
                    catalogPagingAdapter.submitPagingData(
                        lifecycle,
                        PagingData.from(ChildCategoryWrapper.Factory.createProducts(state.data))
                    )

                    // Submitting new paging data is followed by re-applying the current cart
                    // summary, if one has already loaded, so list items show cart quantities
                    // straight away instead of waiting for the next summary emission.
                    cartSharedViewModel.getSummaryCart().value?.getSuccessData()?.products?.let { summaryProducts ->
                        catalogPagingAdapter.submitSummaryProducts(summaryProducts)
                    }
                    // Restore the scroll position saved before the reload
                    viewModel.listState?.let { binding.recyclerView.layoutManager?.onRestoreInstanceState(it) }
                }

                else -> {}
            }
        }
    }

    /**
     * Retry action for the error view: it reloads history but, unlike the refresh handlers, keeps
     * listState.
     */
    private inner class ReloadAction : Function0<Unit> {
        override fun invoke() {
            viewModel.loadHistory()
        }
    }
}
