/*
 * Shows the shopping cart screen and routes user actions on it to CartViewModel, with analytics
 * calls alongside. The view model's LiveData streams come back through observeViewModel into
 * render and result handlers. A successful cartResponse is copied into cartState, which renderCart
 * draws. Adapter callbacks set in setupListeners send quantity, selection, coupon and removal
 * actions to the view model. When the cart is empty, recommended product blocks are shown and
 * their views are tracked as they scroll into sight; returning from any launched screen resets
 * that tracking.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.ActionType
import ru.cynetro.vseinstrumenti.core.analytics.CartSource
import ru.cynetro.vseinstrumenti.core.analytics.MainSource
import ru.cynetro.vseinstrumenti.core.analytics.Screen
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.databinding.CartBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.getErrorDescription
import ru.cynetro.vseinstrumenti.extensions.getRedirectIntent
import ru.cynetro.vseinstrumenti.extensions.handleLoadingStates
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.setOldPrice
import ru.cynetro.vseinstrumenti.extensions.setTextWithSpacesSingleLine
import ru.cynetro.vseinstrumenti.extensions.showContactsFragment
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.extensions.showWithoutActionSnackbar
import ru.cynetro.vseinstrumenti.tracking.blocks.ProductBlockTracker
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductsBlockAdapter
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.utils.SwipeCallback

/**
 * setupListeners and observeViewModel both need the two injected fields, so they are only called
 * from onCreate after super.onCreate.
 */
class CartActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var cartAdapter: CartAdapter

    /**
     * Lazy, so the factory is read on first use, after injection has set it.
     */
    private val viewModel: CartViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
    }
    /**
     * Feeds the product blocks list inside the empty-cart view; renderProductBlocks attaches it to
     * that list.
     */
    private val productsBlockAdapter: ProductsBlockAdapter = ProductsBlockAdapter()
    /**
     * Kept as a field so attachItemTouchHelper can detach it and attach it again; it stays null
     * until setupListeners creates it.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var binding: CartBinding
    /**
     * These three traces time setup (onCreate), the network load (Loading to Success in
     * onCartResponse) and rendering (onCartLoadResult).
     */
    private val initTracker by lazy { performanceTraceFactory().create("cart_init") }
    private val loadTracker by lazy { performanceTraceFactory().create("cart_load") }
    private val showTracker by lazy { performanceTraceFactory().create("cart_show") }
    /**
     * Makes product blocks render once per empty-cart stretch: cleared after rendering them, set
     * again as soon as a non-empty cart is loaded.
     */
    private var shouldShowBlocks = true
    /**
     * Starts true and is set false on the first successful cart response; from then on every
     * onResume does a silent refresh.
     */
    private var isActive = true
    /**
     * Read from the launch intent and handed on to ProductActivity when a product is opened from
     * the cart.
     */
    private var listingClassName: String? = null
    /**
     * Remembers which block ids have already been reported as viewed, so each block is sent to
     * trackBlockView at most once until reset.
     */
    private val productBlockTracker = ProductBlockTracker()

    /**
     * Only the listing class name and journey keys are read from the intent; journey data is set
     * only when the unique key is present, and the button key may be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTracker.start()
        binding = CartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cartAdapter.configurationService = configurationManager().getConfigurationService()

        val uniqueKey = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY")
        val buttonUniqueKey = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY")
        uniqueKey?.let {
            setAmplitudeJourneyDataForLifecycle(it, buttonUniqueKey)
        }
        listingClassName = intent?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LISTING_CLASS_NAME")
        setupListeners()
        observeViewModel()
        initTracker.stop()
    }

    /**
     * The snackbar's rollback action adds the removed item back with its old quantity, sale id and
     * packing flag, and records an add-to-cart event. A null item or null product id makes
     * rollback do nothing.
     */
    private fun removeItemAndShowSnackbar(item: CartItem?) {
        showSnackbar(
            binding.toolbar,
            R.string.cart_item_removed,
            rollbackActionText = R.string.common_rollback,
            listener = {
                if (item != null) {
                    val productId = item.productId
                    if (productId != null) {
                        analytics().trackAddToCart(item)
                        analytics().trackProductAdded(productId, source = CartSource.CART)
                        viewModel.addToCart(productId, item.quantity, item.sale?.id, forPacking = item.packing != null)
                    }
                }
            },
            iconDrawableId = R.drawable.ic_clear_cart
        )
    }

    /**
     * Same rollback behaviour as removeItemAndShowSnackbar, but the snackbar is anchored above the
     * relativeLayoutAnchor view.
     */
    private fun removeItemAnchoredAndShowSnackbar(item: CartItem?) {
        showSnackbar(
            binding.toolbar,
            R.string.cart_item_removed,
            rollbackActionText = R.string.common_rollback,
            listener = {
                if (item != null) {
                    val productId = item.productId
                    if (productId != null) {
                        analytics().trackAddToCart(item)
                        analytics().trackProductAdded(productId, source = CartSource.CART)
                        viewModel.addToCart(productId, item.quantity, item.sale?.id, forPacking = item.packing != null)
                    }
                }
            },
            iconDrawableId = R.drawable.ic_clear_cart,
            anchoredView = binding.relativeLayoutAnchor
        )
    }

    private fun showItemsRemovedSnackbar() {
        showSnackbar(
            binding.toolbar,
            R.string.cart_items_removed,
            iconDrawableId = R.drawable.ic_clear_cart
        )
    }

    /**
     * Confirming deletes the product through the view model. When forceUpdate is set, cancelling
     * or dismissing attaches the swipe helper again so the row snaps back into place.
     */
    private fun showDeleteProductDialog(productId: String, forceUpdate: Boolean) {
        showCustomizableDialog(
            dialog = CustomizableDialogFragment.newInstance(
                title = R.string.cart_delete_product,
                message = R.string.cart_delete_product_confirmation,
                confirmationText = R.string.common_confirm,
                confirmationImportant = true,
                rejectionText = R.string.common_cancel
            ),
            positiveAction = { viewModel.deleteProduct(productId) },
            negativeAction = {
                if (forceUpdate) {
                    attachItemTouchHelper()
                }
            },
            dismissAction = {
                if (forceUpdate) {
                    attachItemTouchHelper()
                }
            }
        )
    }

    /**
     * Only the confirm action does anything here; cancel or dismiss leaves the selection as it is.
     */
    private fun showDeleteSelectedDialog() {
        showCustomizableDialog(
            dialog = CustomizableDialogFragment.newInstance(
                title = R.string.cart_delete_selected,
                message = R.string.cart_delete_selected_confirmation,
                confirmationText = R.string.common_confirm,
                confirmationImportant = true,
                rejectionText = R.string.common_cancel
            ),
            positiveAction = { viewModel.deleteSelectedItems() }
        )
    }

    // Re-attaching resets the swiped item back into place
    private fun attachItemTouchHelper() {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerViewCart)
    }

    /**
     * Builds a Toast with centred text by applying an AlignmentSpan over the message.
     */
    private fun showSelectItemsToast() {
        val message = getString(R.string.cart_select_items_message)
        val spannableString = SpannableString(message)
        spannableString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            message.length.minus(1),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        Toast.makeText(this, spannableString, Toast.LENGTH_SHORT).show()
    }

    // Reports product blocks that are currently visible in the scroll area of the empty cart view
    private fun updateVisibleProductBlocks(): Boolean {
        val recyclerView = binding.viewEmpty.recyclerViewProductsBlocks
        // The list's top is taken in the scroll container's content coordinates: scroll top plus
        // the list's y offset. For example, scroll top 0, y 400 and height 1200 give 400..1600.
        val start = binding.viewEmpty.scroll.top + recyclerView.y.toInt()
        val end = start + recyclerView.height
        val bounds = Rect()
        // getDrawingRect gives the currently visible window in the same content coordinates, since
        // it includes the scroll offset. For example, after scrolling 300px on a 1000px-high
        // container it is 300..1300.
        binding.viewEmpty.container.getDrawingRect(bounds)
        val yStart = bounds.top
        val yEnd = bounds.bottom
        // The list counts as on screen when its top or bottom lies inside the visible window, or
        // when the window lies wholly inside the list. With 400..1600 against 300..1300, the top
        // 400 lies inside, so the blocks are checked.
        return if ((yStart..yEnd).contains(start) || (yStart..yEnd).contains(end) || (yStart >= start && yEnd <= end)) {
            productsBlockAdapter.getVisibleBlocks(start, end, yStart, yEnd).forEach {
                if (productBlockTracker.isNotTracked(it)) {
                    viewModel.trackBlockView(it.id)
                    productBlockTracker.markTracked(it.id)
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Every screen launched from the cart uses the same request code, and onActivityResult does
     * not check it, so any return is handled the same way.
     */
    private fun openCheckout() {
        startActivityForResult(CheckoutActivity.createIntent(this), 12312)
    }

    private fun openQuickCheckout(productId: String) {
        startActivityForResult(QuickCheckoutActivity.createIntent(this,
            CheckoutSource.CART_PURCHASE, productId),
            12312
        )
    }

    private fun startProductActivity(productId: String, productCode: String?) {
        startActivityForResult(ProductActivity.createIntent(
            this, productId = productId, productCode = productCode, source = Screen.CART,
            listingClassName = listingClassName),
            12312
        )
    }

    private fun openDeliveryDateRequest(productId: String) {
        startActivityForResult(
            RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, productId),
            12312
        )
    }

    private fun openQuickCheckoutForCart(cart: Cart) {
        startActivityForResult(
            QuickCheckoutActivity.createIntent(this, CheckoutSource.CART),
            12312
        )
    }

    private fun openAnalogRequest(productId: String) {
        startActivityForResult(
            RequestsActivity.createIntent(this, RequestType.ANALOG, productId),
            12312
        )
    }

    private fun stopRefreshing() {
        binding.viewEmpty.swipeRefresh.isRefreshing = false
    }

    /**
     * Asks the view model to select or clear all items. The header checkbox, the adapter and the
     * delete button only change after success. On error only the checkbox's loading state is
     * cleared. Both callbacks post to the checkbox so the UI changes run on its message queue.
     */
    private val onCheckRequestListener: (Boolean) -> Unit = { isChecked ->
        viewModel.selectAllItems(isChecked,
            {
                binding.checkBox.post {
                    binding.checkBox.isChecked = isChecked
                    cartAdapter.setSelectedAll(isChecked)
                    binding.buttonDeleteSelected.isEnabled = isChecked
                }
            },
            {
                binding.checkBox.post {
                    binding.checkBox.setLoadingState(false)
                }
            }
        )
    }

    /**
     * Every observer is registered before loadCart is called at the end, so the first emissions of
     * the load reach the handlers. Each one-shot event is wrapped so it is handled once, even
     * after the activity is recreated.
     */
    private fun observeViewModel() {
        viewModel.closeEvent.observe(this) { it.onEvent { finish() } }
        viewModel.cartResponse.observe(this, ::onCartResponse)
        viewModel.cartState.observe(this, ::onCartLoadResult)
        viewModel.cartTotal.observe(this, ::onCartTotalResult)
        viewModel.addToCartResponse.observe(this, ::onCartAddResult)
        viewModel.cartOperationResponse.observe(this, ::onCartOperationResult)
        viewModel.cartRefreshResponse.observe(this, ::onCartRefreshResult)
        // The event carries a product id and a product code. A null id means the product cannot be
        // opened, so a toast is shown instead.
        viewModel.openProductEvent.observe(this) { it.ifUnhandled { pair -> if (pair.first != null) { startProductActivity(pair.first!!, pair.second) } else { Toast.makeText(this, getString(R.string.cart_product_not_available), Toast.LENGTH_SHORT).show() } } }
        viewModel.openCheckoutEvent.observe(this) { if (it.consume()) openCheckout() }
        // consume marks the event handled, and peekContent then reads the cart; a null cart opens
        // nothing.
        viewModel.openQuickCheckoutEvent.observe(this) {
            if (it.consume()) {
                val cart = it.peekContent()
                if (cart != null) {
                    openQuickCheckoutForCart(cart)
                }
            }
        }
        viewModel.notifyAdapterEvent.observe(this) { it.onEvent { cartAdapter.notifyDataSetChanged() } }
        // Removal analytics are sent only when the event carries a list, while the snackbar is
        // shown either way.
        viewModel.itemsRemovedEvent.observe(this) {
            it.onEvent { list ->
                list?.let {
                    analytics().trackRemoveFromCart(list.map { it to it.quantity })
                }
                showItemsRemovedSnackbar()
            }
        }
        viewModel.deleteProductEvent.observe(this) { it.ifUnhandled { pair -> showDeleteProductDialog(pair.first, pair.second) } }
        viewModel.itemRemovedEvent.observe(this) { event -> event.onEvent { removeItemAndShowSnackbar(event.peekContent()) } }
        viewModel.itemRemovedAnchoredEvent.observe(this) { event -> event.onEvent { removeItemAnchoredAndShowSnackbar(event.peekContent()) } }
        // Any region emission refreshes the cart. This includes a value the LiveData may already
        // hold when observing starts.
        viewModel.region.observe(this) { viewModel.refreshCart() }
        viewModel.openGiftEvent.observe(this) { it?.onEvent { productId -> if (productId == null) {
            showWithoutActionSnackbar(binding.toolbar, R.string.gift_not_in_catalog)
        } else {
            startActivityForResult(
                ProductActivity.createIntent(
                    this, productId = productId, source = Screen.CART
                ),
                12312
            )
        } } }
        // Starts the first load; its results arrive through cartResponse.
        viewModel.loadCart()
    }

    override fun trackScreenView() {
        analytics().trackScreen(Screen.CART)
    }

    /**
     * handleLoadingStates drives the shared state frame and its retry button; the block below runs
     * for each result passed through.
     */
    private fun onCartResponse(result: Resource<Cart>) {
        result.handleLoadingStates(
            binding.frameLayoutStates, {
                viewModel.retryLoadCart()
            }, errorFlags(), errors()
        ) {
            // The pull-to-refresh spinner is stopped for any final result, success or failure.
            if (result !is Resource.Loading) {
                stopRefreshing()
            }
            when (it) {
                is Resource.Loading -> loadTracker.start()
                is Resource.Success -> {
                    loadTracker.stop()
                    val cart = it.body()
                    isActive = false
                    // Success is not rendered here; it is copied into cartState, and
                    // onCartLoadResult draws it. It also marks the screen as loaded for onResume.
                    viewModel.cartState.value = Resource.success(cart)
                }
                is Resource.Failure -> {
                    it.body().printStackTrace()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Renders a loaded cart. On failure it records a load error and shows the first parsed error
     * in the error layout.
     */
    private fun onCartLoadResult(result: Resource<Cart>) = when (result) {
        is Resource.Success -> {
            showTracker.start()
            val cart = result.body()
            renderCart(cart)

            if (cart.isEmpty()) {
                // Blocks appear only when the cart is empty, has blocks, and they were not already
                // rendered during this empty stretch.
                if (!cart.blocks.isNullOrEmpty() && shouldShowBlocks) {
                    shouldShowBlocks = false
                    renderProductBlocks(cart.blocks)
                }
            } else {
                shouldShowBlocks = true
            }

            showTracker.stop()
        }
        is Resource.Failure -> {
            analytics().trackCartLoadError()
            result.body().printStackTrace()
            val error = errors().parseErrors(result.body()).firstOrNull()
            showErrorLayout(binding.viewError.root, error)
            binding.viewError.root.visibility = View.VISIBLE
        }
        else -> {
        }
    }

    private fun onCartTotalResult(result: Resource<CartTotal>) {
        // The adapter is locked only while totals are loading and unlocked for any other result,
        // including failure.
        cartAdapter.setLockState(if (result is Resource.Loading) CartAdapter.LockState.LOCKED else CartAdapter.LockState.UNLOCKED)
        when (result) {
            is Resource.Success -> renderTotal(result.body())
            is Resource.Failure -> {
                val error = errors().parseErrors(result.body()).firstOrNull()
                showErrorSnackbar(binding.toolbar, error, errorFlags())
            }
        }
    }

    /**
     * Result of a rollback add from the removal snackbar. Success redraws the cart; failure shows
     * the first parsed error.
     */
    private fun onCartAddResult(result: Resource<Cart>) = when (result) {
        is Resource.Success -> renderCart(result.body())
        is Resource.Failure -> {
            val error = errors().parseErrors(result.body()).firstOrNull()
            showErrorSnackbar(binding.toolbar, error, errorFlags())
        }
        else -> {
        }
    }

    /**
     * Result of item operations. Loading locks the adapter, and success redraws the cart and
     * scrolls toward the end of the list.
     */
    private fun onCartOperationResult(result: Resource<Cart>) = when (result) {
        is Resource.Success -> {
            renderCart(result.body())
            binding.recyclerViewCart.smoothScrollToPosition(cartAdapter.itemCount)
        }
        is Resource.Loading -> cartAdapter.setLockState(CartAdapter.LockState.LOCKED)
        is Resource.Failure -> {
            val error = errors().parseErrors(result.body()).firstOrNull()

            // Only error code 176 is shown inline: its description is stored on the shared ERROR
            // lock state, and the list scrolls to the end. Any other code, or no parsed error at
            // all, goes to a snackbar.
            if (error?.code == 176) {
                val errorText = getErrorDescription(error, errorFlags())
                cartAdapter.setLockState(CartAdapter.LockState.ERROR.apply { message = errorText })
                binding.recyclerViewCart.smoothScrollToPosition(cartAdapter.itemCount)
            } else {
                showErrorSnackbar(binding.root, error, errorFlags())
                // Snackbar failures end with the adapter unlocked.
                cartAdapter.setLockState(CartAdapter.LockState.UNLOCKED)
            }
        }
        else -> {
        }
    }

    /**
     * Result of a refresh. Success clears the adapter's state before redrawing; loading locks it,
     * and failure shows a snackbar and unlocks it.
     */
    private fun onCartRefreshResult(result: Resource<Cart>) {
        when (result) {
            is Resource.Success -> {
                cartAdapter.resetState()
                renderCart(result.body())
                return
            }
            is Resource.Loading -> {
                cartAdapter.setLockState(CartAdapter.LockState.LOCKED)
            }
            is Resource.Failure -> {
                val error = errors().parseErrors(result.body()).firstOrNull()
                showErrorSnackbar(binding.toolbar, error, errorFlags())
                cartAdapter.setLockState(CartAdapter.LockState.UNLOCKED)
            }
        }
    }

    /**
     * An empty cart only shows the empty view and leaves the adapter's items as they were. A
     * non-empty cart replaces the items and syncs the header checkbox and delete button from the
     * adapter's selection.
     */
    private fun renderCart(cart: Cart) {
        if (cart.isEmpty()) {
            binding.viewEmpty.root.visibility = View.VISIBLE
        } else {
            binding.viewEmpty.root.visibility = View.GONE
            cartAdapter.setItems(cart)
            cartAdapter.notifyDataSetChanged()
            binding.checkBox.isChecked = cartAdapter.isAllSelected()
            binding.buttonDeleteSelected.isEnabled = cartAdapter.isAnySelected()
            renderTotal(cart.total)
        }
    }

    private fun renderTotal(total: CartTotal) {
        binding.textViewTotal.setTextWithSpacesSingleLine(total.price)
        binding.textViewOldPrice.setOldPrice(total.oldPrice)
        val productsCount = total.quantity
        // The count both picks the plural form and fills it in; for example, 3 picks the form for
        // three and formats "3" into it.
        val productsCountText = resources.getQuantityString(R.plurals.cart_products, productsCount, productsCount)
        // Trailing periods are removed from the weight text before it is placed in the quantity
        // string, so "12.5 kg." becomes "12.5 kg".
        val weight = total.weightText.trimEnd('.')
        binding.textViewQuantity.text = getString(R.string.cart_quantity_full, productsCountText, weight)
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackClick() }

        binding.checkBox.setOnCheckRequestListener(onCheckRequestListener)
        binding.buttonDeleteSelected.setOnClickListener { showDeleteSelectedDialog() }

        binding.recyclerViewCart.itemAnimator = null
        binding.recyclerViewCart.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewCart.adapter = cartAdapter

        cartAdapter.setOnProductClickListener { productId -> viewModel.openProduct(productId) }
        // Adding one unit is tracked only when the item has a product id, but the quantity change
        // is sent in every case.
        cartAdapter.setOnIncreaseClickListener { cartItem ->
            val productId = cartItem.productId
            if (productId != null) {
                analytics().trackAddToCart(cartItem)
                analytics().trackProductAdded(productId, MainSource.MAIN, CartSource.CART)
            }
            viewModel.increaseQuantity(cartItem.id, cartItem.quantity)
        }
        cartAdapter.setOnDecreaseClickListener { cartItem ->
            if (cartItem.quantity == 1) {
                analytics().trackRemoveFromCart(listOf(cartItem to cartItem.quantity))
            }
            viewModel.decreaseQuantity(cartItem.id, cartItem.quantity)
        }
        cartAdapter.setOnRemoveClickListener { cartItem ->
            analytics().trackRemoveFromCart(listOf(cartItem to cartItem.quantity))
            viewModel.removeItem(cartItem.id)
        }
        cartAdapter.setOnQuantityChangeListener { cartItem, quantity ->
            val quantityDiff = quantity - cartItem.quantity
            if (quantityDiff > 0) {
                val productId = cartItem.productId
                if (productId != null) {
                    analytics().trackAddToCart(cartItem, quantityDiff)
                    analytics().trackProductAdded(productId, MainSource.MAIN, CartSource.CART)
                }
            } else {
                analytics().trackRemoveFromCart(listOf(cartItem to -quantityDiff))
            }
            viewModel.changeQuantity(cartItem.id, quantity)
        }
        cartAdapter.setOnGiftClickListener { viewModel.onGiftClick(it) }
        // The row's checkbox and the adapter change only after the view model reports success. On
        // error, only the row checkbox's loading indicator is cleared.
        cartAdapter.setOnSelectClickListener { id, isSelected, position, checkBoxView ->
            viewModel.selectItem(id, isSelected, onSuccess = {
                cartAdapter.setItemSelected(position, isSelected)
                binding.checkBoxView.post {
                    // Clearing one item always clears the header checkbox. Selecting one sets the
                    // header only when that makes every item selected.
                    if (!isSelected) {
                        binding.checkBox.isChecked = false
                    } else {
                        if (cartAdapter.isAllSelected()) {
                            binding.checkBox.isChecked = true
                        }
                    }

                    checkBoxView.isChecked = isSelected
                    binding.buttonDeleteSelected.isEnabled = cartAdapter.isAnySelected()
                }
            }, onError = {
                checkBoxView.post {
                    checkBoxView.setLoadingState(false)
                }
            })
        }
        cartAdapter.setCartListener(object : CartAdapter.CartListener {
            override fun onCouponRemoveClick() {
                viewModel.removeCoupon()
            }

            override fun onCouponApplyClick(couponValue: String) {
                hideKeyboard(binding.root)
                viewModel.applyCoupon(couponValue)
            }
        })
        cartAdapter.setOnQuickCheckoutClickListener { openQuickCheckout(it) }
        cartAdapter.setOnDeliveryDateRequestListener { openDeliveryDateRequest(it) }
        cartAdapter.setOnAnalogRequestListener { openAnalogRequest(it) }
        cartAdapter.setOnCouponClickListener { analytics().trackCouponClick() }
        // Swipe handling is delegated to the adapter through SwipeCallback; the helper is kept in
        // a field for attachItemTouchHelper.
        itemTouchHelper = ItemTouchHelper(SwipeCallback(0, ItemTouchHelper.LEFT, cartAdapter))
        itemTouchHelper?.attachToRecyclerView(binding.recyclerViewCart)

        binding.buttonCheckout.setOnClickListener {
            // Both checkout buttons need at least one selected item; otherwise a toast asks the
            // user to select items.
            if (cartAdapter.isAnySelected()) viewModel.onCheckoutClick() else showSelectItemsToast()
        }
        binding.buttonQuickCheckout.setOnClickListener {
            if (cartAdapter.isAnySelected()) viewModel.onQuickCheckoutClick() else showSelectItemsToast()
        }

        binding.viewEmpty.textViewEmpty.setText(R.string.cart_empty)
        // Pull-to-refresh exists only on the empty view and passes true to refreshCart; onResume
        // passes false.
        binding.viewEmpty.swipeRefresh.setOnRefreshListener {
            viewModel.refreshCart(true)
        }

        setupScrollListener()
    }

    /**
     * An empty list hides the blocks list and sets no listeners. Otherwise it sets the blocks and
     * click handlers, then schedules a visibility check.
     */
    private fun renderProductBlocks(blocks: List<ProductsBlock>) {
        if (blocks.isEmpty()) {
            binding.viewEmpty.recyclerViewProductsBlocks.visibility = View.GONE
            return
        }

        binding.viewEmpty.recyclerViewProductsBlocks.visibility = View.VISIBLE
        productsBlockAdapter.setBlocks(blocks)
        productsBlockAdapter.setOnProductClickListener { productId, block ->
            analytics().trackBlockClick(ScreenType.CART, ActionType.TO_GOODS, blockId = block.id)
            // Only blocks flagged for tracking record a view on click and pass their block id when
            // opening the product. Other blocks open the product without it.
            if (block.isNeedTracking == true) {
                if (productBlockTracker.isNotTracked(block)) {
                    viewModel.trackBlockView(block.id)
                    productBlockTracker.markTracked(block.id)
                }
                viewModel.openProduct(productId, block.id)
            } else {
                viewModel.openProduct(productId)
            }
        }
        productsBlockAdapter.setOnAllProductsClickListener { block ->
            analytics().trackBlockClick(ScreenType.CART, ActionType.ALL_GOODS, blockId = block.id)
            if (productBlockTracker.isNotTracked(block)) {
                viewModel.trackBlockView(block.id)
                productBlockTracker.markTracked(block.id)
            }
            // A block without a redirect does nothing beyond analytics. When a redirect gives no
            // intent, the contacts fragment is shown instead.
            block.redirect?.let { data ->
                getRedirectIntent(data, block.title)?.let {
                    startActivityForResult(it, 12312)
                } ?: run {
                    showContactsFragment(binding.toolbar)
                }
            }
        }

        binding.viewEmpty.recyclerViewProductsBlocks.run {
            adapter = productsBlockAdapter
            // Nested scrolling is turned off so the outer scroll container does all the scrolling,
            // which updateVisibleProductBlocks measures.
            isNestedScrollingEnabled = false
        }
        // Posted so the list has been laid out before its position and height are measured.
        binding.viewEmpty.recyclerViewProductsBlocks.post {
            productsBlockAdapter.resetTrackedBlocks()
            updateVisibleProductBlocks()
        }
    }

    /**
     * Clearing the tracker lets blocks still on screen be reported again after returning from any
     * launched screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        productBlockTracker.reset()
        updateVisibleProductBlocks()
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupScrollListener() {
        // The scroll offsets are ignored; each scroll change simply runs the visibility check
        // again.
        binding.viewEmpty.container.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
            _,
            _,
            _,
            _,
            _ ->
            updateVisibleProductBlocks()
        })
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the first successful load, so the first resume does not start a second
        // load alongside loadCart.
        if (!isActive) {
            viewModel.refreshCart(false)
        }
    }

    companion object {
        /**
         * The extra keys match the ones onCreate reads. Omitted arguments are stored as null
         * extras and read back as null.
         */
        fun createIntent(
            context: Context,
            listingClassName: String? = null,
            uniqueKey: String? = null,
            buttonUniqueKey: String? = null
        ) = Intent(context, CartActivity::class.java).apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LISTING_CLASS_NAME", listingClassName)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY", uniqueKey)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY", buttonUniqueKey)
        }
    }
}
