/*
 * Shows a paged list of analog products for the product given in the navigation arguments, on a
 * Compose screen that hosts a RecyclerView. onSetupLayout builds the CatalogAdapter and sets the
 * Compose content. initOperations then builds the analogs endpoint and asks
 * RelatedProductsViewModel for paging data, and onSubscribeViewModel feeds that data into the
 * adapter. The adapter's load states go back to the view model, whose loadingFlow switches the
 * screen between skeleton placeholders and the list. Clicks from the adapter lead to navigation,
 * the activity-scoped CartViewModel or BuyPackViewModel, and the results of those calls come back
 * through the observers set up in onSubscribeViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.skeleton.Skeleton as SkeletonItem
import app.ui.binding.ComposeHostBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogAdapter
import ru.cynetro.vseinstrumenti.ui.catalog.ProductClickListener
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsNavigator
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsViewModel
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import theme.AppTheme
import typography.AppTypography

/**
 * Fragment that acts as the ProductClickListener for its own CatalogAdapter, so every product-card
 * action in the list lands in one of the click methods below.
 */
class ShowAnalogsFragment : Hilt_ShowAnalogsFragment(), ProductClickListener {
    companion object {
        /**
         * Number of skeleton cards repeated in the loading column of setupScreen.
         */
        const val SKELETONS_COUNT = 3
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentNavigation: RelatedProductsNavigator
    override val destinationId: Int? = R.id.showAnalogsFragment
    private val args: ShowAnalogsFragmentArgs by navArgs()

    /**
     * Created lazily so the injected viewModelFactory is already set on first access; scoped to
     * this fragment.
     */
    private val viewModel: RelatedProductsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RelatedProductsViewModel::class.java]
    }
    /**
     * Scoped to the activity, so cart state and events are shared with other screens of the same
     * activity rather than owned by this fragment.
     */
    private val cartSharedViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java] }

    /**
     * Handles the favorite, tag and comparison requests started from the adapter callbacks; its
     * states are observed in onSubscribeViewModel.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BuyPackViewModel::class.java]
    }

    /**
     * Built once by initAdapter and kept while it is non-null, so later calls to onSetupLayout
     * reuse the same adapter and its paging state; createRecyclerView reads it from the Compose
     * factory.
     */
    private var adapter: CatalogAdapter? = null

    private lateinit var binding: ComposeHostBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root of this binding is used as the Compose host: setupScreen calls
        // disposeComposition and setContent on it.
        binding = ComposeHostBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initAdapter must run before setupScreen, because the AndroidView factory reads adapter when
     * it builds the RecyclerView; a null adapter there would leave the list without an adapter.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        initAdapter()
        setupScreen()
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // The endpoint is null when args.productId is null, and in that case no paging request is
        // made.
        getEndpointUrl()?.let {
            viewModel.loadPagingData(it, memoryStorage)
        }
    }

    override fun onStart() {
        super.onStart()
        // Restores the listener that onPause clears.
        adapter?.setCatalogAdapterListener(this)
    }

    override fun onResume() {
        super.onResume()
        adapter?.setCatalogAdapterListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the listener while paused; onStart and onResume set it again.
        adapter?.setCatalogAdapterListener(null)
        lifecycle.addObserver(cartSharedViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the adapter's currently loaded items to the view model, or null when there is no
        // adapter.
        viewModel.setCurrentItems(adapter?.snapshot()?.items)
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        // The adapter takes PagingData<Any>, so the view model's paging data is cast unchecked
        // before it is submitted together with the fragment lifecycle.
        viewModel.pagingLiveData.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            adapter?.submitPagingData(lifecycle, it as PagingData<Any>)
        }

        // On success the adapter receives the cart's product list; on error a snackbar shows the
        // throwable with a 32 dp offset converted to pixels.
        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> adapter?.submitSummaryProducts(it.data.products)
                is LoadState.ErrorState -> showSnackbarFromThrowable(binding.root, it.error, 32.dpToPx())
                else -> {}
            }
        }

        // Cart item updates show a loading dialog without a button; the dialog is dismissed on
        // success and also on error, before the error snackbar appears.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { updateState ->
            updateState.let {
                when (it) {
                    is LoadState.SuccessState -> dismissCustomDialog()
                    is LoadState.Loading -> showLoadingDialog(showButton = false)
                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        showSnackbarError(binding.root, it.error)
                    }
                    else -> {}
                }
            }
        }

        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { informerEvent ->
            informerEvent.ifNotHandled { informerCart ->
                requireContext().showCustomSnackbar(binding.root, informerCart.message, iconRes = 2131231746)
            }
        }

        // Add-to-cart analytics pass args.productId as the final argument, tying the event to the
        // product whose analogs are listed.
        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { operationEvent ->
            operationEvent.ifNotHandled {
                analyticsManager.trackAddToCart(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed,
                    args.productId
                )
            }
        }

        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { operationEvent ->
            operationEvent.ifNotHandled {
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

        // Comparison results come from addToComparison. On success the adapter gets fresh compare
        // statuses from memoryStorage before the dialog closes, and the data is cast to
        // AddToComparisonResponse for the snackbar.
        listingViewModel.comparisonState.observe(viewLifecycleOwner) {
            it.ifNotHandled { comparison ->
                when (comparison) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
                        dismissCustomDialog()
                        showAddToComparisonSnackbar(comparison.data as AddToComparisonResponse)
                    }

                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(comparison.error)
                    else -> {}
                }
            }
        }

        // Suggestions are loaded by addToFavorite; on success the adapter reloads favorite ids
        // from memoryStorage so the heart icons match.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) {
            it.ifNotHandled { suggestions ->
                when (suggestions) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }

                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(suggestions.error)
                    else -> {}
                }
            }
        }

        // Tag results are loaded by removeFromFavorite and refresh favorite ids in the same way as
        // suggestions.
        listingViewModel.tagState.observe(viewLifecycleOwner) {
            it.ifNotHandled { tags ->
                when (tags) {
                    is LoadState.SuccessState -> {
                        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                        dismissCustomDialog()
                    }

                    is LoadState.Loading -> showLoadingDialog()
                    is LoadState.ErrorState -> showErrorDialog(tags.error)
                    else -> {}
                }
            }
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { operationEvent ->
            operationEvent.ifNotHandled {
                analyticsManager.trackProductCartChange(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed
                )
            }
        }

        // Seeds the adapter with the favorite ids and compare statuses already held in
        // memoryStorage, before any of the requests above finish.
        adapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
        adapter?.setFavoriteIdsFromMemory(memoryStorage.getCompareStatuses())
    }

    /**
     * Opens the product route with the product id and an empty second argument.
     */
    override fun clickProduct(product: Product, isSaleProduct: Boolean) {
        navigate(
            fragmentNavigation.createProductCatalogRoute(
                product.id,
                ""
            )
        )
    }

    /**
     * The quick checkout origin depends on the sale: with product.sale null it is LIST_PURCHASE,
     * otherwise LIST_PURCHASE_SALE.
     */
    override fun clickBuy(product: Product) {
        navigate(
            fragmentNavigation.createQuickCheckoutRoute(
                if (product.sale == null) QuickCheckoutFrom.LIST_PURCHASE else QuickCheckoutFrom.LIST_PURCHASE_SALE,
                product.id,
                product.name
            )
        )
    }

    /**
     * Packed products open a dialog offering a single item or a pack, and products without packing
     * go straight to addToCart. The single price is the sale price when a sale exists: a sale
     * price of 90 on a price of 100 gives priceSingle 90.
     */
    override fun clickInCart(product: Product, isSaleProduct: Boolean) {
        if (product.packing != null) {
            val price = product.sale?.price ?: product.price
            BuyPackBottomDialog.create(
                priceSingle = price,
                packPrice = product.packing.price,
                countInPack = product.packing.quantity,
                packSinglePrice = product.packing.itemPrice,
                packRepresentation = product.packing.saleText,
                buttonTitle = product.getButtonTitle()
            ).apply {
                // The dialog reports whether the pack option was chosen, and that choice is passed
                // on to clickInCartAddWithSale.
                onActionEvent = { isSale ->
                    clickInCartAddWithSale(
                        product,
                        isSale
                    )
                }
            }.also {
                showBottomDialog(it)
            }
        } else {
            cartSharedViewModel.addToCart(
                screen = fragmentScreenType,
                product = product
            )
        }
    }

    /**
     * When the pack is chosen the quantity is the pack size, for example 10 for a pack of 10;
     * otherwise null is passed and addToCart uses its own default quantity.
     */
    private fun clickInCartAddWithSale(product: Product, isSale: Boolean) {
        cartSharedViewModel.addToCart(
            screen = fragmentScreenType,
            product = product,
            quantity = if (isSale) product.packing?.quantity else null
        )
    }

    override fun onFreeShippingClickListener(description: String?) {
        // Falls back to the built-in free shipping text when the adapter gives no description.
        showBottomDialog(SimpleBottomDialog(null, description ?: getString(R.string.free_shipping_description)))
    }

    /**
     * Logs an arrival-notification request click and then opens the request screen in
     * REPORT_ADMISSION mode for this product.
     */
    override fun clickReportAdmission(product: Product) {
        analyticsManager.trackRequestOutOfStock(
            screenType = fragmentScreenType,
            fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
            product = product,
            action = RequestOutOfStockAction.CLICK
        )

        navigate(
            fragmentNavigation.createRequestRoute(
                RequestType.REPORT_ADMISSION,
                product.id
            )
        )
    }

    /**
     * Opens the cart for the current screen type.
     */
    fun clickCheckoutOffer(product: Product) {
        openCartScreen(fragmentScreenType)
    }

    /**
     * Passes the old and new counter values to updateCartItem; progress and errors come back
     * through the getUpdateState observer.
     */
    override fun onCounterButtonClick(product: Product, currentQuantity: Int, newQuantity: Int, fromDetailed: FromDetailed?, blockId: String?) {
        cartSharedViewModel.updateCartItem(
            product = product,
            previousQuantity = currentQuantity,
            quantity = newQuantity,
            screen = fragmentScreenType
        )
    }

    /**
     * Logs an analog request click and then opens the request screen in ANALOG mode for the
     * product.
     */
    override fun clickPickUpAnalog(product: Product) {
        analyticsManager.trackRequestOutOfStock(
            screenType = fragmentScreenType,
            fastOrderFormType = FastOrderFormType.ANALOG,
            product = product,
            action = RequestOutOfStockAction.CLICK
        )

        navigate(
            fragmentNavigation.createRequestRoute(
                RequestType.ANALOG,
                product.id
            )
        )
    }

    override fun clickNameplate(name: String) {
        // Only sends analytics; there is no navigation.
        analyticsManager.trackNameplates(name, fragmentScreenType)
    }

    /**
     * Creates the adapter only when none exists. It uses the default listing mode without grid
     * mode and wires the favorite, compare, auth and request callbacks to methods of this
     * fragment.
     */
    private fun initAdapter() {
        if (adapter == null) {
            adapter = CatalogAdapter(
                this,
                remoteConfigManager = remoteConfigManager,
                diffCallback = ChildCategoryDiffCallback(),
                listingMode = RemoteConfigManager.ListingMode.LISTING_DEFAULT,
                isProductsGridMode2 = false
            ).apply {
                setCatalogAdapterListener(this@ShowAnalogsFragment)
                setOnFavoriteClick(::addToFavorite)
                setOnRemoveFromFavoriteClick(::removeFromFavorite)
                setOnCompareClick(::addToComparison)
                setOnComparisonClick(::startComparison)
                setOnAuthRequired { startAuthorizationActivity() }
                // Paging load states are forwarded to the view model, the same view model whose
                // loadingFlow setupScreen watches.
                addLoadStateListener { loadStates -> viewModel.onLoadStateChanged(loadStates) }
                setOnRequestCallClick(::navigateToRequestCallScreen)
                setOnSubscribeClick(::navigateToSubscribeScreen)
                setOnShowAnalogsClick(::navigateToShowAnalogsScreen)
            }
        }
    }

    /**
     * Logs the favorite with args.productId as the search type, then requests suggestions, which
     * are handled by the suggestionsState observer.
     */
    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(
            value = product,
            typeAddToCart = fragmentScreenType,
            typeSearch = args.productId
        )
        listingViewModel.loadSuggestions(product.id)
    }

    /**
     * Logs the removal, then loads tag results for the product and its favorite id, which are
     * handled by the tagState observer.
     */
    private fun removeFromFavorite(product: Product, favoriteId: String) {
        analyticsManager.trackRemoveFromFavorite(
            value = product,
            typeAddToCart = fragmentScreenType,
            typeSearch = args.productId
        )
        listingViewModel.loadTagResults(product.id, favoriteId)
    }

    /**
     * Logs the compare action with the two trailing fields set to null, then starts the comparison
     * request, whose result arrives in comparisonState.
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
     * Logs going to comparison. Navigation happens only if the adapter resolves a compare id for
     * the product; with a null id the tap does nothing further.
     */
    private fun startComparison(product: Product) {
        analyticsManager.trackGoToCompare(
            value = AnalyticsProduct.fromProduct(product),
            typeAddToCart = fragmentScreenType
        )

        adapter?.resolveCompareId(product)?.let { productCompareId ->
            navigate(fragmentNavigation.createProductRoute(product.id, productCompareId))
        }
    }

    private fun setupScreen() {
        // Drops any composition already on the host view before new content is set, so only one
        // composition runs on the root.
        binding.root.disposeComposition()
        val root = binding.root
        root.setContent {
            // The cast requires loadingFlow to be a StateFlow so collectAsState can read its
            // current value without an initial one; any other flow type makes the cast throw.
            val state = (viewModel.loadingFlow as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.Colors.background())
            ) {
                // Header row, 44 dp tall: a close button followed by the screen title.
                Row(
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = {
                        root.findNavController().navigateUp()
                    }) {
                        Icon(painter = painterResource(id = R.drawable.ic_cross), contentDescription = null)
                    }

                    Text(
                        text = stringResource(id = R.string.show_analogs_title),
                        style = AppTypography.Heading.medium()
                    )
                }
                Text(
                    text = stringResource(id = R.string.show_analogs_subtitle, args.productName),
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    style = AppTypography.Heading.Small.regular()
                )

                // Skeleton placeholders are shown while the list is loading
                if (isSkeletonVisible(state)) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        repeat(SKELETONS_COUNT) {
                            SkeletonItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(250.dp)
                                    .clip(RoundedCornerShape(16.dp))
                            )
                        }
                    }
                } else {
                    // The factory runs each time this branch enters the composition, so each
                    // switch from skeletons back to the list builds a new RecyclerView around the
                    // same adapter.
                    AndroidView(
                        factory = { context ->
                            createRecyclerView(this@ShowAnalogsFragment, context)
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 20.dp)
                            .safeDrawingPadding()
                    )
                }
            }
        }
    }

    /**
     * Takes the fragment explicitly because inside apply the name adapter refers to the
     * RecyclerView's own property.
     */
    private fun createRecyclerView(
        fragment: ShowAnalogsFragment,
        context: Context
    ): RecyclerView {
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Wraps the catalog adapter with a paging footer whose retry button asks the same
            // adapter to retry the failed load.
            adapter = fragment.adapter?.withLoadStateFooter(
                PagingLoadStateAdapter(onRetry = { fragment.adapter?.retry() })
            )
        }
    }

    /**
     * Reads state.value during composition, so the screen recomposes and switches between
     * skeletons and list whenever loadingFlow emits.
     */
    private fun isSkeletonVisible(state: State<Boolean>): Boolean {
        return state.value
    }

    private fun startAuthorizationActivity() {
        // Starts the auth or registration flow with the current screen type; the adapter calls
        // this when an action needs a signed-in user.
        AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType).also {
            startActivity(it)
        }
    }

    /**
     * Builds a path relative to the API base: productId "123" gives "products/123/analogs", and a
     * null productId gives null, which skips loading in initOperations.
     */
    private fun getEndpointUrl(): String? {
        return args.productId?.let {
            "products/$it/analogs"
        }
    }
}
