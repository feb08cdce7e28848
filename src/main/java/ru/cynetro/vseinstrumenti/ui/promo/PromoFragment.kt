/*
 * Shows one promotion: it loads the promo whose id comes from the navigation arguments, then fills
 * a collapsing header with the banner, description and redirect links, and a paged product list
 * built from the promo's product items. handleArguments copies the arguments into promoId and
 * promoTitle before setupToolbar and loadPromo read them, and initAdapter creates the adapter
 * before any promo state is bound to the recycler. Promo state flows from PromoViewModel through
 * bindStateViews into setupLayout. Product actions from the adapter and the click listener go to
 * the activity-scoped CartViewModel and the fragment-scoped BuyPackViewModel, whose observed
 * states drive loading dialogs, snackbars and analytics calls, while three performance traces time
 * setup, loading and first render.
 */
package ru.cynetro.vseinstrumenti.ui.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import app.mvvm.LoadState
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import javax.inject.Inject
import performance.TraceFactory
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper
import ru.cynetro.vseinstrumenti.data.model.Promo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentPromoBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.MainThreadExecutor
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogChildAdapter
import ru.cynetro.vseinstrumenti.ui.catalog.ProductClickListener
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType

@AndroidEntryPoint
class PromoFragment : Hilt_PromoFragment(), ProductClickListener {

    @Inject
    lateinit var fragmentNavigation: PromoNavigationFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * Created in initAdapter and null before that, so every call made through the safe call before
     * then, or after the field is dropped, does nothing.
     */
    internal var adapter: CatalogChildAdapter? = null
    /**
     * Stays null until the first successful promo state. setupLayout uses it as a guard, so later
     * success states reuse the paged list already built.
     */
    private var dataSource: PromoProductsDataSource? = null
    /**
     * One background thread shared by every PagedList that createPagedList builds. It is shut down
     * in onDestroy, not onDestroyView, so it survives view recreation within the same fragment
     * instance.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override val destinationId = R.id.promo_fragment

    private val args by navArgs<PromoFragmentArgs>()

    override val showBottomNavigationView: Boolean = true

    override val fragmentScreenType: ScreenType = ScreenType.PROMO

    /**
     * A fixed listing mode, evaluated once on first access and passed to the adapter in
     * initAdapter.
     */
    private val listingMode by lazy { RemoteConfigManager.ListingMode.LISTING_DEFAULT }

