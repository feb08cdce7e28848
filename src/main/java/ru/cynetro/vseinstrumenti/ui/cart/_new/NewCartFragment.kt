/*
 * Shows the shopping cart as a list driven by NewCartAdapter and, when the cart is empty, swaps in
 * a grid of recommendation blocks followed by an endless product feed driven by RRBlocksAdapter.
 * Taps in either adapter become dialogs, navigation or calls on view models: CartLocalViewModel
 * for this screen's cart, CartSharedViewModel and the advert model shared through the activity,
 * plus listing and consumables models. Results come back as one-shot events observed in
 * onSubscribeViewModel, and most of them end in refreshCart, so the list is redrawn through
 * renderCart. Several callbacks share fragment state: isInitialCartLoad decides whether onResume
 * reloads, isEmptyCartState keeps recommendation blocks from being requested twice, and
 * offersCartItemId names the row that receives consumables. A fresh start wires the adapter
 * listeners and loads the cart from the navigation arguments, while a restored instance only reads
 * back its saved flag.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import android.app.Activity
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import app.mvvm.LoadState

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import databinding.FragmentNewCartBinding

import performance.TraceFactory as PerformanceManager
import performance.TraceWrapper as PerformanceTrace

import retailrocket.RetailRocketAnalyticManager

import ru.cynetro.vseinstrumenti.data.analytics.BlockPlace
import ru.cynetro.vseinstrumenti.data.analytics.CartAuthOfferAction
import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.EndlessRecommendAction
import ru.cynetro.vseinstrumenti.data.analytics.EndlessRecommendPlace
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.InstallmentPlan
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.ProductOffersBlock
import ru.cynetro.vseinstrumenti.data.model.ReceivedCart
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.safeNavigate
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel as AdvertViewModel
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.cart.CartAuthPriceBottomDialog
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentArgs
import ru.cynetro.vseinstrumenti.ui.cart.CartLocalViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartNavigatorImpl
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.cart.Hilt_CartFragment
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ConsumablesViewModel
import ru.cynetro.vseinstrumenti.ui.cart.share.ShareCartBottomDialog
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel as ListingViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration as RRBlocksDividerDecoration
import ru.cynetro.vseinstrumenti.ui.utils.GridSpacingItemDecoration as RRBlocksGridDecoration
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem


class NewCartFragment : Hilt_CartFragment() {
    companion object {
        /**
         * Bundle key under which isInitialCartLoad is saved in onSaveInstanceState and read back
         * in initOperations, so a recreated fragment knows whether the first cart has already been
         * shown.
         */
        private const val PARAM_IS_INITIAL_CART = "PARAM_IS_INITIAL_CART"
    }

    /**
     * Must be assigned before any lazy view model below is first read, because each lazy block
     * passes it to ViewModelProvider; reading an unassigned lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Only used to build the availability request destination in onAvailabilityClick.
     */
    lateinit var fragmentNavigation: CartNavigatorImpl


    /**
     * Source of the three lazy traces below; it must be set before onSetupLayout first reads
     * traceInit.
     */
    lateinit var performanceManager: PerformanceManager

    /**
     * Created eagerly with the fragment, but it has no listeners until initCartAdapter attaches
     * them.
     */
    private val newCartAdapter = NewCartAdapter(this)

    override val isLightStatusBar: Boolean = true
    override val showBottomNavigationView: Boolean = true
    private val args: CartFragmentArgs by navArgs()

    override val destinationId: Int = R.id.newCartFragment
    override val fragmentScreenType = ScreenType.CART

    /**
     * Casts the base viewBinding that onCreateView assigns, so it is only usable once that method
     * has run.
     */
    private val binding get() = viewBinding as FragmentNewCartBinding
    private val viewModel: CartLocalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CartLocalViewModel::class.java]
    }
    /**
     * Scoped to the activity rather than the fragment, so the instance and its events are the same
     * for every screen in the activity that asks for it with this factory.
     */
    private val cartSharedViewModel: CartSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartSharedViewModel::class.java]
    }
    private val listingViewModel: ListingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ListingViewModel::class.java]
    }
    private val consumablesViewModel: ConsumablesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ConsumablesViewModel::class.java]
    }
    /** The cart row whose offers header asked for the cart's consumables; they are shown under it. */
    private var offersCartItemId: String? = null
    /**
     * Also activity-scoped; its results only trigger a redraw of the recommendation blocks.
     */
    private val advertViewModel: AdvertViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[AdvertViewModel::class.java]
    }
    /**
     * Lazy, so it is built the first time the empty-cart list is set up or an observer touches it;
     * the ARROW type is fixed for all its redirect buttons.
     */
    private val rrBlocksAdapter by lazy {
        RRBlocksAdapter(this, RRBlocksAdapter.RedirectButtonType.ARROW)
    }
    /**
     * Remembers which block ids were already loaded and tracked; initOperations clears it on every
     * creation, so a new fragment instance tracks blocks again.
     */
    private val retailRocketAnalyticManager: RetailRocketAnalyticManager = RetailRocketAnalyticManager()
    private var isViewCartEventSent = false
    /**
     * Stays true until the first successful cart render; while it is true onResume skips
     * refreshCart, so the initial loadCart is not followed by a second request.
     */
    private var isInitialCartLoad: Boolean = true
    /**
     * Kept so cancelSwipe can detach and reattach the same helper.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set once renderCart has asked for recommendation blocks for an empty cart, so later empty
     * renders do not request them again; both pull-to-refresh handlers and any non-empty render
     * clear it.
     */
    private var isEmptyCartState: Boolean = false

    /**
     * traceInit covers the body of onSetupLayout, traceLoad runs from the first loadCart to a
     * successful cart, and traceShow times renderCart.
     */
    private val traceInit: PerformanceTrace by lazy { performanceManager.createTrace("cart_init") }
    private val traceLoad: PerformanceTrace by lazy { performanceManager.createTrace("cart_load") }
    private val traceShow: PerformanceTrace by lazy { performanceManager.createTrace("cart_show") }
    /**
     * Select-all toggle; the empty callbacks mean the outcome is only seen through the
     * getCartAction observer, which refreshes the cart on success.
     */
    private val onCheckRequestListener =
        { isEnabled: Boolean ->
            viewModel.updateCartAction(isEnabled, {}, {})
        }
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     * Only the auth flow started with needReturnResult uses it; a RESULT_OK continues to checkout,
     * whose event then navigates through startCheckoutActivity.
     */
    private val authActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.checkout()
        }
    }

    /**
     * Attaches every listener the cart adapter exposes; each one forwards a row or header action
     * to a dialog, a navigation call or a view model request.
     */
    private fun initCartAdapter() {
        newCartAdapter.setCartListener(object : NewCartAdapter.CartListener {
            override fun onUnavailableHeaderTap() {
                showRemoveUnavailableDialog()
            }

            override fun onSelectAllChanged(checked: Boolean) {
                onCheckRequestListener.invoke(checked)
            }

            override fun onHeaderActionClick() {
                openRegionsFragment()
            }

            // Copies the tapped header number to the clipboard and shows a confirmation snackbar
            // anchored to the bottom panel, offset by 2 dp.
            override fun onHeaderNumberClick(text: String) {
                requireContext().copyToClipboardWithSnackbar(
                    binding.root,
                    text,
                    R.string.cart_number_copied,
                    R.drawable.ic_copy_small,
                    binding.layoutBottomPanel,
                    2.dpToPx()
                )
            }

            override fun onDeselectClick() {
                showRemoveSelectedDialog()
            }
        })
        newCartAdapter.setActionListener(object : NewCartAdapter.CartActionListener {
            override fun onProductClick(productId: String) {
                startProductFragment(productId)
            }

            // A product with packing info first opens the pack dialog, and the option the user
            // picks becomes isPacking; a product without packing is added straight away without
            // that flag.
            override fun onOfferClick(product: Product) {
                product.packing
                    ?.let {
                        BuyPackBottomDialog.create(
                            priceSingle = product.price,
                            packPrice = it.price,
                            countInPack = it.quantity,
                            packSinglePrice = it.itemPrice,
                            packRepresentation = it.saleText,
                            buttonTitle = product.getButtonTitle()
                        ).apply {
                            onActionEvent = { withPacking ->
                                cartSharedViewModel.onAddInCartClick(
                                    product = product,
                                    saleId = product.sale?.id,
                                    isPacking = withPacking,
                                    from = fragmentScreenType
                                )
                            }
                            showBottomDialog(this)
                        }
                    }
                    ?: cartSharedViewModel.onAddInCartClick(
                        product = product,
                        saleId = product.sale?.id,
                        from = fragmentScreenType
                    )
            }

            override fun onAvailabilityClick(productId: String?) {
                navigate(fragmentNavigation.showRequest(RequestType.REPORT_ADMISSION, productId))
            }

            override fun onCartClick(productId: String?) {
                // A null id returns early, so nothing is added.
                cartSharedViewModel.addProductById(productId ?: return)
            }

            override fun onAnalogClick(productId: String?) {
                clickPickUpAnalog(productId)
            }

            override fun onGiftClick(productId: String?) {
                // With no product id there is nothing to subscribe to, so the tap is ignored.
                navigateToSubscribeScreen(productId ?: return)
            }

            override fun onItemDeleteClick(item: CartItem) {
                showRemoveProductDialog(item)
            }

            // Tracks the removal and asks the listing model for tag results; the tagState observer
            // then pushes the new favorite ids into both adapters.
            override fun onFavoriteClick(item: CartItem, productId: String) {
                analyticsManager.trackRemoveFromFavorites(item, fragmentScreenType)
                listingViewModel.loadTagResults(item.productId.orEmpty(), productId)
            }

            override fun onPurchaseClick(productId: String?) {
                clickBuy(productId)
            }

            override fun onAuthPriceClick() {
                analyticsManager.trackCartAuthOffer(CartAuthOfferAction.PRODUCT_LOWER_PRICE)
                startAuthorizationActivity()
            }

            override fun onItemCheckChanged(cartItemId: String?, isChecked: Boolean, view: ProgressCheckboxView) {
                // A row without an id is ignored; the empty callbacks leave the outcome to the
                // view model's own events.
                viewModel.selectItem(cartItemId ?: return, isChecked, {}, {})
            }

            // Marks the row as selected, which lasts until renderCart clears it, then passes a
            // copy of the row with the new quantity together with the old one: going from 2 to 3
            // sends quantity 3 and 2.
            override fun onQuantityChanged(item: CartItem, quantity: Int) {
                newCartAdapter.setSelectedId(item.id)
                viewModel.removeItemFromCart(item.copy(quantity = quantity), item.quantity)
            }

            override fun onAddToFavoritesClick(item: CartItem) {
                analyticsManager.trackAddToFavorites(item, fragmentScreenType)
                // After tracking, loadSuggestions is requested; the suggestionsState observer
                // refreshes the favorite marks.
                listingViewModel.loadSuggestions(item.productId.orEmpty())
            }
        })
        // Clearing removes the applied coupon, applying hides the keyboard and submits the code,
        // and every edit is stored in the view model so onResume can put the typed text back into
        // the adapter.
        newCartAdapter.setPromoListener(object : NewCartAdapter.PromoCodeListener {
            override fun onPromoCodeCleared() {
                viewModel.removePromoCode()
            }

            override fun onPromoCodeApplied(code: String) {
                hideKeyboard(binding.root)
                viewModel.addPromo(code)
            }

            override fun onPromoCodeChanged(code: String?) {
                viewModel.setPromo(code.orEmpty())
            }
        })

        newCartAdapter.setInstallmentListener(object : NewCartAdapter.InstallmentListener {
            override fun onInstallmentClick(plan: InstallmentPlan, price: Price) {
                InstallmentPlanBottomDialog.newInstance(plan, price).run {
                    showBottomDialog(this)
                }
            }

            override fun onInstallmentToggled(checked: Boolean) {
                // Only expanding the installment block is tracked; collapsing it sends nothing.
                if (checked) {
                    analyticsManager.trackInstallmentExpanded()
                }
            }
        })
        newCartAdapter.setOffersListener(object : NewCartAdapter.OffersListener {
            // Only the latest tapped row is remembered, so if another offers header is tapped
            // before the response arrives, the consumables block goes under that newer row.
            override fun onOffersClick(blockId: String?, productId: String, cartItemId: String) {
                offersCartItemId = cartItemId
                consumablesViewModel.getConsumables()
            }

            override fun onOfferClose(offerId: String?, closedFrom: String?, link: String?) {
                viewModel.closeOffer(offerId, closedFrom, link)
            }
        })
        // Pull-to-refresh on the cart list is off while selection mode is active and comes back
        // when it ends.
        newCartAdapter.setSelectionCallback { isSelectionMode ->
            binding.swipeRefreshLayout.isEnabled = !isSelectionMode
        }
    }

    /**
     * Wires the adapter listeners on every call; the cart request, load trace and push analytics
     * only happen when there is no saved state.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initCartAdapter()
        // On a fresh start the cart is loaded with the optional sharing hash from the arguments; a
        // restored instance keeps its fragment-scoped view models, so only the flag is read back.
        if (savedInstanceState == null) {
            val categoryId = args.uniqueKey
            val description = args.uniqueButtonKey
            // Push-button analytics are sent only when uniqueKey is present; a missing
            // uniqueButtonKey is passed as empty text.
            if (categoryId != null) sendPushButtonClickAnalytics(categoryId, description.orEmpty())
            traceLoad.start()
            viewModel.loadCart(args.sharingHash)
        } else {
            isInitialCartLoad = savedInstanceState.getBoolean(PARAM_IS_INITIAL_CART)
        }
        // Runs on every creation, including restores, so blocks seen by a previous instance count
        // as untracked again.
        retailRocketAnalyticManager.clear()
    }

    /**
     * Inflates without attaching to the container and stores the binding in viewBinding, which the
     * binding getter casts back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentNewCartBinding.inflate(inflater, container, false).run {
        viewBinding = this
        root
    }

    /**
     * Removes the tab-reselect listener set in onSetupLayout, since that lambda scrolls this
     * view's recycler through the binding.
     */
    override fun onDestroyView() {
        (requireActivity() as HomeActivity).setOnCartTabReselectedListener(null)
        super.onDestroyView()
    }

    /**
     * Every time the screen resumes it re-reads login state: an authorized user gets the
     * auth-price hints hidden and any open bottom sheet dismissed. The typed promo code is
     * restored, and after the first load the cart and favorite marks are refreshed, which picks up
     * changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        val isAuthPriceHidden = preferenceStorage.isUserAuthorized()
        newCartAdapter.setAuthPriceHidden(isAuthPriceHidden)
        newCartAdapter.setPromoCodeValue(viewModel.getPromoCodeInput().value)
        if (isAuthPriceHidden) dismissBottomSheetDialog()
        if (!isInitialCartLoad) {
            viewModel.refreshCart()
            updateInFavorites()
        }
    }

    /**
     * Saves only whether the first cart render has happened; the cart itself stays in the view
     * model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PARAM_IS_INITIAL_CART, isInitialCartLoad)
    }

    /**
     * Sets up both lists, the checkout button, the refresh handlers and the keyboard listener,
     * timed by traceInit.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        traceInit.start()

        binding.recyclerViewCart.run {
            itemAnimator = null
            adapter = newCartAdapter
        }
        (requireActivity() as HomeActivity).setOnCartTabReselectedListener {
            binding.recyclerViewCart.smoothScrollToPosition(0)
        }

        // The helper is stored so cancelSwipe can detach and reattach it to reset a swiped row.
        SwipeToDeleteCallback(0, 4, newCartAdapter)
            .also {
                itemTouchHelper = ItemTouchHelper(it).apply {
                    attachToRecyclerView(binding.recyclerViewCart)
                }
            }

        // With nothing selected the user gets a centered toast. With items selected, checkout
        // needs an auth price on the loaded cart unless remote config allows guests: no auth price
        // plus required auth starts the auth flow for a result, which continues to checkout on
        // success; otherwise checkout starts directly.
        binding.buttonCheckout.setOnClickListener {
            if (newCartAdapter.hasSelectedItems()) {
                val authPrice = viewModel.getCart().value?.getSuccessData()?.total?.authPrice
                if (authPrice == null && remoteConfigManager.isCartAuthRequired()) {
                    startAuthorizationActivity(true)
                } else {
                    viewModel.checkout()
                }
            } else {
                showSelectItemsMessage()
            }
        }
        // Clearing isEmptyCartState before the refresh makes the next empty render request the
        // recommendation blocks again.
        binding.layoutEmptyCart.swipeRefreshLayout.setOnRefreshListener {
            stopSwipeRefresh()
            isEmptyCartState = false
            viewModel.refreshCart()
        }
        // A refresh of the full cart also drops the typed promo code from both the view model and
        // the adapter before reloading.
        binding.swipeRefreshLayout.setOnRefreshListener {
            stopSwipeRefresh()
            viewModel.setPromo("")
            newCartAdapter.clearPromoCode()
            isEmptyCartState = false
            viewModel.refreshCart()
        }

        binding.layoutEmptyCart.recyclerView.run {
            // The layout manager comes from the layout, and the span setup below casts it to
            // GridLayoutManager, so the list needs a grid.
            val emptyCartLayoutManager = layoutManager
            // loads further recommendations once the end of the list is reached
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val gridLayoutManager = emptyCartLayoutManager as? GridLayoutManager ?: return
                    // A page is requested when scrolling down with the last item visible: with 20
                    // items and last visible position 19, it asks for page pagesCount.
                    if (dy > 0 && gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.itemCount - 1) {
                        viewModel.loadNextPage(rrBlocksAdapter.pagingState.pagesCount)
                    }
                }
            })
            itemAnimator = null
            // The empty-cart action opens the catalog when the host is HomeActivity and does
            // nothing otherwise.
            rrBlocksAdapter.run {
                setEmptyCartListener(object : RRBlocksAdapter.EmptyCartListener {
                    override fun onEmptyCartAction() {
                        (activity as? HomeActivity)?.openCatalog()
                    }
                })
                adapter = this
            }
            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    ProductSpanSizeLookup(this@run).getSpanSize(position)
            }
            // For the visible range of the grid, only items that are product blocks are reported;
            // if positions 0 to 3 hold the header, two blocks and a feed product,
            // onScrollVisibleProductBlock runs twice.
            addOnScrollListener(getVisibleRRBlocksOnScrollListener { list ->
                val grid = list.layoutManager as? GridLayoutManager ?: return@getVisibleRRBlocksOnScrollListener
                (grid.findFirstVisibleItemPosition()..grid.findLastVisibleItemPosition())
                    .mapNotNull { (rrBlocksAdapter.getItems().getOrNull(it) as? RRBlocksItem.ProductsBlockItem)?.block }
                    .forEach { block: ProductsBlock -> onScrollVisibleProductBlock(block) }
            })
            // No divider is drawn under items of the infinity-compilation product view type,
            // matched by its ordinal.
            addItemDecoration(RRBlocksDividerDecoration(requireContext(), excludedViewTypes = hashSetOf(RRBlocksItem.ItemType.INFINITY_COMPILATION_PRODUCT.ordinal)))
            // Two-column spacing with inner gaps from margin_8 and outer edges from margin_16.
            addItemDecoration(
                RRBlocksGridDecoration(
                    spanCount = 2,
                    spacing = resources.getDimensionPixelSize(R.dimen.margin_8),
                    includeEdge = true,
                    edgeSpacing = resources.getDimensionPixelSize(R.dimen.margin_16)
                )
            )
        }
        // The bottom navigation is hidden while the keyboard is open, for example while typing a
        // promo code.
        addKeyboardInsetListener(binding.root) { keyboardVisible, _ ->
            setNavigationViewVisible(!keyboardVisible)
        }
        // Listeners for the recommendation blocks and their products are attached after the list
        // has its adapter.
        setupRRBlocksAdapterListeners()

        traceInit.stop()
    }

    override fun onStop() {
        super.onStop()
        isViewCartEventSent = false
    }

    override fun onSubscribeViewModel() {
        // Empty cart: the header and the recommendation blocks (inserted last to first, each at the
        // top), then the endless compilation page by page under its title.
        viewModel.getBlocks().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                rrBlocksAdapter.setShowLoader(state is LoadState.Loading<*>)
                // Loading and error states only toggle the loader; everything below runs for a
                // successful blocks response.
                val response = (state as? LoadState.SuccessState<*>)?.data as? RRBlocksResponse ?: return@ifNotHandled
                val blocks = response.blocks.orEmpty().reversed()
                // Given blocks A, B, C the loop inserts C with replace set, then B, then A, each
                // at the top, so they read A, B, C and the header then goes above them.
                blocks.forEachIndexed { index, block -> rrBlocksAdapter.insertItem(RRBlocksItem.ProductsBlockItem(block), replace = index == 0) }
                // Replace is set on the header only when there are no blocks, since otherwise the
                // first block insert already had it.
                rrBlocksAdapter.insertItem(RRBlocksItem.EmptyCartHeaderItem(), replace = blocks.isEmpty())
                val title = response.infiniteProducts?.title
                // The endless feed starts only when it has a non-empty title; the page count is
                // reset and page 0 requested, and the scroll listener asks for later pages.
                if (!title.isNullOrEmpty()) {
                    rrBlocksAdapter.setSourceId(title)
                    rrBlocksAdapter.pagingState.pagesCount = 0
                    viewModel.loadNextPage(0)
                }
            }
        }
        viewModel.getNextPage().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                rrBlocksAdapter.setShowLoader(state is LoadState.Loading<*>)
                val page = (state as? LoadState.SuccessState<*>)?.data as? InfinityCompilationResponse ?: return@ifNotHandled
                // Each page is appended under its recommendation block id, or empty text when the
                // page has none.
                rrBlocksAdapter.appendProducts(page.items, page.recommendationBlockId.orEmpty())
            }
        }
        // bindStateViews drives layoutState, and its retry reloads without the sharing hash. If
        // connectivityManager is null the observer returns without binding anything. On success
        // the load trace stops, renderCart is timed, and isInitialCartLoad turns false so later
        // resumes refresh.
        viewModel.getCart().observe(viewLifecycleOwner) { resource ->
            resource.bindStateViews(
                binding.layoutState,
                { viewModel.loadCart() },
                connectivityManager ?: return@observe,
                errorParser,
                onState = { state ->
                    val cart = (state as? LoadState.SuccessState<Cart>)?.data ?: return@bindStateViews
                    traceLoad.stop()
                    traceShow.start()
                    renderCart(cart)
                    traceShow.stop()
                    isInitialCartLoad = false
                }
            )
        }
        // Any loading event stops the main pull-to-refresh spinner.
        viewModel.getLoading().observe(viewLifecycleOwner) { event -> event.ifNotHandled { binding.swipeRefreshLayout.isRefreshing = false } }
        // An applied code reloads the cart; a rejected one shows the parsed error message in the
        // coupon field.
        viewModel.getPromoCode().observe(viewLifecycleOwner) { event -> event.ifNotHandled { if (it is LoadState.SuccessState) viewModel.refreshCart() else if (it is LoadState.ErrorState) newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.ERROR.apply { message = getErrorMessage(it.error) }) } }
        viewModel.getPromoCode().observe(viewLifecycleOwner) { event -> event.ifNotHandled { if (it is LoadState.SuccessState) viewModel.refreshCart() } }
        // A removal requested by the view model shows the same confirmation as the delete button,
        // with the swipe reset on rollback.
        viewModel.removeItemRequestEvent.observe(viewLifecycleOwner) { event -> event.ifNotHandled { item -> showRemoveProductDialog(item) } }
        // A checkout event opens checkout with the last loaded cart and coupon.
        viewModel.getCheckout().observe(viewLifecycleOwner) { event -> event.ifNotHandled { startCheckoutActivity(null) } }
        viewModel.quickCheckoutEvent.observe(viewLifecycleOwner) { event -> event.handleIfNotHandled { startQuickCheckoutActivity(it) } }
        // A selection event shows the items-removed snackbar.
        viewModel.getSelection().observe(viewLifecycleOwner) { event -> event.ifNotHandled { showCartItemsRemovedSnackbar() } }
        // A removed item gets a snackbar with an undo that adds it back.
        viewModel.getRemovedItem().observe(viewLifecycleOwner) { event -> event.ifNotHandled { item -> item?.let { showCartItemRemoveSnackbar(it) } } }
        // The added-item event uses the same snackbar with isFreeItem set, so it is not anchored
        // to the bottom panel.
        viewModel.getAddedItem().observe(viewLifecycleOwner) { event -> event.ifNotHandled { item -> item?.let { showCartItemRemoveSnackbar(it, true) } } }
        // An error resets the swipe helper so the swiped row is not left half-deleted.
        viewModel.getError().observe(viewLifecycleOwner) { event -> event.ifNotHandled { cancelSwipe() } }
        viewModel.favoritesUpdatedEvent.observe(viewLifecycleOwner) { event -> event.ifNotHandled { updateInFavorites() } }
        viewModel.getCartAction().observe(viewLifecycleOwner) { event -> event.ifNotHandled { if (it is LoadState.SuccessState) viewModel.refreshCart() } }
        viewModel.restoreItemResponse.observe(viewLifecycleOwner) { event -> event.ifNotHandled { viewModel.refreshCart() } }
        viewModel.changeQuantityResponse.observe(viewLifecycleOwner) { event -> event.ifNotHandled { viewModel.refreshCart() } }
        // The cart's consumables (cart/consumables_block/) asked for by a row's offers header, shown under that row.
        consumablesViewModel.consumablesData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { products ->
                val block = ProductOffersBlock(consumablesViewModel.blockIdData.value.orEmpty(), consumablesViewModel.titleData.value.orEmpty(), products)
                // With no remembered row the results are dropped; otherwise the block is built
                // from the current id and title values, each empty when unset.
                newCartAdapter.updateOffersBlock(offersCartItemId ?: return@ifNotHandled, block)
            }
        }
        // A shared cart's link (?sharingHash=) loads that cart beside this one (loadCart); its items are offered in the
        // receive sheet, and the ones kept are added to this cart.
        viewModel.getOrderSettingsLiveData().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                val received = (state as? LoadState.SuccessState<*>)?.data as? ReceivedCart ?: return@ifNotHandled
                // Tapping a product in the sheet opens it; confirming adds the kept items under
                // the same sharing hash, and the sharedItems observer then refreshes the cart.
                showBottomDialog(ShareCartBottomDialog.newReceivedInstance(received, { startProductFragment(it) }) { items ->
                    cartSharedViewModel.addMultipleCartItems(items, args.sharingHash)
                })
            }
        }
        cartSharedViewModel.sharedItems.observe(viewLifecycleOwner) { event -> event.ifNotHandled { viewModel.refreshCart() } }
        viewModel.getCartAction().observe(viewLifecycleOwner) { event -> event.ifNotHandled { if (it is LoadState.SuccessState) viewModel.refreshCart() } }
        viewModel.closeOfferResponse.observe(viewLifecycleOwner) { event -> event.ifNotHandled { viewModel.refreshCart() } }
        viewModel.visibleBlockEvent.observe(viewLifecycleOwner) { event -> event.ifNotHandled { block -> onScrollVisibleProductBlock(block) } }
        viewModel.itemRestoredEvent.observe(viewLifecycleOwner) { event -> event.ifNotHandled { newCartAdapter.notifyDataSetChanged() } }
        cartSharedViewModel.productAddedEvents.observe(viewLifecycleOwner) { event -> event.ifNotHandled { viewModel.refreshCart() } }
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event -> event.ifNotHandled { updateInFavorites() } }
        listingViewModel.tagState.observe(viewLifecycleOwner) { event -> event.ifNotHandled { updateInFavorites() } }
        cartSharedViewModel.addedEvents.observe(viewLifecycleOwner) { event -> event.ifNotHandled { if (it is Resource.Success) viewModel.refreshCart() else if (it is Resource.Failure) showSnackbarFromThrowable(binding.root, it.error) } }
        cartSharedViewModel.totalInfo.observe(viewLifecycleOwner) { event -> event.ifNotHandled { if (it is Resource.Success) viewModel.refreshCart() } }
        // Only a non-null region changes the header title.
        viewModel.region.observe(viewLifecycleOwner) { region ->
            if (region != null) {
                newCartAdapter.setHeaderTitle(region.name)
            }
        }
        viewModel.getError().observe(viewLifecycleOwner) { event -> event.ifNotHandled { cancelSwipe() } }
        // The select-all event opens the auth-price sheet with a no-op secondary action and the
        // cart label shown.
        viewModel.getSelectAll().observe(viewLifecycleOwner) { event -> event.ifNotHandled { showAuthPriceBottomDialog({}, true) } }
        // New advert results redraw every recommendation item.
        advertViewModel.results.observe(viewLifecycleOwner) { event -> event.ifNotHandled { rrBlocksAdapter.notifyDataSetChanged() } }
    }

    /**
     * A chosen region is only tracked here; the header title follows viewModel.region. The request
     * key and extra name are literal strings that must match what the sender puts in the bundle.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener("REGIONS_REQUEST_KEY") { _, bundle ->
            val region = bundle.getParcelable<Region>("ru.cynetro.vseinstrumenti.extras.EXTRA_REGION")
            if (region != null) {
                analyticsManager.trackCityChoice(ScreenType.CART, region.name, CityChoiceAction.CHOICE)
            }
        }
    }

    /**
     * Opens the region picker with a back arrow.
     */
    private fun openRegionsFragment() {
        findNavController().safeNavigate(
            R.id.action_global_regionsFragment,
            RegionsFragmentArgs(
                isNeedBackArrow = true
            ).toBundle()
        )
    }

    /**
     * The first time a block id is seen its contents are loaded and the id is marked, so scrolling
     * past it again does not reload it; the view itself is reported through trackBlockView, which
     * decides whether the analytics callback runs.
     */
    private fun onScrollVisibleProductBlock(block: ProductsBlock) {
        if (!retailRocketAnalyticManager.isBlockTracked(block.id)) {
            viewModel.loadProductBlock(block.id)
            retailRocketAnalyticManager.markBlockTracked(block.id)
        }
        retailRocketAnalyticManager.trackBlockView(block.id) {
            analyticsManager.trackViewBlock(block.id, ScreenType.CART)
        }
    }

    /**
     * Listeners for the empty-cart recommendation list: block titles and "see all" links, and the
     * product cards inside blocks and the feed.
     */
    private fun setupRRBlocksAdapterListeners() {
        rrBlocksAdapter.setListener(object : RRBlocksAdapter.Listener {
            override fun onClose() {
                analyticsManager.trackEndlessRecommend(EndlessRecommendAction.SHOW, EndlessRecommendPlace.EMPTY_CART)
            }

            override fun onProductsBlockTitleClick(source: String, block: ProductsBlock) {
                analyticsManager.trackBlockEvent(ScreenType.CART, CommonAction.TO_ITEM, block.id)
                startProductFragment(source, block.id)
            }

            override fun onProductsBlockClick(block: ProductsBlock) {
                analyticsManager.trackBlockEvent(ScreenType.CART, CommonAction.TO_ALL, block.id)
                // A block without a redirect is tracked but opens nothing.
                val redirect = block.redirect ?: return
                dispatchRedirect(redirect, block.title)
            }
        })
        rrBlocksAdapter.setProductListener(object : ListProductAdapter.ProductListener {
            // The fromDetailed type, when present, is sent instead of the id.
            override fun onAddToCartClick(product: Product, id: String?, fromDetailed: FromDetailed?) {
                cartSharedViewModel.onAddInCartClick(
                    product = product,
                    saleId = product.sale?.id,
                    from = fragmentScreenType,
                    fromDetailed = fromDetailed?.type ?: id
                )
            }

            override fun onProductClick(product: Product, source: String?, fromDetailed: FromDetailed?, id: String?, searchQueryId: String?) {
                analyticsManager.trackEndlessRecommend(EndlessRecommendAction.CLICK, EndlessRecommendPlace.EMPTY_CART)
                // The analytics source falls back to the text form of fromDetailed.
                analyticsManager.trackBlockEvent(ScreenType.CART, CommonAction.TO_ITEM, source ?: fromDetailed?.toString())
                startProductFragment(
                    product.id,
                    fromDetailed?.type ?: source
                )
            }

            override fun onAddToFavoritesClick(product: Product, id: String?, fromDetailed: FromDetailed?) {
                analyticsManager.trackAddToFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: id)
                listingViewModel.loadSuggestions(product.id)
            }

            // Opens quick checkout for this single product, carrying the coupon text of the loaded
            // cart.
            override fun onCartClick(product: Product, categoryId: String?) {
                findNavController().safeNavigate(
                    R.id.action_newCartFragment_to_nav_graph_quick_checkout,
                    QuickCheckoutFragmentArgs(
                        from = QuickCheckoutFrom.LIST,
                        referrer = ScreenType.CART,
                        fromDetailed = categoryId,
                        productId = product.id,
                        productDigitalId = product.digitalId,
                        promocodeName = promocodeName,
                        sku = product.sku
                    ).toBundle()
                )
            }

            fun onAdvertShown(productId: String?) {
                advertViewModel.search(productId)
            }

            override fun onPackingClick(product: Product, id: String?, fromDetailed: FromDetailed?) {
                showPackingFragmentFromBlocks(product, id, fromDetailed)
            }

            // Tracks the removal and requests tag results; the tagState observer refreshes the
            // favorite marks.
            override fun onFavoriteToggleClick(product: Product, source: String?, id: String?, fromDetailed: FromDetailed?) {
                analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: id)
                listingViewModel.loadTagResults(product.id, source)
            }

            // The counter change is sent with both values, so going from 1 to 2 sends 1 and 2.
            override fun onCounterButtonClick(product: Product, oldValue: Int, newValue: Int, fromDetailed: FromDetailed?, id: String?) {
                cartSharedViewModel.updateInCart(product, oldValue, newValue, fragmentScreenType, fromDetailed?.toString() ?: id)
            }
        })
    }

    /**
     * Unlike onOfferClick, this opens the pack dialog even for a product without packing, leaving
     * the pack fields null, and the single price is the sale price when there is one.
     */
    private fun showPackingFragmentFromBlocks(
        product: Product,
        id: String?,
        fromDetailed: FromDetailed?,
    ) {
        val buyPackBottomDialog =
            BuyPackBottomDialog.create(
                priceSingle = product.sale?.price ?: product.price,
                packPrice = product.packing?.price,
                countInPack = product.packing?.quantity,
                packSinglePrice = product.packing?.itemPrice,
                packRepresentation = product.packing?.saleText,
                buttonTitle = product.getButtonTitle()
            )
        buyPackBottomDialog.onActionEvent = { withPacking ->
            cartSharedViewModel.onAddInCartClick(
                product = product,
                saleId = product.sale?.id,
                isPacking = withPacking,
                from = fragmentScreenType,
                fromDetailed = fromDetailed?.type ?: id
            )
        }
        showBottomDialog(buyPackBottomDialog)
    }

    /**
     * A null id shows a "not available" toast instead of navigating.
     */
    private fun startProductFragment(productId: String?, categoryId: String? = null) {
        if (productId != null) {
            findNavController().safeNavigate(
                R.id.action_global_nav_graph_product_ab,
                ProductAbFragmentArgs(
                    productId = productId,
                    referrer = ScreenType.CART,
                    fromDetailed = categoryId
                ).toBundle()
            )
        } else {
            Toast
                .makeText(
                    requireContext(),
                    getString(R.string.cart_product_not_available),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }

    /**
     * An empty cart is tracked on every render but asks for recommendation blocks only once until
     * isEmptyCartState is cleared; a non-empty cart hides the empty layout, clears the selected
     * row and redraws the list, total and checkout button.
     */
    private fun renderCart(cart: Cart) {
        if (cart.isEmpty()) {
            analyticsManager.trackEmpty(ScreenType.CART)
            if (!isEmptyCartState) {
                rrBlocksAdapter.setShowLoader(true)
                viewModel.getProductBlocks()
                isEmptyCartState = true
            }
            binding.layoutEmptyCart.root.visibility = View.VISIBLE
        } else {
            isEmptyCartState = false
            binding.layoutEmptyCart.root.visibility = View.GONE
            // The row marked in onQuantityChanged stays highlighted only until this render.
            newCartAdapter.clearSelectedId()
            newCartAdapter.setCart(cart)
            binding.textViewTotalPrice.setPrice(cart.total.price, null)
            handleItemsSelected()
        }
    }

    /**
     * Child 0 of the flipper is shown while any item is selected, child 1 when none is.
     */
    private fun handleItemsSelected() {
        if (newCartAdapter.hasSelectedItems()) {
            binding.viewFlipperCheckout.displayedChild = 0
        } else {
            binding.viewFlipperCheckout.displayedChild = 1
        }
    }

    /**
     * Read again on each use: the coupon text of the last successful cart, or empty text before
     * one loads.
     */
    private val promocodeName get() = viewModel.getCart().value?.getSuccessData()?.coupon?.text.orEmpty()

    /**
     * Stops the spinners of both refresh layouts at once; the reload then reports progress through
     * the cart state views.
     */
    private fun stopSwipeRefresh() {
        binding.layoutEmptyCart.swipeRefreshLayout.isRefreshing = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Detaching and reattaching the same helper drops its state for a swiped row.
     */
    private fun cancelSwipe() {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerViewCart)
    }

    /**
     * Nothing is shown until a cart is loaded and has an auth price. The primary action tracks the
     * offer and starts auth, waiting for a result only when remote config requires auth; the
     * secondary action is the caller's afterLogin.
     */
    private fun showAuthPriceBottomDialog(afterLogin: () -> Unit, showCartLabel: Boolean) {
        viewModel.getCart().value
            ?.getSuccessData()
            ?.total
            ?.let { total ->
                total.authPrice?.let { authPrice ->
                    CartAuthPriceBottomDialog.newInstance(total.price, authPrice, showCartLabel).apply {
                        setupActionsCallbacks(
                            primaryAction = {
                                analyticsManager.trackCartAuthOffer(CartAuthOfferAction.REGULAR_ORDER)
                                startAuthorizationActivity(remoteConfigManager.isCartAuthRequired())
                            },
                            secondaryAction = afterLogin
                        )
                        showBottomDialog(this)
                    }
                }
            }
    }

    /**
     * The undo re-adds the product with at least one unit, so a saved quantity of 0 comes back as
     * 1, and a row without a product id gets an undo that does nothing. Free items drop the
     * bottom-panel anchor.
     */
    private fun showCartItemRemoveSnackbar(item: CartItem, isFreeItem: Boolean = false) {
        val toolbar = binding.toolbar
        requireContext().showSnackbarRes(
            toolbar,
            R.string.cart_item_removed,
            actionText = R.string.common_rollback,
            onClick = { item.productId?.let { viewModel.addToCart(it, item.quantity.coerceAtLeast(1)) } },
            iconRes = R.drawable.ic_clear_cart_white,
            anchor = if (!isFreeItem) binding.layoutBottomPanel else null
        )
    }

    /**
     * Kotlin picks this overload over the one with a default for one-argument calls, so every
     * single-argument call resets the swipe on rollback.
     */
    private fun showRemoveProductDialog(item: CartItem) {
        showRemoveProductDialog(item) { cancelSwipe() }
    }

    /**
     * Confirming deletes by row id and tracks the quantity going from its current value to 0;
     * rollback runs the given callback.
     */
    private fun showRemoveProductDialog(item: CartItem, onRollback: () -> Unit = {}) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_delete_24,
                titleResId = R.string.cart_delete_product,
                messageResId = R.string.cart_delete_product_confirmation,
                buttonPositiveResId = R.string.common_delete,
                buttonNegativeResId = R.string.common_rollback,
            ),
            onPositiveListener = {
                viewModel.deleteItem(item.id)
                analyticsManager.trackCartItemChange(item, item.quantity, 0, fragmentScreenType)
            },
            onNegativeListener = {
                onRollback()
            }
        )
    }

    /**
     * Confirming removes every selected row in one view model call.
     */
    private fun showRemoveSelectedDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_delete_24,
                titleResId = R.string.cart_delete_selected,
                messageResId = R.string.cart_delete_selected_confirmation,
                buttonPositiveResId = R.string.common_delete,
                buttonNegativeResId = R.string.common_rollback,
            ),
            onPositiveListener = {
                viewModel.removeSelectedItems()
            }
        )
    }

    /**
     * Confirming tracks the unavailable items of the loaded cart, if there is one, before asking
     * the view model to remove them.
     */
    private fun showRemoveUnavailableDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_delete_24,
                titleResId = R.string.cart_delete_unavailable,
                messageResId = R.string.cart_delete_unavailable_comfirmation,
                buttonPositiveResId = R.string.common_delete,
                buttonNegativeResId = R.string.common_rollback,
            ),
            onPositiveListener = {
                viewModel.getCart().value
                    ?.getSuccessData()
                    ?.notAvailableItems
                    ?.let {
                        analyticsManager.trackCartItemsChange(it, fragmentScreenType, isEnabled = false)
                    }
                viewModel.removeUnavailableItems()
            }
        )
    }

    private fun showCartItemsRemovedSnackbar() {
        requireContext().showSnackbarRes(
            binding.toolbar,
            R.string.cart_items_removed,
            iconRes = R.drawable.ic_clear_cart_white
        )
    }

    /**
     * Builds a toast whose text is centered through an AlignmentSpan.
     */
    private fun showSelectItemsMessage() {
        val message = getString(R.string.cart_select_items_message)
        SpannableString(message).apply {
            setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0,
                message.count() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With needReturnResult the flow shows the checkout informer and reports back through
     * authActivityResultLauncher; otherwise it is started without expecting a result.
     */
    private fun startAuthorizationActivity(needReturnResult: Boolean = false) {
        val intent =
            AuthOrRegFlowActivity.createIntent(
                context = requireContext(),
                type = fragmentScreenType,
                from = AuthOrRegFrom.CART,
                withCheckoutInformer = needReturnResult
            )
        if (needReturnResult) {
            authActivityResultLauncher.launch(intent)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Passes the last successful cart, or null, and uses the coupon text for both the applied
     * coupon and the promocode name.
     */
    private fun startCheckoutActivity(cashbackIgnored: String?) {
        findNavController().safeNavigate(
            R.id.action_newCartFragment_to_checkoutFragment,
            CheckoutFragmentArgs(
                orderErrors = null,
                withPackingItem = false,
                cart = viewModel.getCart().value?.getSuccessData(),
                from = ScreenType.CART,
                appliedCoupon = promocodeName,
                promocodeName = promocodeName
            ).toBundle()
        )
    }

    /**
     * Opens quick checkout for the whole cart with the current coupon text.
     */
    private fun startQuickCheckoutActivity(cashbackPercent: String?) {
        findNavController().safeNavigate(
            R.id.action_newCartFragment_to_nav_graph_quick_checkout,
            QuickCheckoutFragmentArgs(
                from = QuickCheckoutFrom.CART,
                referrer = ScreenType.CART,
                promocodeName = promocodeName
            ).toBundle()
        )
    }

    /**
     * Opens the analog request screen for this product.
     */
    private fun clickPickUpAnalog(productId: String?) {
        startActivity(
            RequestsActivity.createIntent(
                requireContext(),
                RequestType.ANALOG,
                productId
            )
        )
    }

    /**
     * Opens quick checkout for the single product bought from its cart row.
     */
    private fun clickBuy(productId: String?) {
        findNavController().safeNavigate(
            R.id.action_newCartFragment_to_nav_graph_quick_checkout,
            QuickCheckoutFragmentArgs(
                from = QuickCheckoutFrom.CART_PURCHASE,
                referrer = ScreenType.CART,
                productId = productId,
                promocodeName = promocodeName
            ).toBundle()
        )
    }

    /**
     * Pushes the same stored favorite ids into both adapters so cart rows and recommendation cards
     * agree.
     */
    private fun updateInFavorites() {
        newCartAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
        rrBlocksAdapter.updateFavoriteIds(memoryStorage.getFavoriteIds())
    }

}
