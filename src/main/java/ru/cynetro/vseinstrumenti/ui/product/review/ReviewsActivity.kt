/*
 * Shows a paged list of reviews for one product passed in the launching intent, with a bottom buy
 * bar and a toolbar write-review action that appears once the list scrolls. onCreate reads the
 * product, then builds the toolbar, the paging data source and adapter, the views and the LiveData
 * observers in that order, and each later step reads fields an earlier one set. Clicks call
 * view-model methods, and the events those emit come back through observers that open checkout,
 * cart, analog-request or write-review screens, or add the product to the cart. Cart responses
 * recompute whether the product is in the cart and rebind the buy bar.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import java.util.ArrayList
import java.util.concurrent.Executors
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsEvent
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsSource
import ru.cynetro.vseinstrumenti.core.analytics.CartSource
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.Sale
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.databinding.ActivityReviewsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showUnknownErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.MainThreadExecutor
import ru.cynetro.vseinstrumenti.ui.base.NetworkState
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestsSource
import ru.cynetro.vseinstrumenti.ui.utils.SpaceItemDecoration

/**
 * Request code that links the write-review screen's result in onActivityResult to a reload of the
 * reviews.
 */
private const val REQUEST_WRITE_REVIEW = 101

/**
 * Also receives the adapter's callbacks; registration is dropped in onPause and restored in
 * onResume.
 */
class ReviewsActivity: BaseActivity(), ReviewsAdapter.Listener {

    /**
     * Load state of the current data source, set only in initDataSource, so observeData must run
     * after it or no state changes are observed.
     */
    private var state: MutableLiveData<NetworkState>? = null
    private var adapter: ReviewsAdapter? = null
    /**
     * Replaced each time the adapter's button listener fires; the scroll listener calls update on
     * whichever tracker is current, if any.
     */
    private var buttonTracker: ButtonTracker? = null

    /**
     * Must be assigned before the first read of any lazy view model below; in onCreate that first
     * read is in initDataSource.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Each view model is created on first access and scoped to this activity through
     * ViewModelProviders.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
    }

    private val productViewModel: ProductViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel::class.java)
    }

    private val reviewsViewModel: ReviewsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ReviewsViewModel::class.java)
    }

    private lateinit var binding: ActivityReviewsBinding

    private var dataSource: ReviewsDataSource? = null
    /**
     * Single background thread that runs page loads; it is shut down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * Builds a new PagedList over the current data source, or returns null if initDataSource has
     * not created one yet. Pages hold 20 items with no placeholders, and the next page is fetched
     * once the user is within 10 items of the end. Each call yields a fresh list, which is how
     * onRefresh reloads.
     */
    private fun createPagedList(): PagedList<ReviewItem>? {
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .build()
        return dataSource?.let { dataSource ->
            PagedList.Builder(dataSource, config)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(MainThreadExecutor())
                    .build()
        }
    }


    /**
     * Hides every state container whose id differs from stateId but never shows the matching one;
     * callers set it VISIBLE right after. For example, passing the loading view's id hides the
     * error view and the swipe-refresh list.
     */
    private fun showOnlyState(stateId: Int) {
        if (binding.viewError.root.id != stateId) binding.viewError.root.visibility = View.GONE
        if (binding.viewLoading.root.id != stateId) binding.viewLoading.root.visibility = View.GONE
        if (binding.swipeRefresh.id != stateId) binding.swipeRefresh.visibility = View.GONE
    }

    /**
     * Logs analytics, plus the sale-block event when saleId is given, then asks the cart view
     * model to add the product; the outcome comes back through cartLiveData to handleCartState.
     * isQuickCheckout carries the pack-dialog choice.
     */
    private fun addToCart(productId: String, saleId: String? = null, isQuickCheckout: Boolean? = false) {
        analytics().showProduct(product = product.mapToProduct())
        analytics().event(productId, AnalyticsSource.WINDOW, CartSource.PRODUCT)
        saleId?.let { analytics().update(AnalyticsEvent.BUY_SALE_BLOCK) }
        cartViewModel.requestAddToCart(productId = productId, saleId = saleId, isQuickCheckout = isQuickCheckout)
    }

    /**
     * Set in onCreate from the intent's product; used to create the data source, add to the cart
     * and open the write-review screen.
     */
    private lateinit var productId:String

