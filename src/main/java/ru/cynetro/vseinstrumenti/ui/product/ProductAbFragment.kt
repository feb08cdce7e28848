package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.zenderia.ui.foundation.icons.Icons
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import performance.TraceFactory
import performance.TraceWrapper
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.analytics.CheckboxAction
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.AnalogProduct
import ru.cynetro.vseinstrumenti.data.model.BestPriceV2
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CommonInformer
import ru.cynetro.vseinstrumenti.data.model.CommonInformerAction
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Gift
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductCommonInfo
import ru.cynetro.vseinstrumenti.data.model.ProductCompact
import ru.cynetro.vseinstrumenti.data.model.ProductInfo
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.QualityInfo
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.Sale
import ru.cynetro.vseinstrumenti.data.model.SpecificationsAndDescriptionBlock
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.databinding.FragmentProductAbBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.getNavigationBarHeight
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isNetworkAvailable
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.LazyBindingProperty
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.viewBinding
import ru.cynetro.vseinstrumenti.ui.base.widthFractionDefault
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragmentArgs
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.DealerInfoDialogFragment
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.RatingInfoDialogFragment
import ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue
import ru.cynetro.vseinstrumenti.ui.product.review.write.AuthRequiredForReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog.InformerBottomDialog
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class ProductAbFragment : Hilt_ProductAbFragment(R.layout.fragment_product_ab),
    TouchableFrameLayout.TouchListener {

    override val destinationId: Int = 2131363732
    /**
     * PRODUCT is the screen type passed to nearly every analytics call, navigation helper and cart
     * request in this class, and screenType below starts from it.
     */
    override val fragmentScreenType: ScreenType = ScreenType.PRODUCT
    override val showBottomNavigationView: Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not only its view. The
     * factory is whatever ViewModelFactoryProvider(this, this, ProductViewModel::class.java)
     * returns when invoked.
     */
    internal val viewModel by viewModels<ProductViewModel> {
        ViewModelFactoryProvider(this, this, ProductViewModel::class.java)()
    }
    /**
     * Scoped to the parent fragment, so sibling screens under the same parent share this cart
     * state. Being lazy, it is first created on first use; requireParentFragment throws if the
     * fragment has no parent, and viewModelFactory must already be injected.
     */
    internal val cartViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory).get(CartViewModel::class.java)
    }
    /**
     * Shared with the parent fragment in the same way as cartViewModel; the favourite handlers of
     * the product list listener call it, and its suggestionsState and tagState are observed in
     * onSubscribeViewModel.
     */
    private val listingViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory).get(BuyPackViewModel::class.java)
    }
    /**
     * Parent-scoped like the other shared view models; the same lazy and injection preconditions
     * apply.
     */
    private val discussionsViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory).get(DiscussionsViewModel::class.java)
    }
    /**
     * Parent-scoped; the product listener's onAdvertClick passes a url to its search, and its
     * results are observed through AdvertObserver.
     */
    internal val advertViewModel by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory).get(SearchViewModel::class.java)
    }

    /**
     * Traces are created lazily from the injected performanceManager. traceInit brackets
     * onSetupLayout, while traceLoad and traceShow bracket loading and showing a product on the
     * configuration-change path of the productLive observer.
     */
    private val traceInit by lazy { performanceManager.createTrace("ab_product_init") }
    internal val traceLoad by lazy { performanceManager.createTrace("ab_product_load") }
    internal val traceShow by lazy { performanceManager.createTrace("ab_product_show") }

    @Inject
    lateinit var performanceManager: TraceFactory

    internal val args: ProductAbFragmentArgs by navArgs()

    /**
     * Bound to the fragment's view, so it is usable only between view creation and onDestroyView;
     * that is why onDestroyView detaches the adapter before calling super.
     */
    internal val binding: FragmentProductAbBinding by viewBinding(FragmentProductAbBinding::bind)

    /**
     * Read by every navigation helper (openCatalog, openRequest, openMediaView and others); as a
     * lateinit it must be assigned before the first of them runs, or the access throws.
     */
    lateinit var fragmentNavigation: ProductNavigator

    /**
     * Cache for resolveContentAdapter; rebuilt only when a rebuild is forced.
     */
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Starts equal to fragmentScreenType and is what startAuthorizationActivity passes to the auth
     * screen.
     */
    private var screenType: ScreenType = fragmentScreenType
    /**
     * Set from the navigation arguments in handleArguments and passed to loadProduct and the
     * view-item analytics as the screen the user came from.
     */
    var referrer: ScreenType = ScreenType.OTHER

    /**
     * The product currently shown, set by setupLayouts(ProductLight) and replaced by updateProduct
     * with fresh cart ids and quantities. It stays null before the first load and for a hidden
     * product, and then the cart, counter and tracking helpers return early or pass nulls.
     */
    internal var product: ProductLight? = null
    var recommendationBlockId: String? = null
    private var searchResultOpenEvent: SearchResultOpenEvent? = null

    /** Признак того, что экран открыт первый раз. */
    private var isInitial = true
    /**
     * Holds an adapter position, or -1 (the same value as RecyclerView.NO_POSITION) when unknown.
     * It is written in onPause, saved in the instance state, and used by the blocksLive observer
     * to scroll back after the blocks are rebuilt.
     */
    private var lastScrollPosition = DEFAULT_SCROLL_POSITION
    /**
     * Once true, the product scroll listener stops requesting the blocks; it survives recreation
     * through the saved state.
     */
    private var isScrolledToInfoBlock = false
    /**
     * With isVideoOpenTracked, it lets trackMediaOpenEvents report the first photo open and the
     * first video open only once per fragment instance.
     */
    private var isImageOpenTracked = false
    private var isVideoOpenTracked = false
    /**
     * Set just before loading a product picked from the configuration selector. While true, the
     * productLive observer shows a loading dialog and handles the states itself instead of handing
     * them to bindStateViews; success or error sets it back to false.
     */
    private var isConfigurationChanging = false

    /**
     * Besides the header items, this adapter holds the sale switch, the counter quantity and the
     * primary/secondary button states that the cart methods below query.
     */
    internal val commonInfoAdapter: ProductDetailsAdapter by lazy {
        ProductDetailsAdapter(this)
    }
    private val productInfoAdapter by lazy {
        ProductInfoAdapter(this)
    }
    private val consumablesAdapter by lazy {
        ConsumablesAdapter(this)
    }
    private val tagPagesAdapter = TagPagesAdapter(this)
    private val anotherProductAdapter = AnotherProductsAdapter(this)

    /**
     * Also used by setupLayouts(HiddenProduct) as the adapter of the header's bottom list; it is
     * always the last child of the ConcatAdapter, which checkVisibleProductsBlocks relies on when
     * converting positions.
     */
    internal val productsBlocksAdapter by lazy {
        ProductsBlocksAdapter(fragment = this)
    }
    private val analogProductsBlockAdapter by lazy {
        // Its listeners are set in initProductsBlocksAdapter (called from initContentAdapter).
        ProductsBlockAdapter(this)
    }
    /**
     * Both callbacks are method references on this fragment, so the adapter calls straight into
     * the tracking and navigation code.
     */
    private val specificationsAndDescriptionAdapter by lazy {
        SpecificationsAndDescriptionAdapter().apply {
            onAllSpecificationsClick = ::onMoreSpecificationsClick
            onDescriptionClick = ::onDetailedDescriptionClick
        }
    }

    /**
     * Shows a loading row or a retry row for the product info state; retry reloads the whole
     * product.
     */
    private val infoLoadingAdapter = LoadingAdapter(horizontalMargin = dpToPx(24)).apply {
        onRetryClickListener = { viewModel.reloadProduct() }
    }
    /**
     * Shows the loading or retry row for the block lists; retry asks for the product id again and
     * reloads the blocks for it.
     */
    private val blockLoadingAdapter = LoadingAdapter(horizontalMargin = dpToPx(24)).apply {
        onRetryClickListener = {
            viewModel.requestProduct { productId -> viewModel.loadBlocks(productId) }
        }
    }
    /**
     * Chosen in resetContentAdapter from the stock state: BeforeSpecifications puts the separate
     * analog block adapter under the header, AfterRecommendedBlock leaves the analog block inside
     * the product blocks list. It is never set to null here, and resolveContentAdapter relies on
     * that with !!.
     */
    private var analogsPlacement: AnalogsPlacement? = AnalogsPlacement.BeforeSpecifications

    /**
     * Remembers which block ids were already sent or tracked, so each block view is reported once
     * per fragment instance.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    /**
     * Filled only while the compare status is CHECKED and cleared on UNCHECKED; removal from
     * comparison and startCompareScreen read it.
     */
    private var compareCollectionId: String? = null
    /**
     * A non-null value means the product is in favourites; the favourite menu item passes it to
     * toggleFavorite.
     */
    private var favoriteId: String? = null
    private var counterInformerWasShown = false
    /**
     * The last status passed to fillCompareMenuItem; the compare menu click branches on it.
     */
    private var compareStatus: CompareStatus? = null
    /**
     * The sheet that was open when a reply or auth flow started. It is shown again when the
     * write-comment screen returns without RESULT_OK or when showCommentSuccessDialog runs, and
     * dismissed and cleared when an auth launcher returns RESULT_OK.
     */
    private var storedBottomSheetDialog: BottomSheetDialogFragment? = null

    /**
     * Activity result launchers must be registered while the fragment is being constructed, before
     * it reaches CREATED, so this is a property initializer. On RESULT_OK the open sheet is
     * dismissed.
     */
    private val authActivityForMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            storedBottomSheetDialog?.dismiss()
            storedBottomSheetDialog = null
        }
    }

    /**
     * Same handling as the media launcher, but launched from the review auth sheet.
     */
    private val authActivityForReviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            storedBottomSheetDialog?.dismiss()
            storedBottomSheetDialog = null
        }
    }

    /**
     * Does nothing until initProductsBlocksAdapter assigns the shared block click handler; the
     * hidden product's go button calls it.
     */
    private var onProductsBlockAllClick: (ProductsBlock) -> Unit = {}

    /**
     * Set to false in onDestroyView, so the first setupLayouts after the view is recreated skips
     * the in-cart check and price binding and hides the price block, and then sets it back to true
     * for later calls.
     */
    private var needChangePriceBlocks = true

    /**
     * Kept so that setupProductScrollListener can remove the previous listener before adding a new
     * one; otherwise each setupLayouts call would stack another copy.
     */
    private var productScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Shows a regular product. The field is assigned first because inflateToolbarMenu,
     * setupCounter (which reads the multiplicity of product or its sale) and the cart-state checks
     * all read it. The header and specification sections are filled from the ProductLight at once,
     * while reviews, documents and related lists arrive later through productInfoLive.
     */
    internal fun setupLayouts(product: ProductLight) {
        this.product = product
        // Inflates the toolbar menu only when it is empty, so repeated calls keep one set of
        // items.
        inflateToolbarMenu()
        setupCounter()
        binding.viewLoading.isVisible = true

        // заголовок (медиа, название, рейтинг, цена)
        commonInfoAdapter.submitList(
            listOf(
                ProductCommonInfo.MediaItem.from(product),
                ProductCommonInfo.HeaderItem.from(product)
            )
        )
        // характеристики и описание, спецификация
        specificationsAndDescriptionAdapter.submitBlock(
            SpecificationsAndDescriptionBlock(
                sku = product.sku,
                specifications = product.specifications,
                shortDescription = product.shortDescription,
                description = product.description,
                qualityLabels = product.qualityLabels,
            )
        )

        // Loading the info feeds the productInfoLive observer, which fills the reviews,
        // manufacturer, documents, tag page, consumables and other products sections.
        viewModel.requestProduct { productId -> viewModel.loadProductInfo(productId) }
        // On the normal path the switch state comes from the product's own cart ids and the price
        // section is bound; right after a view recreation this step is skipped once.
        if (needChangePriceBlocks) {
            checkInCartStateProduct(product)
            submitPrice(product)
        } else {
            needChangePriceBlocks = true
            binding.layoutPriceBlock.root.isVisible = false
        }
        binding.viewLoading.isVisible = true

        // The touch listener is attached through postSafe with the layout as argument;
        // onSetupLayout also attaches it directly.
        postSafe(binding.touchableLayout) {
            it.setOnTouchListener(this)
        }
        // Re-registers the lazy-loading scroll listener for this product, removing the previous
        // one.
        setupProductScrollListener()
    }

    /**
     * Shows a hidden product in the separate header layout. It does not assign product, so the
     * cart, counter and price logic stays idle. The bottom list gets a 16dp end margin, and its
     * adapter is set only when none is attached yet.
     */
    internal fun setupLayouts(product: HiddenProduct) = binding.layoutHeader.run {
        root.isVisible = true
        binding.rvBottomProducts.isVisible = true
        // The cast requires the list's parent to be a LinearLayout; the params are assigned back
        // so the new margin is applied.
        with(binding.rvBottomProducts.layoutParams as LinearLayout.LayoutParams) {
            marginEnd = dpToPx(16)
            binding.rvBottomProducts.layoutParams = this
        }
        if (rvBottomProducts.adapter == null) {
            rvBottomProducts.adapter = productsBlocksAdapter
        }

        // The go button sends a placeholder ProductsBlock that carries only the redirect into the
        // shared block click handler. For example, a PRODUCT_LIST redirect with an id and no
        // additionalId is completed with the current product id and emitted, while one with a
        // blank id only shows a snackbar.
        if (product.redirect != null) {
            tvButton.isVisible = true
            bGo.apply {
                isVisible = true
                setOnClickListener {
                    onProductsBlockAllClick(
                        ProductsBlock(
                            id = "",
                            title = "",
                            products = arrayListOf(),
                            ids = emptyList(),
                            redirect = product.redirect,
                            total = null, isLazy = null, isNeedTracking = null, isViewingProductsBlock = null, cachedCount = null,
                            titleColor = null, subtitle = null, subtitleColor = null, backgroundColor = null, backgroundImage = null,
                        )
                    )
                }
            }
        } else {
            tvButton.isVisible = false
            bGo.isVisible = false
        }

        tvName.text = product.name
        tvArticle.text = resources.getString(R.string.article_format, product.sku)

        // The placeholder is shown while the image loads and when it fails; with no image url
        // Glide is not called and the placeholder is set directly.
        val options = RequestOptions()
            .placeholder(R.drawable.header_placeholder)
            .error(R.drawable.header_placeholder)
        if (product.image.isNullOrEmpty()) {
            ivImage.setImageResource(R.drawable.header_placeholder)
        } else {
            GlideAccess.with(this@ProductAbFragment).applyDefaultRequestOptions(options).loadAuthorizedImage(
                url = product.image
            ).into(ivImage)
        }
    }

    /**
     * Трекинг добавления в корзину после того, как товар уже добавился в корзину
     *
     * @param cartItemId - идентификатор добавленной корзинной позиции
     * @param quantity - добавленное количество единиц товара
     */
    private fun addCartItemToCartEvent(cartItemId: String, quantity: Int) {
        // Tracks an add after the cart already holds the new amount, so the old quantity is
        // derived: a cart item now at 5 after adding 2 is reported as going from 3 to 5. Nothing
        // is tracked when the cart item is missing from the view model's loaded cart.
        findCartItem(cartItemId)?.let { cartItem ->
            analyticsManager.trackCartItemAdd(
                cartItem = cartItem,
                oldQuantity = cartItem.quantity - quantity,
                newQuantity = cartItem.quantity,
                typeAddToCart = fragmentScreenType
            )
        }
    }

    companion object {
        private const val ANALOGS_TYPE = "analogs"
        private const val DEFAULT_MEDIA_POSITION = -1
        private const val DEFAULT_SCROLL_POSITION = -1
        private const val ERROR_CODE_NOT_FOUND_FAVORITE = 400
        private const val MAX_BOTTOM_PRODUCT_BLOCKS_COUNT = 3
        private const val NO_VALUE = -1
        /**
         * Keys for the state written in onSaveInstanceState and read back in initOperations.
         */
        private const val PARAM_CURRENT_POSITION = "PARAM_CURRENT_POSITION"
        private const val PARAM_IS_INITIAL = "PARAM_IS_INITIAL"
        private const val PARAM_IS_SCROLLED_TO_INFO = "PARAM_IS_SCROLLED_TO_INFO"
        private const val PARAM_LAST_SCROLL_POSITION = "PARAM_LAST_SCROLL_POSITION"
        private const val REQUEST_CODE_ASK_QUESTION = 2789
        private const val REQUEST_CODE_MEDIA = 1337
        private const val REQUEST_CODE_VIDEO = 1338
    }
    /**
     * Only item views currently attached to the RecyclerView are reached; a row without a
     * textTitle view is skipped.
     */
    private fun clearProductTitleSelection() {
        binding.recyclerView.children.forEach { pos ->
            pos.findViewById<TextView>(R.id.textTitle)?.clearFocus()
        }
    }

    /**
     * Returns false at once when no cart line matches the current product. Otherwise each matching
     * line sets the switch default when it carries a sale id, or sets the initial switch on when
     * it does not. The result is whatever hasActiveSwitch then reports, so state set earlier on
     * the adapter also counts.
     */
    internal fun checkInCartState(cartInfoResponse: CartInfoResponse): Boolean {
        val productItemInCart = cartInfoResponse.items.firstOrNull {
            it.isProductMatched(viewModel.currentProductId)
        }
        val inCartState = productItemInCart != null
        if (!inCartState) {
            return false
        }
        ArrayList<CartItemInfo>().apply {
            addAll(cartInfoResponse.items)
        }.forEach {
            if (it.isProductMatched(viewModel.currentProductId)) {
                it.saleId?.let {
                    commonInfoAdapter.setSwitchDefault(true)
                } ?: commonInfoAdapter.setInitialSwitchOn(true)
            }
        }
        return commonInfoAdapter.hasActiveSwitch()
    }

    /**
     * Uses the cart ids stored on the product itself rather than a cart response: the product or
     * its packing being in the cart turns the initial switch on, and the sale being in the cart
     * sets the switch default. A null or empty id counts as not in the cart.
     */
    private fun checkInCartStateProduct(product: ProductLight) {
        commonInfoAdapter.apply {
            setInitialSwitchOn(
                !product.cartItemId.isNullOrEmpty() ||
                    !product.packing?.cartItemId.isNullOrEmpty()
            )
            setSwitchDefault(!product.sale?.cartItemId.isNullOrEmpty())
        }
    }

    /**
     * Handles a counter decrease when no packing line is in the cart, with regular and sale lines
     * both possible. differ is how far the decrease goes past the regular line. Example with
     * regular 2, sale 3 and counter 5: lowering to 3 gives change -2 and differ 0, so the regular
     * line is deleted; lowering to 2 gives differ 1, so the regular line goes and the sale drops
     * by one; lowering to 4 gives differ -1, so the regular line is set to 4 - 3 = 1.
     */
    private fun decrementCartOrSaleItem(
        quantityChange: Int,
        cartItemQuantity: Int,
        counterQuantityValue: Int,
        cartSaleQuantity: Int
    ) {
        val cartItemId = product?.cartItemId
        if (!cartItemId.isNullOrEmpty()) {
            val differ = abs(quantityChange) - cartItemQuantity
            when {
                differ == 0 -> {
                    removeFromCartEvent(cartItemId, cartItemQuantity)
                    viewModel.deleteFromCart(cartItemId)
                }
                differ in 1..binding.actionBlock.counter.getMaximum() ->
                    deleteCartItemAndDecrementSale(cartItemQuantity, differ, cartItemId)
                else -> {
                    viewModel.updateCartItem(
                        cartItemId,
                        counterQuantityValue - cartSaleQuantity
                    )
                    removeFromCartEvent(cartItemId, abs(quantityChange))
                }
            }
            return
        }
        // Without a regular line, the sale line is set to the counter value. With neither line
        // there is nothing to change, so the buttons locked by the counter are released.
        val saleCartId = product?.sale?.cartItemId
        if (saleCartId.isNullOrEmpty()) {
            unlockPrimaryActionButtons()
        } else {
            viewModel.updateCartItem(saleCartId, counterQuantityValue)
            removeFromCartEvent(saleCartId, abs(quantityChange))
        }
    }

    /**
     * Removes the whole regular line and takes the remaining decrease from the sale line: a sale
     * of 3 with differ 1 becomes 2. Both ids and the new sale quantity go to updateCart in one
     * call, and the removal is tracked for each line. Nothing happens when no sale line is in the
     * cart.
     */
    private fun deleteCartItemAndDecrementSale(
        cartItemQuantity: Int,
        differ: Int,
        cartItemId: String
    ) {
        val saleCartId = product?.sale?.cartItemId
        if (!saleCartId.isNullOrEmpty()) {
            val saleQuantity = product?.sale?.cartItemQuantity ?: 0
            val newSaleQuantity = saleQuantity - differ
            viewModel.updateCart(cartItemId, saleCartId, newSaleQuantity)
            removeFromCartEvent(cartItemId, cartItemQuantity)
            removeFromCartEvent(saleCartId, differ)
        }
    }

    /**
     * Searches the cart loaded in the product view model; returns null while that cart has no
     * successful data or has no line with the id.
     */
    private fun findCartItem(cartItemId: String?): CartItem? {
        return viewModel.cartLive.value?.getSuccessData()?.items?.find { it.id == cartItemId }
    }

    /**
     * Reports block views for the current scroll state. headerCount is the number of rows before
     * productsBlocksAdapter, which is the last child in both adapter layouts: with 12 rows in
     * total and 4 block rows it is 8, so adapter position 9 is block index 1. Any exception thrown
     * inside is caught and ignored.
     */
    private fun checkVisibleProductsBlocks() {
        val adapter = resolveContentAdapter() ?: return
        try {
            val headerCount = adapter.itemCount - productsBlocksAdapter.itemCount
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val displayedItemsPosition = mutableListOf<Int>()
            val firstPositionHolder = binding.recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
            val lastPositionHolder = binding.recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)
            val lastCheckHolder = binding.recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)

            // When the header is the last visible row and the rect of its builder_height view has
            // a bottom of 0, the individual analog is reported as viewed. The rect stays all zero
            // when that view is missing.
            if (lastCheckHolder is ProductDetailsAdapter.HeaderViewHolder) {
                val layoutView = layoutManager.findViewByPosition(lastVisibleItemPosition)
                val itemView = layoutView?.findViewById<ConstraintLayout>(R.id.builder_height)
                val rect = Rect()
                itemView?.getGlobalVisibleRect(rect)
                val visibleHeight = rect.bottom
                val alternativesResponse = viewModel.alternativesLive.value?.getSuccessData()
                val analogProduct = alternativesResponse?.analogProduct
                analogProduct?.apply {
                    if (visibleHeight == 0) {
                        viewModel.trackProductView(
                            true,
                            fragmentScreenType,
                            FromDetailed.INDIVIDUAL_ANALOG,
                            productId,
                            digitalId,
                            sku
                        )
                    }
                }
            }

            // runOnce keyed on the consumables type reports the consumables block a single time.
            if (lastPositionHolder is ConsumablesAdapter.ConsumablesViewHolder) {
                retailRocketAnalyticManager.runOnce(FromDetailed.CONSUMABLES.type) {
                    analyticsManager.trackViewBlock(FromDetailed.CONSUMABLES.type, fragmentScreenType)
                }
            }

            // When a block row is first on screen, the analog block is found by its title or by a
            // PRODUCT_LIST redirect with id "analogs", and its first product marked with
            // addedFromDetailedElement is reported; processProductsBlocks puts that mark on the
            // standard analogs. The first block of the header's own blocks adapter is also sent
            // once.
            if (firstPositionHolder is ProductsBlocksAdapter.BlockViewHolder) {
                val analogItem = productsBlocksAdapter.items.find {
                    it.productsBlock.title == getString(R.string.analogs) ||
                        (
                            it.productsBlock.redirect?.type == RedirectType.PRODUCT_LIST &&
                                it.productsBlock.redirect?.id == "analogs"
                        )
                }
                val analog = analogItem?.productsBlock?.products?.find { it.addedFromDetailedElement != null }
                analog?.apply {
                    viewModel.trackProductView(
                        false,
                        fragmentScreenType,
                        addedFromDetailedElement ?: FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG,
                        id,
                        digitalId,
                        sku
                    )
                }

                val compilation = commonInfoAdapter.blocksAdapter.getFirstItem()?.productsBlock
                compilation?.let {
                    if (!retailRocketAnalyticManager.isBlockTracked(it.id)) {
                        viewModel.sendView(compilation.id, fragmentScreenType)
                        retailRocketAnalyticManager.markBlockTracked(compilation.id)
                    }
                }
            }

            // A block row on screen counts as displayed when at least half of its height is
            // visible: for a 400px row, 220px visible counts and 180px does not. The loop runs
            // only over completely visible positions, and positions are converted to block indexes
            // by subtracting headerCount.
            if (firstVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
                for (pos in firstVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                    val itemView = binding.recyclerView.findViewHolderForAdapterPosition(pos)
                    if (itemView is ProductsBlocksAdapter.BlockViewHolder) {
                        val rect = Rect()
                        itemView.itemView.getGlobalVisibleRect(rect)
                        val visibleHeight = rect.bottom - rect.top
                        val halfItemHeight = itemView.itemView.height / 2
                        if (visibleHeight >= halfItemHeight) {
                            displayedItemsPosition.add(pos - headerCount)
                        }
                    }
                }
            }

            // getOrNull drops indexes outside the block list. The view is sent to the view model
            // once per block id, and trackViewBlock runs once per id through runOnce.
            displayedItemsPosition.mapNotNull { productsBlocksAdapter.items.getOrNull(it) }.forEach {
                if (!retailRocketAnalyticManager.isBlockTracked(it.productsBlock.id)) {
                    viewModel.sendView(it.productsBlock.id, fragmentScreenType)
                    retailRocketAnalyticManager.markBlockTracked(it.productsBlock.id)
                }
                retailRocketAnalyticManager.runOnce(it.productsBlock.id) {
                    analyticsManager.trackViewBlock(it.productsBlock.id, fragmentScreenType)
                }
            }
        } catch (ex: Throwable) {
        }
    }

    /**
     * The menu item can be null before the menu is inflated, in which case only the status and
     * collection id are stored; inflateToolbarMenu replays the last status afterwards. LOADING
     * only disables the item, which blocks repeated taps until another status arrives, and NONE
     * only hides it.
     */
    private fun fillCompareMenuItem(compareStatus: CompareStatus, collectionId: String? = null) {
        val compareMenuItem = binding.toolbar.menu.findItem(R.id.action_compare)
        this.compareStatus = compareStatus
        when (compareStatus) {
            CompareStatus.CHECKED -> {
                compareMenuItem?.contentDescription =
                    resources.getString(R.string.accessibility_menu_delete_from_compare)
                compareMenuItem?.isVisible = true
                compareMenuItem?.setIcon(R.drawable.ic_compare_checked)
                compareMenuItem?.isEnabled = true
                compareCollectionId = collectionId
            }
            CompareStatus.UNCHECKED -> {
                compareMenuItem?.contentDescription =
                    resources.getString(R.string.accessibility_menu_add_to_compare)
                compareMenuItem?.isVisible = true
                compareMenuItem?.setIcon(R.drawable.ic_compare)
                compareMenuItem?.isEnabled = true
                compareCollectionId = null
            }
            CompareStatus.NONE -> {
                compareMenuItem?.isVisible = false
            }
            CompareStatus.LOADING -> {
                compareMenuItem?.isEnabled = false
            }
        }
    }

    /**
     * Stores the id first, so the next favourite tap sends the current value; the icon and
     * accessibility text follow whether an id exists.
     */
    private fun fillFavoriteMenuItem(favoriteId: String?) {
        val favoriteMenuItem = binding.toolbar.menu.findItem(R.id.action_favorite)
        this.favoriteId = favoriteId
        if (null != this.favoriteId) {
            favoriteMenuItem?.contentDescription =
                resources.getString(R.string.accessibility_menu_delete_favorite)
            favoriteMenuItem?.setIcon(R.drawable.ic_favorite)
        } else {
            favoriteMenuItem?.contentDescription =
                resources.getString(R.string.accessibility_menu_add_to_favorite)
            favoriteMenuItem?.setIcon(R.drawable.ic_favorite_border)
        }
    }

    /**
     * Read from remote config each time it is accessed, not cached.
     */
    private val hideQuickCheckout: Boolean
        get() = remoteConfigManager.isRefusalOfFastOrderEnabled()

    /**
     * Despite its name, it stores the first visible position, falling back to the first completely
     * visible one when the former is -1. onPause calls it to remember where to scroll back.
     */
    private fun getLastVisibleItemPosition() {
        lastScrollPosition = (binding.recyclerView.layoutManager as LinearLayoutManager).let {
            if (it.findFirstVisibleItemPosition() >= 0) it.findFirstVisibleItemPosition() else it.findFirstCompletelyVisibleItemPosition()
        }
    }

    /**
     * Maps the adapter's three-state switch value to SwitcherSaleValue, with null mapped to NULL.
     */
    val switcherSaleValue: SwitcherSaleValue
        get() = when (commonInfoAdapter.getSwitcherValue()) {
            null -> SwitcherSaleValue.NULL
            true -> SwitcherSaleValue.TRUE
            false -> SwitcherSaleValue.FALSE
        }

    /**
     * AVAILABLE only when the product has a sale with a switcher; no product, no sale or no
     * switcher gives NONE. Sent with each main add-to-cart call.
     */
    private val unifiedCommerceOption: AvailabilityOption
        get() =
            product?.sale
                ?.switcher
                ?.let { AvailabilityOption.AVAILABLE }
                ?: AvailabilityOption.NONE

    /**
     * The auth screen gets a PRODUCT redirect with the current id, so the flow can return to this
     * product.
     */
    fun goToAuthorization() {
        viewModel.requestProduct { productId ->
            navigate(
                fragmentNavigation.openAuthOrRegistration(
                    remoteConfigManager,
                    AuthOrRegFrom.PRODUCT,
                    Redirect(RedirectType.PRODUCT, productId, null, title = product?.name)
                )
            )
        }
    }

    /**
     * A button counts when its type is CART or PURCHASE. With the switcher on only the sale's
     * buttons are checked, with it off only the product's, and with no switcher either one is
     * enough.
     */
    private fun hasAvailableButtons(): Boolean =
        when (commonInfoAdapter.getSwitcherValue()) {
            true -> productSaleHasAvailableButtons()
            false -> productHasAvailableButtons()
            else -> productSaleHasAvailableButtons() || productHasAvailableButtons()
        }

    /**
     * Does nothing without a product. The primary button is locked before the request and unlocked
     * by the summary cart observer on success or error; saleId picks the sale section and
     * isPacking is sent as shipToday.
     */
    private fun inCart(
        saleId: String? = null,
        addToCartType: AddToCartType = AddToCartType.MAIN,
        isPacking: Boolean? = null,
        fromDetailed: FromDetailed?
    ) {
        val product = product ?: return
        lockPrimaryActionButtons()
        cartViewModel.addToCart(
            product.mapToProduct(),
            section = saleId,
            shipToday = isPacking,
            screen = fragmentScreenType,
            typeNerecommendation = fromDetailed?.type,
            availabilityOption = unifiedCommerceOption
        )
    }

    /**
     * The empty-menu guard keeps repeated calls from adding items twice; setupToolbarMenu clears
     * the menu in onSetupLayout, so a recreated view inflates it again. The click handler always
     * returns true, marking every item click as handled.
     */
    private fun inflateToolbarMenu() {
        if (binding.toolbar.menu.size() == 0) {
            binding.toolbarShadow.visibility = View.VISIBLE
            binding.toolbar.apply {
                inflateMenu(2131689500)
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        // compare
                        2131361885 -> when (compareStatus) {
                            // Removal uses the collection id stored when the status became
                            // CHECKED; adding first tracks the product, then asks for the id and
                            // adds it. While LOADING or NONE taps do nothing.
                            CompareStatus.CHECKED -> viewModel.requestProduct { productId ->
                                viewModel.removeFromComparison(productId, compareCollectionId)
                            }
                            CompareStatus.UNCHECKED -> {
                                product?.mapToProduct()?.let {
                                    analyticsManager.trackAddToCompare(
                                        AnalyticsProduct.fromProduct(it),
                                        fragmentScreenType,
                                        null,
                                        null
                                    )
                                }
                                viewModel.requestProduct { productId -> viewModel.addToComparison(productId) }
                            }
                            else -> Unit
                        }
                        // favorite
                        2131361894 -> viewModel.toggleFavorite(favoriteId)
                        2131362022 -> viewModel.reloadData()
                    }
                    true
                }
            }
            // The status and favourite LiveData may already hold values from before the menu
            // existed, so they are applied right after inflation.
            viewModel.compareStatusLive.value?.let { fillCompareMenuItem(it.first, it.second) }
            viewModel.favoriteIdLive.value?.let { fillFavoriteMenuItem(it) }
        }
    }

    /**
     * Wires every section adapter to this fragment. initOperations calls it before any product is
     * requested, so callbacks are set before the first rows bind.
     */
    private fun initContentAdapter() {
        consumablesAdapter.apply {
            // A tap loads that category's consumables inside the section; a long tap opens it as a
            // catalog instead.
            onCategoryClick = { category: Category -> loadConsumableCategory(category) }
            onCategoryLongClick = { category: Category -> navigate(fragmentNavigation.openCatalog(category.id, category.name, null, FromDetailed.CONSUMABLES)) }
        }

        // Other product links go straight to dispatchRedirect, without tracking.
        anotherProductAdapter.onItemClick = { redirect: Redirect -> dispatchRedirect(redirect) }

        initProductsBlocksAdapter()

        // Clicks go through the view model's events (tagPagesLive -> TagPageClickListener, tagPageGroupsLive ->
        // TagsAllObserver), as the initContentAdapter block wires its tag pages adapter.
        tagPagesAdapter.apply {
            tagPageClickListener = { tagPage: TagPage ->
                viewModel.emitTagPage(tagPage)
            }
            groupClickListener = { tagPageGroup: TagPageGroup ->
                viewModel.emitTagPageGroup(tagPageGroup)
            }
        }

        commonInfoAdapter.apply {
            onGuaranteeClick = {
                analyticsManager.trackProductCardAction(ProductCardAction.GUARANTEE_CLICK, product)
            }
            // The sku is copied with a confirmation snackbar anchored above the bottom panel,
            // after the tap is tracked.
            onProductCodeClick = { light: ProductLight ->
                analyticsManager.trackProductCardAction(ProductCardAction.PRODUCT_CODE_CLICK, light)
                requireContext().copyToClipboardWithSnackbar(
                    binding.root.parent as View,
                    light.sku,
                    R.string.product_code_alert,
                    R.drawable.ic_check_24,
                    binding.bottomPanel.root,
                    dpToPx(20),
                    0,
                    sideMargin = 0
                )
            }
            onNameplateProductClick = { label: Label ->
                showBottomDialog(SimpleBottomDialog(label.name, label.description))
            }
            onNameplateClick = { nameplate, slug ->
                analyticsManager.trackNameplates(nameplate, fragmentScreenType, slug)
            }
            // The sheet opens only when needShow() returns true; a null info is ignored.
            onQualityClick = { info: QualityInfo? ->
                if (info?.needShow() == true) {
                    showBottomDialog(QualityInfoBottomDialog.newInstance(info))
                }
            }
            onInstallmentClick = ::onInstallmentPlanClick
            onInfoClick = { redirect: Redirect ->
                dispatchRedirect(redirect, type = fragmentScreenType)
            }
            // Video and photo taps only emit events; MediaLinkObserver and VideoMediaObserver in
            // onSubscribeViewModel do the opening.
            onVideoClick = { media: ProductMedia ->
                analyticsManager.trackProductCardAction(ProductCardAction.VIDEO_CLICK, product)
                viewModel.emitMedia(media)
            }
            onPhotosClick = {
                analyticsManager.trackProductCardAction(ProductCardAction.VIDEO_CLICK, product)
                viewModel.emitThrottledBlocks(it)
            }
            onAddPhotoClick = {
                analyticsManager.trackProductCardAction(ProductCardAction.ADD_PICTURE_CLICK, product)
                viewModel.reloadActions()
            }
            onScaleCardClick = { action: ProductCardAction, position ->
                analyticsManager.trackProductCardAction(action, product)
            }
            onTabSelected = { selectedTabPosition, tabs ->
                viewModel.emitBlockPairs(selectedTabPosition, tabs)
            }
            onAnotherProductsClick = {
                viewModel.emitScroll()
            }
            onBreadcrumbClick = { breadcrumb: Breadcrumb ->
                viewModel.emitBreadcrumb(breadcrumb)
            }
            // A configuration choice reloads this same screen with the other product id instead of
            // navigating, keeping the recommendation block id and referrer.
            onAlternativeClick = { productId, groupName, valueName, state: Configuration.State ->
                analyticsManager.trackProductCardGroup(
                    groupName,
                    valueName,
                    product?.id.orEmpty(),
                    product?.digitalId.orEmpty(),
                    product?.sku.orEmpty(),
                    state
                )
                // The card is reloaded for the product of the chosen configuration
                isConfigurationChanging = true
                viewModel.loadProduct(
                    id = productId,
                    screenPosition = recommendationBlockId,
                    from = referrer
                )
            }
            onRetryClick = {
                viewModel.retry()
            }
            // Tracking waits for requestProduct to supply the id, so it is sent with the id of the
            // loaded product.
            onReviewsClick = { action: ProductCardAction ->
                viewModel.requestProduct(action = { productId ->
                    analyticsManager.trackProductCard(
                        action = action,
                        productSku = product?.sku,
                        productId = productId,
                        productDigitalId = product?.digitalId,
                        screenType = fragmentScreenType,
                        isGoodWithPromo = product?.labels?.let { it.isGoodWithPromoForReview() }
                    )
                })
            }
            onCheckboxChanged = { isChecked: Boolean ->
                analyticsManager.trackUnifiedCommerceCheckbox(
                    if (isChecked) CheckboxAction.ON else CheckboxAction.OFF,
                    product?.digitalId,
                    product?.sku,
                    product?.id
                )
            }
            onHintClick = { text ->
                showBottomDialog(SimpleBottomDialog(null, text))
            }
            onBlockActionClick = ::onActionBlockClick
        }

        // Media opened from reviews uses request code 1337, the same value as REQUEST_CODE_MEDIA;
        // onActivityResult reads the returned position to move the header pager.
        productInfoAdapter.apply {
            onMediaSelected = { medias, position, isVideo ->
                trackMediaOpenEvents(isVideo)
                navigateForResult(fragmentNavigation.openMediaView(position, medias, MediaFrom.OTHER, product), 1337)
            }
            // Also used as the all-reviews action inside ReviewBottomDialog; besides tracking, it
            // calls retry on the view model and closes the open sheet.
            onScreenTypeClick = { _: ScreenType ->
                viewModel.requestProduct(action = { productId ->
                    analyticsManager.trackProductCard(
                        action = ProductCardAction.ALL_REVIEWS_CLICK,
                        productSku = product?.sku,
                        productId = productId,
                        screenType = fragmentScreenType,
                        isGoodWithPromo = product?.labels?.let { it.isGoodWithPromoForReview() }
                    )
                })
                viewModel.retry()
                dismissBottomSheetDialog()
            }
            // The review sheet reuses this adapter's handlers: all reviews goes to
            // onScreenTypeClick and likes to onReviewSelected. Replies go through
            // onAnswerToDiscussionClick and onAnswerToReviewClick, which store the sheet so it can
            // be shown again after the write-comment screen.
            onReviewClick = { review: Review ->
                analyticsManager.trackProductCard(
                    action = ProductCardAction.PREVIEW_CLICK,
                    productSku = product?.sku,
                    productId = product?.id,
                    productDigitalId = product?.digitalId,
                    screenType = fragmentScreenType,
                    isGoodWithPromo = product?.labels?.let { it.isGoodWithPromoForReview() }
                )
                val dialog = ReviewBottomDialog.createDialog(
                    review = review,
                    onShowAllReviewsClick = onScreenTypeClick,
                    onAnswerToDiscussionClick = { discussion: Discussion ->
                        onAnswerToDiscussionClick(discussion, WriteDiscussionType.REVIEW_THREAD_REPLY)
                    },
                    onMediaClick = { medias, position, isVideo ->
                        trackMediaOpenEvents(isVideo)
                        navigateForResult(fragmentNavigation.openMediaView(position, medias, MediaFrom.OTHER, product), 1337)
                    },
                    onAnswerToReviewClick = { parentName, parentId ->
                        onAnswerToReviewClick(parentName, parentId, WriteDiscussionType.REVIEW_DIRECT_REPLY)
                    },
                    onLikeClick = onReviewSelected,
                    productId = product?.id,
                    sku = product?.sku,
                    digitalId = product?.digitalId,
                    isGoodWithPromoForReview = product?.labels.isGoodWithPromoForReview()
                )
                showBottomDialog(dialog)
            }
            // The open sheet is closed before the discussions screen opens for the product id.
            onDiscussionsAllClick = {
                analyticsManager.trackProductCardAction(ProductCardAction.QUESTIONS_CLICK_MORE, product)
                dismissBottomSheetDialog()
                viewModel.requestProduct(action = { productId ->
                    startDiscussionsActivity(productId)
                })
            }
            onWriteDiscussionClick = { viewModel.requestProduct(action = StartAskQuestionCallback(this@ProductAbFragment)) }
            // A reply to a discussion that has a parent is a thread reply; a reply to a top-level
            // discussion is a direct reply.
            onDiscussionClick = { discussion: Discussion ->
                showBottomDialog(
                    DiscussionBottomDialog.newInstance(
                        discussion = discussion,
                        onShowAllClick = onDiscussionsAllClick,
                        onAnswerToDiscussionClick = { selected: Discussion ->
                            onAnswerToDiscussionClick(
                                selected,
                                if (selected.parent != null) WriteDiscussionType.QUESTION_THREAD_REPLY else WriteDiscussionType.QUESTION_DIRECT_REPLY
                            )
                        }
                    )
                )
            }
            // Opens the manufacturer's first catalog level; a null manufacturer id is passed as an
            // empty string.
            onManufacturerClick = { manufacturerId, manufacturerName ->
                val args = ChildCatalogFragmentArgs(
                    catalogArgs = CatalogArgs.ManufacturerFirstLevel(
                        manufacturerName = manufacturerName,
                        manufacturerId = manufacturerId.orEmpty(),
                        from = fragmentScreenType
                    )
                )
                findNavController().navigateWithArgsSafely(R.id.childCatalogFragment, args.toBundle())
            }
            onDealerClick = { info: DealerInfo ->
                showDealerInfoDialog(info)
            }
            onRatingInfoClick = { info: RatingInfo ->
                showRatingInfoDialog(info)
            }
            // Tracks the tap, then follows the redirect only when one is given.
            onProductsBlockClick = { label, redirect: Redirect? ->
                analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ALL, label)
                analyticsManager.trackProductCardAction(ProductCardAction.SIMILAR_LINK_CLICK, product)
                redirect?.let { dispatchRedirect(it) }
            }
            // Tracking and opening the documents both wait for the product id.
            onDocumentClick = {
                viewModel.requestProduct(action = { productId ->
                    analyticsManager.trackProductCardAction(ProductCardAction.DOCUMENTATION_CLICK, product)
                    startDocuments(productId)
                })
            }
        }
    }

    private fun onInstallmentPlanClick(dialog: InstallmentPlanBottomDialog) {
        showBottomDialog(dialog)
    }

    private fun onPriceInformerActionClick(action: PriceInformerAction) {
        viewModel.emitPriceInformer(action)
    }

    private fun onBadgeButtonTextChanged(
        title: String?,
        subtitle: String?,
        commerceType: CommerceType,
        useOldDesign: Boolean,
        hasPackageInCart: Boolean
    ) {
        setBadgeButtonText(title, subtitle, commerceType, useOldDesign, hasPackageInCart)
    }

    /**
     * When the counter is not showing yet and the quantity becomes 1, the update is posted on the
     * action block so it runs after that block is laid out; any other change updates the buttons
     * at once.
     */
    private fun onCartQuantityChanged(quantity: Int) {
        //при первом товаре обновляем кнопки после отрисовки блока действий
        if (quantity == 1 && binding.actionBlock.badgeView.visibility != View.VISIBLE) {
            postSafe(binding.actionBlock.root) {
                updateBadgeButtons(quantity)
            }
        } else {
            updateBadgeButtons(quantity)
        }
    }

    /**
     * Note that the second flag is passed before the first when building
     * ProductDeliveryOptionFragmentArgs.
     */
    private fun onDeliveryOptionsClick(firstOption: Boolean, secondOption: Boolean) {
        viewModel.requestProduct { productId ->
            findNavController().navigateWithArgsSafely(
                2131361993,
                ProductDeliveryOptionFragmentArgs(productId, secondOption, firstOption).toBundle()
            )
        }
    }

    private fun onActionBlockClick(
        blockType: ProductActionBlockType,
        actionType: BlockActionType,
        addToCartType: AddToCartType,
        commerceType: CommerceType
    ) {
        viewModel.emitActionBlock(blockType, actionType, addToCartType, commerceType = commerceType)
    }

    /**
     * Only an informer that carries an action opens a sheet; its title and text fill it.
     */
    private fun onCommonInformerClick(informer: CommonInformer) {
        val action: CommonInformerAction? = informer.action
        if (action != null) {
            showBottomDialog(OnOrderInformerBottomDialog.create(action.title, action.text))
        }
    }

    private fun onCommerceBannerClick(redirect: Redirect?) {
        analyticsManager.trackProductCardAction(ProductCardAction.COMMERCE_BANNER_CLICK, product)
        if (redirect != null) {
            dispatchRedirect(redirect)
        }
    }

    /**
     * An analog without a product id is ignored; otherwise it opens as an individual analog with
     * this screen as referrer.
     */
    private fun onIndividualAnalogClick(analog: AnalogProduct) {
        startProductFragment(analog.productId ?: return, null, FromDetailed.INDIVIDUAL_ANALOG, fragmentScreenType)
    }

    private fun onAuthClick(authFlag: Boolean) {
        analyticsManager.trackProductCardAction(ProductCardAction.AUTH_CLICK, product)
        startAuthorizationActivity(authFlag)
    }

    private fun onPricesForB2BAndB2CClick(params: PricesForB2BAndB2CBottomDialog.Params) {
        showBottomDialog(PricesForB2BAndB2CBottomDialog(params))
    }

    private fun onSberInfoClick(action: InfoAction) {
        analyticsManager.trackProductCardAction(ProductCardAction.SBER_INFO_CLICK, product)
        viewModel.emitInfoAction(action)
    }

    private fun onDiscountForAuthUsersPlaceClick(click: AbDiscountForAuthUsersPlaceClick) {
        analyticsManager.trackAbDiscountForAuthUsersPlaceClick(fragmentScreenType, click)
    }

    private fun onInformerClick(title: String?, text: String?) {
        showBottomDialog(InformerBottomDialog(title, text))
    }

    private fun onBestPriceClick(bestPrice: BestPriceV2) {
        showBottomDialog(BestPriceBottomDialog.newInstance(bestPrice))
    }

    /**
     * Two tracking calls are made for one tap before the specifications are opened through the
     * view model.
     */
    private fun onMoreSpecificationsClick() {
        analyticsManager.trackProductCardActionWithIds(
            ProductCardAction.MORE_SPECIFICATIONS_CLICK,
            product?.sku,
            product?.id,
            product?.digitalId
        )
        analyticsManager.trackProductCardAction(ProductCardAction.DETAILED_SPECIFICATION_CLICK, product)
        viewModel.openSpecifications()
    }

    private fun onDetailedDescriptionClick(description: String?) {
        analyticsManager.trackProductCardAction(ProductCardAction.DETAILED_DESCRIPTION_CLICK, product)
        product?.let { navigate(fragmentNavigation.openFilter(it.id, description, it.name)) }
    }

    /**
     * Clears the app's product-opening flag, publishes the id and starts the load. The host must
     * be a HomeActivity: otherwise the safe cast gives null and the cast to App throws.
     */
    private fun onProductIdReceived(productId: String) {
        val activity = requireActivity() as? HomeActivity
        (activity?.application as App).setProductOpening(false)
        viewModel.productIdLive.value = productId
        viewModel.loadProduct(productId, recommendationBlockId, referrer)
    }

    /**
     * Builds one block click handler and one product listener and hands each to every list that
     * shows product blocks, so behaviour stays the same in the header, analog, consumables, info
     * and bottom lists.
     */
    private fun initProductsBlocksAdapter() {
        //клик по блоку и по кнопке "Все"
        val blockClick: (ProductsBlock) -> Unit = { block ->
            analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ALL, block.id)
            val redirect = block.redirect
            if (redirect != null) {
                // A PRODUCT_LIST redirect needs both an id and an additionalId. Missing
                // additionalId is filled with the current product id: a redirect with id "x" and
                // no additionalId on product "p" is emitted with additionalId "p". Without a
                // product id or with a blank id, a snackbar is shown instead.
                if (redirect.type == RedirectType.PRODUCT_LIST) {
                    val additionalId = redirect.additionalId
                    //без additionalId подставляем id текущего товара
                    val listRedirect = if (!additionalId.isNullOrBlank()) {
                        redirect
                    } else {
                        redirect.copy(additionalId = viewModel.productIdLive.value)
                    }
                    val id = redirect.id
                    if (!id.isNullOrBlank() && !listRedirect.additionalId.isNullOrBlank()) {
                        viewModel.emitRedirect(listRedirect)
                    } else {
                        requireContext().showCustomSnackbar(
                            binding.root,
                            getString(2132018198),
                            anchor = binding.actionBlock.root,
                            bottomMargin = 8.dpToPx()
                        )
                    }
                } else {
                    // Redirects of any other type are emitted unchanged; RedirectObserver handles
                    // them.
                    viewModel.emitRedirect(redirect)
                }
            }
        }
        // The same handler serves four places, including the hidden product's go button through
        // onProductsBlockAllClick.
        productsBlocksAdapter.blockClickListener = blockClick
        analogProductsBlockAdapter.onBlockClick = blockClick
        commonInfoAdapter.blocksAdapter.blockClickListener = blockClick
        onProductsBlockAllClick = blockClick

        //клик в блоках по на продукт и его кнопки
        val productListener: ListProductAdapter.ProductListener = object : ListProductAdapter.ProductListener {
            // The block id passed to the next screen is the block's source type; analytics uses
            // the source type or, failing that, the FromDetailed value.
            override fun onProductClick(p: Product, sourceType: String?, analyticsSourceId: FromDetailed?, blockId: String?, categoryId: String?) {
                analyticsManager.trackBlockEvent(fragmentScreenType, CommonAction.TO_ITEM, sourceType ?: analyticsSourceId?.toString())
                startProductFragment(
                    productId = p.id,
                    blockId = sourceType,
                    fromDetailed = analyticsSourceId,
                    referrer = fragmentScreenType
                )
            }

            fun onReportAdmissionClick(p: Product) {
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                    product = p,
                    action = RequestOutOfStockAction.CLICK
                )
                navigate(fragmentNavigation.openRequest(
                    RequestType.REPORT_ADMISSION,
                    p.id,
                    RequestFrom.PRODUCT
                ))
            }

            fun onAnalogAdviceClick(p: Product) {
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ANALOG,
                    product = p,
                    action = RequestOutOfStockAction.CLICK
                )
                navigate(fragmentNavigation.openRequest(
                    RequestType.ANALOG,
                    p.id,
                    RequestFrom.PRODUCT
                ))
            }

            // Unlike inCart, this add does not lock the primary button; the analytics source
            // prefers FromDetailed.type over the source type string.
            override fun onAddToCartClick(p: Product, sourceType: String?, analyticsSourceId: FromDetailed?) {
                cartViewModel.addToCart(
                    product = p,
                    screen = fragmentScreenType,
                    typeNerecommendation = analyticsSourceId?.type ?: sourceType
                )
            }

            override fun onCartClick(p: Product, categoryId: String?) {
                startQuickCheckoutFragment(
                    product = p.toProductCompact(),
                    from = QuickCheckoutFrom.LIST,
                    fromDetailed = categoryId
                )
            }

            override fun onPackingClick(p: Product, categoryId: String?, analyticsSourceId: FromDetailed?) {
                showPackingFragment(
                    product = p,
                    blockId = categoryId,
                    fromDetailed = analyticsSourceId
                )
            }

            // A tap on the product that this screen shows only reloads it. For any other product
            // the add is tracked and listingViewModel.loadSuggestions runs, whose state
            // FavoritesObserver handles.
            override fun onAddToFavoritesClick(p: Product, sourceType: String?, analyticsSourceId: FromDetailed?) {
                if (p.id == viewModel.productIdLive.value) {
                    viewModel.reloadProduct()
                } else {
                    analyticsManager.trackAddToFavorite(
                        value = p,
                        typeAddToCart = fragmentScreenType,
                        typeSearch = analyticsSourceId?.toString() ?: sourceType
                    )
                    listingViewModel.loadSuggestions(p.id)
                }
            }

            // For other products the favourite id comes from the memory storage map first, falling
            // back to the product's own favoriteId.
            override fun onFavoriteToggleClick(p: Product, sourceType: String?, categoryId: String?, analyticsSourceId: FromDetailed?) {
                if (p.id == viewModel.productIdLive.value) {
                    viewModel.reloadProduct()
                } else {
                    analyticsManager.trackRemoveFromFavorite(
                        value = p,
                        typeAddToCart = fragmentScreenType,
                        typeSearch = analyticsSourceId?.toString() ?: categoryId
                    )
                    listingViewModel.loadTagResults(p.id, memoryStorage.getFavoriteIds()[p.id] ?: p.favoriteId)
                }
            }

            override fun onCounterButtonClick(p: Product, amount: Int, delta: Int, analyticsSourceId: FromDetailed?, categoryId: String?) {
                cartViewModel.updateCartItem(p, amount, delta, fragmentScreenType, analyticsSourceId?.toString() ?: categoryId)
            }

            override fun onAdvertClick(url: String) {
                advertViewModel.search(url)
            }

            override fun onCompareClick(sku: String, productId: String) {
                navigateToShowAnalogsScreen(sku, productId)
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            fun onSubscribeClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }
        }
        productsBlocksAdapter.itemClickListener = productListener
        analogProductsBlockAdapter.setListener(productListener)
        consumablesAdapter.productAdapter.setListener(productListener)
        productInfoAdapter.productsAdapter.setListener(productListener)
        commonInfoAdapter.setProductActionListener(productListener)
        commonInfoAdapter.blocksAdapter.itemClickListener = productListener
    }

    //если есть в наличии
    private fun isAbleForOrder(): Boolean {
        return product != null && !product!!.isOutOfStock
    }

    //загрузка запчастей и расходников
    private fun loadConsumableCategory(category: Category) {
        viewModel.requestProduct { productId ->
            viewModel.loadConsumables(category.id, productId)
        }
    }

    //нажатие на ответ на дуссукссию
    private fun onAnswerToDiscussionClick(discussion: Discussion, type: WriteDiscussionType) {
        // The open sheet is stored before leaving, so onActivityResult can show it again when the
        // write-comment screen is cancelled.
        storedBottomSheetDialog = bottomSheetDialog
        viewModel.requestProduct { productId ->
            handleDiscussionAnswer(discussion, type, productId)
        }
    }

    // A reply to a discussion: the write-comment screen with the discussion's author and id as the parent (as onAnswerToReviewClick).
    private fun handleDiscussionAnswer(discussion: Discussion, type: WriteDiscussionType, productId: String) {
        startWriteCommentActivity(productId, discussion.userName, type, discussion.id)
    }

    private fun lockPrimaryActionButtons() {
        binding.actionBlock.primaryButton.isEnabled = false
    }
    /**
     * Stores the open sheet for the same reason as the discussion reply, then opens the
     * write-comment screen with the review as parent.
     */
    private fun onAnswerToReviewClick(parentName: String?, parentId: String?, discussionType: WriteDiscussionType) {
        storedBottomSheetDialog = bottomSheetDialog
        viewModel.requestProduct {
            startWriteCommentActivity(it, parentName, discussionType, parentId)
        }
    }

    /**
     * Layout and view tracking run only when the block adapter has items.
     */
    private fun onBlocksLoaded() {
        if (productsBlocksAdapter.hasItems()) {
            productsBlocksAdapter.layoutItems()
            checkVisibleProductsBlocks()
        }
    }

    /**
     * Fills the separate analog block adapter. When standard analogs are loaded they go to the
     * front of the analog block, and block products with the same id are dropped: standard [A, B]
     * and block [B, C, D] give [A, B, C, D]. Each standard analog is marked as an individual
     * analog, which changes those product objects. The block handed over is the first non-lazy one
     * with redirect id "analogs".
     */
    private fun processAnalogProductsBlock(productsBlocks: List<ProductsBlock>?) {
        if (!productsBlocks.isNullOrEmpty()) {
            val standardAnalogs = viewModel.alternativesLive.value?.getSuccessData()?.analogProductBlock?.products
            if (standardAnalogs != null) {
                val blocks = productsBlocks.toMutableList()

                val pos = blocks.indexOfFirst { it.title == getString(R.string.product_analog_block_title) || it.redirect?.type == RedirectType.PRODUCT_LIST && it.redirect?.id == "analogs" }
                if (pos != -1) {
                    var analogs = productsBlocks[pos]

                    /** удаляем из блока с аналогами дополнительные аналоги, которые совпадают с аналогами из поля "standardAnalogs" */
                    val standardAnalogsIds = standardAnalogs.map { it.id }
                    val modifiedAnalogs = ArrayList(analogs.products?.filter { !standardAnalogsIds.contains(it.id) }.orEmpty())
                    standardAnalogs.forEach { it.addedFromDetailedElement = FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG }
                    modifiedAnalogs.addAll(0, standardAnalogs)
                    analogs = analogs.copy(products = modifiedAnalogs)
                    blocks[pos] = analogs
                    val analogBlock = blocks.firstOrNull { it.isLazy != true && it.redirect?.id == "analogs" }
                    analogBlock?.let {
                        analogProductsBlockAdapter.setBlock(it)
                    }
                }
            } else {
                val analogBlock = productsBlocks.firstOrNull { it.isLazy != true && it.redirect?.id == "analogs" }
                analogBlock?.let {
                    analogProductsBlockAdapter.setBlock(it)
                }
            }
        }
    }

    /**
     * Routes a button tap by commerce type, then by primary or secondary action and main or sale
     * block. CART primary opens the cart when that block's button is already active. A product
     * with packing not yet in the cart gets the pack choice sheet. Anything else is added
     * directly. Secondary opens quick checkout, ANALOG emits the selected product, PURCHASE opens
     * checkout and AVAILABILITY opens the arrival request.
     */
    fun processButtonAction(action: ProductButtonAction) {
        val blockType = action.blockType
        val actionType = action.actionType
        val addToCartType = action.addToCartType ?: AddToCartType.MAIN

        val packingChecked = action.isPacking

        // saleId is set only for taps on the sale block, so main-block adds, including those from
        // the pack sheet, go without a sale section.
        val saleId = if (blockType == ProductActionBlockType.SALE) product?.sale?.id else null
        when (action.commerceType) {
            CommerceType.CART -> {
                when (actionType) {
                    BlockActionType.PRIMARY -> {
                        when (blockType) {
                            ProductActionBlockType.MAIN -> {
                                if (commonInfoAdapter.isPrimaryActive()) {
                                    startCartFragment()
                                    return
                                }
                                if (product?.packing != null && product?.packing?.cartItemId.isNullOrEmpty()) {
                                    product?.let { currentProduct ->
                                        currentProduct.packing?.let { packing ->
                                            val dialog =
                                                BuyPackBottomDialog.create(currentProduct.price, packing.price, packing.quantity, packing.itemPrice, packing.saleText, true, currentProduct.getButtonTitle())
                                            dialog.onActionEvent = { isPacking -> inCart(saleId, addToCartType, isPacking, action.fromDetailed) }
                                            showBottomDialog(dialog)
                                        }
                                    }
                                    return
                                }
                                inCart(addToCartType = addToCartType, isPacking = packingChecked, fromDetailed = action.fromDetailed)
                            }
                            ProductActionBlockType.SALE -> {
                                if (commonInfoAdapter.isSecondaryActive()) {
                                    startCartFragment()
                                    return
                                }
                                if (product?.packing != null && product?.packing?.cartItemId.isNullOrEmpty()) {
                                    product?.let { currentProduct ->
                                        currentProduct.packing?.let { packing ->
                                            val dialog =
                                                BuyPackBottomDialog.create(currentProduct.sale?.price ?: currentProduct.price, packing.price, packing.quantity, packing.itemPrice, packing.saleText, true, currentProduct.getButtonTitle())
                                            dialog.onActionEvent = { isPacking -> inCart(saleId, addToCartType, isPacking, action.fromDetailed) }
                                            showBottomDialog(dialog)
                                        }
                                    }
                                    return
                                }
                                inCart(saleId, addToCartType, packingChecked, action.fromDetailed)
                            }
                            else -> {
                                /* do nothing */
                            }
                        }
                    }
                    BlockActionType.SECONDARY -> {
                        startQuickCheckoutFragment(
                            product?.toProductCompact(),
                            saleId,
                            when (blockType) {
                                ProductActionBlockType.MAIN -> QuickCheckoutFrom.PRODUCT_QUICK_ORDER
                                else -> QuickCheckoutFrom.PRODUCT_QUICK_ORDER_SALE
                            }
                        )
                    }
                }
            }
            CommerceType.ANALOG -> {
                viewModel.emitSelectedProduct()
            }
            CommerceType.PURCHASE -> {
                purchaseClick(sale = if (blockType == ProductActionBlockType.SALE) product?.sale else null, addToCartType = addToCartType)
            }
            CommerceType.AVAILABILITY -> {
                product?.apply { startRequestReportAdmissionFragment(this) }
            }
            else -> hideKeyboard(binding.containerView)
        }
    }

    /**
     * Перемещаем блок с аналогами на его место
     */
    private fun processProductsBlocks(productsBlocks: List<ProductsBlock>?) {
        if (!productsBlocks.isNullOrEmpty()) {
            val standardAnalogs = viewModel.alternativesLive.value?.getSuccessData()?.analogProductBlock?.products
            if (standardAnalogs != null) {
                val blocks = productsBlocks.toMutableList()

                val pos = blocks.indexOfFirst { it.title == getString(R.string.product_analog_block_title) || it.redirect?.type == RedirectType.PRODUCT_LIST && it.redirect?.id == "analogs" }
                if (pos != -1) {
                    var analogs = productsBlocks[pos]
                    val standardAnalogsIds = standardAnalogs.map { it.id }
                    val modifiedAnalogs = ArrayList(analogs.products?.filter { !standardAnalogsIds.contains(it.id) }.orEmpty())
                    standardAnalogs.forEach { it.addedFromDetailedElement = FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG }
                    modifiedAnalogs.addAll(0, standardAnalogs)
                    analogs = analogs.copy(products = modifiedAnalogs)
                    blocks[pos] = analogs
                }
                // The merged list is used only when standard analogs exist; otherwise the incoming
                // blocks are filtered the same way.
                if (analogsPlacement == AnalogsPlacement.AfterRecommendedBlock) {
                    productsBlocksAdapter.submitBlocks(blocks.filterNot { it.isLazy == true })
                } else {
                    productsBlocksAdapter.submitBlocks(blocks.filter { it.isLazy != true && it.redirect?.id != "analogs" })
                }
            } else {
                if (analogsPlacement == AnalogsPlacement.AfterRecommendedBlock) {
                    productsBlocksAdapter.submitBlocks(productsBlocks.filterNot { it.isLazy == true })
                } else {
                    productsBlocksAdapter.submitBlocks(productsBlocks.filter { it.isLazy != true && it.redirect?.id != "analogs" })
                }
            }
            onBlocksLoaded()

            // The placeholder position is computed from the incoming list. With
            // BeforeSpecifications and [analogs, lazy] it is 1 - 1 = 0, while [X, lazy] keeps 1.
            // With three or more blocks one is always subtracted: [analogs, X, lazy] gives 2 - 1 =
            // 1.
            val hasLazyBlocks = productsBlocks.firstOrNull { it.isLazy == true }
            hasLazyBlocks?.let { block ->
                val pos = productsBlocks.indexOf(block)
                // блок аналогов не попадает в адаптер, поэтому позиция ленивого блока сдвигается
                val prevBlock = if (analogsPlacement == AnalogsPlacement.AfterRecommendedBlock) {
                    pos
                } else {
                    if (productsBlocks.size < 3) {
                        if (productsBlocks.firstOrNull()?.redirect?.id == "analogs") pos - 1 else pos
                    } else {
                        pos - 1
                    }
                }
                productsBlocksAdapter.setLazyBlock(block, prevBlock)
                viewModel.loadBlock(block)
            }
            return
        }
        onBlocksLoaded()
    }

    /**
     * A null or empty button list counts as no available button.
     */
    private fun productHasAvailableButtons(): Boolean {
        return product?.commerceButtons?.takeIf { !it.isNullOrEmpty() }?.any {
            it.buttonType() == CommerceType.CART || it.buttonType() == CommerceType.PURCHASE
        } ?: false
    }

    private fun productSaleHasAvailableButtons(): Boolean {
        return product?.sale?.commerceButtons?.takeIf { !it.isNullOrEmpty() }?.any {
            it.buttonType() == CommerceType.CART || it.buttonType() == CommerceType.PURCHASE
        } ?: false
    }


    /**
     * Both branches pass the product's sale id; only the QuickCheckoutFrom value depends on
     * whether a sale was given.
     */
    private fun purchaseClick(sale: Sale? = null, addToCartType: AddToCartType = AddToCartType.MAIN) {
        if (sale != null) {
            startQuickCheckoutFragment(
                product?.toProductCompact(),
                product?.sale?.id,
                QuickCheckoutFrom.PRODUCT_PURCHASE_SALE
            )
        } else {
            startQuickCheckoutFragment(
                product?.toProductCompact(),
                product?.sale?.id,
                QuickCheckoutFrom.PRODUCT_PURCHASE
            )
        }
    }

    /**
     * Runs when the counter drops to 0 while the adapter reports a sale selection. With a
     * selection the packing line is chosen first, otherwise the sale or regular line by the
     * selection. Without a selection the packing line goes, or else both regular and sale lines.
     * Each removal is tracked as one unit.
     */
    private fun removeFromCart() {
        if (commonInfoAdapter.isSaleSelected() != null) {
            val cartItemId = if (product?.packing?.cartItemId.isNullOrEmpty()) {
                if (commonInfoAdapter.isSaleSelected() == true) {
                    product?.sale?.cartItemId
                } else {
                    product?.cartItemId
                }
            } else {
                product?.packing?.cartItemId
            }
            if (cartItemId != null) {
                removeFromCartEvent(cartItemId, 1)
                viewModel.deleteFromCart(cartItemId)
            }
            return
        }
        val packingCartItemId = product?.packing?.cartItemId
        if (!packingCartItemId.isNullOrEmpty()) {
            removeFromCartEvent(packingCartItemId, 1)
            viewModel.deleteFromCart(packingCartItemId)
            return
        }
        // Without a selected offer both the product and its sale are removed
        val cartItemId = product?.cartItemId
        val saleCartItemId = product?.sale?.cartItemId
        if (cartItemId != null) {
            removeFromCartEvent(cartItemId, 1)
        }
        if (saleCartItemId != null) {
            removeFromCartEvent(saleCartItemId, 1)
        }
        viewModel.deleteProductAndSaleFromCart(cartItemId, saleCartItemId)
    }

    /**
     * Works only while the RecyclerView has no adapter, that is on the first product emission and
     * after onDestroyView cleared it. The decoration is added once, the analog placement follows
     * the stock state at that moment, and the ConcatAdapter is rebuilt so the placement takes
     * effect.
     */
    private fun resetContentAdapter(isOutOfStock: Boolean) {
        with(binding.recyclerView) {
            if (adapter == null) {
                if (itemDecorationCount == 0) {
                    addItemDecoration(ProductItemDecoration())
                }
                analogsPlacement = if (isOutOfStock) {
                    AnalogsPlacement.AfterRecommendedBlock
                } else {
                    AnalogsPlacement.BeforeSpecifications
                }
                adapter = resolveContentAdapter(true)
            }
        }
    }

    /**
     * Returns the cached ConcatAdapter unless forceCreate is set. Child order is the order of
     * sections on screen, and productsBlocksAdapter must stay last for the position maths in
     * checkVisibleProductsBlocks. setIsolateViewTypes(false) makes the ConcatAdapter report each
     * child's own view types, which the scroll listeners compare against.
     */
    private fun resolveContentAdapter(forceCreate: Boolean = false): ConcatAdapter? {
        if (concatAdapter == null || forceCreate) {
            concatAdapter = when (analogsPlacement!!) {
                AnalogsPlacement.BeforeSpecifications -> {
                    ConcatAdapter(
                        ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(false)
                            .build(),
                        commonInfoAdapter,
                        analogProductsBlockAdapter,
                        specificationsAndDescriptionAdapter,
                        productInfoAdapter,
                        infoLoadingAdapter,
                        consumablesAdapter,
                        tagPagesAdapter,
                        anotherProductAdapter,
                        blockLoadingAdapter,
                        productsBlocksAdapter,
                    )
                }
                AnalogsPlacement.AfterRecommendedBlock -> {
                    ConcatAdapter(
                        ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(false)
                            .build(),
                        commonInfoAdapter,
                        specificationsAndDescriptionAdapter,
                        productInfoAdapter,
                        infoLoadingAdapter,
                        consumablesAdapter,
                        tagPagesAdapter,
                        anotherProductAdapter,
                        blockLoadingAdapter,
                        productsBlocksAdapter,
                    )
                }
            }
        }
        return concatAdapter
    }

    /**
     * Sends the search result open event at most once; it is cleared after sending, so a later
     * reload does not report it again.
     */
    fun searchResultOpenEventIfNeed(selectedItem: String) {
        searchResultOpenEvent?.let { event ->
            analyticsManager.trackSearchResultsOpen(
                searchQuery = event.searchQuery,
                selectedItem = selectedItem,
                searchType = event.type,
                typeSearch = event.typeSearch,
                totalFound = event.totalFound
            )
            searchResultOpenEvent = null
        }
    }

    /**
     * Posted on the action block so it runs after layout. An out-of-stock product hides the
     * primary button and shows the subscribe or call-request button instead. Otherwise views
     * change only when the text or delivery date differ from what is shown.
     * onBadgeButtonTextChanged passes its useOldDesign as hasReportAdmissionButton and
     * hasPackageInCart as isOnOrder.
     */
    private fun setBadgeButtonText(
        buttonText: String?,
        selfDeliveryDate: String?,
        commerceType: CommerceType,
        hasReportAdmissionButton: Boolean,
        isOnOrder: Boolean
    ) {
        postSafe(binding.actionBlock.root) {
            with(binding.actionBlock) {
                if (product?.isOutOfStock == true) {
                    primaryButton.isVisible = false
                    val subscribeTextRes =
                        if (memoryStorage.getSubscribedProductIds().contains(product?.id) && !isOnOrder) {
                            2132019539
                        } else if (!memoryStorage.getSubscribedProductIds().contains(product?.id) && !isOnOrder) {
                            2132019537
                        } else {
                            2132019172
                        }
                    val requestType = if (isOnOrder) RequestType.REQUEST_CALL else RequestType.SUBSCRIBE_TO_PRODUCT
                    setupSubscribeButton(subscribeTextRes, !isOnOrder) {
                        navigate(fragmentNavigation.openRequest(requestType, product?.id, RequestFrom.PRODUCT))
                    }
                } else if (buttonText != buttonTitle.text || selfDeliveryDateText.text != selfDeliveryDate) {
                    buttonTitle.text = buttonText
                    selfDeliveryDateText.text = selfDeliveryDate
                    // The availability icon shows only for AVAILABILITY, and the delivery date
                    // only when it is not empty and the type is something else; colour and
                    // background follow the same choice.
                    val isNotAvailability = commerceType != CommerceType.AVAILABILITY
                    availabilityIcon.isVisible = !isNotAvailability
                    selfDeliveryDateText.isVisible = !selfDeliveryDate.isNullOrEmpty() && isNotAvailability

                    val color = ContextCompat.getColor(
                        requireContext(),
                        if (isNotAvailability) 2131100713 else 2131099687
                    )
                    selfDeliveryDateText.setTextColor(color)
                    buttonTitle.setTextColor(color)
                    primaryButton.background = ContextCompat.getDrawable(
                        requireContext(),
                        if (isNotAvailability) 2131231028 else 2131231186
                    )

                    // Exactly one of the report admission button and the counter is shown, and the
                    // primary button's end is constrained to whichever is visible.
                    val constraintSet = ConstraintSet()
                    val endTargetId = if (hasReportAdmissionButton) binding.actionBlock.reportAdmissionButton.id else binding.actionBlock.counter.id
                    reportAdmissionButton.isVisible = hasReportAdmissionButton
                    counter.isVisible = !hasReportAdmissionButton
                    constraintSet.clone(binding.actionBlock.root)
                    constraintSet.connect(binding.actionBlock.primaryButton.id, ConstraintSet.END, endTargetId, ConstraintSet.START, 0)
                    constraintSet.applyTo(binding.actionBlock.root)
                    setBadgeVisibility()
                }
            }
        }
    }

    /**
     * The list's bottom padding keeps its last rows clear of the action block: navigation bar
     * height plus the block's measured height when it is shown, or plus 56dp when it is hidden.
     * For example, 48px and 120px give 168px. Measuring with UNSPECIFIED gives a height before the
     * next layout pass.
     */
    private fun setBadgeVisibility() {
        with(binding.actionBlock) {
            val showBadge = product != null && primaryButton.isVisible && !buttonTitle.text.isNullOrEmpty()
            root.run {
                isVisible = showBadge
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            val paddingValue = getNavigationBarHeight() + if (showBadge) root.measuredHeight else dpToPx(56)
            binding.recyclerView.run {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingValue)
            }
        }
    }

    /**
     * The new quantity is derived from the cart line: a line of 5 reduced by 2 is tracked as 5 to
     * 3. Nothing is tracked when the line is not in the loaded cart.
     */
    private fun removeFromCartEvent(id: String, quantity: Int) {
        val cartItem = findCartItem(id)
        cartItem?.let { cartItem ->
            analyticsManager.trackCartItemChange(cartItem, cartItem.quantity, cartItem.quantity - quantity, fragmentScreenType)
        }
    }

    /**
     * Binds the counter to this fragment. Two callbacks only lock the primary button. The other
     * two apply a new count: with no sale selection in the adapter it goes through
     * updateCounterQuantityAb, otherwise through updateCounterQuantity, and in the second callback
     * a count below 1 removes the item. The multiplicity comes from the sale when there is one.
     */
    private fun setupCounter() {
        binding.actionBlock.counter.bind(
            this,
            CounterParameters.LargeCounterParameters(
                totalWidth = widthFractionDefault(requireContext())
            ),
            { lockPrimaryActionButtons() },
            { lockPrimaryActionButtons()},
            { count ->
                if (commonInfoAdapter.isSaleSelected() == null) {
                    updateCounterQuantityAb(count)
                } else {
                    updateCounterQuantity(count)
                }
            },
            { count ->
                if (commonInfoAdapter.isSaleSelected() == null) {
                    updateCounterQuantityAb(count)
                } else if (count >= 1) {
                    updateCounterQuantity(count)
                } else {
                    removeFromCart()
                }
            },
            multiplicity = if (product?.sale != null) product?.sale?.multiplicity else product?.multiplicity
        )
    }

    /**
     * Adds a listener that fires once: the first scroll that shows a row of the manufacturer info
     * view type reports the manufacturer block and removes the listener. Each call adds its own
     * listener.
     */
    private fun setupManufacturerProductsViewedListener(productManufacturer: String) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    resolveContentAdapter()?.let { adapter ->
                        if (adapter.getItemViewType(i) == productInfoAdapter.manufacturerInfoViewType) {
                            binding.recyclerView.removeOnScrollListener(this)
                            analyticsManager.trackViewBlock(productManufacturer, fragmentScreenType)
                        }
                    }
                }
            }
        })
    }

    /**
     * Adds a one-time listener for the out-of-stock products block, watching rows of view type 2
     * in the content adapter. Block analytics is sent only while the view model's loadingFlow is
     * false, and the flag is then set to true; sendView runs once per block id.
     */
    fun setupOutOfStockProductsBlockViewedListener(block: ProductsBlock) {
        with(binding) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        resolveContentAdapter()?.let { adapter ->
                            if (adapter.getItemViewType(i) == 2) {
                                val subView = layoutManager.findViewByPosition(i)?.findViewById<RecyclerView>(
                                    R.id.items)
                                val visibleRect = Rect()
                                subView?.getGlobalVisibleRect(visibleRect)
                                // The block's list has scrolled into sight
                                if (visibleRect.bottom != 0) {
                                    binding.recyclerView.removeOnScrollListener(this)
                                    if (!viewModel.loadingFlow.value) {
                                        analyticsManager.trackViewBlock(block.id, fragmentScreenType)
                                        viewModel.setLoadingState(true)
                                    }

                                    if (!retailRocketAnalyticManager.isBlockTracked(block.id)) {
                                        viewModel.sendView(block.id, fragmentScreenType)
                                        retailRocketAnalyticManager.markBlockTracked(block.id)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Fires once, when the first visible row holds the separate analog block's view holder. It
     * then sends the view and tracks it through the manager's trackBlockView with this block id.
     */
    private fun setupAnalogProductsBlockViewedListener(block: ProductsBlock) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemPosition = layoutManager.findFirstVisibleItemPosition()
                val view = binding.recyclerView.findViewHolderForAdapterPosition(itemPosition)
                if (view != null && view is ProductsBlockAdapter.ProductsBlockViewHolder) {
                    binding.recyclerView.removeOnScrollListener(this)

                    if (!retailRocketAnalyticManager.isBlockTracked(block.id)) {
                        viewModel.sendView(block.id)
                        retailRocketAnalyticManager.markBlockTracked(block.id)
                    }
                    retailRocketAnalyticManager.trackBlockView(block.id) {
                        analyticsManager.trackViewBlock(block.id, fragmentScreenType)
                    }
                }
            }
        })
    }

    /**
     * Submits the hidden product's non-lazy blocks, then places a placeholder for the first lazy
     * block at its index in the incoming list and loads it. A null or empty list leaves the
     * adapter unchanged.
     */
    private fun setupHiddenProductBlocks(hiddenProductsBlocks: List<ProductsBlock>?) {
        binding
        if (!hiddenProductsBlocks.isNullOrEmpty()) {
            productsBlocksAdapter.submitBlocks(hiddenProductsBlocks.filter { it.isLazy != true })

            val lazyBlock = hiddenProductsBlocks.firstOrNull{ it.isLazy == true}
            if (lazyBlock != null){
                val lazyLocation = hiddenProductsBlocks.indexOf(lazyBlock)
                productsBlocksAdapter.setLazyBlock(lazyBlock, lazyLocation)
                viewModel.loadBlock(lazyBlock)
            }
        }
    }
    /**
     * The reviews item is always added, manufacturer info only when the info or its product block
     * exists, and documents only when there are any. The tag page, consumables and other products
     * adapters are submitted only when non-empty, so an empty value leaves their previous rows in
     * place.
     */
    private fun setupProductInfoAdapter(productInfo: ProductInfo) {
        productInfoAdapter.submitList(
            arrayListOf<ProductInfoItem>().apply {
                //add user and media data
                add(
                    ProductInfoItem.ReviewsAndDiscussionsItem.from(
                        data = productInfo,
                        userMedia = productInfo.userMedia,
                        sku = product?.sku,
                        ratingValue = product?.rating
                    )
                )

                if (productInfo.manufacturerInfo != null || productInfo.manufacturerProductBlock != null) {
                    add(ProductInfoItem.ManufacturerInfoItem.from(data = productInfo))
                }

                // Scroll to -> send viewed tracking data
                if (!productInfo.manufacturerProductBlock?.products.isNullOrEmpty()) {
                    // Registers the one-time manufacturer view listener keyed on the manufacturer
                    // block id.
                    setupManufacturerProductsViewedListener(productInfo.manufacturerProductBlock!!.id)
                }

                if (!productInfo.documents?.items.isNullOrEmpty()) {
                    add(ProductInfoItem.DocumentsItem.from(data = productInfo))
                }
            }.toList()
        )

        if (!productInfo.tagpages?.tagPages.isNullOrEmpty()) {
            tagPagesAdapter.submitList(listOf(ProductInfoItem.TagPagesItem.from(data = productInfo)))
        }

        if (!productInfo.consumablesCategories?.items.isNullOrEmpty()) {
            consumablesAdapter.submitList(listOf(ProductInfoItem.ConsumablesCategoriesItem.from(data = productInfo)))
        }

        if (!productInfo.anotherProducts.isNullOrEmpty()) {
            anotherProductAdapter.submitList(
                listOf(
                    ProductInfoItem.AnotherProductsItem.from(data = productInfo)
                )
            )
        }
    }

    /**
     * Loads the product blocks lazily. Before that has happened, each scroll checks whether the
     * other products row is the last visible one, or whether the info section shows a retry row
     * while the network is available; only then is the product id requested, the loading row shown
     * and the blocks loaded. Block views are checked on every scroll either way.
     */
    private fun setupProductScrollListener() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        productScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private fun loadInfoBlock(
                fragment: ProductAbFragment,
                productId: String
            ) {
                fragment.blockLoadingAdapter.submitList(
                    listOf(LoadingAdapter.Loading())
                )
                fragment.viewModel.loadBlocks(productId)
                fragment.isScrolledToInfoBlock = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the product info once the another products block is reached,
                // or when a retry item is shown and the network is available
                if (!isScrolledToInfoBlock) {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val lastVisibleItemViewHolder = binding.recyclerView.findViewHolderForAdapterPosition(lastVisibleItem)
                    if (lastVisibleItemViewHolder !is AnotherProductsAdapter.AnotherProductViewHolder) {
                        if (!infoLoadingAdapter.currentList.any { it.itemType == LoadingAdapter.ItemType.RETRY } ||
                            !requireContext().isNetworkAvailable(connectivityManager)
                        ) {
                            checkVisibleProductsBlocks()
                            return
                        }
                    }
                    viewModel.requestProduct(
                        action = { id -> loadInfoBlock(this@ProductAbFragment, id) },
                    )
                }
                checkVisibleProductsBlocks()
            }
        }.also { productScrollListener = it })
    }

    /**
     * Shows the bottom panel and draws a compose button in it; the bell is filled when the product
     * id is in the stored subscriptions.
     */
    private fun setupSubscribeButton(@StringRes buttonText: Int, hasIcon: Boolean, onClick: () -> Unit) {
        with(binding) {
            bottomPanel.root.isVisible = true
            bottomPanel.composeView.isVisible = true

            val isSubscribed = memoryStorage.getSubscribedProductIds().contains(product?.id)
            val icon = if (isSubscribed) Icons.BellFilled else Icons.Bell
            bottomPanel.composeView.setContent {
                ButtonComposable(
                    textRes = buttonText,
                    withIcon = hasIcon,
                    icon = icon,
                    onClick = onClick
                ).Content()
            }
        }
    }

    /**
     * Clearing the menu here is what lets inflateToolbarMenu inflate it again for a new view. The
     * back button is tracked before navigating back, and entering search mode opens the search
     * screen.
     */
    private fun setupToolbarMenu() = with(binding) {
        toolbar.menu?.clear()
        toolbar.overflowIcon?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        backButton.setOnClickListener {
            analyticsManager.trackProductCardAction(ProductCardAction.CLICK_BACK, product)
            navigateBack()
        }
        searchField.setup(
            fragment = this@ProductAbFragment,
            analyticsManager = analyticsManager,
            screenType = fragmentScreenType,
            onSearchModeActive = { startSearchFragment() }
        )
    }

    /**
     * Shows dialog for add media when user is not auth
     */
    internal fun showAuthRequiredForAddMediaDialog() {
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                titleResId = R.string.auth_required_for_media_dialog_title,
                messageResId = R.string.auth_required_for_media_dialog_text,
                buttonPositiveResId = R.string.dialog_default_primary_button_text,
                buttonNegativeResId = R.string.dialog_default_secondary_button_text
            ),
            onPositiveListener = this::showAuthRequiredForAddMediaDialogAction,
        )
    }

    /**
     * Any RESULT_OK from the auth flow closes the stored sheet through
     * authActivityForMediaLauncher.
     */
    private fun showAuthRequiredForAddMediaDialogAction() {
        authActivityForMediaLauncher.launch(
            AuthOrRegFlowActivity.createIntent(
                context = requireContext(),
                type = fragmentScreenType,
                from = AuthOrRegFrom.REVIEW
            )
        )
    }

    /**
     * Shows dialog for reviews & discussions- when user is not auth
     */
    internal fun showAuthRequiredForReviewDialog() {
        // Skipped while another sheet is already showing, so only one auth sheet opens at a time.
        if (bottomSheetDialogNowIsShowed()) return

        showBottomDialog(
            AuthRequiredForReviewBottomDialog.newInstance {
                showAuthRequiredForReviewDialogAction()
            }
        )
    }

    private fun showAuthRequiredForReviewDialogAction() {
        authActivityForReviewLauncher.launch(
            AuthOrRegFlowActivity.createIntent(
                context = requireContext(),
                type = fragmentScreenType,
                from = AuthOrRegFrom.REVIEW
            )
        )
    }

    /**
     * The snackbar is anchored above the bottom panel when it is visible; its action opens the
     * cart.
     */
    private fun showCartItemAddSnackbar() {
        requireContext().showSnackbarRes(
            view = binding.toolbar,
            resourceId = R.string.product_add_cart_snackbar_text,
            actionText = R.string.product_add_cart_snackbar_action,
            onClick = this::showCartItemAddSnackbarAction,
            iconRes = R.drawable.ic_info_24_contrast_white_fill,
            anchor = if (binding.bottomPanel.root.isVisible) binding.bottomPanel.root else null,
            bottomMargin = dpToPx(16)
        )
    }

    private fun showCartItemAddSnackbarAction(snackbar: Snackbar) {
        startCartFragment()
    }

    /**
     * Shows dialog for review/discussion/question- when it's sent
     */
    internal fun showCommentSuccessDialog() {
        val dialog = storedBottomSheetDialog
        if (dialog == null) {
            showCustomThanksSuccessDialog(
                R.string.thanks_for_your_comment_success_dialog_message
            )
            return
        }
        showBottomDialog(dialog)
        (bottomSheetDialog as? ReviewBottomDialog)?.isNeedShowWriteCommentSuccessDialog = true
        (bottomSheetDialog as? DiscussionBottomDialog)?.isNeedShowWriteCommentSuccessDialog = true
    }

    /**
     * The text uses the plural form for total. The snackbar is anchored to the bottom panel with a
     * 16dp margin when the panel is visible, or placed with a 56dp margin otherwise; its action
     * opens the comparison.
     */
    internal fun showCompareItemAddSnackbar(collectionId: String?, total: Int, productId: String?) {
        val snackbarMessage = resources.getQuantityString(
            R.plurals.compare_add_snackbar_text,
            total,
            total
        )
        val snackbarAction: String = resources.getString(R.string.compare_add_snackbar_action)
        val snackbarCornerRadius: Int = dpToPx(8)

        requireContext().showCustomSnackbar(
            view = binding.toolbar,
            actionText = snackbarAction,
            text = snackbarMessage,
            anchor = if (binding.bottomPanel.root.isVisible) binding.bottomPanel.root else null,
            bottomMargin = if (binding.bottomPanel.root.isVisible) dpToPx(16) else dpToPx(56),
            onClick = { showCompareItemAddSnackbarAction(productId = productId, collectionId = collectionId) }
        )
    }

    private fun showCompareItemAddSnackbarAction(productId: String?, collectionId: String?) {
        analyticsManager.trackComparisonAction(ComparisonAction.TOAST_GO_TO_CLICK, fragmentScreenType)
        findNavController().navigateWithArgsSafely(
            R.id.compareFragment,
            ComparisonFragmentArgs(productId, collectionId).toBundle()
        )
    }

    /**
     * Shows the counter informer once, when it has text and the view model allows it
     */
    internal fun showCounterInformerIfNeed(counterInformer: String?) {
        // Shown at most once per fragment instance. The flag is set before the snackbar, so a null
        // or empty text leaves it false and allows a later attempt.
        if (!counterInformer.isNullOrEmpty() && !counterInformerWasShown) {
            counterInformerWasShown = true

            // The warning icon is tinted orange, and the snackbar is anchored above the bottom
            // panel.
            val warningTextIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_warning_24, null)
            warningTextIcon?.setTint(
                (ContextCompat.getColor(
                    requireContext(),
                    R.color.orange
                ))
            )
            val anchorMargin = dpToPx(8)
            val cornerRadius = dpToPx(8)
            requireContext().showCustomSnackbar(
                view = binding.root,
                text = counterInformer,
                duration = 0,
                anchor = binding.bottomPanel.root,
                bottomMargin = anchorMargin,
                iconDrawable = warningTextIcon
            )
        }
    }

    /**
     * When the dealer sheet reports a message, the sheet is closed and the message shown in a
     * snackbar; a null message becomes empty text.
     */
    private fun showDealerInfoDialog(dealerInfo: DealerInfo) {
        showBottomDialog(
            DealerInfoDialogFragment.newInstance(dealerInfo) { message ->
                dismissBottomSheetDialog()
                showSnackbarText(binding.toolbar, message.orEmpty())
            }
        )
    }

    /**
     * Offers the single or pack purchase for a product from a list; the single price uses the sale
     * price when there is one. The sheet's choice is sent as shipToday, with the sale id as
     * section and the analytics type preferring FromDetailed.
     */
    private fun showPackingFragment(
        product: Product,
        blockId: String?,
        fromDetailed: FromDetailed?
    ) {
        val addFragment = BuyPackBottomDialog.create(
            priceSingle = product.sale?.price ?: product.price,
            packPrice = product.packing?.price,
            countInPack = product.packing?.quantity,
            packSinglePrice = product.packing?.itemPrice,
            packRepresentation = product.packing?.saleText,
            buttonTitle = product.getButtonTitle()
        )
        addFragment.onActionEvent = { isBuyOneClick ->
            cartViewModel.addToCart(
                product = product,
                section = product.sale?.id,
                shipToday = isBuyOneClick,
                typeNerecommendation = fromDetailed?.type ?: blockId,
                screen = fragmentScreenType
            )
        }
        showBottomDialog(addFragment)
    }

    /**
     * Closes any open custom dialog first. A missing action type counts as INFORMER, which only
     * changes the negative button text; the positive button emits the type back to the view model,
     * where PriceInformerActionListener handles it.
     */
    internal fun showPriceInformerAction(action: PriceInformerAction) {
        val actionType = action.actionType ?: PriceInformerActionType.INFORMER
        dismissCustomDialog()

        @StringRes val secondaryTextRes = when (actionType) {
            PriceInformerActionType.INFORMER -> R.string.dialog_thanks_button_text_got_it
            PriceInformerActionType.AUTH -> R.string.dialog_default_secondary_button_text
        }
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_success_circle,
                title = action.title,
                message = action.text,
                buttonPositiveResId = R.string.dialog_default_primary_button_text,
                buttonNegativeResId = secondaryTextRes
            ),
            onPositiveListener = { this.showPriceInformerActionAction(actionType) }
        )
    }

    private fun showPriceInformerActionAction(actionType: PriceInformerActionType) {
        viewModel.emitPriceInformerType(actionType)
    }

    /**
     * Only a negative button text is given; the positive listener does nothing.
     */
    private fun showPriceSwitcherInformer(informerText: String?) {
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_success_circle,
                message = informerText,
                buttonNegative = getString(R.string.dialog_thanks_button_text_got_it)
            ),
            onPositiveListener = this::showPriceSwitcherInformerAction
        )
    }

    private fun showPriceSwitcherInformerAction() {
    }

    private fun showRatingInfoDialog(ratingInfo: RatingInfo) {
        showBottomDialog(RatingInfoDialogFragment.newInstance(ratingInfo))
    }
    internal fun showSbSpasiboActionInfoDialog(action: InfoAction) {
        dismissCustomDialog()
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = 2131231736,
                title = action.title,
                message = action.text,
                buttonPositiveResId = 2132017804
            ),
            { }
        )
    }

    /**
     * Opens the ask-question screen with request code 2789, the same value as
     * REQUEST_CODE_ASK_QUESTION; onActivityResult takes no action for it.
     */
    internal fun startAskQuestion(productId: String) {
        navigateForResult(
            fragmentNavigation.openWriteComment(
                productId,
                product?.sku,
                product?.digitalId,
                WriteDiscussionType.ASK_QUESTION
            ),
            2789
        )
    }

    /**
     * Passes screenType, which starts equal to fragmentScreenType, plus whether the user signs in
     * as a company agent.
     */
    private fun startAuthorizationActivity(isCompanyAgent: Boolean) {
        startActivity(
            AuthOrRegFlowActivity.createIntent(
                requireContext(),
                screenType,
                isCompanyAgent = isCompanyAgent
            )
        )
    }

    internal fun startCartFragment(from: ScreenType = fragmentScreenType, fromDetailed: String? = null) {
        openCartScreen(from, fromDetailed = fromDetailed)
    }

    /**
     * Opens nothing until a compare collection id has been stored by a CHECKED status.
     */
    internal fun startCompareScreen() {
        viewModel.requestProduct { id ->
            compareCollectionId?.let { collectionId ->
                navigate(fragmentNavigation.openWebPage(id, collectionId))
            }
        }
    }

    private fun startConsumablesFragment(
        elementType: ElementType,
        action: ProductCardAction,
        productId: String,
        category: Category? = null
    ) {
        analyticsManager.trackElementClick(elementType)
        analyticsManager.trackProductCardAction(action, product)
        navigate(fragmentNavigation.openConsumables(productId, category?.id, category?.name))
    }

    internal fun startDiscussionsActivity(productId: String, position: Int = 0) {
        navigate(fragmentNavigation.openCatalogPage(productId, product?.sku, position))
    }

    private fun startDocuments(productId: String) {
        navigate(fragmentNavigation.openCategory(productId))
    }

    internal fun startGiftsFragment(gift: Gift) {
        navigate(fragmentNavigation.openGift(gift))
    }

    /**
     * For analytics the FromDetailed type wins over the block id; the block id itself is still
     * passed to the next product screen.
     */
    private fun startProductFragment(
        productId: String,
        blockId: String?,
        fromDetailed: FromDetailed?,
        referrer: ScreenType
    ) {
        val type = fromDetailed?.type ?: blockId
        navigate(fragmentNavigation.toProduct(productId, blockId, referrer, type))
    }

    /**
     * The product's id, sku and digital id are taken from the compact product, so a null product
     * sends nulls.
     */
    private fun startQuickCheckoutFragment(
        product: ProductCompact?,
        saleId: String? = null,
        from: QuickCheckoutFrom,
        referrer: ScreenType = fragmentScreenType,
        fromDetailed: String? = null
    ) {
        navigate(
            fragmentNavigation.openQuickCheckout(
                from,
                referrer,
                fromDetailed,
                product?.id,
                saleId,
                product?.sku,
                product?.digitalId
            )
        )
    }

    internal fun startRequestAnalogFragment(product: ProductLight?) {
        navigate(fragmentNavigation.openRequest(RequestType.ANALOG, product?.id, RequestFrom.PRODUCT))
    }

    /**
     * Tracks the request form open as an arrival notice, then opens the request screen for this
     * product.
     */
    private fun startRequestReportAdmissionFragment(product: ProductLight) {
        analyticsManager.trackRequestOutOfStock(
            screenType = fragmentScreenType,
            fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
            product = product.mapToProduct(),
            action = RequestOutOfStockAction.CLICK
        )
        navigate(fragmentNavigation.openRequest(RequestType.REPORT_ADMISSION, product.id, RequestFrom.PRODUCT))
    }

    private fun startSearchFragment(searchWord: String? = null) {
        navigate(fragmentNavigation.openBrand(searchWord))
    }

    /**
     * Opened with FLAG_ACTIVITY_CLEAR_TOP; its result arrives in onActivityResult, which shows the
     * stored sheet again on anything but RESULT_OK.
     */
    private fun startWriteCommentActivity(
        productId: String,
        parentName: String?,
        discussionType: WriteDiscussionType,
        parentId: String? = null
    ) {
        // replies to an existing discussion use a separate request code
        val requestCode = if (parentId == null) 102 else 103
        startActivityForResult(
            WriteCommentActivity.createIntent(
                requireContext(),
                productId,
                discussionType,
                true,
                product?.sku,
                parentName = parentName,
                parentId = parentId
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            requestCode
        )
    }

    /**
     * Tracking runs even without a product, but the specs screen opens only when one is loaded.
     */
    internal fun startWriteReviewFragment() {
        analyticsManager.trackProductCard(
            action = ProductCardAction.WRITE_REVIEW,
            productSku = product?.sku,
            productId = product?.id,
            productDigitalId = product?.digitalId,
            screenType = fragmentScreenType,
            isGoodWithPromo = product?.labels.isGoodWithPromoForReview()
        )
        product?.let {
            navigate(fragmentNavigation.openProductSpecs(it, fragmentScreenType))
        }
    }

    internal fun submitPrice(product: ProductLight) {
        commonInfoAdapter.bindProductLight(product)
    }

    /**
     * Tracks the first photo open and the first video open once each. For example, a first photo
     * tap tracks CUSTOMER_PHOTOS_CLICK and sets its flag, a second photo tap is skipped, and a
     * later first video tap still tracks CUSTOMER_VIDEO_CLICK.
     */
    private fun trackMediaOpenEvents(isVideo: Boolean) {
        when {
            !isImageOpenTracked && !isVideo || !isVideoOpenTracked && isVideo -> {
                val productCardAction = when {
                    !isImageOpenTracked && !isVideo -> ProductCardAction.CUSTOMER_PHOTOS_CLICK
                    !isVideoOpenTracked && isVideo -> ProductCardAction.CUSTOMER_VIDEO_CLICK
                    else -> null
                }
                productCardAction?.let {
                    analyticsManager.trackProductCardAction(
                        productCardAction,
                        product = product
                    )
                }
                if (productCardAction == ProductCardAction.CUSTOMER_PHOTOS_CLICK) {
                    isImageOpenTracked = true
                } else if (productCardAction == ProductCardAction.CUSTOMER_VIDEO_CLICK) {
                    isVideoOpenTracked = true
                }
            }
            else -> {
                // skip
            }
        }
    }

    internal fun unlockPrimaryActionButtons() {
        binding.actionBlock.primaryButton.isEnabled = true
    }

    /**
     * The counter accepts taps only when the product is in stock, has a cart or purchase button
     * for the current switch state, and the primary button is visible.
     */
    private fun updateBadgeButtons(valueCounter: Int) = with(binding.actionBlock) {
        val isClickable = isAbleForOrder() && hasAvailableButtons() && primaryButton.isVisible
        counter.updateValue(valueCounter)
        counter.isClickable = isClickable
        setBadgeVisibility()
    }

    /**
     * A product missing from the summary gets an override of 0, so a count left from earlier is
     * cleared; the price section is then bound again with the override.
     */
    private fun updateBadgeQuantity(inCartProducts: List<SummaryProduct>) {
        val product = product ?: return
        val cartQuantity = inCartProducts.firstOrNull {
            it.isProductMatched(product.id)
        }?.quantity
        if (cartQuantity == null) {
            commonInfoAdapter.setCartQuantityOverride(0)
        } else {
            commonInfoAdapter.setCartQuantityOverride(cartQuantity)
        }
        submitPrice(product)
    }

    /**
     * Patches the cached cart state for the current product without a network call. A matching
     * line with a sale id is treated as the sale line, one without as the regular line. A null
     * argument removes its line, and a non-null one adds a new line or sets the existing line's
     * quantity. For example, regular 2 and sale 1 with cartItem at 3 and no sale item leave one
     * line of 3.
     */
    internal fun updateCartProducts(cartItem: CartItem?, cartSaleItem: CartItem?) {
        val response = cartViewModel.getCartState().value?.getSuccessData()
        val list = (response?.items ?: emptyList()).toMutableList()
        val matchedItems = list.filter { it.isProductMatched(viewModel.currentProductId) }
        val saleInfo = matchedItems.firstOrNull { it.saleId != null }
        val info = matchedItems.firstOrNull { it.saleId == null }
        if (cartSaleItem == null && saleInfo != null) {
            list.remove(saleInfo)
        }
        if (cartItem == null && info != null) {
            list.remove(info)
        }
        if (cartItem != null) {
            if (info == null) {
                list.add(
                    CartItemInfo(
                        cartItem.id,
                        null,
                        null,
                        productId = cartItem.productId,
                        isPacking = cartItem.packing != null,
                        quantity = cartItem.quantity
                    )
                )
            } else {
                // toMutableList copies only the list, so this quantity change also appears in the
                // line object held by the previous state.
                list[list.indexOf(info)].quantity = cartItem.quantity
            }
        }
        if (cartSaleItem != null) {
            if (saleInfo == null) {
                list.add(
                    CartItemInfo(
                        cartSaleItem.id,
                        null,
                        cartSaleItem.sale?.id,
                        productId = cartSaleItem.productId,
                        isPacking = cartSaleItem.packing != null,
                        quantity = cartSaleItem.quantity
                    )
                )
            } else {
                list[list.indexOf(saleInfo)].quantity = cartSaleItem.quantity
            }
        }
        // Publishes only when the cart had loaded successfully, both as state and as a one-shot
        // event for CartStateListener.
        if (response != null) {
            val state = LoadState.success(
                response.copy(items = ArrayList(list))
            )
            cartViewModel.getCartState().value = state
            cartViewModel.getCartEvents().value = Event(state)
        }
    }

    /**
     * Applies the counter when the adapter has a sale selection but no switcher value. The target
     * line is packing first, then sale, then regular, and the change is measured against the
     * packing quantity or against sale plus regular. Example: regular 2, sale 3 and counter 6 give
     * a change of +1, and the sale line is set to 6 - 2 = 4. A count of 0 never reaches here;
     * removeFromCart handles it.
     */
    private fun updateCommonCounterValue(counterQuantityValue: Int) {
        val cartItemId = when {
            !product?.packing?.cartItemId.isNullOrEmpty() -> product?.packing?.cartItemId
            !product?.sale?.cartItemId.isNullOrEmpty() -> product?.sale?.cartItemId
            else -> product?.cartItemId
        }
        if (cartItemId != null && counterQuantityValue > 0) {
            val cartItemQuantity = product?.cartItemQuantity ?: 0
            val cartSaleQuantity = product?.sale?.cartItemQuantity ?: 0
            val cartPackingQuantity = product?.packing?.cartItemQuantity ?: 0
            val quantityChange = counterQuantityValue -
                if (product?.packing?.cartItemId == null) cartSaleQuantity + cartItemQuantity else cartPackingQuantity
            // No change means no request, so the buttons locked by the counter are released here.
            if (quantityChange == 0) {
                unlockPrimaryActionButtons()
                return
            }
            if (quantityChange > 0) {
                val quantity = if (product?.sale?.cartItemId != null) {
                    counterQuantityValue - cartItemQuantity
                } else {
                    counterQuantityValue
                }
                viewModel.updateCartItem(
                    id = cartItemId,
                    quantity = quantity
                )
                addCartItemToCartEvent(cartItemId, quantityChange)
                return
            }
            // A packing line is set straight to the counter value; any other decrease goes to
            // decrementCartOrSaleItem.
            if (product?.packing?.cartItemId != null) {
                viewModel.updateCartItem(id = cartItemId, quantity = counterQuantityValue)
                removeFromCartEvent(cartItemId, abs(quantityChange))
                return
            }
            decrementCartOrSaleItem(quantityChange, cartItemQuantity, counterQuantityValue, cartSaleQuantity)
        }
    }

    /**
     * A switcher value means the regular and sale lines are counted separately; without one they
     * share one counter.
     */
    private fun updateCounterQuantity(quantity: Int) {
        if (commonInfoAdapter.getSwitcherValue() != null) {
            updateSeparateCounterValue(quantity)
            return
        }
        updateCommonCounterValue(quantity)
    }

    /**
     * Used when the adapter has no sale selection: the cart view model gets the product with the
     * counter's previous quantity and the new one. Nothing happens without a product or when the
     * adapter reports no counter quantity.
     */
    private fun updateCounterQuantityAb(newQuantity: Int) {
        val product = product ?: return
        commonInfoAdapter.getCounterQuantity()?.let { quantity ->
            cartViewModel.updateCartItem(
                product.mapToProduct(),
                quantity,
                newQuantity,
                fragmentScreenType
            )
        }
    }

    /**
     * Pushes the stored favourite ids to every product list on the screen; onResume calls it so
     * changes made on other screens show up.
     */
    internal fun updateInFavorites() {
        consumablesAdapter.productAdapter.updateFavorites(memoryStorage.getFavoriteIds())
        productInfoAdapter.productsAdapter.updateFavorites(memoryStorage.getFavoriteIds())
        productsBlocksAdapter.setValuesByKey(memoryStorage.getFavoriteIds())
        analogProductsBlockAdapter.productAdapter.updateFavorites(memoryStorage.getFavoriteIds())
        commonInfoAdapter.getRecommendationsAdapter().setValuesByKey(memoryStorage.getFavoriteIds())
    }

    /**
     * Replaces the product with a copy carrying new cart ids and quantities; a null argument
     * clears that line's id and quantity. Sale and packing are copied only when the product
     * already has them.
     */
    fun updateProduct(cartItem: CartItemInfo?, cartSaleItem: CartItemInfo?, packingItem: CartItemInfo?) {
        product = product?.copy(
            cartItemId = cartItem?.id,
            cartItemQuantity = cartItem?.quantity,
            sale = product?.sale?.copy(
                cartItemId = cartSaleItem?.id,
                cartItemQuantity = cartSaleItem?.quantity
            ),
            packing = product?.packing?.copy(
                cartItemId = packingItem?.id,
                cartItemQuantity = packingItem?.quantity
            )
        )
    }

    /**
     * Sends the summary cart products to every list, then refreshes the main product's quantity
     * and price.
     */
    private fun updateProductsQuantity(inCartProducts: ArrayList<SummaryProduct>) {
        productInfoAdapter.setInCartProducts(inCartProducts)
        productsBlocksAdapter.setInCartProducts(inCartProducts)
        analogProductsBlockAdapter.productAdapter.updateProducts(inCartProducts)
        consumablesAdapter.setInCartProducts(inCartProducts)
        commonInfoAdapter.setInCartProducts(inCartProducts)
        updateBadgeQuantity(inCartProducts)
    }

    /**
     * Applies the counter when the switcher has a value. The target line is packing first, then
     * sale when the sale is selected, then regular, and the difference is measured against that
     * line's quantity. Example: sale selected with 2 in the cart and a count of 5 gives +3, so the
     * sale line is set to 5 and the add of 3 is tracked. No target line means no change.
     */
    private fun updateSeparateCounterValue(quantity: Int) {
        // packing item takes precedence, then the sale item when the sale price is selected
        val cartItemId = when {
            !product?.packing?.cartItemId.isNullOrEmpty() -> product?.packing?.cartItemId
            commonInfoAdapter.isSaleSelected() == true -> product?.sale?.cartItemId
            else -> product?.cartItemId
        }
        if (cartItemId != null) {
            var currentQuantity = product?.cartItemQuantity ?: 0
            val saleQuantity = product?.sale?.cartItemQuantity ?: 0
            val packingQuantity = product?.packing?.cartItemQuantity ?: 0
            if (!product?.packing?.cartItemId.isNullOrEmpty()) {
                currentQuantity = packingQuantity
            } else if (commonInfoAdapter.isSaleSelected() == true) {
                currentQuantity = saleQuantity
            }
            val difference = quantity - currentQuantity
            when {
                difference == 0 -> unlockPrimaryActionButtons()

                difference > 0 -> {
                    viewModel.updateCartItem(
                        cartItemId,
                        quantity,
                        commonInfoAdapter.isSaleSelected() != false
                    )
                    addCartItemToCartEvent(cartItemId, difference)
                }

                else -> {
                    viewModel.updateCartItem(cartItemId, quantity)
                    removeFromCartEvent(cartItemId, abs(difference))
                }
            }
        }
    }

    /**
     * Block views are checked first because the screen may have scrolled while another activity
     * was in front. Codes 102 and 103 are the write-comment screens, and on cancel the stored
     * sheet is shown again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        checkVisibleProductsBlocks()
        when (requestCode) {
            102 -> {
                if (resultCode != RESULT_OK) {
                    storedBottomSheetDialog?.let(::showBottomDialog)
                }
            }

            103 -> {
                if (resultCode != RESULT_OK) {
                    storedBottomSheetDialog?.let(::showBottomDialog)
                }
            }

            2789 -> {
            }

            // The media viewer returns its position. With more than one item the pager moves to
            // position - 1, otherwise to 0: position 3 with 5 items selects page 2. The move is
            // skipped when the position is outside 0..count, including when there is no media
            // adapter and count is -1.
            1337 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val currentPosition = data.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", -1)
                    val itemsCount = commonInfoAdapter.mediaAdapter?.count ?: -1
                    val pagerPosition = if (itemsCount > 1) currentPosition - 1 else 0

                    if (currentPosition in 0..itemsCount) {
                        commonInfoAdapter.mediaPager?.setCurrentItem(pagerPosition, false)
                    }
                }
            }

            // Takes the first recognized phrase; when isNumericWithSpaces accepts it, its spaces
            // are removed before the search opens, so "12 345" becomes "12345".
            13235 -> {
                if (resultCode == RESULT_OK) {
                    val list = data?.extras?.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)

                    if (list != null && list.size > 0) {
                        val searchResult = list[0]
                        analyticsManager.trackSearchScreenOpen(fragmentScreenType, SearchFromDetailed.VOICE_SEARCH)

                        startSearchFragment(
                            if (searchResult.isNumericWithSpaces()) searchResult.replace(" ", "") else searchResult
                        )
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A blank product id is logged to Crashlytics and the screen is popped, so nothing later runs
     * without an id. The id and search event are taken from the arguments only while the view
     * model has no id, so after a configuration was chosen the view model's id is kept.
     */
    override fun handleArguments() {
        if (args.productId.isBlank()) {
            Firebase.crashlytics.setCustomKey("title", "empty productId, from = ${args.referrer.type}")
            findNavController().popBackStack()
            return
        }

        if (viewModel.productIdLive.value.isNullOrBlank()) {
            searchResultOpenEvent = args.searchResultOpenEvent
            viewModel.productIdLive.value = args.productId
        }

        referrer = args.referrer
        recommendationBlockId = args.recommendationBlockId
    }

    /**
     * Saves the media page, the first-open flag, the blocks-requested flag and the scroll
     * position; initOperations restores them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(PARAM_CURRENT_POSITION, commonInfoAdapter.mediaPagePosition)
        outState.putBoolean(PARAM_IS_INITIAL, isInitial)
        outState.putBoolean(PARAM_IS_SCROLLED_TO_INFO, isScrolledToInfoBlock)
        outState.putInt(PARAM_LAST_SCROLL_POSITION, lastScrollPosition)
    }

    /**
     * Every resume after the first reloads the product, so cart and price changes made elsewhere
     * show up. Open sheets are closed, except review and discussion sheets, which may be waiting
     * for a reply result. Favourite and checked ids are then refreshed in every list.
     */
    override fun onResume() {
        super.onResume()
        commonInfoAdapter.setAuthPricesVisible(preferenceStorage.isAuthorized())

        if (!isInitial) {
            viewModel.reloadProduct()
        } else {
            isInitial = false
        }

        if (bottomSheetDialog !is ReviewBottomDialog && bottomSheetDialog !is DiscussionBottomDialog) {
            dismissBottomSheetDialog()
        }

        updateInFavorites()

        analogProductsBlockAdapter.setSelectedIds(memoryStorage.getCheckedIds())
        productsBlocksAdapter.setSelectedIds(memoryStorage.getCheckedIds())
        commonInfoAdapter.blocksAdapter.setSelectedIds(memoryStorage.getCheckedIds())
    }

    override fun navigate(navigationCommand: NavigationCommand) {
        // Commands are followed only while the current destination is one this fragment is shown
        // at: productFragmentSkyScanner, or productFragment (as articles and listings open it).
        // Otherwise they are dropped.
        val currentId = findNavController().currentDestination?.id
        if (currentId == R.id.productFragmentSkyScanner || currentId == R.id.productFragment) {
            super.navigate(navigationCommand)
        }
    }

    /**
     * Records the scroll position for the blocksLive observer. The cart view model is added as a
     * lifecycle observer on each pause; a LifecycleRegistry ignores an observer it already holds.
     */
    override fun onPause() {
        super.onPause()
        getLastVisibleItemPosition()
        lifecycle.addObserver(cartViewModel)
    }

    /**
     * Adapter callbacks are wired before anything loads. A fresh start, or an app the App object
     * reports as recreated, loads the product. Otherwise only the saved media page, flags and
     * scroll position are restored; since the saved first-open flag is normally false by then,
     * onResume reloads the product. The same HomeActivity precondition as onProductIdReceived
     * applies.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initContentAdapter()
        if (savedInstanceState == null ||
            ((requireActivity() as? HomeActivity)?.application as App).isRecreated()
        ) {
            viewModel.requestProduct { productId ->
                onProductIdReceived(productId)
            }
        } else {
            with(commonInfoAdapter) {
                setMediaPagePosition(savedInstanceState.getInt(PARAM_CURRENT_POSITION))
            }
            isInitial = savedInstanceState.getBoolean(PARAM_IS_INITIAL)
            isScrolledToInfoBlock = savedInstanceState.getBoolean(PARAM_IS_SCROLLED_TO_INFO)
            lastScrollPosition = savedInstanceState.getInt(PARAM_LAST_SCROLL_POSITION, -1)
        }
    }

    /**
     * The flag makes the next setupLayouts skip the price binding once. Detaching the adapter lets
     * the RecyclerView release adapters that outlive the view, and makes resetContentAdapter
     * attach a fresh ConcatAdapter later; it must run before super, while the binding is still
     * valid.
     */
    override fun onDestroyView() {
        needChangePriceBlocks = false
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The info button scrolls to the description position kept by the header adapter, and the cart
     * button and unavailable view are handed to that adapter.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            traceInit.start()

            setupToolbarMenu()
            layoutBottomButtons.buttonInfo.setOnClickListener {
                binding.recyclerView.smoothScrollToPosition(commonInfoAdapter.descriptionPosition)
            }
            commonInfoAdapter.setCartButtonView(layoutBottomButtons.buttonCart)
            commonInfoAdapter.setUnavailableView(layoutBottomButtons.root)
            touchableLayout.setOnTouchListener(this@ProductAbFragment)
            layoutBottomButtons.root.setPaddings(bottom = true)

            traceInit.stop()
        }
    }

    // Binds the view models' states and one-off events to the screen.
    override fun onSubscribeViewModel() {
        // Two paths: after a configuration choice the observer manages the loading dialog, layouts
        // and analytics itself; otherwise all states go to bindStateViews with
        // ProductLoadObserver. Either way, once a product is known the content adapter is
        // attached.
        viewModel.productLive.observe(viewLifecycleOwner) { state ->
            if (isConfigurationChanging) {
                when (state) {
                    is LoadState.Loading -> {
                        showLoadingDialog(showButton = false)
                        binding.layoutContent.root.visibility = View.GONE
                        traceLoad.start()
                    }
                    is LoadState.SuccessState -> {
                        isConfigurationChanging = false
                        traceLoad.stop()
                        traceShow.start()
                        // ProductType is either a full product or a hidden one, and each takes its
                        // own setupLayouts overload.
                        val productOrHiddenProduct = state.data as ProductType
                        when (productOrHiddenProduct) {
                            is ProductLight -> {
                                searchResultOpenEventIfNeed(productOrHiddenProduct.name)
                                commonInfoAdapter.setMediaPagePosition(0)
                                // A product with configuration groups uses the legacy header
                                // layout, and the same flag is reported to analytics as the image
                                // block being disabled.
                                val isImageBlockDisabled = productOrHiddenProduct.configurationGroups?.isNotEmpty() == true
                                commonInfoAdapter.setUseLegacyLayout(isImageBlockDisabled)

                                val alternativesState = viewModel.alternativesLive.value
                                val alternativesData = alternativesState?.getSuccessData()
                                // When alternatives are already loaded they are copied into the
                                // product before layout, and an out-of-stock products block gets
                                // its one-time view listener.
                                if (alternativesData != null) {
                                    val analogProduct = alternativesData.analogProduct
                                    val analogProductBlock = alternativesData.analogProductBlock
                                    val replacementProduct = alternativesData.replacementProduct
                                    val productsBlock = alternativesData.productsBlock
                                    setupLayouts(
                                        productOrHiddenProduct.copy(
                                            replacementProduct = replacementProduct,
                                            productsBlock = productsBlock,
                                            analogProduct = analogProduct,
                                            analogProductBlock = analogProductBlock
                                        )
                                    )

                                    productsBlock?.let {
                                        setupOutOfStockProductsBlockViewedListener(it)
                                    }
                                } else {
                                    setupLayouts(productOrHiddenProduct)
                                }

                                traceShow.stop()

                                // These are null for an in-stock product, so analytics can tell
                                // not applicable apart from missing.
                                val isReplacementProductAvailable =
                                    if (productOrHiddenProduct.isOutOfStock) alternativesData?.replacementProduct != null else null
                                val isProductsBlockAvailable =
                                    if (productOrHiddenProduct.isOutOfStock) alternativesData?.productsBlock != null else null
                                analyticsManager.trackViewItem(
                                    listOf(productOrHiddenProduct),
                                    isImageBlockDisabled,
                                    referrer,
                                    args.fromDetailed,
                                    isReplacementProductAvailable = isReplacementProductAvailable,
                                    isProductsBlockAvailable = isProductsBlockAvailable,
                                    priceTitle = if (productOrHiddenProduct.isOutOfStock) productOrHiddenProduct.priceTitle else null,
                                    hasQualityLabels = !productOrHiddenProduct.qualityLabels.isNullOrEmpty()
                                )
                            }
                            is HiddenProduct -> {
                                searchResultOpenEventIfNeed(productOrHiddenProduct.name)
                                analyticsManager.trackHiddenProductViewItem(productOrHiddenProduct, referrer, args.fromDetailed)
                                setupLayouts(productOrHiddenProduct)
                                traceShow.stop()
                            }
                        }
                        dismissCustomDialog()
                    }
                    is LoadState.ErrorState -> {
                        // An error also resets the configuration flag, so the next emission takes
                        // the normal path; without a connectivity manager the observer returns
                        // before binding the error.
                        dismissCustomDialog()
                        isConfigurationChanging = false
                        analyticsManager.trackError()
                        state.bindStateViews(
                            binding.stateContainer,
                            ViewModelUpdateCallback(this),
                            connectivityManager ?: return@observe,
                            errorParser,
                            onState = ProductLoadObserver(this)
                        )
                    }
                    else -> {}
                }
            } else {
                state.bindStateViews(
                    binding.stateContainer,
                    ViewModelUpdateCallback(this),
                    connectivityManager ?: return@observe,
                    errorParser,
                    onState = ProductLoadObserver(this)
                )
            }
            // Runs after every emission, so the adapter is attached as soon as a product exists;
            // it does nothing once an adapter is set.
            product?.let {
                val isOutOfStock = it.isOutOfStock
                resetContentAdapter(isOutOfStock)
            }
        }

        // The loading row follows the state. Success fills the sections, and when any review holds
        // a video the view is reported again with that flag. An error leaves an empty reviews item
        // so the section still shows.
        viewModel.productInfoLive.observe(viewLifecycleOwner) { state ->
            infoLoadingAdapter.submitList(
                when (state) {
                    is LoadState.Loading<*> -> listOf(LoadingAdapter.Loading())
                    is LoadState.ErrorState<*> -> listOf(LoadingAdapter.Retry())
                    else -> emptyList()
                }
            )
            if (state is LoadState.SuccessState<ProductInfo>) {
                val info = state.data
                setupProductInfoAdapter(info)
                info.reviews?.items?.flatMap { reviewContainer ->
                    reviewContainer.media ?: emptyList()
                }?.find { reviewMedia ->
                    reviewMedia.mediaType == MediaType.VIDEO
                }?.let {
                    product?.let { product ->
                        val productAvailable = !product.isOutOfStock
                        val alternativesState = viewModel.alternativesLive.value
                        val alternativesData = alternativesState?.getSuccessData()
                        val isReplacementProductAvailable =
                            if (product.isOutOfStock) alternativesData?.replacementProduct != null else null
                        val isProductsBlockAvailable =
                            if (product.isOutOfStock) alternativesData?.productsBlock != null else null
                        val localProductAvailable = !product.qualityLabels.isNullOrEmpty()
                        val isImageBlockDisabled = product.configurationGroups?.isNotEmpty() == true
                        analyticsManager.trackViewItemWithVideoReview(
                            listOf(product),
                            isImageBlockDisabled,
                            referrer,
                            args.fromDetailed,
                            isReplacementProductAvailable = isReplacementProductAvailable,
                            isProductsBlockAvailable = isProductsBlockAvailable,
                            priceTitle = if (!productAvailable) product.priceTitle else null,
                            hasQualityLabels = localProductAvailable
                        )
                    }
                }
            } else if (state is LoadState.ErrorState<*>) {
                state.error.printStackTrace()
                productInfoAdapter.submitList(
                    mutableListOf<ProductInfoItem>().apply {
                        add(ProductInfoItem.ReviewsAndDiscussionsItem())
                    }.toList()
                )
            }
        }
        // Each success fills the analog block adapter and adds another one-time view listener for
        // the "analogs" block.
        viewModel.relatedBlocksLive.observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState) {
                processAnalogProductsBlock(state.data.productsBlocks)
                state.data.productsBlocks?.let { blocks ->
                    blocks.firstOrNull {
                        it.redirect?.id == "analogs"
                    }?.let {
                        setupAnalogProductsBlockViewedListener(it)
                    }
                }
            }
        }
        // After the blocks are rebuilt on top of existing ones, the list scrolls back to the
        // remembered position, clamped to the last row: remembered 15 with 10 rows scrolls to 9.
        viewModel.blocksLive.observe(viewLifecycleOwner) { state ->
            blockLoadingAdapter.submitList(
                when (state) {
                    is LoadState.Loading -> listOf(LoadingAdapter.Loading())
                    is LoadState.ErrorState -> listOf(LoadingAdapter.Retry())
                    else -> emptyList()
                }
            )
            if (state is LoadState.SuccessState) {
                val hadItems = productsBlocksAdapter.hasItems()
                processProductsBlocks(state.data.productsBlocks)
                // Restore the scroll position after the blocks are rebuilt
                if (hadItems && lastScrollPosition != RecyclerView.NO_POSITION) {
                    val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                    val pos = lm.itemCount
                    if (lastScrollPosition >= pos) {
                        lm.scrollToPosition(pos - 1)
                    } else {
                        lm.scrollToPosition(lastScrollPosition)
                    }
                }
            }
        }
        // The hidden product's loading view is shown only while loading.
        viewModel.recommendationBlocksLive.observe(viewLifecycleOwner) { state ->
            binding.layoutHiddenProducts.layoutLoading.root.isVisible = state is LoadState.Loading
            if (state is LoadState.SuccessState) {
                setupHiddenProductBlocks(state.data.blocks)
            }
        }
        // The view model events are one-shot Event wrappers, so a handler runs once per event and
        // a re-subscription after recreation does not replay it.
        viewModel.alternativesBlocksLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ProductsBlocksObserver(this))
        }
        viewModel.cancelLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(ShareClickObserver(this))
        }
        viewModel.favoriteAddLive.observe(viewLifecycleOwner) { state ->
            FavoriteAddObserver(this)(state)
        }
        viewModel.favoriteRemoveLive.observe(viewLifecycleOwner) { state ->
            FavoriteToggleObserver(this)(state)
        }
        viewModel.favoriteIdLive.observe(viewLifecycleOwner) {
            fillFavoriteMenuItem(it)
        }
        viewModel.consumablesLive.observe(viewLifecycleOwner) { state ->
            with(consumablesAdapter) {
                selectedCategoryId = viewModel.consumablesCategoryId
                scrollPosition = viewModel.position
            }
            when (state) {
                is LoadState.SuccessState -> {
                    consumablesAdapter.showContent(state.data)
                }
                is LoadState.Loading -> {
                    consumablesAdapter.showLoading()
                }

                is LoadState.ErrorState -> {
                    val errors = errorParser.toErrors(state.error).first() as Errors.Error
                    consumablesAdapter.showError(errors)
                    state.error.printStackTrace()
                }
                else -> {}
            }
        }
        viewModel.compareAddLive.observe(viewLifecycleOwner) { state ->
            CompareStatusObserver(this)(state)
        }
        // A removal that went through leaves the product out of the comparison.
        viewModel.compareRemoveLive.observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState) viewModel.compareStatusLive.value = CompareStatus.UNCHECKED to null
        }
        // The pair holds the status and the collection id stored while CHECKED.
        viewModel.compareStatusLive.observe(viewLifecycleOwner) { (isAdded, productName) ->
            fillCompareMenuItem(isAdded, productName)
        }
        viewModel.mediaLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(MediaLinkObserver(this))
        }
        viewModel.throttledBlocksLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(VideoMediaObserver(this))
        }
        viewModel.reloadLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(AddPhotoListener(this))
        }

        viewModel.pendingLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(AuthRequiredDialogListener(this))
        }
        viewModel.refreshBlocksLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CustomThanksDialogListener(this))
        }
        viewModel.throttledPairsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ImageMediaObserver(this))
        }
        viewModel.throttledAlternativePairsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(MediaGalleryObserver(this))
        }

        viewModel.infoLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CompareScreenListener(this))
        }

        viewModel.breadcrumbLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(BreadcrumbObserver(this))
        }
        viewModel.tagPageGroupsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(TagsAllObserver(this))
        }
        viewModel.scrollLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(GiftClickListener(this))
        }
        viewModel.tagPagesLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(TagPageClickListener(this))
        }
        viewModel.retryLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CompareNavigationObserver(this))
        }
        viewModel.infoActionLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(SpasiboInfoObserver(this))
        }
        viewModel.priceInformerLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(PriceInformerObserver(this))
        }
        viewModel.priceInformerTypeLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(PriceInformerActionListener(this))
        }
        viewModel.specificationsLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(SpecificationsClickObserver(this))
        }
        viewModel.blocksPairLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(PairSelectionListener(this))
        }
        viewModel.writeReviewLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(WriteReviewClickObserver(this))
        }
        viewModel.saleNavigationLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(SaleNavigationListener(this))
        }
        viewModel.discussionsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(DiscussionsListener(this))
        }
        viewModel.discussionsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(QuantityChangeListener(this))
        }
        viewModel.redirectLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(RedirectObserver(this))
        }
        viewModel.errorLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(UnlockButtonsObserver(this))
        }
        viewModel.cartUpdateLive.observe(viewLifecycleOwner) { state ->
            CartObserver(this)(state)
        }
        cartViewModel.getAddState().observe(viewLifecycleOwner) { state ->
            CartStateObserver(this)(state)
        }
        cartViewModel.getCartEvents().observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CartStateListener(this))
        }
        // Both results unlock the primary button locked by the add or update that caused them;
        // success also spreads the cart quantities to every list.
        cartViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    unlockPrimaryActionButtons()
                    updateProductsQuantity(state.data.products)
                }
                is LoadState.ErrorState -> {
                    unlockPrimaryActionButtons()
                    showSnackbarFromThrowable(binding.root, state.error)
                }
                else -> {}
            }
        }
        cartViewModel.getUpdateState().observe(viewLifecycleOwner) { state ->
            CartLoadingObserver(this)(state)
        }
        cartViewModel.getInformerEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(InformerCartObserver(this))
        }
        cartViewModel.getUpdateEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartAnalyticsObserver(this))
        }
        cartViewModel.getAddToCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(AddToCartAnalyticsObserver(this))
        }
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(FavoritesObserver(this))
        }
        listingViewModel.tagState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(FavoritesRefreshObserver(this))
        }
        viewModel.actionBlockLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ButtonActionObserver(this))
        }
        viewModel.productLightLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(AnalogRequestObserver(this))
        }
        advertViewModel.results.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(AdvertObserver(this))
        }
    }

    /**
     * Any touch on the touchable layout clears focus from product titles.
     */
    override fun onTouch(event: MotionEvent) {
        clearProductTitleSelection()
    }

    /**
     * The comparison screen answers under this key; the handler closes any open custom dialog and
     * passes the deleted collection id to memory storage.
     */
    override fun setupFragmentResultListeners() {
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { requestKey, bundle ->
            handleComparisonResult(requestKey, bundle)
        }
    }

    // The comparison screen reports the collection deleted there (as the other listing screens handle it).
    private fun handleComparisonResult(requestKey: String, bundle: Bundle) {
        dismissCustomDialog()
        memoryStorage.updateRefreshType(bundle.getString("LAST_DELETED_COLLECTION_ID") ?: "")
    }

}
