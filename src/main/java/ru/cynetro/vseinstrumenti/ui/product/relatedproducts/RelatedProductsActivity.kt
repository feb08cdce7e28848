/*
 * Shows a paged list of a product's analogs and lets the user open, buy, add to cart, favorite or
 * compare them from that list. onCreate reads the title and product id extras and turns the id
 * into an analogs path. It then gets a paging controller from RelatedProductsViewModel, wraps it
 * in a PagedList fed to ProductListAdapter, and observes the controller's load state to switch
 * between the loading, error and list views. Cart, favorite and comparison results arrive through
 * CartViewModel and CatalogViewModel LiveData and are pushed into the adapter, with memoryStorage
 * as the shared store of favorite and comparison marks. The adapter reports clicks back through
 * ProductListListener.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import androidx.paging.PagedList
import java.util.concurrent.Executors
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.ActionSource
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsEvent
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.databinding.RelatedProductsBinding
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.showDefaultErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.PagingErrorHandler
import ru.cynetro.vseinstrumenti.ui.base.PagingState
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.ProductListAdapter
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItemMapper
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity

class RelatedProductsActivity : BaseActivity(), ProductListAdapter.ProductListListener {

    companion object {
        /**
         * The two extra keys must match the ones onCreate reads back; a caller that skips this
         * factory gets the default toolbar title and a null product path.
         */
        fun createIntent(context: Context, title: String, productId: String): Intent {
            return Intent(context, RelatedProductsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.title", title)
                putExtra("ru.cynetro.vseinstrumenti.extras.product_id", productId)
            }
        }
    }

    private lateinit var binding: RelatedProductsBinding

    private var title: String? = null
    /**
     * Despite its name this holds the analogs path built by buildAnalogsUrl, not the bare id, once
     * onCreate has run.
     */
    private var productId: String? = null

    private var loadState: androidx.lifecycle.u<PagingState>? = null
    private var pagingController: RelatedPagingController? = null

    private var adapter: ProductListAdapter? = null
    /**
     * One thread serves every PagedList this activity builds, so page fetches from a refresh and
     * from an older list run one after another rather than in parallel.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var memoryStorage: MemoryStorage
    /**
     * Each view model is created on first use with the injected factory, so viewModelFactory must
     * be injected before any of these is touched.
     */
    private val catalogViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(CatalogViewModel::class.java) }
    private val relatedViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(RelatedProductsViewModel::class.java) }
    private val cartViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java) }

    /**
     * For an id of "123" this gives "products/123/analogs/"; a missing extra stays null, and
     * initAdapter then passes an empty string to the controller.
     */
    private fun buildAnalogsUrl(productId: String?): String? {
        return if (productId == null) {
            null
        } else {
            "products/$productId/analogs/"
        }
    }

    /**
     * Copies the response items into a new ArrayList before handing them to the adapter; this path
     * serves cartInfoLiveData, while setCartItems serves infoLiveData.
     */
    private fun updateCartItems(cartInfoResponse: CartInfoResponse) {
        val cartItems: ArrayList<CartItemInfo> = ArrayList()
        cartItems.addAll(cartInfoResponse.items)
        adapter?.updateCartItems(cartItems)
    }

    private fun setCartItems(cartInfoResponse: CartInfoResponse) {
        val cartItems: ArrayList<CartItemInfo> = ArrayList()
        cartItems.addAll(cartInfoResponse.items)
        adapter?.setCartItems(cartItems)
    }

    /**
     * Tracks the add with the listing source before asking CatalogViewModel to store it; the
     * adapter is refreshed later from favoriteLiveData or favoritesLiveData.
     */
    private fun addToFavorites(product: Product) {
        analyticsManager.trackAddToFavorites(ActionSource.LISTING)
        catalogViewModel.addToFavorites(product)
    }

    private fun removeFromFavorites(product: Product) {
        analyticsManager.trackRemoveFromFavorites(FavoriteSource.LISTING, product.id)
        catalogViewModel.removeFromFavorites(product.id)
    }

    /**
     * Takes both the product id and the favorite record id, unlike removeFromFavorites, which
     * passes only the product id.
     */
    private fun deleteFavorite(id: String, favoriteId: String) {
        catalogViewModel.deleteFavorite(id, favoriteId)
    }

    /**
     * The sale id is null for products without a sale, so the checkout screen is told about a sale
     * only when one exists.
     */
    private fun startQuickCheckout(product: Product, checkoutSource: CheckoutSource) {
        startActivity(
            QuickCheckoutActivity.createIntent(
                this,
                checkoutSource = checkoutSource,
                productId = product.id,
                saleId = product.sale?.id
            )
        )
    }

    private fun startComparison(product: Product) {
        startActivity(ComparisonActivity.createIntent(this, product.id))
    }

    /**
     * Errors are handled in parser order: each one before the first code-175 error gets a
     * snackbar, and that first 175 opens the overload dialog and ends the loop, so later errors
     * are not shown.
     */
    private fun showErrors(throwable: Throwable) {
        val errors = errorParser.parseErrors(throwable)
        for (error in errors) {
            // 175: the cart holds too many items
            if (error.code == 175) {
                showCartOverloadDialog(error.title ?: getString(R.string.cart_dialog_overload_message))
                return
            } else {
                showErrorSnackbar(binding.toolbar, error, connectivityManager)
            }
        }
    }

    /**
     * The dialog can't be dismissed by the user, so its only action, labelled cancel, calls
     * catalogViewModel.cancel(); hideDialog() in the success branches below closes it otherwise.
     */
    private fun showLoadingDialog() {
        showDialog(
            CustomizableDialogFragment.create(
                titleId = R.string.common_loading,
                positiveButtonId = R.string.common_cancel,
                cancelable = false,
                showProgress = true
            ),
            {
                catalogViewModel.cancel()
            }
        )
    }

    /**
     * Null, empty or whitespace-only text such as "  " falls back to the generic unknown-error
     * string.
     */
    private fun showErrorDialog(errorText: String?) {
        val text = if (errorText.isNullOrBlank()) getString(R.string.common_unknown_error) else errorText
        showDialog(CustomizableDialogFragment.create(titleId = R.string.common_error, text = text))
    }

    /**
     * Non-cancelable, with a positive button that opens the cart screen and a negative button that
     * closes the dialog.
     */
    private fun showCartOverloadDialog(message: String) {
        showDialog(
            CustomizableDialogFragment.create(
                iconId = R.drawable.ic_info_red,
                titleId = R.string.cart_dialog_overload_title,
                text = message,
                positiveButtonId = R.string.cart_go_to,
                negativeButtonId = R.string.common_close,
                cancelable = false
            ),
            {
                startActivity(CartActivity.createIntent(this))
            }
        )
    }

    /**
     * Builds a fresh PagedList over the same pagingController each time, so a refresh restarts
     * paging from the first load.
     */
    private fun createPagedList(): PagedList<CatalogItem>? {
        val config = PagedList.Config.Builder().apply {
            setEnablePlaceholders(false)
            // Without placeholders the list grows only as pages arrive: about 10 items come first,
            // then pages of 20, and the next page is requested once the user scrolls within 20
            // items of the loaded end.
            setPageSize(20)
            setInitialLoadSizeHint(10)
            setPrefetchDistance(20)
        }.build()
        // Returns null until initAdapter has created the controller; submitting null clears the
        // adapter instead of loading.
        val dataSource = pagingController ?: return null
        return PagedList.Builder(dataSource, config).apply {
            // Each call builds a new list on the activity's shared single-thread executor.
            // Swipe-refresh and reloadPagedList both go through here.
            setFetchExecutor(fetchExecutor)
            setBoundaryCallback(PagingErrorHandler())
        }.build()
    }

    override fun reloadPagedList() {
        adapter?.submitList(createPagedList())
    }

    /**
     * Both parts are created only when missing, so calling this again keeps the existing
     * controller and adapter. It needs productId to be set first, because the controller is built
     * from it.
     */
    private fun initAdapter() {
        if (pagingController == null) {
            pagingController = relatedViewModel.createPagingController(productId ?: "", memoryStorage)
            // loadState is taken from this controller, so observeData only sees load events if
            // this ran before it.
            loadState = pagingController?.loadStateLiveData
        }

        if (adapter == null) {
            adapter = ProductListAdapter(CatalogItemMapper())

            adapter?.apply {
                setListener(this@RelatedProductsActivity)
                // Wires adapter callbacks to this activity's helpers: the selected-product
                // callback removes a favorite, the saved-favorite callback deletes by product and
                // favorite id, and the added-favorite callback adds one.
                setOnProductSelected { removeFromFavorites(it) }
                setOnFavoriteSaved { productId, favoriteId ->
                    deleteFavorite(
                        productId,
                        favoriteId
                    )
                }
                setOnFavoriteAdded { addToFavorites(it) }
                setOnComparisonRequested { startComparison(it) }
            }
        }
    }

    override fun onPause() {
        pagingController?.pause()
        // The listener is detached while paused. onResume attaches it again.
        adapter?.detachListener()
        super.onPause()
    }

    /**
     * Reattaches the listener that onPause detached, so list clicks reach this activity only while
     * it is resumed.
     */
    override fun onResume() {
        super.onResume()
        adapter?.setListener(this)
    }

    /**
     * The executor is shut after super.onDestroy(); a PagedList built after this point could not
     * fetch, because a shut-down executor rejects new tasks.
     */
    override fun onDestroy() {
        super.onDestroy()
        fetchExecutor.shutdown()
    }

    /**
     * Reloads comparison and favorite marks from memoryStorage each time the activity becomes
     * visible, so marks changed elsewhere show on return.
     */
    override fun onStart() {
        super.onStart()
        adapter?.setStoredState(memoryStorage.comparisons, memoryStorage.favorites)
    }

    /**
     * Clears any menu items and uses the title extra, falling back to the app name when the extra
     * was absent.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            menu?.clear()
            this.title = this@RelatedProductsActivity.title ?: getString(com.huawei.updatesdk.R.string.app_name)
            setNavigationIcon(R.drawable.ic_arrow_white)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * The adapter must already exist here, because the RecyclerView takes whatever the field holds
     * at this moment.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RelatedProductsActivity)
            adapter = this@RelatedProductsActivity.adapter
            // Setting the animator to null turns off item change animations on this list.
            itemAnimator = null
        }

        // Pull-to-refresh builds a new list, and the refresh spinner is stopped by hideRefreshing
        // when the load state reaches SUCCESS or ERROR.
        binding.swipeRefresh.setOnRefreshListener {
            adapter?.submitList(createPagedList())
        }

        // Retry asks the existing controller to try again rather than building a new list.
        binding.viewError.retryButton?.setOnClickListener { pagingController?.retry() }
    }

    /**
     * Registers all observers and only then submits the first list, so the initial load starts
     * after the load-state observer exists.
     */
    private fun observeData() {
        loadState?.observe(this, {
            when (it.state) {
                LoadState.START -> {
                    // During a pull-to-refresh the swipe spinner already shows progress, so the
                    // full-screen loader is shown only when no refresh is running.
                    if (!binding.swipeRefresh.isRefreshing) {
                        hideOtherViews(binding.viewLoading.root.id)
                        binding.viewLoading.root.visibility = View.VISIBLE
                    }
                }
                LoadState.LOADING -> {
                    // The check is true when the adapter is null or empty, so later page loads
                    // keep the current list visible instead of replacing it with the loader.
                    if (adapter?.isEmpty() != false) {
                        hideOtherViews(binding.viewLoading.root.id)
                        binding.viewLoading.root.visibility = View.VISIBLE
                    }
                }
                LoadState.SUCCESS -> {
                    hideRefreshing()
                    hideOtherViews(binding.swipeRefresh.id)
                    binding.swipeRefresh.visibility = View.VISIBLE
                }
                // A failure with items already on screen only stops the refresh spinner; the
                // full-screen error view, with the first parsed error, appears only when nothing
                // is listed yet.
                LoadState.ERROR -> {
                    hideRefreshing()
                    if (adapter?.isEmpty() != false) {
                        analyticsManager.trackErrorShown()
                        val errorItem = it.error?.let { error ->
                            errorParser.parseErrors(error).firstOrNull()
                        }
                        showErrorView(binding.viewError.root, errorItem)
                        hideOtherViews(binding.viewError.root.id)
                        binding.viewError.root.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }

            // Every state, including ones the when ignores, is also passed to the adapter, which
            // receives it after the views have been switched.
            adapter?.setLoadState(it.state)
        })

        // infoLiveData fills the adapter's cart items with setCartItems and reports failures
        // through showErrors, which may open the overload dialog.
        cartViewModel.infoLiveData.observe(this, {
            when (it) {
                is Resource.Success -> setCartItems(it.data)
                is Resource.Failure -> showErrors(it.throwable)
            }
        })

        // cartInfoLiveData goes through updateCartItems, and its failures show only the default
        // snackbar.
        cartViewModel.cartInfoLiveData.observe(
            this,
            {
                when (it) {
                    is Resource.Success -> {
                        updateCartItems(it.data)
                    }
                    is Resource.Failure -> {
                        showDefaultErrorSnackbar(binding.toolbar, connectivityManager = connectivityManager)
                    }
                }
            }
        )

        catalogViewModel.addCartLiveData.observe(
            this,
            { event ->
                event.handle { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            val productId = resource.data.productId
                            val compareStatus = resource.data.compareStatus
                            // memoryStorage is updated first, and its return value is passed to
                            // the adapter, so the stored status and the list stay in step.
                            adapter?.updateCompareStatus(memoryStorage.updateCompareStatus(productId, compareStatus))
                            hideDialog()
                        }
                        is Resource.Loading -> showLoadingDialog()
                        is Resource.Failure -> showErrorDialog(
                            errorParser.getErrorMessage(resource.throwable, resources, connectivityManager)
                        )
                    }
                }
            }
        )

        // Both favorite streams redraw the adapter from memoryStorage.favorites instead of from
        // the response data.
        catalogViewModel.favoriteLiveData.observe(this, { event ->
            event.handle { resource ->
                when (resource) {
                    is Resource.Success -> {
                        adapter?.updateFavorites(memoryStorage.favorites)

                        hideDialog()
                    }
                    is Resource.Loading -> showLoadingDialog()
                    is Resource.Failure -> showErrorDialog(
                        errorParser.getErrorMessage(resource.throwable, resources, connectivityManager)
                    )
                }
            }
        })

        catalogViewModel.favoritesLiveData.observe(this, { event ->
            event.handle { resource ->
                when (resource) {
                    is Resource.Success -> {
                        adapter?.updateFavorites(memoryStorage.favorites)

                        hideDialog()
                    }
                    is Resource.Loading -> showLoadingDialog()
                    is Resource.Failure -> showErrorDialog(
                        errorParser.getErrorMessage(resource.throwable, resources, connectivityManager)
                    )
                }
            }
        })

        // Marks are applied before the first list is submitted, so the first rows drawn already
        // carry them.
        adapter?.setStoredState(memoryStorage.comparisons, memoryStorage.favorites)
        adapter?.submitList(createPagedList())
    }

    /**
     * Hides each of the three state views unless its id equals exceptViewId; callers then set the
     * kept view visible themselves.
     */
    private fun hideOtherViews(exceptViewId: Int) {
        if (binding.viewError.root.id != exceptViewId) {
            binding.viewError.root.visibility = View.GONE
        }
        if (binding.viewLoading.root.id != exceptViewId) {
            binding.viewLoading.root.visibility = View.GONE
        }
        if (binding.swipeRefresh.id != exceptViewId) {
            binding.swipeRefresh.visibility = View.GONE
        }
    }

    private fun hideRefreshing() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * The order matters: the extras are read before initAdapter, which builds the controller from
     * productId. initAdapter runs before the RecyclerView setup and observeData, which use the
     * adapter and loadState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RelatedProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.title")
        productId = buildAnalogsUrl(intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.product_id"))

        initAdapter()

        setupToolbar()
        setupRecyclerView()

        observeData()

        // The view models are added as lifecycle observers only after the LiveData observers are
        // registered.
        lifecycle.addObserver(relatedViewModel)
        lifecycle.addObserver(cartViewModel)
    }

    override fun clickBuy(product: Product) {
        analyticsManager.trackEvent(AnalyticsEvent.SHOP_ONLY_LISTING)
        // A product with a sale starts quick checkout as LIST_PURCHASE_SALE, and one without a
        // sale as LIST_PURCHASE.
        startQuickCheckout(product, if (product.sale != null) CheckoutSource.LIST_PURCHASE_SALE else CheckoutSource.LIST_PURCHASE)
    }

    override fun clickCheckoutOffer(product: Product) {
        startActivity(CartActivity.createIntent(this))
    }

    /**
     * Always opens the product screen with AnalyticsScreen.OTHER, whatever the isSaleProduct flag.
     */
    override fun clickProduct(product: Product, isSaleProduct: Boolean) {
        analyticsManager.trackEvent(AnalyticsEvent.BLOCK_SIMILAR_PAGE)
        startActivity(ProductActivity.createIntent(this, product.id, analyticsScreen = AnalyticsScreen.OTHER))
    }

    override fun clickPickUpAnalog(product: Product) {
        analyticsManager.trackEvent(AnalyticsEvent.ANALOG_CHOICE_LISTING)
        startActivity(RequestsActivity.create(this, RequestType.ANALOG, product.id))
    }

    override fun clickDeliveryTime(product: Product) {
        analyticsManager.trackEvent(AnalyticsEvent.DELIVERY_DATE_LISTING)
        startActivity(RequestsActivity.create(this, RequestType.DELIVERY_DATE, product.id))
    }

    /**
     * Packed products go through a bottom dialog whose chosen quantity is sent as packCount. Other
     * products are added at once without a pack count, and both paths log the same two analytics
     * calls.
     */
    override fun clickInCart(product: Product, isSaleProduct: Boolean) {
        if (product.packing != null) {
            val dialog = BuyPackBottomDialog
                .newInstance(
                    price = product.sale?.price ?: product.price,
                    originalPrice = product.packing.price,
                    multiplicity = product.packing.quantity,
                    oneItemPrice = product.packing.itemPrice,
                    priceDiff = product.packing.saleText
                )
            dialog.setOnActionEvent { quantity ->
                analyticsManager.trackAddToCart(product)
                analyticsManager.trackAddToCartClick(product.id)
                cartViewModel.requestAddToCart(
                    productId = product.id,
                    saleId = product.sale?.id,
                    packCount = quantity
                )
            }
            showBottomDialog(dialog)
        } else {
            analyticsManager.trackAddToCart(product)
            analyticsManager.trackAddToCartClick(product.id)
            cartViewModel.requestAddToCart(
                productId = product.id,
                saleId = product.sale?.id
            )
        }
    }

    override fun clickCategory(category: SimpleCategory) {
        // Do nothing
    }
}
