/*
 * Shows a paged grid of products related to one product, loaded from an endpoint built from the
 * navigation args, and sends taps on its items to the cart, favorites, comparison, quick checkout
 * and request screens. handleArguments fills title and url, which setupToolbar and initLoad read.
 * onSetupLayout builds the CatalogAdapter and puts it in the RecyclerView with a paging footer.
 * onSubscribeViewModel connects the LiveData of three view models to the adapter and chooses which
 * of three sections (filterSection, sortSection, refreshLayout) is visible. The adapter lives as
 * long as the fragment instance, and its click listener is attached in onStart and onResume and
 * cleared in onPause.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import performance.TraceFactory
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigListingUtils
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentRelatedProductsBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.base.RecyclerPaddingHelper
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogAdapter
import ru.cynetro.vseinstrumenti.ui.catalog.ProductClickListener
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import app.mvvm.LoadState

/**
 * The fragment implements ProductClickListener itself and hands itself to the adapter, so item
 * taps come straight to the overridden click methods below.
 */
@AndroidEntryPoint
class RelatedProductsFragment : Hilt_RelatedProductsFragment(),
    ProductClickListener {

    /**
     * The args supply the screen title (name), the endpoint ids (productId, syncId) and the ids
     * sent with most analytics calls.
     */
    private val args: RelatedProductsArgs by navArgs()

    /**
     * Casts the base class's viewBinding, so it assumes onCreateView has already assigned it.
     */
    private val binding: FragmentRelatedProductsBinding
        get() = viewBinding as FragmentRelatedProductsBinding

    /**
     * Fragment-scoped BuyPackViewModel that handles favorites, tags and comparison; its results
     * come back through comparisonState, suggestionsState and tagState.
     */
    private val listingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BuyPackViewModel::class.java]
    }

    /**
     * Taken from args.name; when it is null, the toolbar falls back to the
     * feature_related_products string.
     */
    private var title : String? = null
    /**
     * Null when either id is null, in which case initLoad passes an empty string to the paging
     * load.
     */
    private var url : String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * Created once by initAdapter and kept when the view is recreated, so paging data and the
     * listeners set on it outlive a single view.
     */
    private var adapter: CatalogAdapter? = null

    @Inject
    lateinit var fragmentNavigation: RelatedProductsNavigator

    /**
     * Fragment-scoped view model holding the paging stream, its load state, and the compare-all
     * search.
     */
    private val relatedProductsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RelatedProductsViewModel::class.java)
    }

    /**
     * Scoped to the activity, so cart state and cart events are shared with other screens in the
     * same activity.
     */
    private val cartSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[CartViewModel::class.java]
    }

    /**
     * Fixed to LISTING_DEFAULT, so every isNonDefaultListing(listingMode) check below gets the
     * same answer for the whole life of the fragment.
     */
    private val listingMode by lazy {
        RemoteConfigManager.ListingMode.LISTING_DEFAULT
    }

    /**
     * Set by the COMPARISON_BACK_REQUEST_KEY result; relatedProductsNavigateBack reads it to
     * decide whether to reset the memory storage refresh type.
     */
    var requestComparisonUpdate = false

    override val showBottomNavigationView: Boolean = true

    override val fragmentScreenType: ScreenType = ScreenType.RELATED_PRODUCTS

    override val destinationId: Int? = R.id.relatedProductsFragment

    override fun handleArguments() {
        title = args.name
        // For example, productId "12" and syncId "34" give "products/12/34/"; if either is null,
        // url stays null.
        url = getEndpointAnalogs(args.productId, args.syncId)
    }

    /**
     * With syncId "34" this returns "34", or "block_id(34)" when the wrapper is asked for; the
     * comparison analytics and the comparison snackbar use the wrapped form.
     */
    private fun getFromDetailed(withBlockIdWrapper: Boolean = false): String =
        if (withBlockIdWrapper) "block_id(${args.syncId})" else args.syncId.toString()

    /**
     * Reports the catalog level opening with this screen as the source and the raw sync id as the
     * detailed source.
     */
    private fun sendCatalogLevelOpenEvent() {
        analyticsManager.trackCatalogLevelOpen(
            "",
            null,
            args.name,
            null,
            ScreenType.PRODUCT,
            null,
            null,
            fragmentScreenType, //Откуда пришли
            getFromDetailed(), //Откуда пришли детально
            null,
            null
        )
    }

    /**
     * Reports the listing opening under the alternative-products block, with args.name in the
     * searchId slot.
     */
    private fun sendListingWithGoodsOpen() {
        analyticsManager.trackListingWithGoodsOpen(
            catalogLevelType = "",
            categoryId = null,
            searchId = args.name,
            exportId = null,
            viewScreenType = ScreenType.PRODUCT,
            exportName = FromDetailed.BLOCK_ID_ALTERNATIVE_PRODUCTS,
            blockId = "",
            blockOwner = fragmentScreenType, //Откуда пришли
            webUrl = null,
            typeOwner = null,
            typeOwner2 = null
        )
    }

    /**
     * Starts the first page load, then sends the two opening analytics events.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initLoad()
        sendCatalogLevelOpenEvent()
        sendListingWithGoodsOpen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the base class field, which the binding getter casts back.
        viewBinding = FragmentRelatedProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the currently loaded items (without placeholders) to the view model; this is null
        // when the adapter was never created.
        relatedProductsViewModel.setCurrentItems(adapter?.snapshot()?.items)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {

        binding.apply {

            // setupToolbar and initAdapter come first because setBackground and setModeIcon read
            // the adapter's grid mode; with a null adapter, both would fall back to the white
            // background and the default icon.
            setupToolbar()
            initAdapter()
            setBackground()
            RecyclerPaddingHelper.applyTopPaddingFromView(
                recyclerView,
                innerBinding.root
            )
            // Keeps the left and right padding and the top padding just set by the helper, and
            // changes only the bottom padding to 60 dp; it must run after the helper so that the
            // top value is kept.
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                dpToPx(60)
            )
            // Compare-all tap: after tracking, the view model searches by product id, and the
            // result arrives through searchLiveData, which opens the comparison route.
            secondFrame.setOnClickListener {
                analyticsManager.trackComparisonAction(
                    ComparisonAction.COMPARE_ALL_CLICK,
                    fragmentScreenType,
                    getFromDetailed(true)
                )
                relatedProductsViewModel.search(args.productId)
            }
            innerBinding.apply {
                // Only the middle part of the inner bar stays visible; secondIcon's visibility is
                // controlled later by handleMode.
                leftLayout.visibility = View.GONE
                rightLayout.visibility = View.GONE
            }

            setModeIcon()
            // Flips the grid mode, which is kept in App.showFreeShipping. For example, if the flag
            // is false, the adapter gets true, the flag becomes true, and the icon changes to
            // ic_free_shipping_mode. setBackground and setModeIcon run after the adapter call
            // because both read the adapter's state, not the App flag.
            innerBinding.secondIcon.setOnClickListener {
                val app = requireActivity().application as App
                adapter?.setProductsGridMode(!app.showFreeShipping)
                app.showFreeShipping = !app.showFreeShipping
                setBackground()
                setModeIcon()
            }

            // Wraps the adapter with a footer that shows the paging load state; the footer's retry
            // asks the adapter to retry the failed load. If the adapter is null, the recycler gets
            // no adapter.
            val concatAdapter = adapter?.withLoadStateFooter(
                footer = PagingLoadStateAdapter(onRetry = { adapter?.retry() })
            )

            recyclerView.adapter = concatAdapter
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A product cell takes one span only in a non-default listing with grid mode 2
                    // on; every other item, including the footer, takes two spans. The position is
                    // looked up in the concat adapter, so footer rows are counted as well.
                    override fun getSpanSize(position: Int): Int {
                        val customAdapterType = when {
                            RemoteConfigListingUtils.isNonDefaultListing(listingMode) &&
                                    adapter?.isProductsGridMode2() == true -> {
                                recyclerView.adapter?.getItemViewType(position)
                            }
                            else -> null
                        }
                        return if (customAdapterType == ChildCategoryViewType.PRODUCT.type) {
                            1
                        } else {
                            2
                        }
                    }
                }
            // Item changes from paging or from switching the grid mode happen without item
            // animations.
            recyclerView.itemAnimator = null
            refreshLayout.setOnRefreshListener {
                // The pull-to-refresh spinner is stopped right away; progress during the reload
                // shows through the Loading branch of loadStateLiveData.
                stopSwipeRefresh()
                initLoad()
            }
            // Retry button in the full-screen error section; it restarts the paging load from the
            // same url.
            filterSection.btnRepeat.setOnClickListener {
                initLoad()
            }

        }
    }

    private fun setupToolbar() {
        // Added as disabled and tied to the view lifecycle, so system back goes to other handlers
        // while it stays disabled, and the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            relatedProductsNavigateBack()
        }
        binding.toolbar.apply {
            // Fragment title if present, otherwise the feature's default string.
            this.title = this@RelatedProductsFragment.title ?: getString(R.string.feature_related_products)
            setNavigationOnClickListener {
                relatedProductsNavigateBack()
            }
        }
    }

    private fun initAdapter() {
        // Only builds the adapter when none exists, so listeners are not registered twice when the
        // view is recreated.
        adapter ?: run {
            adapter = CatalogAdapter(
                this,
                remoteConfigManager,
                ChildCategoryDiffCallback(),
                listingMode = listingMode,
                isProductsGridMode2 = (requireActivity().application as App).showFreeShipping
            ).apply {
                setCatalogAdapterListener(this@RelatedProductsFragment)
                setOnFavoriteClick { addToFavorite(it) }
                setOnRemoveFromFavoriteClick { product, tag -> removeFromFavorite(product, tag) }
                setOnCompareClick { addToComparison(it) }
                setOnComparisonClick { startComparison(it) }
                setOnAuthRequired { startAuthorizationActivity() }
                addLoadStateListener {
                    // Each paging load state change is forwarded to the view model; the fragment
                    // reacts to the result through loadStateLiveData.
                    relatedProductsViewModel.onLoadStateChanged(it)
                }
                // The adapter's report updates the background and overwrites the shared App flag
                // that the next adapter starts from.
                onShowFreeShippingListener { showFreeShipping ->
                    setBackground()
                    (requireActivity().application as App).showFreeShipping = showFreeShipping
                }
                setOnRequestCallClick {
                    navigateToRequestCallScreen(it)
                }
                setOnSubscribeClick {
                    navigateToSubscribeScreen(it)
                }
                setOnShowAnalogsClick { id, availability ->
                    navigateToShowAnalogsScreen(id, availability)
                }
            }
        }
    }

    private fun initLoad() {
        // memoryStorage is passed along with the endpoint; a null url becomes an empty string.
        relatedProductsViewModel.loadPagingData(url.orEmpty(), memoryStorage)
    }

    private fun setModeIcon() {
        binding.innerBinding.secondIcon.setImageDrawable(
            requireContext().getDrawableCompat(
                if (adapter?.isProductsGridMode2() == true) R.drawable.ic_free_shipping_mode else R.drawable.ic_default_mode
            )
        )
    }

    private fun setBackground() {
        binding.refreshLayout.setBackgroundColor(
            requireContext().getColorCompat(
                if (RemoteConfigListingUtils.isNonDefaultListing(listingMode) && adapter?.isProductsGridMode2() == true) {
                    R.color.light_bg
                } else {
                    R.color.white
                }
            )
        )
    }

    private fun stopSwipeRefresh() {
        binding.apply {
            // Checked first so that setting isRefreshing is skipped when no refresh is running.
            if (refreshLayout.isRefreshing)
                refreshLayout.isRefreshing = false
        }
    }

    private fun handleMode(show: Boolean) {
        // The mode icon is shown or hidden together with the onboarding hint.
        binding.innerBinding.secondIcon.visibility = if(show) View.VISIBLE else View.GONE
        if(show) {
            // Posted so that the icon's window coordinates are read after it has been laid out;
            // location[1] is the icon's y position in the window, which the onboarding uses.
            binding.innerBinding.secondIcon.postSafe { // координаты иконки берутся после её отрисовки
                val location = IntArray(2)
                binding.innerBinding.secondIcon.getLocationInWindow(location)
                startProductsModeOnboarding(location[1])
                binding.recyclerView.isEnabled = true
            }
        }
    }

    override fun onSubscribeViewModel() {
        relatedProductsViewModel.searchLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        dismissCustomDialog()
                        adapter?.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())

                        val compareCollectionId = it.data.compareCollectionId
                        navigate(fragmentNavigation.createProductRoute(null, compareCollectionId))
                    }

                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        // The snackbar is offset by 32 dp.
                        showSnackbarFromThrowable(binding.root, it.error, dpToPx(32))
                    }

                    is LoadState.Loading -> {
                        showLoadingDialog()
                    }
                    else -> Unit
                }
            }
        }

        relatedProductsViewModel.pagingLiveData
            .observe(viewLifecycleOwner) { items ->
                adapter?.submitPagingData(lifecycle, items)
            }

        relatedProductsViewModel.loadStateLiveData.observe(viewLifecycleOwner, Observer { event ->
            val state = event
            // The mode icon and onboarding show only after a successful load in a non-default
            // listing; every other state hides the icon.
            handleMode(RemoteConfigListingUtils.isNonDefaultListing(listingMode) && state is LoadState.SuccessState)
            when (state) {
                is LoadState.SuccessState -> {
                    hideAllBut(binding.refreshLayout.id)
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                is LoadState.ErrorState -> {
                    // An error with no loaded items replaces the list with the first parsed error,
                    // which may be null. An error while items are already shown keeps the list
                    // visible.
                    if (adapter?.isEmpty() == true) {
                        analyticsManager.trackError()
                        val error = errorParser.parse(state.error).firstOrNull()
                        binding.filterSection.apply {
                            setupViewError(root, error)
                            hideAllBut(root.id)
                            root.visibility = View.VISIBLE
                        }
                    } else {
                        hideAllBut(binding.refreshLayout.id)
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                }
                is LoadState.Loading -> {
                    // While loading, sortSection is shown on its own.
                    hideAllBut(binding.sortSection.root.id)
                    binding.sortSection.root.visibility =
                        View.VISIBLE
                }
                else -> Unit
            }
        })

        // The adapter gets the cart's products from every successful summary load.
        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> adapter?.submitSummaryProducts(it.data.products)
                is LoadState.ErrorState -> {
                    showSnackbarFromThrowable(binding.root, it.error, dpToPx(32))
                }
                else -> Unit
            }
        }

        cartSharedViewModel.getCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.Loading -> {
                        // Cart operations show the loading dialog without its button.
                        showLoadingDialog(showButton = false)
                    }
                    is LoadState.SuccessState -> {
                        dismissCustomDialog()
                    }
                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        showSnackbarError(binding.root, it.error)
                    }
                    else -> Unit
                }
            }
        }

        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                // Informer messages show as a snackbar with a tick icon.
                requireContext().showCustomSnackbar(
                    binding.root,
                    it.message,
                    iconRes = R.drawable.ic_tick_white
                )
            }
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                // The parameter named paymentType receives args.productId here.
                analyticsManager.trackAddToCart(
                    product = it.product,
                    previousQuantity = it.previousQuantity,
                    newQuantity = it.newQuantity,
                    from = it.from,
                    fromDetailed = it.fromDetailed,
                    paymentType = args.productId
                )
            }
        }

        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                // Quantity changes are tracked with args.productId as the last argument.
                analyticsManager.trackProductCartChange(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed,
                    args.productId
                )
            }
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                analyticsManager.trackAddToCart(
                    product = it.product,
                    previousQuantity = it.previousQuantity,
                    newQuantity = it.newQuantity,
                    from = it.from,
                    fromDetailed = it.fromDetailed
                )
            }
        }

        // Comparison result of addToComparison. Success refreshes the compare marks and shows the
        // added-to-comparison snackbar; the data is cast to AddToComparisonResponse.
        listingViewModel.comparisonState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
                        dismissCustomDialog()
                        showAddToComparisonSnackbar(it.data as AddToComparisonResponse, fromDetailed = getFromDetailed(true))
                    }
                    is LoadState.ErrorState -> showErrorDialog(it.error)
                    is LoadState.Loading -> showLoadingDialog()
                    else -> Unit
                }
            }
        }

        // Result of addToFavorite's loadSuggestions; success reloads the favorite ids into the
        // adapter.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.ErrorState -> showErrorDialog(it.error)
                    is LoadState.Loading -> showLoadingDialog()
                    else -> Unit
                }
            }
        }

        // Result of removeFromFavorite's loadTagResults; success reloads the favorite ids the same
        // way.
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.ErrorState -> showErrorDialog(it.error)
                    is LoadState.Loading -> showLoadingDialog()
                    else -> Unit
                }
            }
        }

        // The observers are registered before this, so the summary cart result started below
        // reaches the adapter.
        adapter?.setFavoriteIds(
            memoryStorage.getFavoriteIds()
        )
        cartSharedViewModel.loadSummaryCart()
    }

    private fun relatedProductsNavigateBack() {
        val navController = findNavController()
        try {
            // getBackStackEntry throws IllegalArgumentException when the product screen is not in
            // the back stack; in that case this navigates back without touching the refresh type.
            navController.getBackStackEntry(R.id.productFragment)
        } catch (e: IllegalArgumentException) {
            navigateBack()
            return
        }
        // The refresh type is reset only when the product screen is below and a comparison back
        // result has arrived.
        if(requestComparisonUpdate) {
            memoryStorage.resetRefreshType()
        }
        navigateBack()
    }

    override fun setupFragmentResultListeners() {
        // The result contents are ignored; only the fact that the result arrived is recorded.
        setFragmentResultListener("COMPARISON_BACK_REQUEST_KEY") { _, _ ->
            requestComparisonUpdate = true
        }
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { _, bundle ->
            dismissCustomDialog()
            // Records the id of the last deleted collection, or an empty string when the bundle
            // lacks it.
            memoryStorage.updateRefreshType(bundle.getString("LAST_DELETED_COLLECTION_ID").orEmpty())
        }
    }

    override fun clickNameplate(name: String) {
        analyticsManager.trackNameplates(
            nameplates = name,
            viewScreenType = fragmentScreenType
        )
    }

    override fun clickProduct(product: Product, isSaleProduct: Boolean) {
        // Opens the product card with the raw sync id as the detailed source.
        navigate(
            fragmentNavigation.createProductCatalogRoute(
                product.id,
                getFromDetailed()
            )
        )
    }

    override fun clickArticle(article: String) {
        super.clickArticle(article)
    }

    override fun clickCategory(category: SimpleCategory, detailed: FromDetailed) {
        super.clickCategory(category, detailed)
    }

    override fun clickAdvertIcon(url: String) {
        super.clickAdvertIcon(url)
    }

    override fun onFreeShippingClickListener(description: String?) {
        // Uses the catalog's default free-shipping text when the item gives no description.
        showBottomDialog(
            SimpleBottomDialog(
                title = null,
                description = description ?: getString(R.string.catalog_free_shipping_list_items_variable)
            )
        )
    }

    override fun clickBuy(product: Product) {
        // Products with a sale are opened in quick checkout as LIST_PURCHASE_SALE; all others as
        // LIST_PURCHASE.
        startQuickCheckoutActivity(
            product,
            if (product.sale != null) {
                QuickCheckoutFrom.LIST_PURCHASE_SALE
            } else {
                QuickCheckoutFrom.LIST_PURCHASE
            }
        )
    }

    fun clickCheckoutOffer(product: Product) {
        openCartScreen(fragmentScreenType)
    }

    override fun clickPickUpAnalog(product: Product) {
        // The tap is tracked before the analog request form opens.
        analyticsManager.trackRequestOutOfStock(
            fragmentScreenType,
            FastOrderFormType.ANALOG,
            product,
            action = RequestOutOfStockAction.CLICK
        )
        navigate(fragmentNavigation.createRequestRoute(RequestType.ANALOG, product.id))
    }

    override fun clickReportAdmission(product: Product) {
        // Same as the analog request, but with the arrival-notice form and request type.
        analyticsManager.trackRequestOutOfStock(
            fragmentScreenType,
            FastOrderFormType.ARRIVE_INFORM,
            product,
            action = RequestOutOfStockAction.CLICK
        )
        navigate(fragmentNavigation.createRequestRoute(RequestType.REPORT_ADMISSION, product.id))
    }

    private fun startQuickCheckoutActivity(product: Product, from: QuickCheckoutFrom) {
        // Passes the sale id, or null when the product has no sale.
        navigate(fragmentNavigation.createQuickCheckoutRoute(from, product.id, product.sale?.id))
    }

    override fun clickInCart(product: Product, isSaleProduct: Boolean) {
        product.packing.let {
            // Products sold in packs first open a pack dialog built from the sale price (or the
            // regular price) and the pack's figures; the cart add happens only when that dialog
            // fires its action, with shipToday taken from it. Products without packing go to the
            // cart immediately, without shipToday.
            if(it != null) {
                val price = product.sale?.price ?: product.price
                val buyPackBottomSheetDialog = BuyPackBottomDialog.create(
                    price,
                    it.price,
                    it.quantity,
                    it.itemPrice,
                    it.saleText,
                    buttonTitle = product.getButtonTitle()
                )
                buyPackBottomSheetDialog.onActionEvent = {
                    cartSharedViewModel.addToCart(
                        product,
                        section = product.sale?.id,
                        shipToday = it,
                        screen = fragmentScreenType,
                        typeNerecommendation = getFromDetailed(),
                    )
                }
                showBottomDialog(buyPackBottomSheetDialog)
            } else {
                cartSharedViewModel.addToCart(
                    product,
                    section = product.sale?.id,
                    screen = fragmentScreenType,
                    typeNerecommendation = getFromDetailed(),
                )
            }
        }
    }

    override fun onCounterButtonClick(
        product: Product,
        currentQuantity: Int,
        newQuantity: Int,
        fromDetailed: FromDetailed,
        blockId: String
    ) {
        // Sent with this screen and the raw sync id as the source, whatever source the adapter
        // supplied.
        cartSharedViewModel.updateCartItem(
            product,
            currentQuantity,
            newQuantity,
            fragmentScreenType,
            getFromDetailed()
        )
    }

    override fun onResume() {
        super.onResume()
        // The preference-driven flags are reapplied on every resume, so changes made on other
        // screens show up when the user returns.
        adapter?.setHideRating(preferenceStorage.showCompare())
        adapter?.setShowAdvertButton(preferenceStorage.showAdvertButton())
        adapter?.setCatalogAdapterListener(this)
    }

    override fun onStart() {
        super.onStart()
        adapter?.setCatalogAdapterListener(this)
    }

    override fun onPause() {
        super.onPause()
        // The listener is cleared while the fragment is paused, so item taps are not handled until
        // onStart or onResume attaches it again.
        adapter?.setCatalogAdapterListener(null)
        lifecycle.addObserver(cartSharedViewModel)
    }

    /**
     * Hides each of the three sections whose id differs from viewId and leaves the matching one
     * untouched; callers then make it visible. For example, hideAllBut(refreshLayout.id) hides
     * filterSection and sortSection.
     */
    private fun hideAllBut(viewId: Int) {
        with(binding) {
            if (filterSection.root.id != viewId) {
                filterSection.root.visibility = View.GONE
            }
            if (sortSection.root.id != viewId) {
                sortSection.root.visibility = View.GONE
            }
            if (refreshLayout.id != viewId) {
                refreshLayout.visibility = View.GONE
            }
        }
    }

    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(
            product,
            fragmentScreenType,
            getFromDetailed(),
            args.productId
        )
        // The favorite is added through loadSuggestions, and its result comes back on
        // suggestionsState.
        listingViewModel.loadSuggestions(product.id)
    }

    private fun addToComparison(product: Product) {
        analyticsManager.trackAddToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType,
            getFromDetailed(),
            null
        )
        // The result comes back on comparisonState.
        listingViewModel.observeComparison(product, false)
    }

    private fun startComparison(product: Product) {
        analyticsManager.trackGoToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType,
            getFromDetailed(),
        )
        // Navigates only when the adapter can resolve a compare id for the product; when it
        // cannot, the tap does nothing.
        adapter?.resolveCompareId(product)?.let { id ->
            navigate(fragmentNavigation.createProductRoute(product.id, id))
        }
    }

    private fun removeFromFavorite(product: Product, favoriteId: String) {
        analyticsManager.trackRemoveFromFavorite(
            product,
            fragmentScreenType,
            getFromDetailed(),
            args.productId
        )
        // favoriteId is the tag passed by the adapter; the result comes back on tagState.
        listingViewModel.loadTagResults(product.id, favoriteId)
    }

    private fun startAuthorizationActivity() {
        startActivity(AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType))
    }

    /**
     * The no-argument calls in this class resolve to this method, while the call with showButton
     * resolves to another overload. The positive button disposes only listingViewModel's
     * subscriptions.
     */
    private fun showLoadingDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.common_loading,
                messageResId = R.string.common_wait,
                showProgressBar = true
            ),
            onPositiveListener = { listingViewModel.disposeSubscriptions() }
        )
    }

    /**
     * For example, ("12", "34") gives "products/12/34/", and ("12", null) gives null.
     */
    private fun getEndpointAnalogs(productId: String?, redirectId: String?) = if (productId != null && redirectId != null) "products/$productId/$redirectId/" else null
}
