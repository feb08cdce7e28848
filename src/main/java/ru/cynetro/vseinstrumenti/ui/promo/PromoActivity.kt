/*
 * Shows a single promotion: it reads a promo id and title from the launching intent, asks
 * PromoViewModel to load that promo, and on success fills a collapsing banner header, a
 * description, an optional redirect button and link, and a paged product list. Three view models
 * feed the screen. PromoViewModel supplies the promo and the product data source, CatalogViewModel
 * handles favorite and comparison actions, and CartViewModel supplies cart contents and
 * add-to-cart results. The product adapter is built once, on the first successful load, and the
 * cart observers, the catalog observers and MemoryStorage all push state into it. Row clicks
 * return through ProductListListener and open product, checkout, cart or request screens, or add
 * items to the cart.
 */
package ru.cynetro.vseinstrumenti.ui.promo

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.core.analytics.ListingEvent
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Promo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.databinding.ActivityPromoBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.createWebIntent
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.setRatioHeight
import ru.cynetro.vseinstrumenti.extensions.showCartErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showGenericErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.PagingErrorHandler
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.catalog.ProductListAdapter
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItemMapper
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorManufacturerActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.product.documents.WebViewActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Acts as the adapter's ProductListListener, so row taps end up in the click overrides at the
 * bottom of the class.
 */
class PromoActivity : BaseActivity(), ProductListAdapter.ProductListListener {
    /**
     * Assigned in onCreate before any setup runs; every later view access goes through it.
     */
    private lateinit var binding: ActivityPromoBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var memoryStorage: MemoryStorage

