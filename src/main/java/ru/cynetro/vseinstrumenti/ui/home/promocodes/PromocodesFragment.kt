/*
 * Shows a promocode screen as a two-column grid. Promocode blocks load first; when the blocks name
 * an infinite-products source, a product compilation is created from it and paged in as the user
 * scrolls. blocksLiveData drives setupSuccessfulState, which wires the adapter, span sizes and
 * scroll listeners. compilationLiveData and itemsLiveData then append products to the same
 * adapter, whose counter holds the paging flags shared by the items observer and the endless
 * scroll listener. Activity-scoped cart, pack and search view models carry cart changes, favorites
 * and advert searches. adapterScrollState keeps the list position across re-binding.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavGraphDirections as AppDirections
import app.mvvm.LoadState
import grid.decoration.GridSpacingDecoration
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Promocode
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.databinding.FragmentPromocodesBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

/**
 * Hilt injects viewModelFactory into this fragment; every lazy view model below reads that field,
 * so touching one before injection fails on the uninitialized lateinit.
 */
@AndroidEntryPoint
class PromocodesFragment : Hilt_PromocodesFragment() {

    /**
     * Passed as the screen or referrer argument to the analytics calls, cart calls and navigation
     * actions in this fragment.
     */
    override val fragmentScreenType = ScreenType.PROMOCODES

    override val destinationId = R.id.navGraphPromocodes

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val showBottomNavigationView = true

    /**
     * Scoped to this fragment, so blocks, compilation and paging state belong to this screen. The
     * cart, pack and search models below use requireActivity() and are shared with other screens
     * of the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PromocodesViewModel::class.java]
    }

    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java]
    }

    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[BuyPackViewModel::class.java]
    }

    private val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java]
    }

    /**
     * Created lazily on first use, once per fragment instance, so the same adapter is reattached
     * if the view is rebuilt. Tapping a code sends analytics, then copies it with a success
     * snackbar lifted 8dp.
     */
    private val promocodesAdapter: PromocodesAdapter by lazy {
        PromocodesAdapter(this).apply {
            setCodeClickHandler { code ->
                analyticsManager.trackPromocodeCopy(code, fragmentScreenType)
                requireContext().copyToClipboardWithSnackbar(
                    binding.root,
                    code,
                    R.string.snack_coupon_copied,
                    backgroundRes = R.drawable.bg_snack_success,
                    bottomMargin = 8.dpToPx
                )
            }
        }
    }

    /**
     * Layout-manager state captured on every scroll. It is reapplied after compilation updates and
     * before the first page loads, so re-binding items returns the list to where the user left it.
     */
    private var adapterScrollState: Parcelable? = null

    /**
     * Casts the base class's viewBinding field. It is only valid between onCreateView and view
     * destruction; reading it before onCreateView fails the cast.
     */
    private val binding
        get() = viewBinding as FragmentPromocodesBinding

