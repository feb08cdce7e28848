/*
 * Shows one holiday promotion screen: its banners, description, a link to a catalog, and a product
 * list with cart, favorite and comparison actions. Arguments are copied from navigation first, the
 * holiday is loaded once when there is no saved state, and a successful load builds the layout
 * around a single reused ProductAdapter. Adapter listeners send user actions to three view models:
 * this screen's holiday model, a listing model for comparison and favorites, and a cart model
 * shared with the activity. Observers on those models refresh the adapter, show or dismiss a
 * loading dialog, and send analytics tagged with the holiday id.
 */
package ru.cynetro.vseinstrumenti.ui.holiday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import databinding.FragmentHolidayBinding
import javax.inject.Inject
import app.mvvm.LoadState
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Holiday
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.setDescriptionText
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs

class HolidayFragment : Hilt_HolidayFragment() {

    override val destinationId: Int = R.id.holidayFragment

    override val showBottomNavigationView: Boolean = true

    override val fragmentScreenType: ScreenType = ScreenType.HOLIDAY_LIST

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var fragmentNavigation: HolidayNavigator

    /**
     * Both lazy view models are scoped to this fragment and are built on first access, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: HolidayViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HolidayViewModel::class.java]
    }
    /**
     * Scoped to the activity rather than the fragment, so other screens of the same activity share
     * this cart instance and its add-to-cart and update events.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java]
    }

    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BuyPackViewModel::class.java]
    }

    private val args: HolidayFragmentArgs by navArgs()

    /**
     * Nullable and created once, so a later setupLayout or initAdapter call keeps the listeners
     * already attached to it.
     */
    private var adapter: ProductAdapter? = null

    /**
     * Empty until handleArguments runs; it is then used both as the holiday to load and as
     * typeSearch in the analytics calls.
     */
    private var holidayId: String = ""

    private var holidayTitle: String = ""

    /**
     * Each trace is created from performanceManager the first time it is used; traceInit times
     * toolbar setup, traceLoad the holiday load and traceShow the layout build.
     */
    private val traceInit: TraceWrapper by lazy {
        performanceManager.createTrace("holiday_init")
    }

    private val traceLoad: TraceWrapper by lazy {
        performanceManager.createTrace("holiday_load")
    }

    private val traceShow: TraceWrapper by lazy {
        performanceManager.createTrace("holiday_show")
    }

    /**
     * Casts the base class's viewBinding, so it only works after onCreateView has assigned it.
     */
    private val binding: FragmentHolidayBinding
        get() = viewBinding as FragmentHolidayBinding

