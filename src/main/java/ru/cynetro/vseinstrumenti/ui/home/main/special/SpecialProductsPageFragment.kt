/*
 * Shows the product list for one special offer and category, loaded through
 * SpecialProductsViewModel and drawn by ProductsAdapter. Taps on cards go to three collaborators:
 * the activity-scoped CartViewModel for cart changes, BuyPackViewModel for favorites and
 * comparison, and SearchViewModel for advert info. Their results come back through LiveData
 * observers bound to viewLifecycleOwner, which update the adapter, dialogs and snackbars. When an
 * add-to-cart response carries offers, a consumables bottom sheet opens; while it is visible, cart
 * errors and informers are shown inside it instead of on the page. Favorite and comparison status
 * lives in memoryStorage and is read back into the adapter and the sheet after each change.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import databinding.FragmentPageSpecialProductsBinding
import javax.inject.Inject
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductOfferActionType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SpecialProduct
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponseWithProduct
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryCartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.cart.ProductsInfoUpdatable
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesListener
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import app.mvvm.LoadState

/**
 * Implements ProductsInfoUpdatable, so outside callers can make the page re-read comparison and
 * favorite maps. It expects its arguments bundle to be built by newInstance in the companion.
 */
class SpecialProductsPageFragment : Hilt_SpecialProductsPageFragment(), ProductsInfoUpdatable {
    /**
     * Must be injected before any of the lazy view models below is first read, because each lazy
     * block passes it to ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val fragmentScreenType = ScreenType.SPECIAL_PRODUCTS

    /**
     * Created once in onSetupLayout and never cleared here, so the same adapter and its products
     * survive view recreation. It is null before that, which is why every use goes through a safe
     * call.
     */
    private var productsAdapter: ProductsAdapter? = null