    /**
     * Scoped to this fragment. Its favourite, comparison and tag operations report back through
     * the comparisonState, suggestionsState and tagState observers.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }

    internal val viewModel: PromoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PromoViewModel::class.java)
    }

    /**
     * Scoped to the activity, so cart summary and update state are shared with other fragments
     * hosted by the same activity.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    /**
     * Also activity-scoped. It runs the advert token search started from clickAdvertIcon.
     */
    internal val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    }

    /**
     * Empty until handleArguments runs. It is then used for the first load and for every retry
     * from the error state.
     */
    internal var promoId: String = ""
    private var promoTitle: String = ""

    /**
     * The traces are created lazily on first use. traceLoad starts on a Loading state and stops on
     * the next Success state. traceShow spans only the setupLayout call.
     */
    private val traceInit by lazy { performanceManager.createTrace("promo_init") }
    internal val traceLoad by lazy { performanceManager.createTrace("promo_load") }
    internal val traceShow by lazy { performanceManager.createTrace("promo_show") }

    /**
     * Casts the base class's viewBinding, which onCreateView sets. It is only valid while the
     * fragment has a view.
     */
    internal val binding: FragmentPromoBinding
        get() = viewBinding as FragmentPromoBinding

    override fun handleArguments() {
        promoId = args.promoId
        promoTitle = args.promoTitle
    }

    /**
     * traceInit measures toolbar setup only; the adapter and data loading come later.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        traceInit.start()
        setupToolbar()
        traceInit.stop()
    }

    /**
     * The adapter is always created, but a load is started only on a fresh start. When
     * savedInstanceState is non-null, no request is made here, so content comes only from state
     * the view model already holds.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
        if (savedInstanceState == null) {
            viewModel.loadPromo(promoId)
        }
    }

    override fun setupFragmentResultListeners() {
        // When a comparison dialog returns a result, the dialog is closed and the last deleted
        // collection id is passed on to memoryStorage. An empty string is passed when the bundle
        // has no id.
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { _, bundle ->
            dismissCustomDialog()
            val collectionId = bundle.getString("LAST_DELETED_COLLECTION_ID")
            memoryStorage.updateRefreshType(collectionId.orEmpty())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stores the inflated binding in the base class field that the binding getter reads.
        viewBinding = FragmentPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so compare and favourite changes made on other screens show up when
        // the user returns here.
        adapter?.setCompactLayout(this)
        adapter?.updateItems(memoryStorage.getCompareStatuses(), memoryStorage.getFavoriteIds())
    }

    override fun onResume() {
        super.onResume()
        // Each resume copies the app-wide grid flag into the adapter's isLoading field and
        // refreshes the authorization state from preferences.
        adapter?.isLoading = (requireActivity().application as App).isGridEnabled()
        adapter?.setAuthorized(preferenceStorage.isAuthorized())
    }

    override fun onPause() {
        super.onPause()
        // Registers the shared cart view model as an observer of this fragment's lifecycle on
        // every pause.
        lifecycle.addObserver(cartSharedViewModel)
    }

    override fun onDestroyView() {
        // Adapter callbacks are cleared when the view is destroyed.
        adapter?.clearCallbacks()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. No paged fetches run on this executor after the fragment is
        // destroyed.
        fetchExecutor.shutdown()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again when the view is recreated.
     */
    override fun onSubscribeViewModel() {
        viewModel
            .liveData
            .observe(
                viewLifecycleOwner,
                Observer { state ->
                    state.bindStateViews(
                        binding.coordinatorLayout,
                        onRetry = {
                            viewModel.loadPromo(promoId)
                        },
                        connectivityManager = connectivityManager,
                        errorMapper = errorParser,
                        onState = { result ->
                            when (result) {
                                is LoadState.Loading<*> -> {
                                    traceLoad.start()
                                }
                                is LoadState.SuccessState<*> -> {
                                    traceLoad.stop()
                                    traceShow.start()
                                    // The success payload is taken to be a Promo. setupLayout
                                    // shows the content container that the error branch hides.
                                    setupLayout(result.data as Promo)
                                    traceShow.stop()
                                }
                                is LoadState.ErrorState<*> -> {
                                    // On error the toolbar gets a plain background and the content
                                    // is hidden. Retrying through bindStateViews calls loadPromo
                                    // again with the same promoId.
                                    analyticsManager.trackError()
                                    binding.collapsingToolbar.setBackgroundColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.default_background
                                        )
                                    )
                                    binding.contentContainer.visibility = View.GONE
                                }
                                else -> Unit
                            }
                        }
                    )
                }
            )

        cartSharedViewModel
            .getSummaryCart()
            .observe(
                viewLifecycleOwner,
                Observer { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            // A successful cart summary replaces the adapter's list items with the
                            // cart's products.
                            adapter?.setListItems(state.data.products)
                        }
                        is LoadState.ErrorState -> {
                            // only an error snackbar is shown
                            showSnackbarFromThrowable(binding.root, state.error, 32.dpToPx())
                        }
                        else -> Unit
                    }
                }
            )

        cartSharedViewModel
            .getUpdateState()
            .observe(
                viewLifecycleOwner,
                Observer { res ->
                    res.let { state ->
                        when (state) {
                            is LoadState.SuccessState -> {
                                dismissCustomDialog()
                            }
                            is LoadState.Loading -> {
                                // While a cart update runs, a loading dialog is shown with no
                                // button. Both the success and error outcomes close it.
                                showLoadingDialog(showButton = false)
                            }
                            is LoadState.ErrorState -> {
                                dismissCustomDialog()
                                showSnackbarError(binding.root, state.error)
                            }
                            else -> Unit
                        }
                    }
                }
            )

        cartSharedViewModel
            .getInformerEvents()
            .observe(
                viewLifecycleOwner,
                Observer { res ->
                    res.ifNotHandled { cart ->
                        requireContext().showCustomSnackbar(
                            binding.root,
                            cart.message,
                            iconRes = R.drawable.ic_notifications_referendum
                        )
                    }
                }
            )

        // Each add-to-cart event is passed to analytics with the previous and new quantity and its
        // source fields.
        cartSharedViewModel.getAddToCartEvents().observe(
            viewLifecycleOwner,
            Observer { res ->
                res.ifNotHandled { event ->
                    analyticsManager.trackAddToCart(event.product, event.previousQuantity, event.newQuantity, event.from, event.fromDetailed)
                }
            }
        )

        // Cart quantity changes are tracked with the same fields as add-to-cart events.
        cartSharedViewModel.getUpdateEvents().observe(
            viewLifecycleOwner,
            Observer { res ->
                res.ifNotHandled { event ->
                    analyticsManager.trackProductCartChange(event.product, event.previousQuantity, event.newQuantity, event.from, event.fromDetailed)
                }
            }
        )

        listingViewModel.comparisonState.observe(
            viewLifecycleOwner,
            Observer { res ->
                res.handleIfNotHandled { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            // After a comparison succeeds, the adapter is refreshed from
                            // memoryStorage, the loading dialog is closed, and a snackbar is built
                            // from the AddToComparisonResponse.
                            adapter?.setFavoriteIds(memoryStorage.getCompareStatuses())
                            dismissCustomDialog()
                            val response = state.data as AddToComparisonResponse
                            showAddToComparisonSnackbar(response)
                        }
                        is LoadState.Loading -> {
                            // This loading dialog can be dismissed. Its dismissal disposes
                            // listingViewModel subscriptions, as set in showLoadingDialog.
                            showLoadingDialog()
                        }
                        is LoadState.ErrorState -> {
                            showErrorDialog(state.error)
                        }
                        else -> Unit
                    }
                }
            }
        )

        listingViewModel.suggestionsState.observe(
            viewLifecycleOwner,
            Observer { res ->
                res.handleIfNotHandled { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            // Loading suggestions is what addToFavorite starts, so success here
                            // refreshes the adapter from memoryStorage and closes the dialog.
                            adapter?.setCompareStatuses(memoryStorage.getFavoriteIds())
                            dismissCustomDialog()
                        }
                        is LoadState.Loading -> {
                            showLoadingDialog()
                        }
                        is LoadState.ErrorState -> {
                            showErrorDialog(state.error)
                        }
                        else -> Unit
                    }
                }
            }
        )

        listingViewModel.tagState.observe(
            viewLifecycleOwner,
            Observer { res ->
                res.handleIfNotHandled { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            // tagState is driven by removeFromFavorite through loadTagResults, and
                            // it updates the adapter the same way suggestions do.
                            adapter?.setCompareStatuses(memoryStorage.getFavoriteIds())
                            dismissCustomDialog()
                        }
                        is LoadState.Loading -> {
                            showLoadingDialog()
                        }
                        is LoadState.ErrorState -> {
                            showErrorDialog(state.error)
                        }
                        else -> Unit
                    }
                }
            }
        )

        cartSharedViewModel.getAddToCartEvents().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { response ->
                    analyticsManager.trackAddToCart(response.product, response.previousQuantity, response.newQuantity, response.from, response.fromDetailed)
                }
            }
        )

        // Handles the advert token search started from clickAdvertIcon. Success opens the informer
        // with the returned advert info.
        advertViewModel.results.observe(
            viewLifecycleOwner,
            Observer { res ->
                res.ifNotHandled { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            showAdvertInformerDialogFragment(state.data.advertInfo)
                        }
                        is LoadState.Loading -> {
                            // While the search runs, a progress dialog is shown. Cancelling it
                            // cancels the search. An Idle state closes the dialog.
                            showProgressDialog(cancel = { advertViewModel.cancelSearch() })
                        }
                        is LoadState.Idle -> {
                            dismissCustomDialog()
                        }
                        is LoadState.ErrorState -> {
                            val query = advertViewModel.query
                            // On failure, a non-empty query is still shown in the informer, with
                            // the query used as both text and token. For a query "X", that gives
                            // AdvertInfo(text = "X", token = "X").
                            if (!query.isNullOrEmpty()) {
                                showAdvertInformerDialogFragment(AdvertInfo(text = query, token = query))
                            } else {
                                // With no query, a snackbar shows the first parsed error's title.
                                // A null or empty title falls back to the generic loading error
                                // string.
                                val error = errorParser.parse(state.error).firstOrNull()
                                val title = error?.title
                                requireContext().showCustomSnackbar(
                                    binding.root,
                                    if (title.isNullOrEmpty()) getString(R.string.error_loading_category) else title
                                )
                                dismissCustomDialog()
                            }
                        }
                    }
                }
            }
        )

        // Pushes the current compare and favourite statuses once, after all observers are
        // registered.
        adapter?.updateItems(memoryStorage.getCompareStatuses(), memoryStorage.getFavoriteIds())

    }

    /**
     * Called for each successful promo state. It reveals the content and binds the banner,
     * description, redirects and product list.
     */
    internal fun setupLayout(promo: Promo) {
        binding.contentContainer.visibility = View.VISIBLE
        binding.titleText.text = promo.description

        // The same drawable is used as the placeholder and the error image, so a failed banner
        // load looks the same as a missing one.
        val options = RequestOptions()
            .placeholder(R.drawable.ic_no_photo)
            .error(R.drawable.ic_no_photo)

        val imageUrl = promo.bannerUrl
        if (imageUrl != null) {
            GlideAccess
                .with(this)
                .setDefaultRequestOptions(options)
                .loadAuthorizedImage(imageUrl)
                .into(binding.headerImage)
        } else {
            // A null banner URL skips Glide and sets the fallback drawable directly.
            binding.headerImage.setImageResource(R.drawable.ic_no_photo)
        }
        // Header and footer both open the same redirect. When redirect is null, neither gets a
        // click listener here and their visibility is left as it is.
        if (promo.redirect != null) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.headerLayout.setOnClickListener {
                dispatchRedirect(promo.redirect, type = fragmentScreenType)
            }
            binding.footerLayout.visibility = View.VISIBLE
            binding.footerLayout.setOnClickListener {
                dispatchRedirect(promo.redirect, type = fragmentScreenType)
            }
        }

        // The data source is built once per fragment instance from the promo's product items, with
        // an empty list when the items are null. A later success state, such as one after a retry,
        // does not rebuild it.
        if (dataSource == null) {
            dataSource =
                viewModel.createDataSource(promo.products.items ?: listOf(), memoryStorage)

            adapter?.submitList(createPagedList())
        }

        // The adapter is reattached on every call because the recycler belongs to the current
        // view. Nested scrolling is turned off for the recycler.
        binding.recycler.adapter = adapter
        binding.recycler.isNestedScrollingEnabled = false
    }

    private fun setupToolbar() {
        // The expanded title is transparent and the collapsed title is white, so the promo title
        // only shows once the toolbar has collapsed.
        binding.collapsingToolbar.title = promoTitle
        binding.collapsingToolbar.setExpandedTitleColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        binding.collapsingToolbar.setCollapsedTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        // The toolbar's top margin is set to the top system window inset so it sits below the
        // status bar. The insets are then consumed, so the app bar's children do not receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { _, insets ->
            val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * The grid flag is read from the App once, when the adapter is created. Each adapter callback
     * is routed to one of this fragment's handlers or navigation methods.
     */
    private fun initAdapter() {
        adapter =
            CatalogChildAdapter(
                glide = this,
                remoteConfigManager = remoteConfigManager,
                differCallback = ChildCategoryDiffCallback(),
                isGrid = (requireActivity().application as App).isGridEnabled(),
                listingMode = listingMode
            ).apply {
                setCompactLayout(this@PromoFragment)
                setListingMode { addToFavorite(it) }
                setBlockCallback { product, favoriteId ->
                    removeFromFavorite(product, favoriteId)
                }
                setPreviewCallback { product -> addToComparison(product) }
                setOnCompareClick { startComparison(it) }
                setScrollPosition { startAuthorizationActivity() }
                setDisplayMode { (requireActivity().application as App).setGridEnabled(it) }
                setRetryCallback { productId -> navigateToRequestCallScreen(productId) }
                setSortCallback { productId -> navigateToSubscribeScreen(productId) }
                setTopOffset { productId, pickupPointId -> navigateToShowAnalogsScreen(productId, pickupPointId) }
            }
    }

    private fun createPagedList(): PagedList<ChildCategoryWrapper>? {
        // No placeholders, a first load of 120 items, which is 12 pages of 10, and later loads of
        // 10 items each once the list is within 120 items of its end.
        val config =
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(120)
                .setInitialLoadSizeHint(120)
                .setPageSize(10)
                .build()
        // Returns null while no data source exists, so submitList then receives null. Every list
        // shares the fragment's single-thread fetch executor, and results are delivered on the
        // main thread.
        return dataSource?.let {
            PagedList.Builder(it, config)
                .setFetchExecutor(fetchExecutor)
                .setNotifyExecutor(MainThreadExecutor())
                .build()
        }
    }

    /**
     * Tracks the favourite action first, then starts loadSuggestions. The outcome arrives through
     * suggestionsState.
     */
    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(product, fragmentScreenType)
        listingViewModel.loadSuggestions(product.id)
    }

    /**
     * The comparison outcome arrives through comparisonState, which shows the loading dialog and
     * then the result snackbar.
     */
    private fun addToComparison(product: Product) {
        analyticsManager.trackAddToCompare(AnalyticsProduct.fromProduct(product), fragmentScreenType, null, null)
        listingViewModel.observeComparison(product, false)
    }

    private fun startComparison(product: Product) {
        analyticsManager.trackGoToCompare(AnalyticsProduct.fromProduct(product), fragmentScreenType)
        // Navigation happens only when the adapter returns a collection id for the product. A null
        // id leaves the user on this screen with only the analytics event sent.
        adapter?.getCompareCollectionId(product)?.let { collectionId ->
            navigate(fragmentNavigation.toCategory(product.id, collectionId))
        }
    }

    /**
     * The removal result arrives through tagState.
     */
    private fun removeFromFavorite(product: Product, favoriteId: String) {
        analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType)
        listingViewModel.loadTagResults(product.id, favoriteId)
    }

    /**
     * The positive button has an empty handler, so the only effect of closing the dialog is its
     * dismiss listener. That listener disposes listingViewModel subscriptions and abandons the
     * running operation.
     */
    internal fun showLoadingDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.operation_running,
                buttonPositiveResId = R.string.cancel,
                showProgressBar = true
            ),
            onPositiveListener = {},
            onDismissListener = {
                listingViewModel.disposeSubscriptions()
            }
        )
    }

    private fun startAuthorizationActivity() {
        startActivity(AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType))
    }

    override fun clickProduct(product: Product, isSaleProduct: Boolean) {
        // isSaleProduct is not used; every product opens the same product destination by id.
        navigate(fragmentNavigation.toProduct(product.id))
    }

    override fun clickBuy(product: Product) {
        // A product with a sale opens quick checkout as a sale purchase and passes the sale id.
        // Without a sale, the sale id is null.
        val from = if (product.sale != null) QuickCheckoutFrom.LIST_PURCHASE_SALE else QuickCheckoutFrom.LIST_PURCHASE
        navigate(fragmentNavigation.toQuickCheckout(from, product.id, product.sale?.id))
    }

    fun clickCheckoutOffer(product: Product) {
        // The product is not used; the cart screen opens with this screen's type.
        openCartScreen(fragmentScreenType)
    }

    override fun clickInCart(product: Product, isSaleProduct: Boolean) {
        // if product has packing display pack bottom sheet
        val packing = product.packing
        if (packing != null) {
            // The sale price takes precedence over the regular price in the pack dialog.
            val price = product.sale?.price ?: product.price
            val buyPackDialog =
                BuyPackBottomDialog.create(
                    price,
                    packing.price,
                    packing.quantity,
                    packing.itemPrice,
                    packing.saleText,
                    buttonTitle = product.getButtonTitle()
                )
            // Choosing the pack adds packing.quantity items, for example 6 for a pack of 6.
            // Choosing a single item passes a null quantity, which leaves the amount to addToCart.
            buyPackDialog.onActionEvent = { isPack ->
                cartSharedViewModel.addToCart(
                    product,
                    quantity = if (isPack) packing.quantity else null,
                    screen = fragmentScreenType
                )
            }
            showBottomDialog(buyPackDialog)
        } else {
            cartSharedViewModel.addToCart(
                product,
                screen = fragmentScreenType
            )
        }
    }

    override fun onCounterButtonClick(product: Product, currentQuantity: Int, newQuantity: Int, fromDetailed: FromDetailed?, blockId: String?) {
        // The source passed on is the fromDetailed text when present, otherwise blockId.
        cartSharedViewModel.updateCartItem(
            product,
            currentQuantity,
            newQuantity,
            fragmentScreenType,
            fromDetailed?.toString() ?: blockId
        )
    }

    override fun clickCategory(category: SimpleCategory, fromDetailed: FromDetailed) {
        super.clickCategory(category, fromDetailed)
    }

    override fun clickArticle(article: String) {
        super.clickArticle(article)
    }

    override fun clickAdvertIcon(advertToken: String) {
        // The result arrives through advertViewModel.results, which opens the informer or falls
        // back as described there.
        advertViewModel.search(advertToken)
    }

    override fun clickNameplate(name: String) {
        // Only tracks the nameplate tap; there is no navigation.
        analyticsManager.trackNameplates(name, fragmentScreenType)
    }

    override fun clickReportAdmission(product: Product) {
        // The out-of-stock request is tracked as a click before the report-admission form opens
        // for the product.
        analyticsManager.trackRequestOutOfStock(
            fragmentScreenType,
            FastOrderFormType.ARRIVE_INFORM,
            product,
            RequestOutOfStockAction.CLICK
        )
        navigate(
            fragmentNavigation.toRequest(RequestType.REPORT_ADMISSION, product.id)
        )
    }

    override fun clickPickUpAnalog(product: Product) {
        // This is the same flow as clickReportAdmission, but with the analog form type and request
        // type.
        analyticsManager.trackRequestOutOfStock(
            fragmentScreenType,
            FastOrderFormType.ANALOG,
            product,
            RequestOutOfStockAction.CLICK
        )
        navigate(
            fragmentNavigation.toRequest(RequestType.ANALOG, product.id)
        )
    }

    override fun onRedirectClick(redirect: Redirect) {
        super.onRedirectClick(redirect)
    }

    override fun onFreeShippingClickListener(description: String?) {
        // A null description falls back to the default free-shipping text shown in the bottom
        // dialog.
        val descriptionText = description ?: getString(R.string.frees_shipping_description)
        showBottomDialog(SimpleBottomDialog(null, descriptionText, true))
    }
}
