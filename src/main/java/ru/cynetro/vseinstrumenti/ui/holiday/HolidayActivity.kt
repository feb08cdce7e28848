/*
 * Shows one holiday page: it reads a holiday id and title from the launching intent, asks
 * HolidayViewModel to load that holiday, and binds the banners, the description and a list of
 * desired products into HolidayAdapter. CartViewModel and CatalogViewModel2 results are observed
 * and pushed into the same adapter, so cart, favorite and comparison state in each row follow the
 * server responses. memoryStorage holds the favorite and comparison lists that the adapter is
 * refreshed from. Adapter clicks lead to quick checkout, the product page, the cart, request
 * screens, the comparison screen or the holiday catalog.
 */
package ru.cynetro.vseinstrumenti.ui.holiday

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.databinding.HolidayBinding
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.model.Holiday
import ru.cynetro.vseinstrumenti.data.model.Image
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.applyText
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.setHeight
import ru.cynetro.vseinstrumenti.extensions.showApiError
import ru.cynetro.vseinstrumenti.extensions.showCommonError
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogViewModel2
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity

/**
 * Loads and shows one holiday and its product list, wiring the list's cart, favorite and
 * comparison actions to the cart and catalog view models.
 */
class HolidayActivity : BaseActivity() {
    private lateinit var binding: HolidayBinding