    private fun addToComparison(product: Product) {
        analyticsManager.trackAddToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType,
            null,
            null
        )
        // Only starts the request; the loading dialog, adapter refresh and snackbar follow from
        // the comparisonState observer.
        listingViewModel.observeComparison(product, false)
    }

    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(product, fragmentScreenType, typeSearch = holidayId)
        // The result arrives through suggestionsState, whose observer refreshes the adapter's
        // favorite ids from memoryStorage.
        listingViewModel.loadSuggestions(product.id)
    }

    private fun removeFromFavorite(product: Product, favoriteId: String) {
        analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, typeSearch = holidayId)
        // The result arrives through tagState and is handled the same way as the add-favorite
        // path.
        listingViewModel.loadTagResults(product.id, favoriteId)
    }

    private fun setupBottomBanner(bottomBanner: String?) {
        val requestOptions = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
        // A null or empty banner hides the image view; any other string makes it visible and loads
        // it, with the placeholder drawable shown while loading and on error.
        bottomBanner.takeIf { it.isNullOrEmpty().not() }?.let { banner ->
            binding.imageView.visibility = View.VISIBLE
            GlideAccess.with(this).applyDefaultRequestOptions(requestOptions)
                .loadAuthorizedImage(banner)
                .into(binding.imageView)
        } ?: run {
            binding.imageView.visibility = View.GONE
        }
    }

    private fun setupDescription(description: String?) {
        description.takeIf {
            it.isNullOrEmpty().not()
        }?.let { desc ->
            binding.subtitleText.setDescriptionText(desc)
            binding.subtitleText.visibility = View.VISIBLE
        } ?: run {
            binding.subtitleText.visibility = View.GONE
        }
    }

    /**
     * Builds every holiday-dependent view and runs on each successful load, so it must stay safe
     * to call more than once.
     */
    private fun setupLayout(holiday: Holiday): RecyclerView {
        setupTopBanner(holiday.topBanner)
        setupBottomBanner(holiday.bottomBanner)
        setupDescription(holiday.text)
        // A null or empty desired list hides the header, the footer and the detail text together.
        if (holiday.desired.isNullOrEmpty()) {
            binding.footerContainer.visibility = View.GONE
            binding.headerContainer.visibility = View.GONE
            binding.detailText.visibility = View.GONE
        } else {
            // With desired items but a null or empty desiredTitle none of these views is touched,
            // so they keep their previous visibility.
            holiday.desiredTitle.takeIf { it.isNullOrEmpty().not() }?.let {
                binding.detailText.text = it
                binding.detailText.visibility = View.VISIBLE
                binding.footerContainer.visibility = View.VISIBLE
                binding.headerContainer.visibility = View.VISIBLE
                // Header and footer open the same catalog, using the id and title from the
                // navigation arguments.
                binding.footerContainer.setOnClickListener {
                    navigate(fragmentNavigation.openHolidayCatalog(holidayId, holidayTitle))
                }
                binding.headerContainer.setOnClickListener {
                    navigate(fragmentNavigation.openHolidayCatalog(holidayId, holidayTitle))
                }
            }
        }
        if (adapter == null) adapter = ProductAdapter(this)
        binding.recyclerView.adapter = adapter
        // Stops the list from dispatching nested scroll events to its parents.
        binding.recyclerView.isNestedScrollingEnabled = false
        return binding.recyclerView
    }

    private fun setupToolbar() {
        binding.collapsingToolbar.title = holidayTitle
        // A transparent expanded title and a black95 collapsed title mean the title is only
        // visible once the toolbar has collapsed.
        binding.collapsingToolbar.setExpandedTitleColor(
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
        )
        binding.collapsingToolbar.setCollapsedTitleTextColor(
            ContextCompat.getColor(requireContext(), R.color.black95)
        )
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        // Offsets the toolbar by the top window inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { _, insets ->
            (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
            // Consuming the insets keeps them from being applied again to the app bar's children
            // after the toolbar margin has been set.
            insets.consumeSystemWindowInsets()
        }
    }

    private fun setupTopBanner(topBanner: String?) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
        topBanner.takeIf {
            it.isNullOrEmpty().not()
        }?.let { banner ->
            GlideAccess.with(this).applyDefaultRequestOptions(requestOptions)
                .loadAuthorizedImage(banner)
                .into(binding.secondaryImageView)
            // contentLayout follows the top banner's visibility, so with no top banner the whole
            // block is hidden, not only the image.
            binding.contentLayout.visibility = View.VISIBLE
        } ?: run {
            binding.contentLayout.visibility = View.GONE
        }
    }

    private fun showLoadingDialog() {
        val dialog = CustomizableDialogFragment.create(
            titleResId = R.string.dialog_loading,
            messageResId = R.string.dialog_hold_on
        )
        // The positive action does nothing; closing the dialog calls disposeSubscriptions on the
        // listing view model.
        showCustomizableDialog(
            dialog,
            onPositiveListener = {},
            onDismissListener = { listingViewModel.disposeSubscriptions() }
        )
    }

    private fun startAuthorizationActivity() {
        startActivity(AuthOrRegFlowActivity.createIntent(requireContext(), type = fragmentScreenType))
    }

    private fun startComparison(product: Product) {
        analyticsManager.trackGoToCompare(AnalyticsProduct.fromProduct(product), fragmentScreenType)
        // Navigation only happens when the adapter has a favorite id for this product; without
        // one, only the analytics event is sent.
        adapter?.getFavoriteIdFor(product.id)?.let { productCollectionId ->
            navigate(fragmentNavigation.openCatalogPage(product.id, productCollectionId))
        }
    }

    private fun startQuickCheckoutActivity(product: Product, from: QuickCheckoutFrom) {
        // product.sale?.id passes null when the product has no sale.
        navigate(fragmentNavigation.openQuickCheckout(from, product.id, product.sale?.id))
    }

    private fun initAdapter() {
        // Created here, so the listeners below reach it; setupLayout reuses it.
        if (adapter == null) adapter = ProductAdapter(this)
        adapter?.purchaseClickListener = { product ->
            startQuickCheckoutActivity(
                product,
                when {
                    // For example, a product with a non-null sale opens checkout as
                    // LIST_PURCHASE_SALE and a product without one as LIST_PURCHASE.
                    product.sale != null -> QuickCheckoutFrom.LIST_PURCHASE_SALE
                    else -> QuickCheckoutFrom.LIST_PURCHASE
                }
            )
        }
        // Logs an out-of-stock click, then opens the arrival-notification screen with a
        // REPORT_ADMISSION request for the product.
        adapter?.availabilityClickListener = { product ->
            analyticsManager.trackRequestOutOfStock(
                fragmentScreenType,
                FastOrderFormType.ARRIVE_INFORM,
                product,
                RequestOutOfStockAction.CLICK
            )
            findNavController().navigateWithArgsSafely(
                R.id.notifyArrivalFragment,
                RequestsFragmentArgs(
                    type = RequestType.REPORT_ADMISSION,
                    productId = product.id
                ).toBundle()
            )
        }
        adapter?.itemClickListener = {
            navigate(fragmentNavigation.openProductList(it.id))
        }
        adapter?.addToCartListener = { product ->
            cartSharedViewModel.addToCart(
                product = product,
                screen = fragmentScreenType
            )
        }
        // This listener does not change the cart; it opens the cart screen with this screen's
        // type.
        adapter?.removeFromCartListener = {
            openCartScreen(from = fragmentScreenType)
        }
        adapter?.analogClickListener = { product ->
            analyticsManager.trackRequestOutOfStock(
                fragmentScreenType,
                FastOrderFormType.ANALOG,
                product,
                RequestOutOfStockAction.CLICK
            )
            navigate(
                fragmentNavigation.openRequest(
                    RequestType.ANALOG,
                    product.id
                )
            )
        }
        adapter?.addToFavoritesListener = {
            addToFavorite(it)
        }
        adapter?.favoriteToggleListener = { product, favoriteId ->
            removeFromFavorite(product, favoriteId)
        }
        adapter?.addToCompareListener = {
            addToComparison(it)
        }
        // This listener calls startComparison, which opens the catalog page for the product.
        adapter?.removeFromCompareListener = { product ->
            startComparison(product)
        }
        adapter?.priceClickListener = {
            startAuthorizationActivity()
        }
        adapter?.labelClickListener = { label ->
            analyticsManager.trackNameplates(label, fragmentScreenType)
        }
    }

    /**
     * holidayId and holidayTitle are read from here by the load call, the toolbar title and every
     * analytics event, so these values must be copied before those run.
     */
    override fun handleArguments() {
        holidayId = args.holidayId
        holidayTitle = args.holidayTitle
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
        // Loads only when there is no saved state; after recreation, the fragment-scoped view
        // model is expected to still hold the loaded data.
        if (savedInstanceState == null) {
            viewModel.loadHoliday(holidayId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentHolidayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Each pause adds the shared cart view model as an observer of this fragment's lifecycle.
        lifecycle.addObserver(cartSharedViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the adapter follows authorization changes made on another
        // screen, such as the authorization activity opened from a price click.
        adapter?.priceHidden = preferenceStorage.isUserAuthorized()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        traceInit.start()
        setupToolbar()
        traceInit.stop()
    }

    override fun onSubscribeViewModel() {
        // bindStateViews drives the state container and its retry action, which reloads the same
        // holiday; onState adds the screen-specific handling for each state.
        viewModel.holidayData.observe(this.viewLifecycleOwner) {
            it.bindStateViews(
                binding.stateContainer,
                { viewModel.loadHoliday(holidayId) },
                connectivityManager,
                errorParser,
                onState = { anyState ->
                    when (val state = anyState as LoadState<Holiday>) {
                        is LoadState.Loading -> traceLoad.start()
                        is LoadState.SuccessState -> {
                            // traceLoad spans Loading to Success, and traceShow then covers only
                            // the layout build.
                            traceLoad.stop()
                            traceShow.start()
                            setupLayout(state.data)
                            traceShow.stop()
                        }
                        is LoadState.ErrorState -> {
                            // On error, the toolbar gets a monochrome background and the banner
                            // block is hidden, so no stale header is shown behind the error view.
                            analyticsManager.trackError()
                            val color = ContextCompat.getColor(requireContext(), R.color.monochrome_bg_40)
                            binding.collapsingToolbar.setBackgroundColor(color)
                            binding.contentLayout.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            )
        }
        // The product list comes from this separate desiredState stream, not from the Holiday
        // object handled above.
        viewModel.desiredState.observe(this.viewLifecycleOwner) { event ->
            event.ifNotHandled {
                adapter?.setProducts(it)
            }
        }
        // All three listing observers follow the same pattern: Loading shows the loading dialog,
        // Success updates the adapter from memoryStorage and dismisses the dialog, and Error shows
        // an error dialog.
        listingViewModel.comparisonState.observe(this.viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        // Statuses are read from memoryStorage rather than from the response,
                        // which is only used for the snackbar.
                        adapter?.setProductStates(memoryStorage.getCompareStatuses())
                        dismissCustomDialog()
                        showAddToComparisonSnackbar(it.data as AddToComparisonResponse)
                    }
                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(it.error)
                    else -> Unit
                }
            }
        }
        listingViewModel.suggestionsState.observe(this.viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(it.error)
                    else -> Unit
                }
            }
        }
        listingViewModel.tagState.observe(this.viewLifecycleOwner) { event ->
            event.ifNotHandled {
                when (it) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(it.error)
                    else -> Unit
                }
            }
        }
        // Both cart event observers pass holidayId as the last argument, so cart analytics from
        // this screen carry the holiday they came from.
        cartSharedViewModel.getAddToCartEvents().observe(this.viewLifecycleOwner) { event ->
            event.ifNotHandled {
                analyticsManager.trackAddToCart(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed,
                    holidayId
                )
            }
        }
        cartSharedViewModel.getUpdateEvents().observe(this.viewLifecycleOwner) { event ->
            event.ifNotHandled {
                analyticsManager.trackProductCartChange(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed,
                    holidayId
                )
            }
        }
        // Success passes the cart's products to the adapter; an error is only shown as a snackbar
        // and leaves the list as it was.
        cartSharedViewModel.getSummaryCart().observe(this.viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> {
                    adapter?.setSummaryProducts(it.data.products)
                }
                is LoadState.ErrorState -> {
                    showSnackbarFromThrowable(binding.root, it.error)
                }
                else -> {}
            }
        }
        // Loads the current comparison statuses and favorite ids from memoryStorage into the
        // adapter before any listing result arrives.
        adapter?.updateMaps(memoryStorage.getCompareStatuses(), memoryStorage.getFavoriteIds())
    }

    override fun setupFragmentResultListeners() {
        // Another screen returns results under this key; a missing LAST_DELETED_COLLECTION_ID is
        // passed on as an empty string.
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { _, bundle ->
            dismissCustomDialog()
            memoryStorage.updateRefreshType(
                bundle.getString("LAST_DELETED_COLLECTION_ID") ?: ""
            )
        }
    }
}