    private val viewModel: SpecialProductsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SpecialProductsViewModel::class.java]
    }
    /**
     * Scoped to the activity, so ViewModelProvider returns the same CartViewModel instance to
     * every fragment of that activity that asks with this factory.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java]
    }
    /**
     * Scoped to this fragment. Comparison results arrive on comparisonState, favorite additions on
     * suggestionsState and favorite removals on tagState.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BuyPackViewModel::class.java]
    }
    /**
     * Scoped to the activity. search starts an advert lookup whose result handleAdvert renders;
     * its query is read again when the lookup fails.
     */
    val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java]
    }
    /**
     * Read from the arguments in initOperations, with "-1" when the key is missing. Besides
     * loading, it is passed as analytics context: typeSearch, fromDetailedElementId and the last
     * argument of trackAddToCart and trackProductCartChange.
     */
    var specialProductId: String? = null
    /**
     * Used only as the second argument of loadProducts.
     */
    private var categoryId: String? = null
    /**
     * Reassigned each time showOfferConsumablesDialog builds a sheet. Its isVisible flag decides
     * whether errors and informers go to the sheet or to the page.
     */
    var offerConsumablesDialog: OfferConsumablesBottomSheetDialog? = null
    /**
     * Holds the same instance as offerConsumablesDialog, because both are assigned the built
     * dialog in its apply block.
     */
    private var offerDialogUpdater: OfferConsumablesListener? = null

    override val showBottomNavigationView: Boolean
        get() = true
    override val destinationId: Int? = null

    /**
     * The getter builds a new listener object on every read; it is read once per consumables
     * sheet. Every event from the sheet is attributed to ScreenType.PRODUCT_OFFERS and
     * FromDetailed.CONSUMABLES_MODAL, not to this page's screen type.
     */
    private val offerDialogOnProductsInteractionListener: ListProductAdapter.ProductListener
        get() = object : ListProductAdapter.ProductListener {
            // Opens the requests form of type ANALOG for the product. onBuyClick below opens the
            // same form with REPORT_ADMISSION, and each records its matching FastOrderFormType.
            override fun onAddClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(ScreenType.PRODUCT_OFFERS, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK)
                findNavController().navigateWithArgsSafely(R.id.action_to_requestsFragment, RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle())
            }

            override fun onBuyClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(ScreenType.PRODUCT_OFFERS, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK)
                findNavController().navigateWithArgsSafely(R.id.action_to_requestsFragment, RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle())
            }

            override fun onAddToCartClick(product: Product, advertSource: String?, fromDetailed: FromDetailed?) {
                // delayed is the inverse of the remote flag. When isAddToCartOffersDisabled
                // returns true, the add is not delayed.
                cartSharedViewModel.addToCart(
                    product = product,
                    screen = ScreenType.PRODUCT_OFFERS,
                    typeNerecommendation = FromDetailed.CONSUMABLES_MODAL.type,
                    delayed = !remoteConfigManager.isAddToCartOffersDisabled()
                )
            }

            override fun onCartClick(product: Product, advertSource: String?) {
                // Closes the sheet first, then navigates to quick checkout with the product's id,
                // digital id and sku.
                dismissBottomSheetDialog()
                navigate(
                    NavGraphDirections.quickCheckoutAction(
                        from = QuickCheckoutFrom.LIST,
                        referrer = ScreenType.PRODUCT_OFFERS,
                        fromDetailed = FromDetailed.CONSUMABLES_MODAL.type,
                        productId = product.id,
                        productDigitalId = product.digitalId,
                        sku = product.sku,
                        saleId = null
                    )
                )
            }

            override fun onPackingClick(product: Product, advertSource: String?, fromDetailed: FromDetailed?) {
                // Products without packing data ignore the tap.
                val packing = product.packing ?: return
                // Unlike clickInCart, this dialog gets the plain product.price even when a sale
                // exists, and it gets the extra true flag.
                val dialog = BuyPackBottomDialog.create(
                    product.price,
                    packing.price,
                    packing.quantity,
                    packing.itemPrice,
                    packing.saleText,
                    true,
                    buttonTitle = product.getButtonTitle()
                )
                // The dialog reports a Boolean pack choice, which handleOfferPacking turns into a
                // quantity.
                dialog.onActionEvent = { handleOfferPacking(product, advertSource, it) }
                showBottomDialog(dialog)
            }

            override fun onAddToFavoritesClick(product: Product, advertSource: String?, fromDetailed: FromDetailed?) {
                analyticsManager.trackAddToFavorite(
                    product,
                    ScreenType.PRODUCT_OFFERS,
                    typeSearch = FromDetailed.CONSUMABLES_MODAL.type
                )
                // The result comes back through suggestionsState to handleSuggestions, which
                // pushes fresh favorite ids into the list and the sheet.
                listingViewModel.loadSuggestions(product.id)
            }

            override fun onFavoriteToggleClick(product: Product, favoriteId: String?, advertSource: String?, fromDetailed: FromDetailed?) {
                analyticsManager.trackRemoveFromFavorite(
                    product,
                    ScreenType.PRODUCT_OFFERS,
                    typeSearch = FromDetailed.CONSUMABLES_MODAL.type,
                )
                // The result comes back through tagState to handleTag. favoriteId tells which
                // favorites entry the product is removed from.
                listingViewModel.loadTagResults(product.id, favoriteId)
            }

            // This method and the two below forward their ids unchanged to navigation helpers
            // inherited from the base class.
            override fun onCompareClick(analogId: String, s: String) {
                navigateToShowAnalogsScreen(analogId, s)
            }

            override fun onDeleteClick(analogId: String) {
                navigateToSubscribeScreen(analogId)
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            fun onShopInfoClick(id: String?) {
            }

            override fun onProductClick(product: Product, advertSource: String?, fromDetailed: FromDetailed?, fromCatalog: String?, consultants: String?) {
                analyticsManager.trackProductOffers(ProductOfferActionType.PRODUCT)
                // A stored preference picks between two product-screen graphs. Both get the same
                // product id, referrer and detail.
                val navDirections = if (preferenceStorage.isProductAbEnabled()) {
                    NavGraphDirections.navGraphProductAbAction(
                        productId = product.id,
                        referrer = ScreenType.PRODUCT_OFFERS,
                        fromDetailed = FromDetailed.CONSUMABLES_MODAL.type
                    )
                } else {
                    NavGraphDirections.navGraphProductCardAction(
                        productId = product.id,
                        referrer = ScreenType.PRODUCT_OFFERS,
                        fromDetailed = FromDetailed.CONSUMABLES_MODAL.type
                    )
                }

                navigate(navDirections)
            }

            override fun onCounterButtonClick(product: Product, oldValue: Int, newValue: Int, fromDetailed: FromDetailed?, advertSource: String?) {
                // When fromDetailed is null, advertSource is sent as the detail string instead.
                cartSharedViewModel.updateCartItem(
                    product,
                    oldValue,
                    newValue,
                    ScreenType.PRODUCT_OFFERS,
                    fromDetailed?.toString() ?: advertSource
                )
            }
        }

    /**
     * The quantity follows the dialog choice. With a pack of 6, isPack true adds 6, and isPack
     * false passes null. If packing is absent, the quantity is null either way.
     */
    private fun handleOfferPacking(product: Product, advertSource: String?, isPack: Boolean) {
        cartSharedViewModel.addToCart(
            product = product,
            quantity = if (isPack) product.packing?.quantity else null,
            screen = ScreenType.PRODUCT_OFFERS,
            typeNerecommendation = FromDetailed.CONSUMABLES_MODAL.type,
            delayed = !remoteConfigManager.isAddToCartOffersDisabled()
        )
    }

    /**
     * The outcome reaches handleComparison through comparisonState. On success it refreshes
     * compare statuses from memoryStorage and shows the comparison snackbar.
     */
    private fun addToComparison(product: Product) {
        val screenType = fragmentScreenType
        analyticsManager.trackAddToCompare(
            AnalyticsProduct.fromProduct(product),
            screenType,
            null,
            specialProductId
        )
        listingViewModel.observeComparison(product, false)
    }

    /**
     * Same flow as the sheet's favorite add, but tagged with the page screen type and
     * specialProductId as typeSearch.
     */
    private fun addToFavorite(product: Product) {
        analyticsManager.trackAddToFavorite(
            product,
            fragmentScreenType,
            typeSearch = specialProductId
        )
        listingViewModel.loadSuggestions(product.id)
    }

    /**
     * customFavoriteId is forwarded so the view model knows which favorites entry to remove from.
     */
    private fun removeFromFavorite(product: Product, customFavoriteId: String?) {
        analyticsManager.trackRemoveFromFavorite(
            product,
            fragmentScreenType,
            typeSearch = specialProductId
        )
        listingViewModel.loadTagResults(product.id, customFavoriteId)
    }

    /**
     * Must run after productsAdapter exists. With a null adapter every assignment below is skipped
     * silently. onSetupLayout calls it right after creating or reusing the adapter.
     */
    private fun setupAdapterListeners() {
        productsAdapter?.listener = (object : ProductsAdapter.ProductClickListener {
            override fun clickAdvertIcon(advertSource: String?) {
                advertViewModel.search(advertSource)
            }

            override fun clickBuy(product: Product) {
                // A product with a sale starts checkout as LIST_PURCHASE_SALE, and
                // startQuickCheckoutActivity then also passes sale.id. Otherwise the entry point
                // is LIST_PURCHASE and saleId is null.
                startQuickCheckoutActivity(product, if (product.sale != null) QuickCheckoutFrom.LIST_PURCHASE_SALE else QuickCheckoutFrom.LIST_PURCHASE)
            }

            override fun clickInCart(product: Product) {
                // Packed products first get a choice dialog. Its base price prefers the sale
                // price: with a price of 1000 and a sale price of 800, the dialog shows 800.
                if (product.packing != null) {
                    val dialog = BuyPackBottomDialog.create(
                        product.sale?.price ?: product.price,
                        product.packing.price,
                        product.packing.quantity,
                        product.packing.itemPrice,
                        product.packing.saleText,
                        buttonTitle = product.getButtonTitle()
                    )
                    // Choosing the pack adds packing.quantity units. Choosing a single item passes
                    // a null quantity.
                    dialog.onActionEvent = { isPack ->
                        cartSharedViewModel.addToCart(
                            product = product,
                            quantity = if (isPack) product.packing.quantity else null,
                            screen = fragmentScreenType,
                            delayed = !remoteConfigManager.isAddToCartOffersDisabled()
                        )
                    }
                    showBottomDialog(dialog)
                } else {
                    // Products without packing are added straight away, with no dialog.
                    cartSharedViewModel.addToCart(
                        product = product,
                        screen = fragmentScreenType,
                        delayed = !remoteConfigManager.isAddToCartOffersDisabled()
                    )
                }
            }

            override fun clickNameplate(advertSource: String) {
                analyticsManager.trackNameplates(advertSource, fragmentScreenType)
            }

            override fun clickPickUpAnalog(product: Product) {
                // Skips navigation when the fragment has no activity, so findNavController is not
                // called on a detached fragment.
                if (activity != null) {
                    findNavController()
                        .navigateWithArgsSafely(R.id.action_to_requestsFragment, RequestsFragmentArgs(RequestType.ANALOG, product.id).toBundle())
                }
            }

            override fun clickProduct(product: Product) {
                val navDirections = if (preferenceStorage.isProductAbEnabled()) {
                    NavGraphDirections.navGraphProductAbAction(
                        productId = product.id,
                        referrer = fragmentScreenType,
                        fromDetailedElementId = specialProductId
                    )
                } else {
                    NavGraphDirections.navGraphProductCardAction(
                        productId = product.id,
                        referrer = fragmentScreenType,
                        fromDetailedElementId = specialProductId
                    )
                }

                navigate(navDirections)
            }

            override fun clickReportAdmission(product: Product) {
                findNavController().navigateWithArgsSafely(R.id.action_to_requestsFragment, RequestsFragmentArgs(RequestType.REPORT_ADMISSION, product.id).toBundle())
            }

            override fun onCounterButtonClick(product: Product, oldValue: Int, newValue: Int, fromDetailed: FromDetailed?, advertSource: String?) {
                cartSharedViewModel.updateCartItem(
                    product,
                    oldValue,
                    newValue,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: advertSource
                )
            }
        })
        // The adapter decides which of these callbacks fires. Favorite and compare actions go
        // through listingViewModel, and onAuthRequired opens the auth flow instead.
        productsAdapter?.onFavoriteAddClick = { addToFavorite(it) }
        productsAdapter?.onFavoriteRemoveClick = { product, customId ->
            removeFromFavorite(product, customId)
        }
        productsAdapter?.onCompareAddClick = { product ->
            addToComparison(product)
        }
        // The compare-remove callback opens the comparison screen through startComparison, not a
        // removal request.
        productsAdapter?.onCompareRemoveClick = {
            startComparison(it)
        }
        productsAdapter?.onAuthRequired = {
            startAuthorizationActivity()
        }
    }

    /**
     * Progress dialog for comparison and favorite requests. The positive button does nothing, and
     * dismissing the dialog by any means calls disposeSubscriptions on listingViewModel.
     */
    private fun showLoadingDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.dialog_loading_title,
                buttonPositiveResId = R.string.dialog_loading_button,
                showProgressBar = true
            ),
            onPositiveListener = {},
            onDismissListener = {
                listingViewModel.disposeSubscriptions()
            }
        )
    }

    /**
     * Builds the consumables sheet around the product just added, with offerItems as the suggested
     * items and cartItemId naming its cart line. Null fromDetailed or informer values become empty
     * strings.
     */
    private fun showOfferConsumablesDialog(product: Product, offerItems: ArrayList<Product>?, cartItemId: String, fromDetailed: String?, informer: String?) {
        offerConsumablesDialog = OfferConsumablesBottomSheetDialog.Builder(
            product = product,
            offerItems = offerItems,
            cartItemId = cartItemId,
            from = fragmentScreenType,
            fromDetailed = fromDetailed.orEmpty(),
            informer = informer.orEmpty()
        ).withOnProductInteractionListener(offerDialogOnProductsInteractionListener)
            .withActionCallback {
                // The sheet's action button closes the sheet, records a CART product-offer action
                // and opens the cart as PRODUCT_OFFERS.
                dismissBottomSheetDialog()
                analyticsManager.trackProductOffers(ProductOfferActionType.CART)
                startCartFragment(ScreenType.PRODUCT_OFFERS)
            }
            .withDismissCallback { cartSharedViewModel.loadSummaryCart() }
            .build()
            .apply {
                // Stores the sheet for later quantity and favorite updates, shows it, then records
                // a PRODUCT_OFFERS screen view. The qualified this makes sure the fragment's
                // analyticsManager is used, not a member of the dialog.
                offerDialogUpdater = this
                showBottomDialog(this)
                this@SpecialProductsPageFragment.analyticsManager.trackViewScreen(ScreenType.PRODUCT_OFFERS)
            }
    }

    private fun startAuthorizationActivity() {
        startActivity(
            AuthOrRegFlowActivity.createIntent(
                context = requireContext(),
                type = fragmentScreenType
            )
        )
    }

    /**
     * Defaults to this page's screen type. The consumables sheet overrides it with PRODUCT_OFFERS.
     */
    private fun startCartFragment(from: ScreenType = fragmentScreenType, priceActionId: String? = null) {
        openCartScreen(
            from = from,
            fromDetailed = priceActionId
        )
    }

    private fun startComparison(product: Product) {
        analyticsManager.trackGoToCompare(
            AnalyticsProduct.fromProduct(product),
            fragmentScreenType
        )
        // Navigates only when the adapter has a favorite id for the product. Otherwise only the
        // analytics event is sent.
        productsAdapter?.getFavoriteIdFor(product.id)?.let {
            navigate(NavGraphDirections.comparisonAction(product.id, it))
        }
    }

    /**
     * saleId comes from product.sale and is null when the product has no sale.
     */
    private fun startQuickCheckoutActivity(product: Product, from: QuickCheckoutFrom) {
        navigate(
            NavGraphDirections.quickCheckoutAction(
                from = from,
                referrer = fragmentScreenType,
                productId = product.id,
                fromDetailed = null,
                saleId = product.sale?.id
            )
        )
    }

    /**
     * Hides the swipe refresh indicator if it is shown.
     */
    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Merges server quantities into the list and the sheet. The two sheet calls reach the same
     * object whenever a sheet has been built.
     */
    private fun updateProductsQuantity(products: List<SummaryProduct>) {
        productsAdapter?.mergeSummary(products)
        offerDialogUpdater?.updateProductsQuantity(products)
        offerConsumablesDialog?.updateProductsQuantity(products)
    }

    /**
     * Valid only after onCreateView has stored the binding in viewBinding; before that the cast
     * fails.
     */
    val binding: FragmentPageSpecialProductsBinding
        get() = viewBinding as FragmentPageSpecialProductsBinding

    override val needUpdateRootPadding: Boolean
        get() = false

    override fun initOperations(savedInstanceState: Bundle?) {
        // A fragment created without newInstance arguments loads with both ids set to "-1". With
        // arguments from newInstance("42", "7"), it calls loadProducts("42", "7").
        specialProductId = arguments?.getString(EXTRA_SPECIAL_PRODUCT_ID) ?: NO_SPECIAL_PRODUCT_ID
        categoryId = arguments?.getString(EXTRA_SPECIAL_CATEGORY_ID) ?: NO_SPECIAL_CATEGORY_ID

        viewModel.loadProducts(specialProductId, categoryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base-class field viewBinding holds the binding that the binding getter casts back.
        viewBinding = FragmentPageSpecialProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Comparison buttons are enabled only for authorized users. This is rechecked on every
        // resume, so a login made elsewhere takes effect on return.
        productsAdapter?.apply { compareEnabled = (preferenceStorage.isUserAuthorized()) }
        // Fetches current cart quantities. The summary-cart observer then merges them into the
        // list and any open sheet.
        cartSharedViewModel.loadSummaryCart()
        // Pushes the checked ids from memoryStorage into the sheet, if one has been built.
        offerConsumablesDialog?.updateSubscriptions(memoryStorage.getCheckedIds())
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // Reuses an existing adapter when the view is recreated, keeping loaded products. The
        // adapter is reattached and its listeners are set again each time.
        if (productsAdapter == null) {
            productsAdapter = ProductsAdapter(this)
        }
        binding.recyclerView.adapter = productsAdapter
        // A swipe reloads the same ids. The indicator is turned off right after the reload starts,
        // not when it finishes.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadProducts(specialProductId, categoryId)
            stopSwipeRefresh()
        }
        setupAdapterListeners()
    }

    override fun onSubscribeViewModel() {
        // bindStateViews gets the container, a retry that reloads with the same ids, and the error
        // parser. Its final block hands the state to handleProductsState through an unchecked
        // cast.
        viewModel.productsData.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(
                rootView = binding.container,
                onRetry = { viewModel.loadProducts(specialProductId, categoryId) },
                connectivityManager = connectivityManager,
                errorMapper = errorParser
            ) { handleProductsState(it as LoadState<SpecialProduct>) }
        }
        // Add-to-cart responses can open the consumables sheet; see handleCartItemsLoad.
        cartSharedViewModel.getAddWithProductState().observe(viewLifecycleOwner) { event ->
            handleCartItemsLoad(event)
        }
        cartSharedViewModel.getSummaryCart().observe(
            viewLifecycleOwner,
            object : Observer<LoadState<SummaryCartResponse>> {
                override fun onChanged(requestState: LoadState<SummaryCartResponse>) {
                    when (requestState) {
                        is LoadState.SuccessState -> {
                            updateProductsQuantity(requestState.data.products)
                        }

                        is LoadState.ErrorState -> {
                            // Cart-summary errors are shown inside the sheet while it is visible,
                            // so the message is not placed behind it. Otherwise a snackbar appears
                            // on the page root.
                            if (offerConsumablesDialog?.isVisible == true) {
                                offerConsumablesDialog?.showCartErrorSnackbar?.invoke(requestState.error)
                            } else {
                                showSnackbarFromThrowable(binding.root, requestState.error)
                            }
                        }

                        else -> Unit
                    }
                }
            }
        )
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { event ->
            handleUpdateState(event)
        }
        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { handleInformer(it) }
        }
        // Records cart additions and quantity changes, tagged with specialProductId as context.
        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { wrapper ->
            wrapper.ifNotHandled {
                analyticsManager.trackAddToCart(
                    it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed,
                    specialProductId
                )
            }
        }
        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { wrapper ->
            wrapper.ifNotHandled {
                analyticsManager.trackProductCartChange(
                    it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed,
                    specialProductId
                )
            }
        }
        listingViewModel.comparisonState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                handleComparison(it)
            }
        }
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                handleSuggestions(it)
            }
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                handleTag(it)
            }
        }
        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { wrapper ->
            wrapper.ifNotHandled {
                analyticsManager.trackAddToCart(
                    it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed,
                    specialProductId
                )
            }
        }
        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { wrapper ->
            wrapper.ifNotHandled {
                analyticsManager.trackProductCartChange(
                    it.product, it.previousQuantity, it.newQuantity, it.from, it.fromDetailed,
                    specialProductId
                )
            }
        }
        advertViewModel.results.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                handleAdvert(it)
            }
        }
        // Seeds the adapter's compare and favorite maps from memoryStorage. This does nothing if
        // the adapter is still null.
        productsAdapter?.updateMaps(
            memoryStorage.getCompareStatuses(),
            memoryStorage.getFavoriteIds()
        )
    }

    /**
     * Success replaces the whole product list and rebinds every row. Errors are only reported to
     * analytics here.
     */
    private fun handleProductsState(state: LoadState<SpecialProduct>) {
        when (state) {
            is LoadState.SuccessState -> {
                productsAdapter?.products = state.data.products
                productsAdapter?.notifyDataSetChanged()
            }

            is LoadState.ErrorState -> analyticsManager.trackError()
            else -> {}
        }
    }

    private fun handleCartItemsLoad(event: LoadState<CartInfoResponseWithProduct>) {
        event.let { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    val cartInfoResponse = state.data.cartInfoResponse
                    val addedProduct = state.data.addedProduct
                    val blockId = state.data.blockId
                    val offers = cartInfoResponse.offers
                    // A sheet opens only when the response carries offers and no bottom sheet is
                    // already showing. The cart item matching the added product supplies the cart
                    // item id and informer message; if none matches, nothing opens. blockId is
                    // passed as fromDetailed.
                    if (!offers.isNullOrEmpty() && !bottomSheetDialogNowIsShowed()) {
                        val info = cartInfoResponse.items.firstOrNull { it.isProductMatched(addedProduct.id) }
                        if (info != null) {
                            showOfferConsumablesDialog(addedProduct, offers, info.id, blockId, info.informer?.message)
                        }
                    }
                }

                is LoadState.ErrorState -> {
                    if (offerConsumablesDialog?.isVisible == true) {
                        offerConsumablesDialog?.showCartErrorSnackbar?.invoke(state.error)
                    } else {
                        showSnackbarError(binding.root, state.error)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Loading shows a loading dialog without a button. Both success and error dismiss it, and an
     * error then goes to the sheet or the page root in the same way as in handleCartItemsLoad.
     */
    private fun handleUpdateState(requestState: LoadState<*>) {
        when (requestState) {
            is LoadState.SuccessState -> {
                dismissCustomDialog()
            }

            is LoadState.Loading -> {
                showLoadingDialog(showButton = false)
            }

            is LoadState.ErrorState -> {
                dismissCustomDialog()
                if (offerConsumablesDialog?.isVisible == true) {
                    offerConsumablesDialog?.showCartErrorSnackbar?.invoke(requestState.error)
                } else {
                    showSnackbarError(binding.root, requestState.error)
                }
            }

            else -> {}
        }
    }

    /**
     * Informers are shown inside the sheet while it is visible. Otherwise the page shows a
     * snackbar with the message and a green circle icon.
     */
    private fun handleInformer(cart: InformerCart) {
        if (offerConsumablesDialog?.isVisible == true) {
            offerConsumablesDialog?.showCartInformerSnackbar?.invoke(cart)
        } else {
            requireContext().showCustomSnackbar(
                view = binding.root,
                text = cart.message,
                iconRes = R.drawable.ic_circle_stroke_green_24
            )
        }
    }

    private fun handleComparison(requestState: LoadState<*>) {
        when (requestState) {
            is LoadState.SuccessState -> {
                // Compare statuses are refreshed before the dialog closes. The cast assumes the
                // success data is an AddToComparisonResponse.
                productsAdapter?.setStateByProduct(memoryStorage.getCompareStatuses())
                dismissCustomDialog()
                showAddToComparisonSnackbar(requestState.data as AddToComparisonResponse)
            }

            is LoadState.Loading -> {
                showLoadingDialog()
            }

            is LoadState.ErrorState -> {
                showErrorDialog(requestState.error)
            }

            else -> {}
        }
    }

    private fun handleSuggestions(requestState: LoadState<*>) {
        when (requestState) {
            is LoadState.SuccessState -> {
                // The same favorite-id map from memoryStorage goes to the list and to both sheet
                // references.
                productsAdapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                offerDialogUpdater?.updateInFavoritesMap(memoryStorage.getFavoriteIds())
                offerConsumablesDialog?.updateInFavoritesMap(memoryStorage.getFavoriteIds())
                dismissCustomDialog()
            }
            is LoadState.Loading -> showLoadingDialog()
            is LoadState.ErrorState -> {
                showErrorDialog(requestState.error)
                requestState.error.printStackTrace()
            }
            else -> {

            }
        }
    }


    /**
     * Same handling as handleSuggestions, except that errors are not printed.
     */
    private fun handleTag(requestState: LoadState<*>) {
        when (requestState) {
            is LoadState.SuccessState -> {
                productsAdapter?.setFavoriteIds(memoryStorage.getFavoriteIds())
                offerDialogUpdater?.updateInFavoritesMap(memoryStorage.getFavoriteIds())
                offerConsumablesDialog?.updateInFavoritesMap(memoryStorage.getFavoriteIds())
                dismissCustomDialog()
            }
            is LoadState.Loading -> showLoadingDialog()
            is LoadState.ErrorState -> {
                showErrorDialog(requestState.error)
            }
            else -> {

            }
        }
    }

    private fun handleAdvert(requestState: LoadState<AdvertResponse>) {
        // The pixel value for 8 dp is computed once and used as the bottom margin for both the
        // informer and the snackbar.
        val dp8 = dpToPx(8)
        when (requestState) {
            is LoadState.SuccessState -> {
                val advertInfo = requestState.data.advertInfo
                showAdvertInformerDialogFragment(advertInfo = advertInfo, bottomMarginInDp = dp8)
            }

            is LoadState.Loading -> showProgressDialog {
                advertViewModel.cancelSearch()
            }

            is LoadState.Idle -> {
                dismissCustomDialog()
            }

            is LoadState.ErrorState -> {
                // With a non-empty query, the informer is built from that query, used as both text
                // and token, and the progress dialog is left to the informer. Otherwise a snackbar
                // shows the first parsed error title, or the network_error string when that title
                // is null or empty, and the progress dialog is closed.
                val errorMessage = advertViewModel.query
                if (!errorMessage.isNullOrEmpty()) {
                    showAdvertInformerDialogFragment(
                        advertInfo = AdvertInfo(
                            text = errorMessage,
                            token = errorMessage
                        ),
                        bottomMarginInDp = dp8
                    )
                } else {
                    val firstErrorMessage = errorParser.parse(requestState.error).firstOrNull()?.title
                    requireContext().showCustomSnackbar(
                        view = binding.root,
                        text = if (firstErrorMessage.isNullOrEmpty()) getString(R.string.network_error) else firstErrorMessage,
                        bottomMargin = dp8
                    )
                    dismissCustomDialog()
                }
            }
        }
    }

    override fun onViewScreenEventSend() {
    }

    override fun setupFragmentResultListeners() {
        // On a result from the comparison screen, the open dialog is closed. The last deleted
        // collection id, or an empty string when it is missing, is passed to
        // memoryStorage.updateRefreshType.
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { _, bundle ->
            dismissCustomDialog()
            val lastDeletedCollectionId = bundle.getString("LAST_DELETED_COLLECTION_ID")
            memoryStorage.updateRefreshType(lastDeletedCollectionId.orEmpty())
        }
    }

    companion object {
        const val EXTRA_SPECIAL_PRODUCT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SPECIAL_PRODUCT_ID"
        const val EXTRA_SPECIAL_CATEGORY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_SPECIAL_CATEGORY_ID"

        /**
         * Fallbacks that initOperations uses when an argument is missing, so loadProducts always
         * gets a non-null id.
         */
        const val NO_SPECIAL_PRODUCT_ID = "-1"
        const val NO_SPECIAL_CATEGORY_ID = "-1"

        /**
         * Only factory shown that fills both argument keys read by initOperations.
         */
        fun newInstance(id: String, categoryId: String): Fragment {
            return SpecialProductsPageFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SPECIAL_PRODUCT_ID, id)
                    putString(EXTRA_SPECIAL_CATEGORY_ID, categoryId)
                }
            }
        }
    }

    /**
     * Re-reads both maps from memoryStorage, the same refresh onSubscribeViewModel does at
     * startup.
     */
    override fun updateProductsInfo() {
        productsAdapter?.updateMaps(
            memoryStorage.getCompareStatuses(),
            memoryStorage.getFavoriteIds()
        )
    }
}