    /**
     * Created lazily on first use, which must come after the factory has been injected: reading
     * the lateinit factory before that throws.
     */
    private val listViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(CatalogViewModel::class.java) }
    private val promoViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(PromoViewModel::class.java) }
    private val cartViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java) }

    /**
     * Stays null until the first successful promo load, so every use is null-safe and cart or
     * lifecycle callbacks that arrive earlier do nothing.
     */
    private var adapter: ProductListAdapter? = null
    /**
     * Built once from the first promo's product list; a later successful load keeps this source
     * and ignores the new list.
     */
    private var productSource: PromoProductDataSource? = null
    /**
     * Runs the paged list's background fetches on one thread; it is shut down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * Read once from the launching intent; createIntent in the companion sets this extra and the
     * title extra.
     */
    private val promoId: String by lazy { intent.getStringExtra(EXTRA_PROMO_ID).orEmpty() }

    private val promoTitle: String by lazy { intent.getStringExtra(EXTRA_PROMO_TITLE).orEmpty() }

    /**
     * The init trace covers inflation and observer setup, the load trace runs from Loading to
     * Success, and the show trace covers rendering the promo.
     */
    private val initTrace by lazy { performanceMonitor.createTrace("promo_init") }
    private val loadTrace by lazy { performanceMonitor.createTrace("promo_load") }
    private val showTrace by lazy { performanceMonitor.createTrace("promo_show") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init trace
        initTrace.start()

        // The binding must be assigned before setupToolbar and setupCartObservers, because both
        // read it.
        ActivityPromoBinding.inflate(layoutInflater).apply {
            binding = this
            setContentView(root)

            setupToolbar()
            // Besides registering observers, this also requests the first promo load.
            setupCartObservers()
        }.also {
            // init trace
            initTrace.stop()
        }
        // Registers the cart view model as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(cartViewModel)
    }

    override fun onStart() {
        super.onStart()
        // When the screen returns to the foreground, the listener is reattached and the favorite
        // and comparison marks are reloaded from the shared MemoryStorage.
        adapter?.run {
            setListener(this@PromoActivity)
            updateCompare(memoryStorage.favorites, memoryStorage.comparison)
        }
    }

    override fun onPause() {
        adapter?.clear()
        super.onPause()
    }

    override fun onDestroy() {
        // shutdown lets tasks already queued finish but rejects new ones.
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    private fun setupToolbar() {
        binding.apply {
            collapsingToolbar.title = promoTitle
            // A transparent expanded title means the title only appears once the toolbar has
            // collapsed.
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this@PromoActivity, android.R.color.transparent))
            collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this@PromoActivity, R.color.white))
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setupCartObservers() {
        // The promo observer is registered first, and loadPromo is called only at the end of this
        // method, after all observers are in place.
        promoViewModel.promoLiveData.observe(this@PromoActivity, observePromo())
        cartViewModel.run {
            // A full cart snapshot replaces the adapter's cart items; a failure is parsed by
            // showCartError, which may open the overload dialog.
            cartInfoLiveData.observe(this@PromoActivity) { resource ->
                when (resource) {
                    is Resource.Success -> applyCartItems(resource.data)
                    is Resource.Failure -> showCartError(resource.error)
                }
            }
            // An update result is merged through updateCartItems; a failure shows a generic cart
            // snackbar without parsing the error.
            cartUpdateLiveData.observe(this@PromoActivity) { resource ->
                when (resource) {
                    is Resource.Success -> applyCartItemsUpdate(resource.data)
                    is Resource.Failure -> showCartErrorSnackbar(binding.toolbar, connectivityManager = connectivityManager)
                }
            }
        }

        promoViewModel.loadPromo(promoId)
    }

    /**
     * handleResource handles the shared error UI and retries by reloading the same promo id;
     * onResourceState drives the traces and the screen content.
     */
    private fun observePromo() = Observer<Resource<Promo>> { response ->
        response.handleResource(binding.mainContent, { promoViewModel.loadPromo(promoId) }, connectivityManager, errorHandler, onResourceState = { resource ->
            when (resource) {
                is Resource.Loading -> loadTrace.start()
                is Resource.Success -> {
                    loadTrace.stop()
                    showTrace.start()
                    // showPromo builds the adapter, so it runs before selectAllItems and before
                    // any cart data arrives after it.
                    showPromo(resource.data)
                    cartViewModel.selectAllItems()
                    showTrace.stop()
                }
                is Resource.Failure -> {
                    analytics.trackPromoLoadError()
                    // On failure the banner is hidden and the toolbar gets a solid colour, because
                    // no image will be loaded behind it.
                    binding.collapsingToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.scarlet))
                    binding.layoutBanner.visibility = View.GONE
                }
                else -> {
                }
            }
        })
    }

    /**
     * A null or blank message falls back to the generic unknown-error string; for example, "  "
     * shows common_unknown_error.
     */
    private fun showError(message: String?) {
        CustomizableDialogFragment.newInstance(
            titleId = R.string.common_error,
            message = message.takeUnless { it.isNullOrBlank() } ?: getString(R.string.common_unknown_error)
        ).also {
            show(it)
        }
    }

    private fun showLoading() {
        // A progress dialog that cannot be dismissed; its cancel button calls
        // listViewModel.cancel(). The success branches of the catalog observers close it with
        // hideLoading.
        CustomizableDialogFragment.newInstance(
            titleId = R.string.common_loading,
            positiveId = R.string.common_cancel,
            cancelable = false,
            showProgress = true
        ).also {
            show(it, { listViewModel.cancel() })
        }
    }

    /**
     * This can run again on a later Success, for example after a retry. The adapter and data
     * source are then reused rather than rebuilt.
     */
    private fun showPromo(promo: Promo) {
        binding.layoutBanner.visibility = View.VISIBLE

        // The header height is fixed before the image loads, so the layout does not jump when the
        // image arrives.
        setupBannerSize()

        binding.description.text = promo.description

        // The same placeholder serves for both loading and load errors.
        val options = RequestOptions()
            .placeholder(R.drawable.product_placeholder)
            .error(R.drawable.product_placeholder)

        // With no banner URL the placeholder is set directly and Glide is not called.
        promo.bannerUrl?.let { url ->
            GlideApp.with(this)
                .applyDefaultRequestOptions(options)
                .load(url).into(binding.banner)
        } ?: binding.banner.setImageResource(R.drawable.product_placeholder)

        // The button and the link are made visible only when a redirect exists, and both open the
        // same redirect.
        promo.redirect?.also { redirect ->
            binding.bannerButton.visibility = View.VISIBLE
            binding.bannerButton.setOnClickListener { openRedirect(redirect) }
            binding.bannerLink.visibility = View.VISIBLE
            binding.bannerLink.setOnClickListener { openRedirect(redirect) }
        }

        /* LIST
         */
        setupProducts(promo.products.items)
        binding.productsList.run {
            layoutManager = LinearLayoutManager(this@PromoActivity)
            adapter = this@PromoActivity.adapter
            isNestedScrollingEnabled = false
        }

        /* COMPARISON
         */
        listViewModel.run {
            comparisonLiveData.observe(this@PromoActivity, observeComparison())
            favoriteStatusLiveData.observe(this@PromoActivity, observeFavoriteStatus())
            favoritesLiveData.observe(this@PromoActivity, observeFavorites())
        }
        // Applies the stored favorite and comparison state right after the list is attached.
        adapter?.updateCompare(memoryStorage.favorites, memoryStorage.comparison)
    }

    private fun setupBannerSize() {
        binding.apply {
            val size = Point().apply {
                windowManager.defaultDisplay.getSize(this)
            }
            val dpi = resources.displayMetrics.density
            // Converts the pixel width to density units, rounds it, then scales by 832/1312 with
            // integer math. Example: 1080 px at density 2.625 gives 411.43, rounded to 411, and
            // 411*832/1312 = 260, so ratio is 260f.
            val ratio = (Math.round(size.x / dpi) * 832 / 1312).toFloat()

            layoutBanner.setRatioHeight(ratio)
            collapsingToolbar.setRatioHeight(ratio)
        }
    }

    /**
     * The source must exist before createPagedList, otherwise that method returns null and the
     * adapter receives a null list.
     */
    private fun setupProducts(products: List<Product>) {
        setupProductSource(products)

        // Only the first call builds the adapter and submits the list; later calls leave the
        // displayed list unchanged.
        if (adapter == null) {
            adapter = ProductListAdapter(CatalogItemMapper()).also { adapter ->
                adapter.setListener(this)

                // Function references route adapter actions to the private handlers below.
                adapter.setOnAddToCartListener(::addToCart)
                adapter.setOnFavoriteListener(::updateFavorite)
                adapter.setOnFavoriteAddListener(::addToFavorites)
                adapter.setOnComparisonListener(::openComparison)
            }

            adapter?.submitList(createPagedList())
        }
    }

    private fun setupProductSource(list: List<Product>) {
        if (productSource == null) {
            productSource = promoViewModel.createProductSource(list, memoryStorage)
        }
    }

    private fun createPagedList(): PagedList<CatalogItem>? {
        // No placeholders, 120 items per page and in the initial load, with prefetch 10. Example:
        // once 120 items are loaded, the next page is requested when binding reaches about item
        // 110.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(120)
            .setInitialLoadSizeHint(120)
            .setPrefetchDistance(10)
            .build()

        // Returns null when no product source has been created yet.
        return productSource?.let {
            PagedList.Builder(it, config).apply {
                // The list runs on the activity's single-thread executor; setupProducts calls this
                // only when the adapter is first built.
                setFetchExecutor(fetchExecutor)
                setNotifyExecutor(PagingErrorHandler())
            }.build()
        }
    }

    private fun openRedirect(redirect: Redirect) {
        // A missing type becomes UNKNOWN and falls into the else branch, which shows a generic
        // error snackbar. A missing id or title becomes an empty string.
        val redirectType = redirect.type ?: RedirectType.UNKNOWN
        val redirectId = redirect.id.orEmpty()
        val redirectTitle = redirect.title.orEmpty()
        val additionalRedirectId = redirect.additionalId

        when (redirectType) {
            // createWebIntent is tried first; if it returns null, the in-app WebViewActivity opens
            // the redirect id with its title.
            RedirectType.WEB -> startActivity(
                createWebIntent(redirect) ?: WebViewActivity.createIntent(this, redirectId, redirectTitle)
            )

            RedirectType.CATEGORY -> startActivity(CatalogActivity.categoryIntentWithDefaults(this, redirectId))

            RedirectType.SALE -> startActivity(CatalogActivity.saleIntentWithDefaults(this, redirectId))

            // SALE_CATEGORY passes the id first and the additional id second.
            RedirectType.SALE_CATEGORY -> startActivity(CatalogActivity.saleCategoryIntent(this, redirectId, additionalRedirectId))

            // MAKE_CATEGORY reverses the order used by SALE_CATEGORY: the additional id goes first
            // and the redirect id second.
            RedirectType.MAKE_CATEGORY -> startActivity(CatalogActivity.categoryIntentWithDefaults(this, additionalRedirectId, redirectId))

            RedirectType.TAGPAGE -> startActivity(CatalogActivity.tagIntentWithDefaults(this, redirectId))

            RedirectType.PRODUCT -> startActivity(ProductActivity.createIntent(this, redirectId, screen = ScreenType.ACTIONS))

            RedirectType.HOLIDAY -> startActivity(HolidayActivity.createIntent(this, redirectId, redirectTitle))

            RedirectType.LATEST_VIEWINGS -> startActivity(CatalogActivity.viewingProductsIntent(this))

            RedirectType.MAKE -> startActivity(RubricatorManufacturerActivity.createIntent(this, redirectId, redirectTitle))

            // Opens another instance of this same activity for the nested promo.
            RedirectType.PROMOPAGE -> startActivity(createIntent(this, redirectId, redirectTitle))

            else -> showGenericErrorSnackbar(binding.toolbar)
        }
    }

    private fun updateFavorite(productId: String, favoriteId: String) {
        listViewModel.updateFavorite(productId, favoriteId)
    }

    private fun addToFavorites(product: Product) {
        // The analytics event is sent before the request, so it is recorded even if the request
        // fails.
        analytics.trackFavoriteAdd(AnalyticsScreen.LISTING)
        listViewModel.addToFavorites(product)
    }

    private fun addToCart(product: Product) {
        // Tracks the add with the product id, then hands the add-to-cart request to the catalog
        // view model rather than the cart view model.
        analytics.trackProductAdd(FavoriteSource.LISTING, product.id)
        listViewModel.addToCart(product.id)
    }

    private fun openComparison(product: Product) {
        startActivity(ComparisonActivity.createIntent(this, product.id))
    }

    /**
     * The three catalog observers share one pattern. Loading opens the blocking dialog, Success
     * refreshes the adapter and closes the dialog, and Failure shows a resolved error message.
     * Event.handle is used for each result.
     */
    private fun observeFavorites() = Observer<Event<Resource<Favorites>>> { event ->
        event.handle { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    adapter?.updateComparison(memoryStorage.comparison)
                    hideLoading()
                }
                is Resource.Failure -> {
                    errorHandler.getErrorMessage(resource.error, resources, connectivityManager).also {
                        showError(it)
                    }
                }
            }
        }
    }

    private fun observeComparison() = Observer<Event<Resource<AddToComparisonResponse>>> { event ->
        event.handle { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    val productId = resource.data.productId
                    val compareStatus = resource.data.compareStatus

                    // The adapter receives the product from memory storage looked up with the
                    // comparison status returned by the server.
                    adapter?.updateCompareStatus(memoryStorage.getProduct(productId, compareStatus))
                    hideLoading()
                }
                is Resource.Failure -> {
                    errorHandler.getErrorMessage(resource.error, resources, connectivityManager).also {
                        showError(it)
                    }
                }
            }
        }
    }

    private fun observeFavoriteStatus() = Observer<Event<Resource<Favorite>>> { event ->
        event.handle { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    adapter?.updateComparison(memoryStorage.comparison)
                    hideLoading()
                }
                is Resource.Failure -> {
                    errorHandler.getErrorMessage(resource.error, resources, connectivityManager).also {
                        showError(it)
                    }
                }
            }
        }
    }

    private fun applyCartItems(data: CartInfoResponse) {
        // The response items are copied into a fresh ArrayList before being passed on.
        val products = arrayListOf<CartItemInfo>()
        products.addAll(data.items)
        // setProducts takes the full cart contents, while applyCartItemsUpdate below uses
        // updateCartItems for incremental results.
        adapter?.setProducts(products)
    }

    private fun applyCartItemsUpdate(cartInfo: CartInfoResponse) {
        val products = arrayListOf<CartItemInfo>()
        products.addAll(cartInfo.items)
        adapter?.updateCartItems(products)
    }

    private fun showCartError(e: Throwable) {
        // Errors are handled in order. Each non-overload error shows a snackbar, and the first
        // overload error opens the dialog and returns, so the errors after it are skipped.
        // Example: with errors [other, 175, other], one snackbar appears and then the dialog.
        errorHandler.parseErrors(e).forEach { error ->
            when (error.code) {
                ERROR_CART_OVERLOAD -> {
                    // When the server error carries no title, a default overload message is used.
                    val message = error.title ?: getString(R.string.cart_dialog_overload_message)
                    showCartOverloadDialog(message)
                    return
                }
                else -> showErrorSnackbar(binding.toolbar, error, connectivityManager)
            }
        }
    }

    private fun showCartOverloadDialog(message: String) {
        CustomizableDialogFragment.newInstance(
            iconId = R.drawable.ic_info_red,
            titleId = R.string.cart_dialog_overload_title,
            message = message,
            positiveId = R.string.cart_go_to,
            negativeId = R.string.common_close,
            cancelable = false
        ).also {
            // The positive button opens the cart.
            show(it, { startActivity(CartActivity.createIntent(this)) })
        }
    }

    override fun onShowAllClick() {
        analytics.trackShowAll(ScreenType.ACTIONS)
    }

    override fun clickBuy(product: Product) {
        analytics.trackListingEvent(ListingEvent.SHOP_ONLY_LISTING)

        // Products without a sale check out as LIST_PURCHASE; sale products check out as
        // LIST_PURCHASE_SALE and also pass the sale id.
        val checkoutSource = if (product.sale == null) CheckoutSource.LIST_PURCHASE else CheckoutSource.LIST_PURCHASE_SALE
        startActivity(QuickCheckoutActivity.createIntent(this, checkoutSource, product.id, product.sale?.id))
    }

    override fun clickProduct(product: Product, isSaleProduct: Boolean) {
        // Product pages opened from this list are tagged with the ACTIONS screen type, as is the
        // redirect to a product.
        ProductActivity.createIntent(this, product.id, screen = ScreenType.ACTIONS).also { intent ->
            startActivity(intent)
        }
    }

    override fun clickCategory(category: SimpleCategory) {
    }

    override fun clickCheckoutOffer(product: Product) {
        startActivity(CartActivity.createIntent(this))
    }

    override fun clickInCart(product: Product, isSaleProduct: Boolean) {
        // Packed products first open a pack dialog priced at the sale price when there is one,
        // otherwise the regular price. Only the dialog action tracks the add and sends the chosen
        // condition.
        if (product.packing != null) {
            BuyPackBottomDialog.create(product.sale?.price ?: product.price, product.packing.price, product.packing.quantity, product.packing.itemPrice, product.packing.saleText).also {
                it.setOnActionEvent { condition ->
                    analytics.trackAddToCart(product)
                    analytics.trackCartAdd(product.id)
                    cartViewModel.addToCart(product.id, sale = product.sale?.id, condition = condition)
                }
                showDialog(it)
            }
        } else {
            // Products without packing are tracked and added at once, with only the sale id.
            analytics.trackAddToCart(product).also { analytics.trackCartAdd(product.id) }
            cartViewModel.addToCart(product.id, sale = product.sale?.id)
        }
    }

    override fun clickDeliveryTime(product: Product) {
        analytics.trackListingEvent(ListingEvent.DELIVERY_DATE_LISTING)
        // Opens a delivery-date request for this product; clickPickUpAnalog below opens an analog
        // request in the same way.
        startActivity(RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, product.id))
    }

    override fun clickPickUpAnalog(product: Product) {
        analytics.trackListingEvent(ListingEvent.ANALOG_CHOICE_LISTING)
        startActivity(RequestsActivity.createIntent(this, RequestType.ANALOG, product.id))
    }

    companion object {
        private const val EXTRA_PROMO_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_PROMO_ID"
        private const val EXTRA_PROMO_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_PROMO_TITLE"
        /**
         * Compared against each parsed error code in showCartError.
         */
        private const val ERROR_CART_OVERLOAD = 175

        /**
         * Builds the intent whose extras promoId and promoTitle read. It is also used by the
         * PROMOPAGE redirect.
         */
        fun createIntent(context: Context, promoId: String, title: String): Intent {
            return Intent(context, PromoActivity::class.java).apply {
                putExtra(EXTRA_PROMO_ID, promoId)
                putExtra(EXTRA_PROMO_TITLE, title)
            }
        }
    }
}