    /**
     * Starts from the intent extra and is recomputed in applyCartInfo; it selects the buy-button
     * label and whether buying opens the cart.
     */
    private var inCart: Boolean = false

    /**
     * Both guards make repeated calls harmless. The data source is created first so that
     * createPagedList, called inside the adapter block, returns a list rather than null.
     */
    private fun initDataSource() {
        if (dataSource == null) {
            dataSource = reviewsViewModel.createDataSource(productId)
            state = dataSource?.state()
        }
        if (adapter == null) {
            adapter = ReviewsAdapter(PagingErrorHandler())
            adapter?.apply {
                registerListener(this@ReviewsActivity)
                submitList(createPagedList())
                // post defers the tracker until the button view is laid out, so ButtonTracker's
                // init reads real positions and heights.
                addListener { buttonView ->
                    buttonView.post {
                        ButtonTracker(buttonView)
                                .also { it.update() }
                                .also { buttonTracker = it }
                    }
                }
            }
        }
    }

    /**
     * Handles only error code 175, showing the overload dialog with the server title or a default
     * message; return stops at the first match, and any other errors are ignored here.
     */
    private fun showCartOverloadError(e: Throwable) {
        errorHandler().parse(e).forEach {
            when (it.code) {
                175 -> {
                    val message = it.title ?: getString(R.string.cart_dialog_overload_message)
                    showCartOverloadDialog(message)
                    return
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; its positive button opens the cart.
     */
    private fun showCartOverloadDialog(message: String) {
        showDialog(CustomizableDialogFragment.create(
                imageRes = R.drawable.ic_info_red,
                titleRes = R.string.cart_dialog_overload_title,
                message = message,
                positiveBtnRes = R.string.cart_go_to,
                negativeBtnRes = R.string.common_close,
                cancelable = false
        ), positiveBlock = {
            startActivity(CartActivity.createIntent(this))
        })
    }

    private fun showWriteReviewSuccess(context: Context) {
        MaterialDialog(context).show {
            customView(R.layout.dialog_write_review_success)
            positiveButton(android.R.string.ok)
        }
    }

    private fun openCartScreen() {
        startActivity(CartActivity.createIntent(this))
    }

    /**
     * A null product passes null product and sale ids to the checkout screen.
     */
    private fun startQuickCheckout(product: ProductLight?, source: CheckoutSource) {
        val productId = product?.id
        val saleId = product?.sale?.id
        startActivity(QuickCheckoutActivity.create(this, source, productId, saleId))
    }

    private fun startAnalogRequest(product: ProductLight?) {
        startActivity(RequestsActivity.create(this, RequestType.ANALOG, requestedProductId = product?.id, source = RequestsSource.LISTING))
    }

    /**
     * The sale argument only chooses the analytics event and checkout source; the product sent to
     * checkout is always the activity's product field.
     */
    private fun startPurchase(sale: Sale?) {
        if (sale != null) {
            analytics().update(AnalyticsEvent.BUY_SALE_BLOCK)
            startQuickCheckout(product, CheckoutSource.PRODUCT_PURCHASE_SALE)
        } else {
            analytics().update(AnalyticsEvent.SHOP_ONLY_PRODUCT)
            startQuickCheckout(product, CheckoutSource.PRODUCT_PURCHASE)
        }
    }

    /**
     * The hidden state (50px lower, fully transparent, disabled) matches the end values of
     * ButtonTracker's hide animation, and the tracker reads its visible flag back from alpha.
     */
    private fun setActionEnabled(enabled: Boolean) {
        binding.toolbar.findViewById<View>(R.id.action_review).apply {
            isEnabled = enabled
            if (enabled) {
                translationY = 0f
                alpha = 1f
            } else {
                translationY = 50f
                alpha = 0f
            }
        }
    }

    /**
     * Out-of-stock and booking products get no buy bar; this method then leaves the layout
     * unchanged.
     */
    private fun bindProduct(product: ProductLight) {
        if (product.commerceType != CommerceType.OUT_OF_STOCK && product.commerceType != CommerceType.BOOKING) {
            val start = binding.recyclerView.paddingLeft
            val end = binding.recyclerView.paddingRight
            val top = binding.recyclerView.paddingTop
            // Extra 64dp of bottom padding keeps the last review from sitting under the bottom
            // bar.
            val bottom = binding.recyclerView.paddingBottom + 64.dp()
            binding.recyclerView.setPadding(start, top, end, bottom)
            binding.bottomBar.visibility = View.VISIBLE
            // A product on sale shows the sale price instead of its own price.
            val price = if (product.sale != null) product.sale.price else product.price
            binding.textViewBadgePrice.setPrice(price.price, price.currency)
            val requestOptions = RequestOptions()
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
            // Loads an image sized for 48dp, with the placeholder shown while loading and on
            // error; without an image the placeholder is set directly.
            if (product.image != null) {
                GlideApp.with(this)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(product.image.getSuitableImage(48.dp()))
                        .into(binding.productImage)
            } else {
                binding.productImage.setImageResource(R.drawable.product_placeholder)
            }
            // A sale's commerce type takes precedence over the product's when choosing the button
            // label.
            bindButton(product.sale?.commerceType ?: product.commerceType, inCart)
        }
    }

    /**
     * PURCHASE and BOOKING get fixed labels; CART and PURCHASE_CART show the in-cart icon and
     * checkout label when inCart is true, otherwise the action_in_cart label. Any other type
     * leaves the label as it was. The click listener is set again on each call, and the delayed
     * transition animates the label change.
     */
    private fun bindButton(commerceType: CommerceType, inCart: Boolean) {
        when (commerceType) {
            CommerceType.PURCHASE -> {
                binding.inCartIcon.visibility = View.GONE
                binding.buyButtonText.setText(R.string.action_buy)
            }
            CommerceType.BOOKING -> {
                binding.inCartIcon.visibility = View.GONE
                binding.buyButtonText.setText(R.string.action_pick_up_analog)
            }
            CommerceType.CART, CommerceType.PURCHASE_CART -> {
                if (inCart) {
                    binding.inCartIcon.visibility = View.VISIBLE
                    binding.buyButtonText.text = getString(R.string.action_checkout)
                } else {
                    binding.inCartIcon.visibility = View.GONE
                    binding.buyButtonText.text = getString(R.string.action_in_cart)
                }
            }
            else -> {
            }
        }
        binding.buyButton.setOnClickListener {
            onBuyClick(this, it)
        }
        TransitionManager.beginDelayedTransition(binding.buyButton)
    }

    /**
     * Depends on initDataSource having created the adapter, and on product being set, because
     * bindProduct runs at the end with the inCart value from the intent.
     */
    private fun setupViews() {
        binding.viewError.retryButton.setOnClickListener {
            onRetryClick(this, it)
        }
        val divider = SpaceItemDecoration(this, R.drawable.divider_half_dp_gallery, 16f, 16f)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReviewsActivity.adapter
            addItemDecoration(divider)
            isNestedScrollingEnabled = false
        }
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh(this)
        }
        // Every scroll step lets the tracker decide whether the toolbar review action should
        // appear or hide.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                buttonTracker?.update()
            }
        })
        bindProduct(product)
    }

    /**
     * Clearing the menu first means a second call does not add duplicate items; the review action
     * starts hidden and disabled until the tracker shows it.
     */
    private fun setupToolbar() {
        binding.toolbar.menu?.clear()
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_reviews)
            setOnMenuItemClickListener {
                onMenuItemClick(this@ReviewsActivity, it)
            }
            setNavigationOnClickListener {
                onNavigationClick(this@ReviewsActivity, it)
            }
        }
        setActionEnabled(false)
    }

    private fun hideRefreshing() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. The state observer is attached only if
     * initDataSource has already set state.
     */
    private fun observeData() {
        reviewsViewModel.getWriteReviewEvent().observe(this, { event ->
            observeWriteReview(this, event)
        })
        state?.observe(this, {
            onStateChanged(this, it)
        })
        reviewsViewModel.getInfo().observe(this, {
            showCartError(this, it)
        })
        reviewsViewModel.getErrors().observe(this, { event ->
            observeWriteReviewSuccess(this, event)
        })
        productViewModel.getBuyEvent().observe(this, { event ->
            observeBuy(this, event)
        })
        productViewModel.getSaleBuyEvent().observe(this, { event ->
            observeSaleBuy(this, event)
        })
        productViewModel.getAnalogEvent().observe(this, { event ->
            observeAnalogRequest(this, event)
        })
        cartViewModel.cartLiveData.observe(this, {
            handleCartState(this, it)
        })
        cartViewModel.cartInfoLiveData.observe(this, {
            handleCartInfo(this, it)
        })
    }

    /**
     * Assigned in onCreate from the intent extra; the require there throws if the extra is
     * missing.
     */
    private lateinit var product: ProductLight

    /**
     * Analog and add-to-cart requests both go to selectAnalog, told apart by its boolean argument.
     */
    override fun onAnalogRequested(id: String) {
        reviewsViewModel.selectAnalog(id, true)
    }

    override fun onDeliveryRequested() {
        analytics().reviews(AnalyticsScreen.RESPONSE)
    }

    /**
     * Goes through the view model's writeReview, whose event observeWriteReview turns into the
     * write-review screen.
     */
    override fun onBuyRequested() {
        reviewsViewModel.writeReview()
    }

    override fun onAddToCartRequested(id: String) {
        reviewsViewModel.selectAnalog(id, false)
    }

    /**
     * Only a successful result from the write-review screen triggers a reload; every result is
     * still passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_WRITE_REVIEW && resultCode == Activity.RESULT_OK) {
            reviewsViewModel.reload()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The setup order matters: the toolbar needs binding, the data source needs productId,
     * setupViews needs the adapter and product, and observeData needs state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The chain assigns product and then productId; with the extra present let yields Unit,
        // which is non-null, so the check passes, while a missing extra yields null and require
        // throws IllegalArgumentException.
        require(intent.getParcelableExtra<ProductLight>(("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT"))?.also { product = it }?.let {
            productId = it.id
        } != null) { "product must not be null" }

        // Defaults to false when the caller put no extra.
        inCart = intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IN_CART", false)

        setupToolbar()
        initDataSource()
        setupViews()
        observeData()

        // Lets both view models react to this activity's lifecycle events.
        lifecycle.addObserver(reviewsViewModel)
        lifecycle.addObserver(cartViewModel)
    }

    /**
     * Marks the current data source invalid and stops adapter callbacks while paused; onResume
     * registers the listener again.
     */
    override fun onPause() {
        dataSource?.invalidate()
        adapter?.unregisterListener()
        super.onPause()
    }

    override fun onDestroy() {
        // shutdown lets queued loads finish but accepts no new ones.
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        adapter?.registerListener(this)
    }

    /**
     * The full-screen loader and error view appear only when the adapter is empty or missing (null
     * != false is true), so an error after some reviews have loaded keeps the list on screen. A
     * pull-to-refresh keeps its own spinner instead of the loader. Every status is also passed to
     * the adapter.
     */
    private fun onStateChanged(a: ReviewsActivity, it: NetworkState) {
        when (it.status) {
            LoadState.LOADING -> {
                if (a.adapter?.isEmpty != false) {
                    if (!a.binding.swipeRefresh.isRefreshing) {
                        a.showOnlyState(a.binding.viewLoading.root.id)
                        a.binding.viewLoading.root.visibility = View.VISIBLE
                    }
                }
            }
            LoadState.SUCCESS -> {
                a.hideRefreshing()
                a.showOnlyState(a.binding.swipeRefresh.id)
                a.binding.swipeRefresh.visibility = View.VISIBLE
            }
            LoadState.ERROR -> {
                a.setActionEnabled(false)
                a.hideRefreshing()
                if (a.adapter?.isEmpty != false) {
                    a.analytics().showError()
                    val error = it.error?.let { a.errorHandler().parse(it).firstOrNull() }
                    a.showErrorLayout(a.binding.viewError.root, error)
                    a.showOnlyState(a.binding.viewError.root.id)
                    a.binding.viewError.root.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        a.adapter?.setState(it.status)
    }

    /**
     * Only a failure shows a snackbar, with a generic error message; other states are ignored.
     */
    private fun showCartError(a: ReviewsActivity, it: Resource<*>?) {
        if (it is Resource.Failure) {
            a.showErrorSnackbar(a.binding.toolbar, message = a.getErrorMessage())
        }
    }

    /**
     * A success with null data throws at the !! assertion. A failure may show the cart-overload
     * dialog, and its stack trace is printed.
     */
    private fun handleCartState(a: ReviewsActivity, it: Resource<CartInfoResponse?>?) {
        if (it is Resource.Success) {
            a.applyCartInfo(it.data!!)
        } else if (it is Resource.Failure) {
            a.showCartOverloadError(it.error)
            it.error.printStackTrace()
        }
    }

    /**
     * Same as handleCartState but without the overload dialog on failure.
     */
    private fun handleCartInfo(a: ReviewsActivity, it: Resource<CartInfoResponse?>?) {
        if (it is Resource.Success) {
            a.applyCartInfo(it.data!!)
        } else if (it is Resource.Failure) {
            it.error.printStackTrace()
        }
    }

    /**
     * inCart starts as whether the product's packing already has a cart item id and becomes true
     * if any cart item has this productId. For example, with no packing and one cart item matching
     * productId, inCart ends true. The product is then rebound so the buy button label follows.
     */
    private fun applyCartInfo(response: CartInfoResponse) {
        val items = ArrayList<CartItemInfo>().also { it.addAll(response.items) }
        inCart = product.packing?.cartItemId != null
        items.forEach {
            if (productId == it.productId) inCart = true
        }
        bindProduct(product)
    }

    /**
     * Opens the write-review screen for a result, so a successful review reloads the list in
     * onActivityResult.
     */
    private fun observeWriteReview(a: ReviewsActivity, it: Event<Void>) {
        it.handle {
            a.startActivityForResult(WriteReviewActivity.create(a, a.productId), REQUEST_WRITE_REVIEW)
        }
    }

    /**
     * Logs the analog-choice event and opens an analog request for the product the event carries.
     */
    private fun observeAnalogRequest(a: ReviewsActivity, it: Event<ProductLight>) {
        it.handleIfNotNull {
            a.analytics().update(AnalyticsEvent.ANALOG_CHOICE_PRODUCT)
            a.startAnalogRequest(it)
        }
    }

    private fun observeWriteReviewSuccess(a: ReviewsActivity, it: Event<Void>) {
        it.handle {
            a.showWriteReviewSuccess(a)
        }
    }

    /**
     * Branches on the product's own commerce type. For CART not yet in the cart, a packing without
     * a cart item id opens the pack dialog, whose choice is passed as the quick-checkout flag;
     * otherwise the elvis falls through to a plain add, since apply returns its non-null receiver
     * and the elvis triggers only when takeIf gives null. Booking and out-of-stock products
     * request an analog, which returns through getAnalogEvent; PURCHASE_CART and any other type
     * show an error snackbar.
     */
    private fun observeBuy(a: ReviewsActivity, it: Event<AnalyticsSource>) {
        it.handle {
            when (a.product.commerceType) {
                CommerceType.CART -> {
                    if (!a.inCart) {
                        a.product.packing?.takeIf { it.cartItemId.isNullOrEmpty() }?.apply {
                            BuyPackBottomDialog.create(a.product.price, price, quantity, itemPrice, saleText).apply {
                                setOnActionEvent { byPack ->
                                    a.addToCart(a.productId, null, byPack)
                                }
                            }.also(a::showBottomSheetDialog)
                        } ?: a.addToCart(a.productId)
                    } else {
                        a.openCartScreen()
                    }
                }
                CommerceType.PURCHASE -> {
                    a.startPurchase(null)
                }
                CommerceType.BOOKING, CommerceType.OUT_OF_STOCK -> {
                    a.productViewModel.requestAnalog()
                }
                else -> {
                    a.showUnknownErrorSnackbar(a.binding.toolbar)
                }
            }
        }
    }

    /**
     * Same flow as observeBuy but keyed on the sale's commerce type, with the sale id passed to
     * the cart. The dialog shows the sale price, falling back to the product price. With no sale
     * the type is null and the else branch shows an error snackbar.
     */
    private fun observeSaleBuy(a: ReviewsActivity, it: Event<AnalyticsSource>) {
        it.handle {
            when (a.product.sale?.commerceType) {
                CommerceType.CART, CommerceType.PURCHASE_CART -> {
                    if (!a.inCart) {
                        a.product.packing?.takeIf { it.cartItemId.isNullOrEmpty() }?.apply {
                            BuyPackBottomDialog.create(a.product.sale?.price ?: a.product.price, price, quantity, itemPrice, saleText).apply {
                                setOnActionEvent { byPack ->
                                    a.addToCart(a.productId, a.product.sale?.id, byPack)
                                }
                            }.also(a::showBottomSheetDialog)
                        } ?: a.addToCart(a.productId, a.product.sale?.id)
                    } else {
                        a.openCartScreen()
                    }
                }
                CommerceType.PURCHASE -> {
                    a.startPurchase(a.product.sale)
                }
                else -> {
                    a.showUnknownErrorSnackbar(a.binding.toolbar)
                }
            }
        }
    }

    /**
     * For example, with three media items a tap on position 0 opens the viewer at 1, while a
     * single item keeps position 0.
     */
    override fun onMediaClicked(position: Int, media: ArrayList<ProductMedia>) {
        // The first media item is offset by one when there are several
        val newPos = if (media.size > 1) position + 1 else position
        startActivity(MediaViewActivity.createIntent(this, newPos, media))
    }


    /**
     * The extra keys written in create must match those read in onCreate. The private helpers
     * below take the activity as a parameter rather than using this.
     */
    companion object {
        fun create(context: Context, product: ProductLight, inCart: Boolean): Intent {
            return Intent(context, ReviewsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT", product)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IN_CART", inCart)
            }
        }

        /**
         * A product on sale goes through the sale buy call, whose event returns to observeSaleBuy;
         * otherwise the event returns to observeBuy.
         */
        private fun onBuyClick(it: ReviewsActivity, buyButton: View) {
            if (it.product.sale != null) {
                it.productViewModel.onBuySaleClick(AnalyticsSource.WINDOW)
            } else {
                it.productViewModel.onBuyClick(AnalyticsSource.WINDOW)
            }
        }

        private fun onRetryClick(it: ReviewsActivity, button: View) {
            it.dataSource?.let { it.retry() }
        }

        /**
         * Submits a fresh PagedList from the same data source; the refresh spinner is cleared when
         * the state reaches SUCCESS or ERROR.
         */
        private fun onRefresh(a: ReviewsActivity) {
            a.adapter?.submitList(a.createPagedList())
        }

        /**
         * Returns true for every item, so each click counts as handled, while only the review
         * action does anything.
         */
        private fun onMenuItemClick(a: ReviewsActivity, menuItem: MenuItem): Boolean {
            val id = menuItem.itemId
            if (id == R.id.action_review) {
                a.reviewsViewModel.writeReview()
            }
            return true
        }

        private fun onNavigationClick(a: ReviewsActivity, view: View?) {
            a.onBackPressed()
        }
    }


    /**
     * Shows the toolbar review action once the in-list review button, passed in by the adapter,
     * scrolls up under the toolbar, and hides it again when that button comes back below.
     */
    inner class ButtonTracker(private val reviewButtonView: View) {


        private var reviewButton: View


        private var visible: Boolean = false


        private var offsetTop: Int = 0


        /**
         * visible is read from the action's current alpha, so a tracker that replaces an earlier
         * one keeps its state. offsetTop is the screen y at which the list button's bottom lines
         * up with the toolbar's bottom: a toolbar at y 24 with height 56 and a 40px button gives
         * 40.
         */
        init {
            reviewButton = binding.toolbar.findViewById(R.id.action_review)
            visible = reviewButton.alpha > 0f
            val location = IntArray(2)
            binding.toolbar.getLocationOnScreen(location)
            val top = location[1]
            offsetTop = top + binding.toolbar.height - reviewButtonView.height
        }

        /**
         * The 100ms animation runs on its own, while isEnabled and the visible flag change at
         * once.
         */
        private fun hideButton() {
            reviewButton.animate()
                    .translationY(50f)
                    .alpha(0f)
                    .setDuration(100)
            with(reviewButton) {
                isEnabled = false
            }
            visible = false
        }

        private fun showButton() {
            reviewButton.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(100)
            with(reviewButton) {
                isEnabled = true
            }
            visible = true
        }

        /**
         * Shows the action when it is hidden and the list button's top is above offsetTop or the
         * first item is not completely visible, which includes the -1 returned when no item is.
         * Hides it when visible and the button's top is below offsetTop. A button exactly at
         * offsetTop with the first item fully visible changes nothing. The cast relies on the
         * LinearLayoutManager set in setupViews.
         */
        fun update() {
            val location = IntArray(2)
            reviewButtonView.getLocationOnScreen(location)
            val first = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
            if (!visible && (location[1] < offsetTop || !first)) {
                showButton()
            } else if (visible && location[1] > offsetTop) {
                hideButton();
            }
        }
    }
}