    /**
     * Must be set before any of the lazy view models below is first read; reading them earlier
     * throws UninitializedPropertyAccessException because the property is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so ViewModelProvider is first queried inside observeViewModels during onCreate rather
     * than at construction.
     */
    private val holidayViewModel: HolidayViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HolidayViewModel::class.java)
    }

    /**
     * Holds the favorite and comparison lists that the adapter is refreshed from in onResume and
     * in the success branches.
     */
    @Inject
    lateinit var memoryStorage: MemoryStorage

    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }
    private val catalogViewModel: CatalogViewModel2 by lazy {
        ViewModelProvider(this, viewModelFactory).get(CatalogViewModel2::class.java)
    }

    /**
     * A missing extra becomes an empty string, which is still passed to loadHoliday and
     * openCatalog; the key must match the one written by newIntent.
     */
    private val holidayId: String by lazy {
        intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID").orEmpty()
    }

    private val holidayTitle: String by lazy {
        intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_TITLE").orEmpty()
    }

    /**
     * A single adapter instance is shared by every observer below, and it keeps rows, cart state
     * and favorites across reloads.
     */
    private val adapter = HolidayAdapter()

    /**
     * The three traces time setup in onCreate, the network load from Loading to Success, and
     * binding in bindHoliday.
     */
    private val initTrace by lazy { performanceTracer.newTrace("holiday_init") }
    private val loadTrace by lazy { performanceTracer.newTrace("holiday_load") }
    private val showTrace by lazy { performanceTracer.newTrace("holiday_show") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTrace.start()
        binding = HolidayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Observers are registered before the load request that observeViewModels issues at its
        // end.
        observeViewModels()

        // Registers cartViewModel as a lifecycle observer, so it gets this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(cartViewModel)
        initTrace.stop()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads favorites and comparisons each time the screen returns to the foreground, so
        // changes made on other screens show in the rows.
        adapter.updateFavorites(memoryStorage.comparisonList(), memoryStorage.favoriteList())
    }

    override fun trackScreenView() {
        // The same ACTIONS screen is passed to ProductActivity when a product page is opened from
        // the list.
        analyticsManager.trackScreen(AnalyticsScreen2.ACTIONS)
    }

    private fun observeViewModels() {
        holidayViewModel.holidayLiveData.observe(this) { resource ->
            observeHoliday(resource)
        }
        cartViewModel.infoLiveData.observe(this) { resource ->
            observeCartItems(resource)
        }
        cartViewModel.cartInfoLiveData.observe(this) { resource ->
            observeCartProducts(resource)
        }
        catalogViewModel.comparisonLiveData.observe(this) { event ->
            observeComparison(event)
        }
        catalogViewModel.favoriteLiveData.observe(this) { event ->
            observeFavoriteToggle(event)
        }
        catalogViewModel.favoritesLiveData.observe(this) { event ->
            observeFavorites(event)
        }
        adapter.updateFavorites(memoryStorage.comparisonList(), memoryStorage.favoriteList())
        // The load goes out after every observer is registered; with an empty holidayId the
        // request is still made.
        holidayViewModel.loadHoliday(holidayId)
    }

    private fun observeHoliday(resource: Resource<Holiday>) {
        val mainContent = binding.mainContent
        // handleResource gets a lambda that reloads the same holidayId; handleResource itself
        // decides when to call it.
        resource.handleResource(mainContent, {
            holidayViewModel.loadHoliday(holidayId)
        }, connectivityManager, errorParser) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    loadTrace.start()
                }
                is Resource.Success -> {
                    // loadTrace is started on Loading and stopped here, so it measures only loads
                    // that succeed.
                    loadTrace.stop()
                    showTrace.start()
                    bindHoliday(resource.data)
                    showTrace.stop()
                }
                is Resource.Failure -> {
                    analyticsManager.trackHolidayError()
                    // On failure the toolbar gets a solid scarlet background and the top banner is
                    // hidden.
                    val color = ContextCompat.getColor(this, R.color.scarlet)
                    binding.collapsingToolbar.setBackgroundColor(color)
                    binding.layoutTopBanner.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Results of add-to-cart requests; Loading is ignored, and failures go through showCartErrors,
     * which handles the overload code specially.
     */
    private fun observeCartItems(resource: Resource<CartInfoResponse>) {
        when (resource) {
            is Resource.Success -> {
                updateCartItems(resource.data)
            }
            is Resource.Failure -> {
                showCartErrors(resource.error)
            }
        }
    }

    /**
     * The full cart contents; unlike observeCartItems, a failure here shows only a generic error
     * anchored to the toolbar.
     */
    private fun observeCartProducts(resource: Resource<CartInfoResponse>) {
        when (resource) {
            is Resource.Success -> {
                updateCartProducts(resource.data)
            }
            is Resource.Failure -> {
                val toolbar = binding.toolbar
                showCommonError(toolbar, connectivityManager = connectivityManager)
            }
        }
    }

    private fun observeFavorites(event: Event<Resource<Favorites>>) {
        event.consume { resource ->
            when (resource) {
                is Resource.Success -> {
                    // The adapter is refreshed from memoryStorage, not from the response payload.
                    adapter.setFavorites(memoryStorage.favoriteList())
                    // Closes the loading dialog opened by the Loading branch.
                    dismissDialog()
                }
                is Resource.Loading -> {
                    showLoadingDialog()
                }
                is Resource.Failure -> {
                    val error = resource.error
                    showErrorDialog(errorParser.getErrorMessage(error, resources, connectivityManager))
                }
            }
        }
    }

    private fun observeComparison(event: Event<Resource<AddToComparisonResponse>>) {
        event.consume { resource ->
            when (resource) {
                is Resource.Success -> {
                    val productId = resource.data.productId
                    val compareStatus = resource.data.compareStatus
                    // setCompareStatus stores the new status for productId, and its return value
                    // goes straight to the adapter.
                    adapter.updateComparison(memoryStorage.setCompareStatus(productId, compareStatus))
                    dismissDialog()
                }
                is Resource.Loading -> {
                    showLoadingDialog()
                }
                is Resource.Failure -> {
                    val error = resource.error
                    showErrorDialog(errorParser.getErrorMessage(error, resources, connectivityManager))
                }
            }
        }
    }

    private fun observeFavoriteToggle(event: Event<Resource<Favorite>>) {
        event.consume { resource ->
            when (resource) {
                is Resource.Success -> {
                    // Same handling as observeFavorites: rows are refreshed from memoryStorage and
                    // the loading dialog is closed.
                    adapter.setFavorites(memoryStorage.favoriteList())
                    dismissDialog()
                }
                is Resource.Loading -> {
                    showLoadingDialog()
                }
                is Resource.Failure -> {
                    val error = resource.error
                    showErrorDialog(errorParser.getErrorMessage(error, resources, connectivityManager))
                }
            }
        }
    }

    private fun updateCartProducts(response: CartInfoResponse) {
        // Copies the items into a new list, so the adapter does not hold the response's own list
        // object.
        val products = ArrayList<CartItemInfo>()
        products.addAll(response.items)
        adapter.setCartProducts(products)
    }

    private fun updateCartItems(response: CartInfoResponse) {
        val items = ArrayList<CartItemInfo>()
        items.addAll(response.items)
        adapter.setCartItems(items)
    }

    private fun updateFavorite(productId: String, favoriteId: String) {
        catalogViewModel.updateFavorite(productId, favoriteId)
    }

    private fun addFavoriteFromListing(product: Product) {
        // Add and remove pass different source types to analytics: AnalyticsScreen here and
        // FavoriteSource on removal.
        analyticsManager.trackAddToFavorites(AnalyticsScreen.LISTING)
        catalogViewModel.addToFavorites(product)
    }

    private fun removeFavoriteFromListing(product: Product) {
        analyticsManager.trackRemoveFromFavorites(FavoriteSource.LISTING, product.id)
        catalogViewModel.removeFromFavorites(product.id)
    }

    private fun openComparison(product: Product) {
        startActivity(ComparisonActivity.createIntent(this, product.id))
    }

    private fun setupToolbar() {
        binding.collapsingToolbar.title = holidayTitle
        // A transparent expanded title means the title shows only once the toolbar collapses, and
        // it is white in that state.
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white))
        // The function reference works as a View.OnClickListener because navigateBack takes one
        // View; the view argument is ignored.
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    private fun bindHoliday(holiday: Holiday) {
        loadTopBanner(holiday.topBanner)
        loadBottomBanner(holiday.bottomBanner)
        bindDescription(holiday.text)
        bindDesiredProducts(holiday.desiredTitle, holiday.desired)

        // Runs on every successful load, so the layout manager and adapter are set again on each
        // reload.
        binding.recyclerViewProducts.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewProducts.adapter = adapter
        // The RecyclerView takes no part in nested scrolling, so scrolling is handled by the
        // enclosing scroll container.
        binding.recyclerViewProducts.isNestedScrollingEnabled = false
    }

    private fun loadTopBanner(image: Image?) {
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.product_placeholder)
            .error(R.drawable.product_placeholder)
        // True only when image is non-null and has at least one URL, so image is non-null inside
        // this branch.
        if (image?.urls.isNullOrEmpty().not()) {
            // Sizes the banner area before the image arrives, so the layout does not jump when it
            // loads.
            applyTopBannerRatio(832, 1312)
            GlideApp.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(image!!.getMaxSizeImageUrl())
                .into(binding.imageViewTopBanner)
            binding.layoutTopBanner.visibility = View.VISIBLE
        } else {
            binding.layoutTopBanner.visibility = View.GONE
        }
    }

    private fun loadBottomBanner(image: Image?) {
        val requestOptions = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.product_placeholder)
            .error(R.drawable.product_placeholder)
        if (image?.urls.isNullOrEmpty().not()) {
            // Visibility is set before the request, so the placeholder is visible while the image
            // loads.
            binding.imageViewBottomBanner.visibility = View.VISIBLE
            GlideApp.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(image!!.getMaxSizeImageUrl())
                .into(binding.imageViewBottomBanner)
        } else {
            binding.imageViewBottomBanner.visibility = View.GONE
        }
    }

    /**
     * Scales a fixed height-to-width ratio to the screen width in dp and applies it to the banner
     * and collapsing toolbar.
     */
    private fun applyTopBannerRatio(originalHeight: Int, originalWidth: Int) {
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        // convert to dp
        val sizeDp = point.x / resources.displayMetrics.density
        val maxWidth = sizeDp.roundToInt()
        // Integer division truncates before toFloat; on a 1080 px screen at density 3.0, maxWidth
        // is 360 and 360 * 832 / 1312 gives 228, so 228.0 is passed.
        val maxHeight = (maxWidth * originalHeight / originalWidth).toFloat()
        // Both views get the same height, so the collapsing toolbar's expanded size matches the
        // banner.
        setHeight(binding.layoutTopBanner, maxHeight)
        setHeight(binding.collapsingToolbar, maxHeight)
    }

    private fun bindDescription(text: String?) {
        if (!text.isNullOrEmpty()) {
            applyText(binding.textViewDescription, text)
            binding.textViewDescription.visibility = View.VISIBLE
        } else {
            binding.textViewDescription.visibility = View.GONE
        }
    }

    private fun bindDesiredProducts(title: String?, products: ArrayList<Product>?) {
        // Click handlers are attached only when there are products; with an empty or null list the
        // adapter keeps its earlier state.
        if (!products.isNullOrEmpty()) {
            adapter.setProducts(products)
            adapter.setOnProductClick { product ->
                analyticsManager.trackEvent(AnalyticsEvent2.SHOP_ONLY_LISTING)
                // Products with a sale use LIST_PURCHASE_SALE as the checkout source and all
                // others use LIST_PURCHASE; the sale id is also forwarded by openQuickCheckout.
                openQuickCheckout(product, if (product.sale != null) CheckoutSource.LIST_PURCHASE_SALE else CheckoutSource.LIST_PURCHASE)
            }
            adapter.setOnProductPageClick { product ->
                val intent = ProductActivity.createIntent(this, product.id, screen = AnalyticsScreen2.ACTIONS)
                startActivity(intent)
            }
            adapter.setOnCartAddClick { product ->
                cartViewModel.requestAddToCart(product.id, saleId = product.sale?.id)
            }
            adapter.setOnCartOpenClick {
                val intent = CartActivity.createIntent(this)
                startActivity(intent)
            }
            adapter.setOnDeliveryDateClick { product ->
                analyticsManager.trackEvent(AnalyticsEvent2.DELIVERY_DATE_LISTING)
                startActivity(RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, product.id))
            }
            adapter.setOnAnalogClick { product ->
                analyticsManager.trackEvent(AnalyticsEvent2.ANALOG_CHOICE_LISTING)
                startActivity(RequestsActivity.createIntent(this, RequestType.ANALOG, product.id))
            }
            adapter.setOnFavoriteRemoveClick { product ->
                removeFavoriteFromListing(product)
            }
            // The favorite toggle forwards both ids to catalogViewModel.updateFavorite; its result
            // arrives through favoriteLiveData.
            adapter.setOnFavoriteToggleClick { productId, favoriteId ->
                updateFavorite(productId, favoriteId)
            }
            adapter.setOnFavoriteAddClick { product ->
                addFavoriteFromListing(product)
            }
            adapter.setOnComparisonClick { product ->
                openComparison(product)
            }

            // When products exist but the title is empty, the title and show-all views keep
            // whatever visibility they already have.
            if (!title.isNullOrEmpty()) {
                binding.textViewDesiredTitle.text = title
                binding.textViewDesiredTitle.visibility = View.VISIBLE
                binding.buttonShowAll.visibility = View.VISIBLE
                binding.iconShowAll.visibility = View.VISIBLE
                // One listener is shared by the text button and the icon, so both open the catalog
                // filtered by this holiday.
                val listener = View.OnClickListener { view ->
                    openCatalog(view)
                }
                binding.buttonShowAll.setOnClickListener(listener)
                binding.iconShowAll.setOnClickListener(listener)
            }
        } else {
            binding.buttonShowAll.visibility = View.GONE
            binding.iconShowAll.visibility = View.GONE
            binding.textViewDesiredTitle.visibility = View.GONE
        }
    }

    private fun openCatalog(view: View) {
        // holidayIntent gets the id of this holiday, so the catalog shows its products; the
        // clicked view is not used.
        startActivity(CatalogActivity.holidayIntent(this, holidayId))
    }

    private fun openQuickCheckout(product: Product, source: CheckoutSource) {
        val intent = QuickCheckoutActivity.createIntent(this, source, product.id, product.sale?.id)
        startActivity(intent)
    }

    private fun showCartErrors(throwable: Throwable) {
        // Errors are handled in order: codes other than 175 each show an API error on the toolbar
        // until a 175 appears.
        val errors = errorParser.parseErrors(throwable)
        for (error in errors) {
            when (error.code) {
                // cart overload error
                175 -> {
                    // The server-supplied title is used as the dialog message when present,
                    // otherwise a local string.
                    val message = error.title ?: getString(R.string.cart_dialog_overload_message)
                    showCartOverloadDialog(message)
                    // Returning stops the loop, so errors after the first 175 are not shown; for
                    // codes [10, 175, 20], 10 gets an API error, 175 gets the dialog and 20 is
                    // skipped.
                    return
                }
                else -> {
                    val toolbar = binding.toolbar
                    showApiError(toolbar, error, connectivityManager)
                }
            }
        }
    }

    private fun showCartOverloadDialog(message: String) {
        val dialog = CustomizableDialogFragment.newInstance(
            iconRes = R.drawable.ic_info_red,
            titleRes = R.string.cart_dialog_overload_title,
            message = message,
            primaryButtonRes = R.string.cart_go_to,
            secondaryButtonRes = R.string.common_close,
            showCloseIcon = false
        )
        // The lambda passed to showDialog starts CartActivity.
        showDialog(dialog, {
            val intent = CartActivity.createIntent(this)
            startActivity(intent)
        })
    }

    private fun showErrorDialog(message: String?) {
        val dialog = CustomizableDialogFragment.newInstance(
            titleRes = R.string.common_error,
            message = if (message.isNullOrBlank()) getString(R.string.common_unknown_error) else message
        )
        showDialog(dialog)
    }

    private fun showLoadingDialog() {
        val dialog = CustomizableDialogFragment.newInstance(
            titleRes = R.string.common_loading,
            primaryButtonRes = R.string.common_cancel,
            showCloseIcon = false,
            cancelable = true
        )
        showDialog(dialog, {
            catalogViewModel.cancelRequest()
        })
    }

    companion object {
        /**
         * Builds the launch intent; the two extra keys must match the ones read by the holidayId
         * and holidayTitle properties, or both arrive as empty strings.
         */
        fun newIntent(context: Context, id: String, title: String): Intent {
            val intent = Intent(context, HolidayActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_ID", id)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_HOLIDAY_TITLE", title)
            return intent
        }
    }
}
