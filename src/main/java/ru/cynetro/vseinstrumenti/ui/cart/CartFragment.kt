/*
 * Runs the shopping-cart screen. It shows cart lines with per-item and select-all checkboxes,
 * quantity counters, coupons, an optional consumables block and a total panel. When the cart is
 * empty it swaps to a grid of recommendation blocks. User actions from CartAdapter and
 * RRBlocksAdapter go to CartViewModel, to the activity-scoped CartSharedViewModel,
 * ConsumablesViewModel and SearchViewModel, or to the fragment-scoped HomeCatalogViewModel. Their
 * one-shot events come back through onSubscribeViewModel to re-render, navigate or open dialogs.
 * isInitialCartLoad, isEmptyCartState and the once-only analytics flags link these paths: the
 * first cartUpdatedEvent clears isInitialCartLoad, and only after that does onResume refresh the
 * cart itself.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.app.Activity
import android.app.Activity.ScreenCaptureCallback
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import app.mvvm.NavigationCommand
import dagger.hilt.android.AndroidEntryPoint
import grid.decoration.GridSpacingDecoration
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import performance.TraceFactory
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.InstallmentPlan
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.buttonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.databinding.FragmentCartBinding
import ru.cynetro.vseinstrumenti.extensions.applyInsetsPadding
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.render
import ru.cynetro.vseinstrumenti.extensions.showActionSnackbar
import ru.cynetro.vseinstrumenti.extensions.showOldPrice
import ru.cynetro.vseinstrumenti.extensions.showPrice
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbarText
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ConsumablesViewModel
import ru.cynetro.vseinstrumenti.ui.cart.share.OnboardingCartShareDialog
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.HomeCatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItemDecoration

/**
 * Back presses, the toolbar arrow and navigation all pass through this class. onBackPressed and
 * the toolbar both call navigateBack and then selectLastTab. The navigate override below drops
 * commands once the cart is no longer the current destination.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), OnBackPressedListener {
    /**
     * Identifies this screen to the navigate guard and to the host. The cart hides the bottom
     * navigation bar and takes no bottom inset, so the bottom panel pads itself in onSetupLayout.
     */
    override val destinationId = R.id.cartFragment
    override val showBottomNavigationView: Boolean = false
    override val bottomInset: Boolean = false
    override val fragmentScreenType = ScreenType.CART
    /**
     * This bottom sheet is kept across view recreation. startProductFragment stores
     * getBottomSheetDialog() here only when isNeedSaveBottomDialog is true and clears it
     * otherwise. onSetupLayout shows any stored dialog again when the view is rebuilt.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentNavigation: FragmentNavigation

    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * Casts the base class's viewBinding. It is only valid from onCreateView until the view is
     * destroyed, so the posted blocks below go through postSafe instead of touching views
     * directly.
     */
    private val binding: FragmentCartBinding
        get() = viewBinding as FragmentCartBinding

    /**
     * Scoped to this fragment, so the cart state and its events are recreated with the fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(CartViewModel::class.java)
    }
    /**
     * Scoped to the activity, so cart changes made on other screens in the same activity arrive
     * here as cartChangedEvent, addedToCartEvent and quantityChangedEvent.
     */
    private val cartSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(), viewModelFactory
        ).get(CartSharedViewModel::class.java)
    }
    /**
     * Scoped to the fragment and used here only for adding and removing favorites from the
     * recommendation blocks, and for observing those two results.
     */
    private val listingViewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(HomeCatalogViewModel::class.java)
    }
    /**
     * Scoped to the activity. Brand advert clicks go out through sendAdvertClick, and its
     * advertEvent forces a full rebind of the recommendation blocks.
     */
    private val advertViewModel by lazy {
        ViewModelProvider(
            requireActivity(), viewModelFactory
        ).get(SearchViewModel::class.java)
    }
    private val args by navArgs<CartFragmentArgs>()
    private val cartAdapter = CartAdapter(this)
    /**
     * Scoped to the activity, so it outlives this fragment; onDestroy clears it explicitly to keep
     * consumables from leaking into the next cart instance.
     */
    private val consumablesViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ConsumablesViewModel::class.java)
    }
    private val rrBlocksAdapter: RRBlocksAdapter by lazy {
        RRBlocksAdapter(
            this, RRBlocksAdapter.RedirectButtonType.ARROW
        )
    }

    /**
     * Worked out again on every read from the remote flag and the login state, so it can change
     * between onSetupLayout and later callbacks if the user logs in. Both must be true for
     * consumables to load or show.
     */
    private val showConsumables: Boolean
        get() = remoteConfigManager.isConsumablesEnabled() && preferenceStorage.isAuthorized()

    private val hideQuickCheckout: Boolean
        get() = remoteConfigManager.isQuickCheckoutHidden()

    /**
     * Becomes true the first time an empty cart is rendered, so the header item and the
     * recommendation load in renderCart happen only once per empty spell. A non-empty render or
     * either swipe-to-refresh resets it.
     */
    private var isEmptyCartState = false
    private var isViewCartEventSent = false
    private var onboardingCartShareDialog: OnboardingCartShareDialog? = null
    /**
     * Held so that cancelSwipe can detach and reattach it, which returns a half-swiped row to
     * place when the remove dialog is declined.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Exists only on API 34 and above. On a screenshot it does nothing while the share onboarding
     * dialog is visible. Otherwise it unregisters itself and opens the onboarding in screenshot
     * mode, which also stores the flag that keeps onStart from registering it again.
     */
    private var screenCaptureCallback: ScreenCaptureCallback? = if (Build.VERSION.SDK_INT >= 34) {
        ScreenCaptureCallback {
            if (onboardingCartShareDialog?.isVisible == true) {
                return@ScreenCaptureCallback
            }
            unregisterScreenCapture()
            showShareCartOnboarding(true)
        }
    } else null

    /**
     * Keeps the per-fragment record of which recommendation blocks have already been reported as
     * viewed. initOperations clears it, so reports start over for each new fragment instance.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()
    /**
     * Stays true until the first cartUpdatedEvent. While true, onResume skips its own refresh
     * because viewModel.init is already loading. It is saved in onSaveInstanceState so a recreated
     * fragment does not treat a restore as a first load.
     */
    private var isInitialCartLoad = true
    /**
     * traceInit measures onSetupLayout. traceLoad and traceShow start in the loading callback of
     * the cart state and stop on cartUpdatedEvent.
     */
    private val traceInit by lazy { performanceManager.newTrace("cart_init") }
    private val traceLoad by lazy { performanceManager.newTrace("cart_load") }
    private val traceShow by lazy { performanceManager.newTrace("cart_show") }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before the fragment starts. It is used only for logins started from checkout. RESULT_OK
     * tells the view model that the user is now authorized; any other result is ignored.
     */
    private val authActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onAuthorized()
        }
    }

    /**
     * Handles the select-all checkbox. The checkbox, the adapter rows and the remove-selected
     * title change only in the success callback, posted onto the checkbox. On error only the
     * loading spinner is cleared, so the checkbox keeps its old checked state.
     */
    private val onCheckRequestListener = { value: Boolean ->
        viewModel.selectAllItems(
            value, onSuccess = {
                postSafe(binding.progressCheckbox) {
                    binding.progressCheckbox.setChecked(value)
                    cartAdapter.setAllItemsSelected(value)
                    binding.titleText.setEnabled(value)
                }
            }, onError = {
                postSafe(binding.progressCheckbox) {
                    binding.progressCheckbox.setLoadingState(
                        false
                    )
                }
            })
    }

    /**
     * Adapts the product-listener interface to the consumables block; the callbacks do what their
     * bodies say, not what their names suggest. jobs holds at most one launched quantity update
     * per product id.
     */
    private val consumableInteractionListener = object : CartAdapter.ProductListener {
        private val jobs = mutableMapOf<String, Job>()

        override fun onProductClick(product: Product) {
            // Opens the analog request screen for this product.
            navigate(fragmentNavigation.toRequest(RequestType.ANALOG, product.id))
        }

        override fun onFavoriteClick(product: Product) {
            // Opens the arrival-notice request screen rather than toggling a favorite.
            navigate(fragmentNavigation.toRequest(RequestType.REPORT_ADMISSION, product.id))
        }

        override fun onBrandClick(brandId: String) {
            advertViewModel.sendAdvertClick(brandId)
        }

        override fun onCompareClick(product: Product) {
            // Shows a simple informational bottom dialog; the product argument is not used.
            showBottomDialog(
                SimpleBottomDialog(
                    null, getString(2132018408), true
                )
            )
        }

        override fun onBuyClick(product: Product) {
            // Removes the product from favorites. The !! on favoriteId throws NullPointerException
            // if the product has no favorite id. The adapter clears the favorite id at once
            // instead of waiting for the view model.
            analyticsManager.sendRemoveFromFavorites(
                product, fragmentScreenType, consumablesViewModel.blockId.value
            )
            consumablesViewModel.removeFromFavorites(
                product.id, product.favoriteId!!
            )
            cartAdapter.updateConsumableFavorite(product.id, null)
        }

        override fun onRemoveClick(product: Product) {
            // Adds the product to favorites and marks it in the adapter at once with a non-null
            // favorite id, the reverse of onBuyClick above.
            analyticsManager.sendAddToFavorites(
                product, fragmentScreenType, consumablesViewModel.blockId.value
            )
            consumablesViewModel.addToFavorites(product.id)
            cartAdapter.updateConsumableFavorite(product.id, "temp")
        }

        override fun onAddToCartClick(product: Product) {
            // Opens the product card and tags the navigation with the consumables block id.
            startProductFragment(
                product.id, consumablesViewModel.blockId.value
            )
        }

        override fun onSelectClick(product: Product) {
            navigate(
                fragmentNavigation.toQuickCheckout(
                    QuickCheckoutFrom.CART, promocodeCode = promocodeName, productId = product.id
                )
            )
        }

        // Shows the new count in the adapter first, then replaces any earlier job for the same
        // product with a new one. If the product is already a cart line, the change goes through
        // onQuantityUpdate, and only when the value differs; for example, cart 2 and counter 3
        // sends an update, while cart 2 and counter 2 sends nothing. If the product is not in the
        // cart, it is added through changeProductQuantity starting from 0.
        override fun onCounterButtonClick(product: Product, fromCounterView: Int, currentValue: Int) {
            val cartItem = cartAdapter.getCart()?.items?.firstOrNull {
                it.productId == product.id
            }
            val currentCartQuantity = cartItem?.quantity ?: 0
            cartAdapter.updateConsumable(
                product.id, product.copy(quantity = currentValue)
            )
            jobs[product.id]?.cancel()
            jobs[product.id] = lifecycleScope.launch {
                if (cartItem != null) {
                    if (currentValue != currentCartQuantity) {
                        onQuantityUpdate(cartItem, currentValue)
                    }
                } else {
                    cartSharedViewModel.changeProductQuantity(
                        product, currentCartQuantity, currentValue, fragmentScreenType, consumablesViewModel.blockId.value
                    )
                }
            }
        }
    }

    /**
     * Reports the consumables block view once, when the consumables row is fully on screen. For
     * example, with rows 3 to 7 fully visible and the consumables at row 5, the event is sent, the
     * listener removes itself and the view model is marked. If blockId is still null, nothing is
     * sent and the listener stays attached to try again on the next scroll.
     */
    private val cartConsumablesScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (consumablesViewModel.isViewSent().not()) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val adapter = recyclerView.adapter as? CartAdapter ?: return
                val position = adapter.getConsumablesPosition()
                if (layoutManager.findFirstCompletelyVisibleItemPosition() <= position && position <= layoutManager.findLastCompletelyVisibleItemPosition()) {
                    consumablesViewModel.blockId.value?.let {
                        analyticsManager.sendBlockView(
                            it, fragmentScreenType
                        )
                        recyclerView.removeOnScrollListener(this)
                        consumablesViewModel.setViewSent(true)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The consumables view model belongs to the activity, so it has to be cleared here or its data
     * would carry over to the next cart screen.
     */
    override fun onDestroy() {
        consumablesViewModel.clear()
        super.onDestroy()
    }

    /**
     * Drops the reselect callback so the activity no longer holds a lambda that reaches into this
     * fragment's destroyed binding.
     */
    override fun onDestroyView() {
        (requireActivity() as? HomeActivity)?.setOnCartReselectListener(null)
        super.onDestroyView()
    }

    /**
     * Adapter callbacks are wired before anything can emit. On a fresh start it sends push-click
     * analytics if a push id came in the arguments, then starts the view model with
     * args.sharedCartId. On restore it only reads isInitialCartLoad back. Consumables are marked
     * for loading and for a new view report either way.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initCartAdapter()
        if (savedInstanceState == null) {
            val id = args.pushId
            val categoryId = args.pushButtonId
            val fromDetailed = args.sharedCartId
            id?.let { sendPushButtonClickAnalytics(it, categoryId) }

            viewModel.init(fromDetailed)
        } else {
            isInitialCartLoad = savedInstanceState.getBoolean(PARAM_IS_INITIAL_CART)
        }
        isViewCartEventSent = false
        retailRocketAnalyticManager.clear()
        if (showConsumables) {
            consumablesViewModel.setNeedLoad(true)
            consumablesViewModel.setViewSent(false)
        }
    }

    /**
     * Forwards a command only while the cart is the current destination. A second tap that arrives
     * after navigation has already moved on is dropped instead of being run from the wrong
     * destination.
     */
    override fun navigate(navigationCommand: NavigationCommand) {
        val destination = findNavController().currentDestination
        if (destination != null && destination.id == R.id.cartFragment) {
            super.navigate(navigationCommand)
        }
    }

    private fun sendViewBlockEventInfiniteProducts() {
        // Keyed by the INFINITE type, so however many infinite blocks scroll into view, this
        // general block-view event goes out once per fragment.
        retailRocketAnalyticManager.sendOnce(FromDetailed.INFINITE.type) {
            analyticsManager.sendBlockView(
                FromDetailed.INFINITE.type, fragmentScreenType
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PARAM_IS_INITIAL_CART, isInitialCartLoad)
    }

    /**
     * Wires all views; traceInit covers this whole setup. The item animator is switched off on
     * both lists. The consumables scroll listener is attached only when consumables are enabled.
     * Otherwise the adapter's consumables are cleared in a posted block, after the adapter has
     * been attached.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        traceInit.start()
        with(binding) {
            bottomLayout.applyInsetsPadding(bottom = true)
            emptyCartLayout.recyclerViewRecommendations.applyInsetsPadding(bottom = true)
            progressCheckbox.setOnCheckRequestListener(onCheckRequestListener)
            // The toolbar arrow behaves exactly like onBackPressed.
            toolbar.setNavigationOnClickListener {
                navigateBack()
                selectLastTab()
            }
            (requireActivity() as? HomeActivity)?.setOnCartReselectListener {
                runCatching {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
            // The title acts as the remove-selected button; its enabled state follows whether any
            // item is selected.
            titleText.setOnClickListener {
                showRemoveSelectedDialog()
            }
            recyclerView.apply {
                itemAnimator = null
                adapter = cartAdapter
                cartAdapter.setShowConsumables(showConsumables)
                cartAdapter.setAbDiscountForAuthUsersEnabled(remoteConfigManager.isAbDiscountForAuthUsersEnabled())
                if (showConsumables.not()) {
                    postSafe(this) {
                        cartAdapter.setConsumables(null)
                        consumablesViewModel.clear()
                        cartAdapter.clearConsumables()
                    }
                } else {
                    addOnScrollListener(cartConsumablesScrollListener)
                }
                // The last item of view type 4 has no divider below it
                addItemDecoration(
                    CartItemDecoration(
                        { _, _ -> false },
                        { position, viewType -> viewType == 4 && position == cartAdapter.itemCount - 1 }
                    )
                )
            }
            // Only left swipes are handled; the callback reports the swipe through the cart
            // adapter.
            itemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, cartAdapter)).apply {
                attachToRecyclerView(binding.recyclerView)
            }

            setupButtons()
            // Hides the spinner at once instead of waiting for the load. Resetting
            // isEmptyCartState means that if the cart is still empty, renderCart adds the header
            // item and loads recommendations again.
            emptyCartLayout.swipeRefreshLayout.setOnRefreshListener {
                stopSwipeRefresh()
                isEmptyCartState = false
                viewModel.refreshCart(true)
            }
            // Unlike the empty-cart refresh, this one also resets the adapter's consumables and,
            // when they are enabled, marks them for reloading after the next cartUpdatedEvent.
            swipeRefresh.setOnRefreshListener {
                stopSwipeRefresh()
                if (showConsumables) {
                    consumablesViewModel.setNeedLoad(true)
                }
                isEmptyCartState = false
                cartAdapter.resetConsumables()
                viewModel.refreshCart(true)
            }
            // The recommendation grid for the empty cart. The cast below throws ClassCastException
            // unless the layout gives this list a GridLayoutManager.
            emptyCartLayout.recyclerViewRecommendations.apply {
                addOnScrollListener(
                    CartFragmentScrollListener(this@CartFragment, layoutManager)
                )
                itemAnimator = null
                rrBlocksAdapter.setEmptyCartListener(object : RRBlocksAdapter.EmptyCartListener {
                    override fun onEmptyCartAction() {
                        navigateToCatalog(fragmentScreenType)
                    }
                })
                adapter = rrBlocksAdapter
                (layoutManager as GridLayoutManager).spanSizeLookup = InfinityProductSpanSizeLookup(this)
                // Two separate paths here: the first callback receives the visible product blocks,
                // the second receives block ids that go to trackInfinityBlock.
                addOnScrollListener(
                    getVisibleRRBlocksOnScrollListener(this@CartFragment::onScrollVisibleProductBlock) { blockId ->
                        trackInfinityBlock(blockId)
                    }
                )
                addItemDecoration(RRBlocksItemDecoration())
                addItemDecoration(
                    GridSpacingDecoration(
                        2,
                        resources.getDimensionPixelSize(2131165892),
                        resources.getDimensionPixelSize(2131165884)
                    )
                )
            }
            setupRRBlocksAdapterListeners()
            // Shows again the bottom sheet kept by startProductFragment, if there is one.
            bottomSheetDialog?.let { showBottomDialog(it) }
        }
        traceInit.stop()
    }

    /**
     * Called from onSetupLayout and again on every onResume, so the buttons follow the login state
     * after the user comes back from authorization. Quick checkout is hidden for logged-in users
     * or when the remote flag says so. Otherwise it needs at least one selected item, and without
     * one it shows the select-items snackbar.
     */
    private fun setupButtons() = with(binding) {
        buttonCheckout.setOnClickListener {
            onCheckoutClick()
        }
        if (preferenceStorage.isAuthorized() || hideQuickCheckout) {
            buttonQuickCheckout.isVisible = false
            quickCheckoutLayout.isVisible = false
        } else {
            quickCheckoutLayout.isVisible = true
            buttonQuickCheckout.setOnClickListener {
                if (cartAdapter.hasSelectedItems()) {
                    viewModel.quickCheckout()
                } else {
                    showSelectItemsMessage()
                }
            }
            buttonQuickCheckout.isVisible = true
        }
    }

    /**
     * The block listener handles the "all" link and item clicks on block titles. The product
     * listener maps each callback to its own action as written in its body. For ids, blockId comes
     * first for recommendationBlockId and fromDetailed?.type comes first for fromDetailed. For
     * example, blockId "b1" with INFINITE gives fromDetailed = INFINITE.type and
     * recommendationBlockId = "b1".
     */
    private fun setupRRBlocksAdapterListeners() {
        rrBlocksAdapter.setBlockListener(object : RRBlocksAdapter.Listener {
            override fun onProductsBlockClick(block: ProductsBlock) {
                analyticsManager.sendBlockClick(
                    fragmentScreenType, CommonAction.TO_ALL, block.id
                )
                block.redirect?.let { redirect ->
                    dispatchRedirect(redirect, block.title)
                }
            }

            override fun onProductsBlockTitleClick(
                productId: String, block: ProductsBlock
            ) {
                analyticsManager.sendBlockClick(
                    fragmentScreenType, CommonAction.TO_ITEM, block.id
                )
                startProductFragment(productId, block.id)
            }
        })
        rrBlocksAdapter.setProductListener(object : ListProductAdapter.ProductListener {
            override fun onProductClick(
                product: Product, blockId: String?, fromDetailed: FromDetailed?, blockName: String?, image: String?
            ) {
                // Clicks from the infinite feed skip the block-click event. Note that analytics
                // receives fromDetailed?.toString(), while navigation receives fromDetailed?.type.
                if (fromDetailed != FromDetailed.INFINITE) {
                    analyticsManager.sendBlockClick(
                        fragmentScreenType, CommonAction.TO_ITEM, blockId ?: fromDetailed?.toString()
                    )
                }
                startProductFragment(
                    product.id,
                    fromDetailed?.type ?: blockId,
                    recommendationBlockId = blockId ?: fromDetailed?.type
                )
            }

            override fun onAddClick(product: Product) {
                // Sends the analog out-of-stock analytics event, then opens the analog request
                // screen.
                analyticsManager.sendRequestOutOfStock(
                    fragmentScreenType, FastOrderFormType.ANALOG, product, RequestOutOfStockAction.CLICK
                )
                navigate(fragmentNavigation.toRequest(RequestType.ANALOG, product.id))
            }

            override fun onBuyClick(product: Product) {
                // Sends the arrival-inform analytics event, then opens the arrival-notice request
                // screen.
                analyticsManager.sendRequestOutOfStock(
                    fragmentScreenType, FastOrderFormType.ARRIVE_INFORM, product, RequestOutOfStockAction.CLICK
                )
                navigate(fragmentNavigation.toRequest(RequestType.REPORT_ADMISSION, product.id))
            }

            override fun onAddToCartClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                // fromCart is false here, unlike inCart and the buy-with-product path, which both
                // pass true.
                cartSharedViewModel.addToCart(
                    product,
                    saleId = product.sale?.id,
                    recommendationBlockId = blockId ?: fromDetailed?.type,
                    isQuickOrder = false,
                    fromCart = false,
                    screenType = fragmentScreenType,
                    fromDetailed = fromDetailed?.type ?: blockId
                )
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            override fun onDeleteClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }

            override fun onCartClick(product: Product, blockId: String?) {
                navigate(
                    fragmentNavigation.toQuickCheckout(
                        QuickCheckoutFrom.LIST, blockId = blockId, promocodeCode = promocodeName, productId = product.id
                    )
                )
            }

            override fun onCompareClick(productId: String, image: String) {
                navigateToShowAnalogsScreen(productId, image)
            }

            override fun onPackingClick(
                product: Product, blockId: String?, fromDetailed: FromDetailed?
            ) {
                showPackingFragmentFromBlocks(product, blockId, fromDetailed)
            }

            override fun onAdvertClick(brandId: String) {
                advertViewModel.sendAdvertClick(brandId)
            }

            override fun onAddToFavoritesClick(
                product: Product, blockId: String?, fromDetailed: FromDetailed?
            ) {
                analyticsManager.sendAddToFavorites(
                    product, fragmentScreenType, fromDetailed?.toString() ?: blockId
                )
                listingViewModel.addToFavorites(product.id)
            }

            override fun onFavoriteToggleClick(
                product: Product, favoriteId: String?, blockId: String?, fromDetailed: FromDetailed?
            ) {
                analyticsManager.sendRemoveFromFavorites(
                    product, fragmentScreenType, fromDetailed?.toString() ?: blockId
                )
                listingViewModel.removeFromFavorites(
                    product.id, favoriteId
                )
            }

            override fun onCounterButtonClick(
                product: Product, fromCounterView: Int, currentValue: Int, fromDetailed: FromDetailed?, blockId: String?
            ) {
                cartSharedViewModel.changeProductQuantity(
                    product,
                    fromCounterView,
                    currentValue,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: blockId
                )
            }

        })
    }

    /**
     * The block's own view event goes out once per block id. The general infinite-feed view event
     * is deduplicated separately inside sendViewBlockEventInfiniteProducts.
     */
    private fun trackInfinityBlock(blockId: String) {
        if (retailRocketAnalyticManager.isViewSent(blockId).not()) {
            viewModel.sendRetailRocketBlockView(blockId, fragmentScreenType)
            retailRocketAnalyticManager.setViewSent(blockId)
        }
        sendViewBlockEventInfiniteProducts()
    }

    /**
     * Registers every CartAdapter callback. Most of them forward to CartViewModel, open a request
     * or quick-checkout screen, or show a dialog, so adapter rows never talk to view models
     * directly.
     */
    private fun initCartAdapter() {
        cartAdapter.setOnProductClickListener { productId, fromDetailed ->
            startProductFragment(productId, fromDetailed?.type)
        }
        cartAdapter.setOnCartItemEventListener {
            analyticsManager.sendCartItemEvent(it, fragmentScreenType)
        }
        // A product sold in packs first opens BuyPackBottomDialog and adds to the cart with the
        // chosen isPacking. Otherwise it is added at once as a single item. Both paths tag the
        // addition as BUY_WITH_THESE_PRODUCTS.
        cartAdapter.setOnBuyWithProductAddClickListener { product ->
            val packing = product.packing
            if (packing != null) {
                val dialog = BuyPackBottomDialog.newInstance(
                    product.price,
                    packing.price,
                    packing.quantity,
                    packing.itemPrice,
                    packing.saleText,
                    true,
                    product.buttonTitle
                )
                dialog.setOnActionEvent { isPacking ->
                    inCart(product, product.sale?.id, isPacking, FromDetailed.BUY_WITH_THESE_PRODUCTS)
                }
                showBottomDialog(dialog)
            } else {
                cartSharedViewModel.addToCart(
                    product,
                    product.sale?.id,
                    isQuickOrder = false,
                    fromCart = true,
                    screenType = fragmentScreenType,
                    fromDetailed = FromDetailed.BUY_WITH_THESE_PRODUCTS.type
                )
            }
        }
        // The two move-to-favorites callbacks differ only in the second argument: true asks for a
        // reload, the other uses the view model's default.
        cartAdapter.setOnMoveToFavoritesWithReloadListener {
            viewModel.moveToFavorites(it.id, true)
        }
        cartAdapter.setOnMoveToFavoritesListener {
            viewModel.moveToFavorites(it.id)
        }
        // Swipe and remove clicks both end in showRemoveProductDialog; the adapter supplies the
        // isInvokedBySwipe flag.
        cartAdapter.setOnRemoveItemListener(::showRemoveProductDialog)
        cartAdapter.setOnQuantityChangeListener { cartItem, quantity ->
            onQuantityUpdate(cartItem, quantity)
        }

        cartAdapter.setOnCartItemActionListener {
            viewModel.handleCartItemAction(it)
        }
        cartAdapter.setOnReportAdmissionClickListener {
            navigate(fragmentNavigation.toRequest(RequestType.REPORT_ADMISSION, it))
        }
        // The adapter row is updated at once, and the header and title are updated in a posted
        // block. Unchecking always clears the header checkbox. Checking sets it only when every
        // item is now selected; for example, 2 of 3 selected plus this one gives all 3 and a
        // checked header. The title is enabled while any item is selected. On error only the row's
        // spinner is stopped.
        cartAdapter.setOnItemCheckListener { productId, isChecked, position, view ->
            viewModel.selectCartItem(productId, isChecked, onSuccess = {
                cartAdapter.setItemSelected(position, isChecked)
                postSafe(binding.innerCoordinator) {
                    if (isChecked.not()) {
                        binding.progressCheckbox.setChecked(false)
                    } else {
                        if (cartAdapter.isAllItemsSelected()) {
                            binding.progressCheckbox.setChecked(true)
                        }
                    }
                    view.setChecked(isChecked)
                    binding.titleText.setEnabled(
                        cartAdapter.hasSelectedItems()
                    )
                }
            }, onError = {
                postSafe(view) { view.setLoadingState(false) }
            })
        }
        cartAdapter.setCouponListener(object : CartAdapter.CouponListener {
            override fun onCouponApplied(coupon: String) {
                // The keyboard is hidden before the coupon request so it does not cover the
                // result.
                hideKeyboard(binding.root)
                viewModel.applyCoupon(coupon)
            }

            override fun onCouponRemoved() {
                viewModel.removeCoupon()
            }
        })
        // Pull-to-refresh is off while a row is being edited, so a refresh cannot rebuild the list
        // under the user's input.
        cartAdapter.setOnEditingListener { isEditable ->
            binding.swipeRefresh.isEnabled = !isEditable
        }
        cartAdapter.setOnBuyClickListener { productId ->
            clickBuy(productId)
        }
        cartAdapter.setOnPickUpAnalogClickListener { productId ->
            clickPickUpAnalog(productId)
        }
        cartAdapter.setOnAlarmInformerClickListener { clickAlarmInformer(it) }
        cartAdapter.setConsumableInteractionListener(consumableInteractionListener)
        // Works only when the cart state holds success data with a total price; otherwise the
        // click is ignored.
        cartAdapter.setOnInstallmentPlanClickListener { plan ->
            viewModel.cartState.value?.successData?.total?.price?.let { price ->
                onInstallmentPlanClick(plan, price)
            }
        }
        cartAdapter.setOnConfirmOrderClickListener(::onConfirmOrderClick)
        cartAdapter.setOnBottomLayoutVisibilityListener { shouldShowButton ->
            postSafe(binding.bottomLayout) {
                binding.bottomLayout.isVisible = shouldShowButton
            }
        }
        // true selects the JURISTIC analytics place and starts login as a company agent; false
        // selects INDIVIDUAL.
        cartAdapter.setOnAbDiscountClickListener {
            analyticsManager.sendAbDiscountForAuthUsersClick(
                fragmentScreenType,
                if (it) AbDiscountForAuthUsersPlaceClick.JURISTIC else AbDiscountForAuthUsersPlaceClick.INDIVIDUAL
            )
            startAuthorizationActivity(isCompanyAgent = it)
        }
        cartAdapter.setOnRequestCallClickListener { productId ->
            navigate(fragmentNavigation.toRequest(RequestType.REQUEST_CALL, productId))
        }
        cartAdapter.setOnSubscribeClickListener { productId ->
            navigate(fragmentNavigation.toRequest(RequestType.SUBSCRIBE_TO_PRODUCT, productId))
        }
        // The adapter's second argument becomes the first constructor argument of
        // ShowAnalogsFragmentArgs.
        cartAdapter.setOnShowAnalogsClickListener { first, second ->
            findNavController().navigateDirectionSafely(
                R.id.action_cartFragment_to_showAnalogsFragment, ShowAnalogsFragmentArgs(
                    second,
                    first
                ).toBundle()
            )
        }
    }

    /**
     * Cart additions from inside the cart always pass fromCart = true and isQuickOrder = false;
     * isPacking is null unless a pack dialog supplied it.
     */
    private fun inCart(
        product: ProductLight,
        saleId: String? = null,
        isPacking: Boolean? = null,
        fromDetailed: FromDetailed? = null
    ) {
        cartSharedViewModel.addToCart(
            product,
            saleId,
            isPacking = isPacking,
            isQuickOrder = false,
            fromCart = true,
            screenType = fragmentScreenType,
            fromDetailed = fromDetailed?.type
        )
    }

    /**
     * Passes the informer's redirect straight to dispatchRedirect, with no title.
     */
    private fun clickAlarmInformer(redirect: Redirect) {
        dispatchRedirect(redirect)
    }

    private fun clickBuy(productId: String) {
        navigate(
            fragmentNavigation.toQuickCheckout(
                QuickCheckoutFrom.CART_PURCHASE, promocodeCode = promocodeName, productId = productId
            )
        )
    }

    private fun clickPickUpAnalog(productId: String) {
        navigate(fragmentNavigation.toRequest(RequestType.ANALOG, productId))
    }

    /**
     * Registers the screenshot callback on API 34 (UPSIDE_DOWN_CAKE) and above, and only while the
     * screenshot onboarding has not been shown. The main executor runs the callback on the UI
     * thread, where it can show a dialog.
     */
    override fun onStart() {
        super.onStart()
        val isScreenCaptureSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        if (preferenceStorage.isScreenshotShareOnboardingShown().not() && isScreenCaptureSupported) {
            screenCaptureCallback?.let {
                requireActivity().registerScreenCaptureCallback(
                    requireActivity().mainExecutor, it
                )
            }
        }
    }

    /**
     * Skips the refresh on the first load, which is already running from viewModel.init. Every
     * later resume reloads the cart quietly, then copies the cart product ids and favorites from
     * memoryStorage into both adapters.
     */
    override fun onResume() {
        super.onResume()
        cartAdapter.setAuthorized(preferenceStorage.isAuthorized())
        setupButtons()
        if (!isInitialCartLoad) {
            viewModel.refreshCart(false)
            updateInFavorites()
        }
        cartAdapter.updateCartProductIds(memoryStorage.getCartProductIds())
        rrBlocksAdapter.updateCartProductIds(memoryStorage.getCartProductIds())
    }

    /**
     * Any exception while unregistering is swallowed here, so stopping never fails because of the
     * screenshot callback.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (screenCaptureCallback != null) {
                unregisterScreenCapture()
            }
        } catch (_: Exception) {
        }
    }

    private fun unregisterScreenCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback?.let {
                requireActivity().unregisterScreenCaptureCallback(it)
                // Nulling the field means the callback can be unregistered only once. After this,
                // whether it ran from onStop or from the callback, onStart has nothing left to
                // register in this fragment instance.
                screenCaptureCallback = null
            }

        }
    }

    /**
     * Both adapters get the same favorite ids from memoryStorage, so the cart rows and the
     * recommendation cards agree.
     */
    fun updateInFavorites() {
        rrBlocksAdapter.updateFavorites(memoryStorage.getFavoriteIds())
        cartAdapter.updateFavorites(memoryStorage.getFavoriteIds())
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so none of them outlives the view binding they
     * use. Most handlers go through withNotNullContentTaken or isTakenAndTrue. Cart-changing
     * events from other view models all end in a quiet refreshCart(false).
     */
    override fun onSubscribeViewModel() {
        viewModel.cartState.observe(viewLifecycleOwner) {
            // A success renders through renderCart. The loading state starts the load and show
            // traces, and cartUpdatedEvent stops them.
            it.render(
                binding.overlayFrame,
                ::renderCart,
                connectivityManager,
                errorParser,
                shouldWrapAllHttp = false,
                backToNextHost = preferenceStorage.getBackToNextHost(),
                modifier = Modifier.safeDrawingPadding(),
                onLoading = {
                    traceLoad.start()
                    traceShow.start()
                })
        }
        viewModel.quickCheckoutEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { appliedCoupon ->
                startQuickCheckoutActivity(appliedCoupon)
            }
        }
        viewModel.orderErrorEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { error ->
                showOrderError(error)
            }
        }
        viewModel.cartItemRemovedEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { cartItem ->
                showCartItemRemoveSnackbar(cartItem, true)
            }
        }
        viewModel.cartItemsRemovedEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                showCartItemsRemovedSnackbar()
            }
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { message ->
                Snackbar.make(binding.toolbar, message, Snackbar.LENGTH_SHORT).show()
            }
        }
        viewModel.cartUpdatedEvent.observe(viewLifecycleOwner) {
            // The first cart update clears isInitialCartLoad, which turns on refresh in onResume
            // from then on. It also starts the consumables load when one is pending.
            it.isTakenAndTrue {
                getConsumablesIfNeeded()
                isInitialCartLoad = false
                traceLoad.stop()
                traceShow.stop()
            }
        }
        viewModel.favoritesUpdatedEvent.observe(viewLifecycleOwner) {
            it.isTakenAndTrue {
                updateInFavorites()
            }
        }
        viewModel.selectLastTabEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                selectLastTab()
            }
        }
        // Closes the share onboarding, if it is open, before handing the link to the system share
        // chooser as plain text.
        viewModel.shareUrlEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { shareUrl ->
                onboardingCartShareDialog?.dismiss()

                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
        }
        viewModel.removeUnavailableEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                showRemoveUnavailableDialog()
            }
        }
        viewModel.removeItemEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { cartItemId ->
                showRemoveProductDialog(cartItemId, false)
            }
        }
        viewModel.shareErrorEvent.observe(viewLifecycleOwner) {
            it.isTakenAndTrue {
                showErrorDialog()
            }
        }
        viewModel.shareOnboardingErrorEvent.observe(viewLifecycleOwner) {
            it.isTakenAndTrue {
                onboardingCartShareDialog?.dismiss()
                showErrorDialog()
            }
        }
        viewModel.shareUrlRequestEvent.observe(viewLifecycleOwner) {
            it.isTakenAndTrue {
                getCartSharedUrl()
            }
        }
        // The first share request shows the onboarding dialog, which records itself as shown.
        // Later requests go straight to building the share link.
        viewModel.shareCartEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                if (preferenceStorage.isCartShareOnboardingShown()) {
                    getCartSharedUrl()
                } else {
                    showShareCartOnboarding(false)
                }
            }
        }
        viewModel.checkoutEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { checkout ->
                startCheckoutActivity(checkout.appliedCoupon, checkout.cart, checkout.orderError)
            }
        }
        viewModel.thankYouEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { order ->
                startThankYouActivity(
                    order.orderReceipt, order.orderList, order.informers, order.appliedCoupon, order.prepaymentInfo
                )
            }
        }
        // Both auth-price dialogs offer login with the checkout result launcher. The confirm-order
        // one also hides the secondary button.
        viewModel.checkoutAuthPriceEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                showAuthPriceBottomDialog(
                    { startAuthorizationActivity(withCheckoutInformer = true) },
                    { viewModel.checkout() }
                )
            }
        }
        viewModel.confirmOrderAuthPriceEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                showAuthPriceBottomDialog(
                    { startAuthorizationActivity(withCheckoutInformer = true) },
                    { viewModel.confirmOrder() },
                    true
                )
            }
        }
        viewModel.quantityErrorEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { message ->
                showStyledSnackbarText(binding.root, message)
            }
        }
        // Shows the empty-cart refresh layout and drives its spinner from the event value.
        viewModel.waitingEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { isWaiting ->
                binding.emptyCartLayout.swipeRefreshLayout.apply {
                    isVisible = true
                    isRefreshing = isWaiting
                }
            }
        }
        cartSharedViewModel.cartChangedEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                viewModel.refreshCart(false)
            }
        }
        listingViewModel.favoriteAddedEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                updateInFavorites()
            }
        }
        listingViewModel.favoriteRemovedEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                updateInFavorites()
            }
        }
        consumablesViewModel.addedToCartEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                viewModel.refreshCart(false)
            }
        }
        consumablesViewModel.errorEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                showErrorDialog()
            }
        }
        cartSharedViewModel.addedToCartEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                viewModel.refreshCart(false)
            }
        }
        cartSharedViewModel.quantityChangedEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                viewModel.refreshCart(false)
            }
        }
        // The pair's first and second values go to updateQuantity as the cart line and the new
        // quantity.
        cartSharedViewModel.updateQuantityEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                viewModel.updateQuantity(it.first, it.second)
            }
        }
        // Advert state changes can touch any block, so the whole recommendation adapter is
        // rebound.
        advertViewModel.advertEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken {
                rrBlocksAdapter.notifyDataSetChanged()
            }
        }
        consumablesViewModel.consumablesEvent.observe(viewLifecycleOwner) {
            it.withNotNullContentTaken { consumables ->
                cartAdapter.setConsumables(consumables)
            }
        }
        // Ignored unless consumables are enabled. When they are, whether the section shows follows
        // whether any consumables came back, applied in a posted block on the list.
        consumablesViewModel.hasConsumables.observe(viewLifecycleOwner) { hasConsumables ->
            if (showConsumables) {
                postSafe(binding.recyclerView) {
                    cartAdapter.setShowConsumables(hasConsumables)
                }
            }
        }
    }

    override fun onBackPressed() {
        navigateBack()
        selectLastTab()
    }

    /**
     * The current coupon text from promocodeName goes along with the applied coupon, the cart and
     * any order error.
     */
    fun startCheckoutActivity(
        appliedCoupon: String?, cart: Cart?, orderError: Errors? = null
    ) {
        navigate(
            fragmentNavigation.toCheckout(appliedCoupon, promocodeName, cart, orderError)
        )
    }

    fun startQuickCheckoutActivity(appliedCoupon: String?) {
        navigate(
            fragmentNavigation.toQuickCheckout(
                QuickCheckoutFrom.CART, appliedCouponCode = appliedCoupon, promocodeCode = promocodeName
            )
        )
    }

    /**
     * Does nothing until the cart state holds success data. An empty cart clears everything about
     * consumables and marks them for loading, so they load once items come back. A non-empty cart
     * with a pending load starts it once and clears the flag, so later updates do not load again.
     */
    fun getConsumablesIfNeeded() {
        val cart = viewModel.cartState.value?.successData
        if (cart != null) {
            if (showConsumables && cart.isEmpty()) {
                cartAdapter.clearConsumables()
                cartAdapter.setConsumables(null)
                consumablesViewModel.clear()
                consumablesViewModel.setNeedLoad(true)
            } else if (showConsumables && consumablesViewModel.isNeedLoad()) {
                consumablesViewModel.loadConsumables()
                consumablesViewModel.setNeedLoad(false)
            }
        }
    }

    /**
     * Returns Any because the empty branch ends with Unit and the other branch ends with the value
     * of shareButton.apply. The empty branch sends the empty-cart view event on every render, but
     * adds the header and loads recommendations only on entry into the empty state. The non-empty
     * branch syncs the header checkbox and title, renders the total and wires sharing.
     */
    fun renderCart(cart: Cart): Any = with(binding) {
        cartAdapter.setCart(cart)
        if (cart.isEmpty()) {
            analyticsManager.sendEmptyCartView(fragmentScreenType)
            if (!isEmptyCartState) {
                rrBlocksAdapter.addItem(RRBlocksItem.EmptyCartHeaderItem())
                viewModel.loadRecommendations()
                isEmptyCartState = true
            }

            emptyCartLayout.root.isVisible = true
            shareButton.isVisible = false
            Unit
        } else {
            isEmptyCartState = false
            emptyCartLayout.root.isVisible = false
            progressCheckbox.setChecked(cartAdapter.isAllItemsSelected())
            titleText.setEnabled(
                cartAdapter.hasSelectedItems()
            )
            renderCartTotal(cart.total)
            shareButton.apply {
                isVisible = true
                // The onboarding is shown on the first non-empty render. showShareCartOnboarding
                // saves the flag, so it is not shown again.
                if (preferenceStorage.isCartShareOnboardingShown().not() && !isEmptyCartState) {
                    showShareCartOnboarding(false)
                }
                // The click reads the items of the cart captured at this render. With nothing
                // selected, a dialog offers to select all, updating the same views as
                // onCheckRequestListener. Otherwise it asks for a share link for the selected
                // items and the total.
                setOnClickListener {
                    val selectedItems = cart.items.filter {
                        it.isSelected == true
                    }
                    if (selectedItems.isEmpty()) {
                        showCustomizableDialog(
                            CustomizableDialogFragment.newInstance(
                                2131231736,
                                titleText = 2132019309,
                                descriptionText = 2132019308,
                                buttonMainText = 2132017621,
                                buttonSecondText = 2132017738,
                                isNeedMirrorAction = true
                            ), onFirstAction = {
                                viewModel.selectAllItems(true, onSuccess = {
                                    postSafe(binding.progressCheckbox) {
                                        binding.progressCheckbox.setChecked(true)
                                        cartAdapter.setAllItemsSelected(true)

                                        binding.titleText.setEnabled(true)
                                    }
                                }, onError = {
                                    postSafe(binding.progressCheckbox) {
                                        binding.progressCheckbox.setLoadingState(false)
                                    }
                                })
                            })
                    } else {
                        viewModel.requestShareUrl(selectedItems, cart.total)
                    }
                }
            }
        }
    }

    /**
     * Closes any open custom dialog and shows the general error dialog first. Then one dialog is
     * opened for each parsed error, and each uses the same raw message from the whole throwable.
     * Codes in any of the five lists enable retry, which reruns onCheckoutClick. For example, 115
     * gets the coupon message, a retry main button and an extra button. A code in none of the
     * lists gets the default message, no retry and -1 for the extra button. Stock and delivery
     * codes keep the default message but still allow retry.
     */
    fun showOrderError(error: Throwable) {
        dismissCustomDialog()
        showErrorDialog()
        val stockChangedError = listOf(110, 121, 111, 140)
        val bonusesChangedError = listOf(126, 114, 116)
        val couponChangedError = listOf(115)
        val pickupError = listOf(119)
        val deliveryError = listOf(117, 125)
        val withRetryButtonCodes = ArrayList<Int>()
        withRetryButtonCodes.addAll(stockChangedError)
        withRetryButtonCodes.addAll(bonusesChangedError)
        withRetryButtonCodes.addAll(couponChangedError)
        withRetryButtonCodes.addAll(pickupError)
        withRetryButtonCodes.addAll(deliveryError)
        val errors = errorParser.parseErrors(error)
        errors.forEach {
            val rawMessage = getErrorMessage(error)
            val message = when (it.code) {
                in bonusesChangedError -> 2132017608
                in couponChangedError -> 2132017610
                in pickupError -> 2132017611
                else -> 2132017759
            }
            val isRetryButtonEnabled: Boolean = it.code in withRetryButtonCodes
            val retryButtonText = if (isRetryButtonEnabled) 2132017609 else 2132017738
            val additionalButtonText = if (isRetryButtonEnabled) 2132017738 else -1
            showCustomizableDialog(
                CustomizableDialogFragment.newInstance(
                    2131231736,
                    titleText = message,
                    titleCustomText = rawMessage,
                    buttonMainText = retryButtonText,
                    buttonAdditionalText = additionalButtonText
                ),
                onFirstAction = {
                    if (isRetryButtonEnabled) {
                        onCheckoutClick()
                    }
                    dismissCustomDialog()
                },
                onDismissAction = {
                    dismissCustomDialog()
                }
            )
        }
    }

    private fun showSelectItemsMessage() {
        showStyledSnackbarText(
            binding.root, getString(2132017623)
        )
    }

    /**
     * Fills in price, old price and the quantity-plus-weight line, trimming trailing dots from the
     * weight text. All three views are then measured at their natural width. If their sum is wider
     * than the screen minus the three margins, the quantity line switches to the second format
     * string. For example, a 1080 px screen with 48 px of margins and widths of 500, 400 and 200
     * (1100 > 1032) switches formats.
     */
    private fun renderCartTotal(cartTotal: CartTotal) {
        with(binding) {
            textViewTotalPrice.showPrice(cartTotal.price, null)
            textViewTotalOldPrice.showOldPrice(cartTotal.oldPrice)
            val quantityText =
                resources.getQuantityString(2131886104, cartTotal.quantity, cartTotal.quantity)
            val weightText = cartTotal.weightText.trimEnd('.')
            textViewTotalQuantity.text = getString(
                2132017616, quantityText, weightText
            )
            textViewTotalQuantity.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            textViewTotalPrice.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            textViewTotalOldPrice.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val screenWidth = resources.displayMetrics.widthPixels
            val oldPriceMargins = (textViewTotalOldPrice.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            val constraintMargin = (textViewTotalPrice.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            val weightMargin = (textViewTotalQuantity.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

            if (screenWidth - (oldPriceMargins + constraintMargin + weightMargin) < (textViewTotalQuantity.measuredWidth + textViewTotalPrice.measuredWidth + textViewTotalOldPrice.measuredWidth)) {
                textViewTotalQuantity.text = getString(
                    2132017618, quantityText, weightText
                )
            }

            // The installment plate is shown only when the total has a plan and the user is
            // authorized; in every other case it is hidden.
            cartTotal.installmentPlan?.let {
                if (preferenceStorage.isAuthorized()) {
                    setupInstallmentPlan(it, cartTotal.price)
                } else {
                    installmentLayout.isVisible = false
                }
            } ?: run {
                installmentLayout.isVisible = false
            }
        }
    }

    /**
     * A plan with no parts list shows 0 parts, and a plan with no price shows zero rubles. The
     * plate's content description comes from a plural resource keyed by price.price. Tapping the
     * layout opens the plan dialog with the full cart price.
     */
    private fun setupInstallmentPlan(
        installmentPlan: InstallmentPlan, fullPrice: Price
    ) {
        val textColor = if (!preferenceStorage.isAuthorized()) 2131099857 else 2131100729
        with(binding) {
            installmentLayout.isVisible = true
            val parts = installmentPlan.parts?.size ?: 0
            textViewInstallmentParts.text = getString(2132018477, parts)

            val price = installmentPlan.price ?: Price.zeroRubles()

            val orderPriceFormatted = Price.formattedPrice(price.price, price.currency)
            nameplateInstallmentPrice.contentDescription = resources.getQuantityString(
                2131886099, price.price, price.price
            )
            nameplateInstallmentPrice.bind(orderPriceFormatted, backgroundColorRes = 2131099687, textColorRes = textColor)

            installmentLayout.setOnClickListener {
                showBottomDialog(
                    InstallmentPlanBottomDialog.newInstance(installmentPlan, fullPrice)
                )
            }
        }
    }

    /**
     * Sends the unauthorized-checkout event for guests, whatever the selection. With items
     * selected, a guest whose total has no authPrice is sent to login through the result launcher.
     * Everyone else goes to viewModel.checkout. With nothing selected, the select-items snackbar
     * is shown.
     */
    private fun onCheckoutClick() {
        if (preferenceStorage.isAuthorized().not()) {
            analyticsManager.sendUnauthorizedCheckoutClick()
        }
        if (cartAdapter.hasSelectedItems()) {
            val authItem = viewModel.cartState.value?.successData?.total?.authPrice
            if (authItem == null && !preferenceStorage.isAuthorized()) {
                startAuthorizationActivity(withCheckoutInformer = true)
            } else {
                viewModel.checkout()
            }
        } else {
            showSelectItemsMessage()
        }
    }

    /**
     * Follows the same path as onCheckoutClick, except that the last step calls
     * viewModel.confirmOrder.
     */
    fun onConfirmOrderClick() {
        if (preferenceStorage.isAuthorized().not()) {
            analyticsManager.sendUnauthorizedCheckoutClick()
        }
        if (cartAdapter.hasSelectedItems()) {
            val authItem = viewModel.cartState.value?.successData?.total?.authPrice
            if (authItem == null && !preferenceStorage.isAuthorized()) {
                startAuthorizationActivity(withCheckoutInformer = true)
            } else {
                viewModel.confirmOrder()
            }
        } else {
            showSelectItemsMessage()
        }
    }

    /**
     * Uses the latest success state rather than a render-time copy. Without success data it does
     * nothing.
     */
    fun getCartSharedUrl() {
        val cart = viewModel.cartState.value?.successData
        cart?.let {
            val selectedItems = cart.items.filter { it.isSelected == true }.toMutableList()
            viewModel.requestShareUrl(selectedItems, it.total)
        }
    }

    /**
     * Only the checkout flow needs the result, so only it goes through authActivityResultLauncher.
     * Other logins, such as the discount banner, use a plain startActivity, and the screen picks
     * up the new state in onResume.
     */
    private fun startAuthorizationActivity(withCheckoutInformer: Boolean = false, isCompanyAgent: Boolean = false) {
        val intent = AuthOrRegFlowActivity.newIntent(
            requireContext(),
            fragmentScreenType,
            AuthOrRegFrom.CART,
            withCheckoutInformer = withCheckoutInformer,
            isCompanyAgent = isCompanyAgent
        )
        if (withCheckoutInformer) {
            authActivityResultLauncher.launch(intent)
        } else {
            startActivity(intent)
        }
    }

    /**
     * The first action removes every selected item through the view model.
     */
    private fun showRemoveSelectedDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                2131231634,
                titleText = 2132017589,
                descriptionText = 2132017590,
                buttonMainText = 2132017751,
                buttonSecondText = 2132017824
            ), onFirstAction = {
                viewModel.removeSelectedItems()
            })
    }

    /**
     * Triggered by removeUnavailableEvent; the first action removes the unavailable items.
     */
    fun showRemoveUnavailableDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                2131231634,
                titleText = 2132017591,
                descriptionText = 2132017592,
                buttonMainText = 2132017751,
                buttonSecondText = 2132017824
            ), onFirstAction = {
                viewModel.removeUnavailableItems()
            })
    }

    fun showCartItemsRemovedSnackbar() {
        showActionSnackbar(
            anchorView = binding.toolbar,
            descriptionTextResId = 2132017602,
            iconResId = 2131231574
        )
    }

    /**
     * Reports the line's quantity dropping to 0 before showing the snackbar. Undo reports the
     * reverse change and restores the line with its old quantity and sale, and with packing set to
     * whether it had one. Lines without a productId cannot be restored.
     */
    fun showCartItemRemoveSnackbar(
        cartItem: CartItem, isLastItem: Boolean = false
    ) {
        analyticsManager.sendCartQuantityChange(cartItem, cartItem.quantity, 0, fragmentScreenType)
        showActionSnackbar(anchorView = binding.toolbar,
            descriptionTextResId = 2132017601,
            actionTextResId = 2132017824,
            actionClickListener = {
                cartItem.productId?.let {
                    analyticsManager.sendCartQuantityChange(cartItem, 0, cartItem.quantity, fragmentScreenType)
                    viewModel.restoreCartItem(
                        it, cartItem.quantity, cartItem.sale?.id, packing = cartItem.packing != null
                    )
                }
            },
            iconResId = 2131231574)
    }

    private fun stopSwipeRefresh() {
        with(binding) {
            emptyCartLayout.swipeRefreshLayout.isRefreshing = false
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Detaching and reattaching the helper makes it drop its swipe state, which redraws the swiped
     * row in place.
     */
    private fun cancelSwipe() {
        itemTouchHelper?.apply {
            attachToRecyclerView(null)
            attachToRecyclerView(binding.recyclerView)
        }
    }

    /**
     * The first action removes the line. The second resets the row only when the dialog came from
     * a swipe, because a button-triggered dialog has no swiped row to restore.
     */
    fun showRemoveProductDialog(
        cartItemId: String, isInvokedBySwipe: Boolean
    ) {
        showCustomizableDialog(
            CustomizableDialogFragment.newInstance(
                2131231634,
                titleText = 2132017587,
                descriptionText = 2132017588,
                buttonMainText = 2132017751,
                buttonSecondText = 2132017824
            ), onFirstAction = {
                viewModel.removeCartItem(cartItemId)
            }, onSecondAction = {
                if (isInvokedBySwipe) {
                    cancelSwipe()
                }
            })
    }

    /**
     * Two separate dedupe paths. shouldSendView decides on the view-model report and setViewSent
     * records it. sendOnce independently limits the analytics block view to once per block id.
     */
    fun onScrollVisibleProductBlock(block: ProductsBlock) {
        if (retailRocketAnalyticManager.shouldSendView(block)) {
            viewModel.sendRetailRocketBlockView(block.id, fragmentScreenType)
            retailRocketAnalyticManager.setViewSent(block.id)
        }
        retailRocketAnalyticManager.sendOnce(block.id) {
            analyticsManager.sendBlockView(block.id, fragmentScreenType)
        }
    }

    /**
     * The direction of the analytics event comes from the difference between the new and old
     * quantities. For example, 2 to 5 sends add-to-cart (only if productId is set), 2 to 1 sends
     * remove. An unchanged value counts as a removal. A quantity of 0 removes the line with the
     * flag set to true; anything else updates it.
     */
    fun onQuantityUpdate(cartItem: CartItem, quantity: Int, fromDetailed: String? = null) {
        val currentCartQuantity = cartItem.quantity
        val isAdded = quantity - currentCartQuantity > 0
        if (isAdded) {
            if (cartItem.productId != null) {
                analyticsManager.sendAddToCart(
                    cartItem,
                    currentCartQuantity,
                    quantity,
                    fragmentScreenType,
                    fromDetailed
                )
            }
        } else {
            analyticsManager.sendRemoveFromCart(
                cartItem,
                currentCartQuantity,
                quantity,
                fragmentScreenType,
                fromDetailed
            )
        }
        if (quantity == 0) {
            viewModel.removeCartItem(cartItem.id, true)
        } else {
            viewModel.updateQuantity(cartItem, quantity)
        }
    }

    private fun onInstallmentPlanClick(installmentPlan: InstallmentPlan, fullPrice: Price) {
        val dialog = InstallmentPlanBottomDialog.newInstance(installmentPlan, fullPrice)
        showBottomDialog(dialog)
    }

    /**
     * Sends one purchase event per order line, plus a first-purchase event when the receipt says
     * so, before moving to the thank-you screen. A null orderList sends no purchase events.
     */
    fun startThankYouActivity(
        orderReceipt: OrderReceipt,
        orderList: List<OrderListItem>?,
        informers: List<OrderInformer>,
        appliedCoupon: String?,
        prepaymentInfo: PrepaymentInfo?
    ) {
        orderList?.forEach {
            analyticsManager.sendPurchase(
                orderReceipt.number,
                (it.digitalId),
                it.productSku,
                it.productId,
                it.revenue.price,
                it.quantity,
                it.categoryId,
                it.brandId
            )
        }
        if (orderReceipt.isFirstPurchase == true) {
            analyticsManager.sendFirstPurchase()
        }
        navigate(
            fragmentNavigation.toThankYou(
                orderReceipt, informers, null, ThankYouFrom.CART, appliedCoupon, prepaymentInfo
            )
        )
    }

    /**
     * Saves the matching shown flag before opening the dialog, so dismissing it without sharing
     * still keeps it from coming back. Screenshot and share-button onboarding use separate flags.
     */
    private fun showShareCartOnboarding(fromScreenshot: Boolean) {
        if (fromScreenshot) {
            preferenceStorage.setScreenshotShareOnboardingShown(true)
        } else {
            preferenceStorage.setCartShareOnboardingShown(true)
        }
        onboardingCartShareDialog = OnboardingCartShareDialog.newInstance(fromScreenshot)
        onboardingCartShareDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, 2132083035)
        onboardingCartShareDialog?.show(parentFragmentManager, OnboardingCartShareDialog::class.java.name)
    }

    /**
     * A null id shows a snackbar instead of navigating. The new or old product card is picked by a
     * stored preference, and both default the referrer to this screen. The kept bottom sheet is
     * set or cleared afterwards, whether or not navigation happened.
     */
    private fun startProductFragment(
        productId: String?,
        fromDetailed: String? = null,
        isNeedSaveBottomDialog: Boolean = false,
        referrer: ScreenType? = null,
        recommendationBlockId: String? = null
    ) {
        if (productId != null) {
            if (preferenceStorage.isNewProductCardEnabled()) {
                findNavController().navigateDirectionSafely(
                    R.id.projectAction_productCartFragment_to_product,
                    ProductCardFragmentArgs(
                        productId,
                        recommendationBlockId,
                        referrer = referrer ?: fragmentScreenType,
                        fromDetailed = fromDetailed
                    ).toBundle()
                )
            } else {
                findNavController().navigateDirectionSafely(
                    R.id.action_productCartFragment_to_product,
                    ProductAbFragmentArgs(
                        productId,
                        recommendationBlockId,
                        referrer ?: fragmentScreenType,
                        fromDetailed
                    ).toBundle()
                )
            }
        } else {
            showStyledSnackbarText(binding.root, getString(2132017614))
        }
        if (isNeedSaveBottomDialog.not()) {
            bottomSheetDialog = null
        } else {
            bottomSheetDialog = getBottomSheetDialog()
        }
    }

    /**
     * Returns without showing anything unless the cart has a total with an authPrice.
     */
    fun showAuthPriceBottomDialog(
        authAction: () -> Unit, checkoutAction: () -> Unit, hideSecondaryButton: Boolean = false
    ) {
        val total = viewModel.cartState.value?.successData?.total ?: return
        val authPrice = total.authPrice ?: return
        val dialog = CartAuthPriceBottomDialog.newInstance(total.price, authPrice, hideSecondaryButton)
        dialog.setupActionsCallbacks(authAction, checkoutAction)
        showBottomDialog(dialog)
    }

    /**
     * The sale price is used when there is one. Pack fields can be null when the product has no
     * packing. The chosen pack mode is passed through to addToCart together with the block and
     * source ids.
     */
    private fun showPackingFragmentFromBlocks(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
        val dialog = BuyPackBottomDialog.newInstance(
            product.sale?.price ?: product.price,
            product.packing?.price,
            product.packing?.quantity,
            product.packing?.itemPrice,
            product.packing?.saleText,
            buttonTitle = product.buttonTitle
        )
        dialog.setOnActionEvent { isPacking ->
            cartSharedViewModel.addToCart(
                product,
                saleId = product.sale?.id,
                recommendationBlockId = blockId ?: fromDetailed?.type,
                isPacking = isPacking,
                screenType = fragmentScreenType,
                fromDetailed = fromDetailed?.type ?: blockId
            )
        }
        showBottomDialog(dialog)
    }

    /**
     * Reads the coupon text from the latest success state and falls back to an empty string when
     * there is no state or no coupon.
     */
    private val promocodeName: String
        get() = viewModel.cartState.value?.successData?.coupon?.text ?: ""

    companion object {
        /**
         * Bundle key under which isInitialCartLoad is saved and restored.
         */
        private const val PARAM_IS_INITIAL_CART = "PARAM_IS_INITIAL_CART"
    }

}