    override fun initOperations(savedInstanceState: Bundle?) {
        // The fragment-scoped ViewModel survives recreation. Blocks load when the ViewModel holds
        // no blocks state yet, and otherwise the retained LiveData is re-observed instead.
        if (savedInstanceState == null || viewModel.blocksLiveData.value == null) {
            viewModel.loadBlocks()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the base class field that the binding getter casts back to
        // FragmentPromocodesBinding.
        viewBinding = FragmentPromocodesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cart summary on every resume, so changes made on other screens reach the
        // adapter through the getSummaryCart observer.
        cartSharedViewModel.loadSummaryCart()
        val user = preferenceStorage.user
        if (user?.juridicalPerson != null) {
            // For a user whose juridicalPerson is non-null, the compilation is cleared on each
            // resume; pull-to-refresh calls the same method.
            viewModel.clearCompilation()
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    override fun onSubscribeViewModel() {
        // On success this hides the header and footer panels, stops the refresh spinner, sets up
        // the compilation and binds the promocode list. bindStateViews gets a retry that reloads
        // blocks.
        viewModel.blocksLiveData.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(
                binding.root,
                onRetry = { viewModel.loadBlocks() },
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser
            ) {
                if (state is LoadState.SuccessState) {
                    binding.headerPanel.root.visibility = View.GONE
                    binding.footerPanel.root.visibility = View.GONE
                    binding.refreshLayout.isRefreshing = false
                    // A compilation is created only when infiniteProducts, its title and its id
                    // are all non-null. If any one is null, neither setSourceTitle nor
                    // createCompilation runs.
                    state.data.infiniteProducts?.let { source ->
                        source.title?.let { title ->
                            source.id?.let { id ->
                                promocodesAdapter.setSourceTitle(title)
                                viewModel.createCompilation(id, title)
                            }
                        }
                    }
                    // Page one is requested only when the current compilation is null or has an
                    // empty product list. A compilation that already holds products is kept
                    // without a reload.
                    val products = viewModel.compilationLiveData.value?.products
                    if (products.isNullOrEmpty()) {
                        adapterScrollState?.let { state ->
                            (binding.recyclerView.layoutManager as? LinearLayoutManager)
                                ?.onRestoreInstanceState(state)
                        }
                        viewModel.loadItems()
                    }
                    // A null items list from the blocks response is bound as an empty list.
                    setupSuccessfulState(state.data.items.orEmpty())
                } else if (it is LoadState.ErrorState<*>) {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }

        viewModel.compilationLiveData.observe(viewLifecycleOwner) { compilation ->
            promocodesAdapter.appendCompilation(compilation)
            adapterScrollState?.let { state ->
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(state)
            }
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                val isLoading = state is LoadState.Loading
                // The footer loader shows only while a page loads and the compilation already has
                // products. On the first load, with no products yet, it evaluates to false and no
                // footer appears.
                promocodesAdapter.setLoading(
                    isLoading && !viewModel.compilationLiveData.value?.products.isNullOrEmpty()
                )
                when (state) {
                    is LoadState.SuccessState -> {
                        val products = state.data.items
                        promocodesAdapter.appendProducts(products)
                        // An empty page ends paging: hasMoreItems becomes false and the endless
                        // listener stops calling loadMore. Only a later non-empty success sets it
                        // true again.
                        promocodesAdapter.counter.hasMoreItems = products.isNotEmpty()
                        promocodesAdapter.counter.loading = false
                    }
                    is LoadState.Loading -> promocodesAdapter.counter.loading = true
                    else -> {
                        // Any other state, such as an error, clears loading and stops further
                        // paging.
                        promocodesAdapter.counter.hasMoreItems = false
                        promocodesAdapter.counter.loading = false
                    }
                }
            }
        }

        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> promocodesAdapter.setSummaryProducts(state.data.products)
                is LoadState.ErrorState -> showSnackbarFromThrowable(binding.root, state.error, 32.dpToPx)
                else -> {}
            }
        }

        // Cart updates show a blocking loading dialog without a button; both success and error
        // dismiss it, and error also shows a snackbar.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { state ->
            state.let {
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

        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { it ->
            it.ifNotHandled {
                // Cart informer messages appear as a snackbar with the cart icon.
                requireContext().showCustomSnackbar(
                    binding.root,
                    it.message,
                    iconRes = R.drawable.cart_informer_icon,
                    bottomMargin = 32.dpToPx
                )
            }
        }

        cartSharedViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                // Add-to-cart analytics are sent from the event payload, which carries the
                // previous and new quantities, rather than at click time.
                analyticsManager.trackAddToCart(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed
                )
            }
        }

        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                // Quantity-change analytics likewise use the previous and new quantities reported
                // by the cart model.
                analyticsManager.trackProductCartChange(
                    it.product,
                    it.previousQuantity,
                    it.newQuantity,
                    it.from,
                    it.fromDetailed
                )
            }
        }

        listingViewModel.suggestionsState.observe(viewLifecycleOwner) {
            // suggestionsState answers loadSuggestions (add to favorites) and tagState answers
            // loadTagResults (favorite toggle). Each success rereads favorite ids from
            // memoryStorage into the adapter.
            it.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    promocodesAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
                }
            }
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    promocodesAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
                }
            }
        }
    }

    /**
     * Runs on every blocks success, including after a refresh. The itemDecorationCount check keeps
     * the spacing decoration from being added twice.
     */
    private fun setupSuccessfulState(products: List<Promocode>) {
        binding.refreshLayout.apply {
            isVisible = true
            // Pull-to-refresh only calls clearCompilation; isRefreshing is reset later in the
            // blocks observer.
            setOnRefreshListener { viewModel.clearCompilation() }
        }
        binding.recyclerView.apply {
            adapter = promocodesAdapter
            // Item animations are off, so appended pages and quantity updates redraw in place.
            itemAnimator = null
            if (itemDecorationCount == 0) {
                // The 2 here matches the two spans the lookup below distributes.
                addItemDecoration(
                    GridSpacingDecoration(
                        2,
                        6.dpToPx,
                        resources.getDimensionPixelSize(R.dimen.compilation_header_spacing)
                    )
                )
            }
        }
        // Product cards take one column, everything else spans the full width
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The cast above needs the layout to supply a GridLayoutManager. Because that
                // class extends LinearLayoutManager, the LinearLayoutManager casts in this file
                // also work. Example: a product row returns 1, so two products share a row, while
                // promocode and header rows return 2.
                override fun getSpanSize(position: Int): Int {
                    return when (binding.recyclerView.adapter?.getItemViewType(position)) {
                        PromocodeItem.Type.PRODUCT.ordinal -> 1
                        else -> 2
                    }
                }
            }

        // The listener checks the adapter counter, which the items observer also updates. loadMore
        // sets loading to true before requesting counter.page, so further scroll callbacks do not
        // start a second request until itemsLiveData reports a result.
        binding.recyclerView.addOnScrollListener(
            object : EndlessScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
                override fun isLoading() = promocodesAdapter.counter.loading
                override fun hasMoreItems() = promocodesAdapter.counter.hasMoreItems
                override fun loadMore() {
                    promocodesAdapter.counter.loading = true
                    viewModel.loadItems(page = promocodesAdapter.counter.page)
                }
            }
        )

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Saved on every scroll callback, so the stored state is the latest position.
                adapterScrollState = (recyclerView.layoutManager as? LinearLayoutManager)?.onSaveInstanceState()
            }
        })

        setOnProductsInteractionListener()

        // The promocode list from the blocks response is passed in last, after the product
        // listener is set.
        promocodesAdapter.setItems(products)
    }

    private fun setOnProductsInteractionListener() {
        promocodesAdapter.setListener(object : ListProductAdapter.ProductListener {
            override fun onAddToCartClick(product: Product, screenName: String?, fromDetailed: FromDetailed?) {
                // The sale id is sent as the section. typeNerecommendation uses fromDetailed's
                // type, or screenName when fromDetailed is null.
                cartSharedViewModel.addToCart(
                    product,
                    section = product.sale?.id,
                    screen = fragmentScreenType,
                    typeNerecommendation = fromDetailed?.type ?: screenName
                )
            }

            override fun onCartClick(product: Product, screenName: String?) {
                // Opens quick checkout with MAIN as the origin and this screen as the referrer.
                findNavController().navigateDirectionSafely(
                    AppDirections.quickCheckoutAction(
                        from = QuickCheckoutFrom.MAIN,
                        referrer = fragmentScreenType,
                        fromDetailed = screenName,
                        productId = product.id,
                        productDigitalId = product.digitalId,
                        sku = product.sku
                    )
                )
            }

            override fun onPackingClick(product: Product, screenName: String?, fromDetailed: FromDetailed?) {
                // The sale price wins over the regular price. Each packing value below is null
                // when the product has no packing.
                val price = product.sale?.price ?: product.price
                val purchasePackPrice = product.packing?.price
                val expirationTime = product.packing?.quantity
                val packPrice = product.packing?.itemPrice
                val saleText = product.packing?.saleText
                val bottomSheet = BuyPackBottomDialog.create(
                    price,
                    purchasePackPrice,
                    expirationTime,
                    packPrice,
                    saleText,
                    buttonTitle = product.getButtonTitle()
                )
                // The dialog's boolean is passed to addToCart as shipToday; the other arguments
                // match a plain add-to-cart.
                bottomSheet.onActionEvent = { isPack ->
                    cartSharedViewModel.addToCart(
                        product,
                        section = product.sale?.id,
                        shipToday = isPack,
                        screen = fragmentScreenType,
                        typeNerecommendation = fromDetailed?.type ?: screenName
                    )
                }
                showBottomDialog(bottomSheet)
            }

            override fun onCompareClick(id: String, categoryId: String) {
                navigateToShowAnalogsScreen(id, categoryId)
            }

            override fun onProductClick(
                product: Product,
                positionInList: String?,
                fromDetailed: FromDetailed?,
                sourceId: String?,
                sourceTitle: String?
            ) {
                analyticsManager.trackBlockEvent(
                    fragmentScreenType, CommonAction.TO_ITEM, positionInList
                )
                // Authorized users go to the product card graph and others to the product Ab
                // graph, with the same arguments.
                findNavController().navigateDirectionSafely(
                    if (preferenceStorage.isAuthorized()) {
                        AppDirections.navGraphProductCardAction(
                            product.id,
                            positionInList,
                            referrer = fragmentScreenType,
                            fromDetailed = fromDetailed?.type
                        )
                    } else {
                        AppDirections.navGraphProductAbAction(
                            product.id,
                            positionInList,
                            referrer = fragmentScreenType,
                            fromDetailed = fromDetailed?.type
                        )
                    }
                )
            }

            override fun onRemindClick(id: String) {
                navigateToRequestCallScreen(id)
            }

            override fun onDeleteClick(id: String) {
                // A delete tap opens the subscribe screen for the given id.
                navigateToSubscribeScreen(id)
            }

            override fun onAdvertClick(query: String) {
                advertViewModel.search(query)
            }

            override fun onFavoriteToggleClick(
                product: Product,
                addToWhiteList: String?,
                positionInList: String?,
                fromDetailed: FromDetailed?
            ) {
                // Removal analytics are sent first; the tagState observer refreshes favorite ids
                // once loadTagResults succeeds.
                analyticsManager.trackRemoveFromFavorite(
                    product,
                    fragmentScreenType,
                    (fromDetailed?.toString() ?: positionInList)
                )
                listingViewModel.loadTagResults(product.id, addToWhiteList)
            }

            override fun onCounterButtonClick(
                product: Product,
                previousQuantity: Int,
                newQuantity: Int,
                fromDetailed: FromDetailed?,
                positionInList: String?
            ) {
                // The result returns through the update-state and update-event observers
                // registered above.
                cartSharedViewModel.updateCartItem(
                    product,
                    previousQuantity,
                    newQuantity,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: positionInList
                )
            }

            override fun onAddClick(product: Product) {
                // Opens the requests graph with the ANALOG request type for this product.
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ANALOG,
                    product = product,
                    action = RequestOutOfStockAction.CLICK
                )
                findNavController().navigateWithArgsSafely(
                    R.id.navGraphRequests,
                    RequestsFragmentArgs(
                        RequestType.ANALOG,
                        product.id
                    ).toBundle()
                )
            }

            override fun onBuyClick(product: Product) {
                // Same flow as onAddClick, but with the ARRIVE_INFORM form type and the
                // REPORT_ADMISSION request type.
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                    product = product,
                    action = RequestOutOfStockAction.CLICK
                )
                findNavController().navigateWithArgsSafely(
                    R.id.navGraphRequests,
                    RequestsFragmentArgs(
                        RequestType.REPORT_ADMISSION,
                        product.id
                    ).toBundle()
                )
            }

            override fun onAddToFavoritesClick(
                product: Product,
                positionInList: String?,
                fromDetailed: FromDetailed?
            ) {
                analyticsManager.trackAddToFavorite(
                    product,
                    fragmentScreenType,
                    (fromDetailed?.toString() ?: positionInList)
                )
                // The suggestionsState observer refreshes favorite ids when this load succeeds.
                listingViewModel.loadSuggestions(product.id)
            }
        })
    }
}
