package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import performance.PerformanceManager
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.trackCartItemAdd
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.ProductCommonInfo
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.SpecificationsAndDescriptionBlock
import ru.cynetro.vseinstrumenti.databinding.FragmentProductAbBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.glideWith
import ru.cynetro.vseinstrumenti.ui.base.viewBinding
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class ProductAbFragment : BaseFragment(R.layout.fragment_product_ab),
    TouchableFrameLayout.TouchListener {

    override val destinationId: Int = 2131363732
    override val fragmentScreenType: ScreenType = ScreenType.PRODUCT
    override val showBottomNavigationView: Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<ProductViewModel> {
        viewModelFactory
    }
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance. requireParentFragment() throws if this fragment has no parent fragment, which is
     * why resolution is deferred until first use.
     */
    private val cartViewModel by lazy {
        requireParentFragment().provideViewModels<CartViewModel>(viewModelFactory)
    }
    private val listingViewModel by lazy {
        requireParentFragment().provideViewModels<ProductListingViewModel>(viewModelFactory)
    }
    private val discussionsViewModel by lazy {
        requireParentFragment().provideViewModels<ProductDiscussionsViewModel>(viewModelFactory)
    }
    private val advertViewModel by lazy {
        requireParentFragment().provideViewModels<AdParamsViewModel>(viewModelFactory)
    }

    /**
     * Each trace starts on first access, not when the fragment is created. Its timing begins
     * wherever it is first referenced.
     */
    private val traceInit by lazy { performanceManager.startTrace(Trace.AB_PRODUCT_INIT) }
    private val traceLoad by lazy { performanceManager.startTrace(Trace.AB_PRODUCT_LOAD) }
    private val traceShow by lazy { performanceManager.startTrace(Trace.AB_PRODUCT_SHOW) }

    @Inject
    lateinit var memoryStorage: MemoryStorage

    @Inject
    lateinit var performanceManager: PerformanceManager

    private val args: ProductAbFragmentArgs by navArgs()

    private val binding: FragmentProductAbBinding by viewBinding(FragmentProductAbBinding::bind)

    lateinit var fragmentNavigation: FragmentNavigation

    private lateinit var concatAdapter: ConcatAdapter

    /**
     * This must stay declared below fragmentScreenType. Property initializers run in declaration
     * order, so declaring it earlier would read the override before it is set.
     */
    private var screenType: ScreenType = fragmentScreenType
    var referrer: ScreenType = ScreenType.OTHER

    private var product: ProductLight? = null
    var recommendationBlockId: String? = null
    private var searchResultOpenEvent: SearchResultOpenEvent? = null

    /** Признак того, что экран открыт первый раз. */
    private var isInitial = true
    /**
     * -1 means no scroll position has been recorded yet.
     */
    private var lastScrollPosition = DEFAULT_SCROLL_POSITION
    private var isScrolledToInfoBlock = false
    private var isImageOpenTracked = false
    private var isVideoOpenTracked = false
    private var isConfigurationChanging = false

    /**
     * Lazy because requireContext() and viewLifecycleOwner both throw unless the fragment is
     * attached and has a view. The first access must therefore happen while the view exists.
     */
    private val commonInfoAdapter: ProductInfoAdapter by lazy {
        ProductInfoAdapter(CompositeDelegate.Builder(requireContext())
            .addDelegate(
                ProductHeaderAdapterDelegate(
                    lifecycleOwner = viewLifecycleOwner,
                    onOpenMedia = { item, index ->
                        val mediaItems = commonInfoAdapter.currentList
                            .firstNotNullOfOrNull { it as? ProductCommonInfo.MediaItem }
                            ?: return@ProductHeaderAdapterDelegate
                        openMedia(index, item, mediaItems)
                    },
                    onProductButtonAction = { action, sectionName ->
                        processButtonAction(action, sectionName, AddToCartType.PRODUCT_PAGE)
                    }
                )
            )
            .addDelegate(
                ProductNameWithRatingAdapterDelegate(
                    onRatingClick = {
                        addRedirectClickEvent(ProductCardSection.HEADER, RedirectButton.REVIEW)
                        onAllReviewsClick()
                    },
                    onReviewClick = { review ->
                        addRedirectClickEvent(ProductCardSection.HEADER, RedirectButton.REVIEW_ITEM)
                        onReviewClick(review)
                    }
                )
            )
            .addDelegate(
                ProductMediaAdapterDelegate(
                    lifecycleOwner = viewLifecycleOwner
                )
            )
            .addDelegate(TextAdapterDelegate())
            .addDelegate(
                TitleAdapterDelegate(
                    onActionButtonClickListener = { item, anchorView ->
                        openTitleBottomSheet(item)
                    }
                )
            )
            .addDelegate(InformerAdapterDelegate(onActionClick = {
                handleInformerButtonClick(it, ProductCardSection.CHEAPER_INFORMER)
            }))
            .addDelegate(
                ProductAdapterDelegate(
                    initialCounterSectionName = ProductCardSection.HEADER,
                    onCounterValueChanged = { section, newCount -> onCounterValueChangedFromGoodCounter(section, newCount) },
                    onStoresAvailabilityClick = {
                        addRedirectClickEvent(ProductCardSection.HEADER, RedirectButton.STORES_AVAILABILITY)
                        onStoreAvailableClick()
                    },
                    onAddToFavoritesClick = {
                        onAddToFavoritesClick(ProductCardSection.HEADER)
                    },
                    onAddToComparisonClick = {
                        onAddToComparisonClick(ProductCardSection.HEADER)
                    }
                )
            )
            .addDelegate(
                ExtendedWarrantyChipAdapterDelegate(
                    openExtendedWarrantyDocs = { url ->
                        addAbDiscountForAuthUsersEvent(AbDiscountForAuthUsersPlaceClick.RED_BAND_PRODUCT_CARD)
                        onWarrantyServicesPopupClick(url)
                    },
                )
            )
            .addDelegate(DiscussionAdapterDelegate())
            .addDelegate(LoadingAdapterDelegate())
            .build(),
            emptyList()
        )
    }
    /**
     * Lazy for the same reason as commonInfoAdapter: requireContext() needs an attached fragment.
     */
    private val productInfoAdapter by lazy {
        ProductInfoAdapter(
            delegate = CompositeDelegate.Builder(requireContext())
                .addDelegate(LoadingAdapterDelegate())
                .addDelegate(
                    ProductSpecificationsAdapterDelegate(
                        onPinnedClick = {
                            addRedirectClickEvent(ProductCardSection.PARAMETERS, RedirectButton.PIN)
                            onSpecificationsPinnedClick()
                        },
                        onAllReviewsClick = {
                            addRedirectClickEvent(ProductCardSection.PARAMETERS, RedirectButton.ALL_REVIEWS)
                            onAllReviewsClick()
                        },
                        onMoreCharacteristicsClick = { numberOfCharacteristics, totalNumberOfCharacteristics ->
                            addMoreParametersEvent(AnalyticsConstants.Param.BUTTON_NAME_APP)
                            onMoreCharacteristicsClick(numberOfCharacteristics, totalNumberOfCharacteristics)
                        }
                    )
                )
                .addDelegate(TextAdapterDelegate())
                .addDelegate(
                    ProductDescriptionAdapterDelegate(
                        onShowMoreClick = { analogsPlacement = AnalogsPlacement.AfterDescription },
                        toggleBrandsCollectionSubscription = { brandsCollectionId ->
                            viewModel.toggleSubscription(brandsCollectionId)
                        }
                    )
                )
                .addDelegate(
                    ServicesAppliedParametersAdapterDelegate()
                )
                .build(),
            initialData = emptyList()
        )
    }
    /**
     * The pack informer click does not act here. It is forwarded as a fragment result under
     * AddPackingRequestKey for whoever listens for that key.
     */
    private val consumablesAdapter by lazy {
        ProductInfoAdapter(
            delegate = CompositeDelegate.Builder(requireContext())
                .addDelegate(
                    ConsumableAdapterDelegate(
                        onAddToCartClick = { product, counterValue, fromDetailed ->
                            addConsumableToCart(
                                product,
                                ProductCardSection.CONSUMABLES,
                                null,
                                counterValue,
                                fromDetailed
                            )
                        },
                        onAddToFavoritesClick = { product ->
                            addConsumableToFavoritesClick(
                                product
                            )
                        },
                        onPackInformerClick = {
                            setFragmentResult(
                                AddPackingRequestKey,
                                AddPackingDialog.addResultData(requireContext(), it)
                            )
                        }
                    )
                )
                .addDelegate(
                    ConsumableHeaderAdapterDelegate(
                        onSectionClick = {
                            addRedirectClickEvent(ProductCardSection.CONSUMABLES, RedirectButton.ALL_CONSUMABLES)
                            onConsumablesSectionClick()
                        }
                    )
                )
                .addDelegate(
                    ConsumableFooterAdapterDelegate(
                        onSectionClick = { requestUrl ->
                            addRedirectClickEvent(ProductCardSection.CONSUMABLES, RedirectButton.ALL_CONSUMABLES)
                            onConsumablesSectionClick(requestUrl)
                        }
                    )
                )
                .build(),
            initialData = emptyList()
        )
    }
    private val tagPagesAdapter = TagPagesAdapter(this)
    private val anotherProductAdapter = AnotherProductsAdapter(this)

    private val productsBlocksAdapter by lazy {
        ConcatAdapter(
            ProductsBlockAdapter(this) {
                initProductsBlocksAdapter(it)
            }
        )
    }
    private val analogProductsBlockAdapter by lazy {
        ProductsBlockAdapter(this) { initProductsBlocksAdapter(it) }
    }
    /**
     * Lazy because requireContext() and lifecycle are only usable once the fragment is attached.
     */
    private val specificationsAndDescriptionAdapter by lazy {
        ProductInfoAdapter(
            delegate = CompositeDelegate.Builder(requireContext())
                .addDelegate(TextAdapterDelegate())
                .addDelegate(
                    SpecificationsAndDescriptionParametersAdapterDelegate(
                        openPinned = {
                            addRedirectClickEvent(ProductCardSection.PARAMETERS, RedirectButton.PIN)
                            onSpecificationsPinnedClick()
                        }
                    )
                )
                .addDelegate(
                    SpecificationsAndDescriptionDescriptionAdapterDelegate(
                        lifecycle,
                    )
                )
                .addDelegate(
                    SpecificationsAndDescriptionServicesAdapterDelegate(
                        openServicePopup = { url ->
                            onWarrantyServicesPopupClick(url)
                        }
                    )
                )
                .addDelegate(
                    AnalogsHeaderAdapterDelegate {
                        // Scrolls to the last item of the whole concatenated list, where the
                        // analogs block ends up. concatAdapter must be initialised before this
                        // header can be clicked, or the lateinit access throws.
                        binding.rvProduct.layoutManager?.scrollToPosition(concatAdapter.itemCount - 1)
                    }
                )
                .build(),
            initialData = emptyList()
        )
    }

    /**
     * Retrying here re-requests the product itself.
     */
    private val infoLoadingAdapter = LoadingAdapter(horizontalMargin = dpToPx(24)).apply {
        setOnRetryClickListener { viewModel.requestProduct() }
    }
    /**
     * Retrying here re-requests the listing data, not the product.
     */
    private val blockLoadingAdapter = LoadingAdapter(horizontalMargin = dpToPx(24)).apply {
        setOnRetryClickListener {
            listingViewModel.requestData()
        }
    }
    /**
     * Starts before the specifications. The description's "show more" callback moves it to after
     * the description.
     */
    private var analogsPlacement: AnalogsPlacement? = AnalogsPlacement.BeforeSpecifications

    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    private var compareCollectionId: String? = null
    private var favoriteId: String? = null
    private var counterInformerWasShown = false
    private var compareStatus: CompareStatus? = null
    private var bottomSheetDialog: BottomSheetDialogFragment? = null

    /**
     * Activity result launchers must be registered while the fragment is being constructed, before
     * it reaches CREATED, so this is a property initializer. Navigation only happens on RESULT_OK
     * with DIRECTION_KEY present. If the extra's value is null, the route falls back to Home.
     */
    private val authActivityForMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK && it.data?.hasExtra(MainActivity.DIRECTION_KEY) == true) {
            fragmentNavigation.pushFragment(
                route = it.data?.getStringExtra(MainActivity.DIRECTION_KEY) ?: Screen.Home.route
            )
            // The dialog is dismissed and its reference cleared, so a later result cannot dismiss
            // a stale dialog.
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
    }

    /**
     * Same handling as the media launcher, registered separately so review sign-in gets its own
     * launcher.
     */
    private val authActivityForReviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK && it.data?.hasExtra(MainActivity.DIRECTION_KEY) == true) {
            fragmentNavigation.pushFragment(
                route = it.data?.getStringExtra(MainActivity.DIRECTION_KEY) ?: Screen.Home.route
            )
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
    }

    /**
     * Defaults to a no-op, so a tap on bGo before a real handler is assigned does nothing.
     */
    private var onProductsBlockAllClick: (ProductsBlock) -> Unit = {}

    private var needChangePriceBlocks = true

    /**
     * The product is stored first, before the toolbar menu, counter and adapters are set up for
     * it. The header list always starts with exactly two items: media, then header.
     */
    private fun setupLayouts(product: ProductLight) {
        this.product = product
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
                productSku = product.sku,
                specifications = product.specifications,
                shortDescription = product.shortDescription,
                description = product.description,
                qualityLabels = product.qualityLabels,
            )
        )

        // The product is re-requested every time the layout is set up. The callback receives the
        // requested product's id.
        viewModel.requestProduct { productId -> onProductRequested(productId) }
        // The flag only skips one pass. When false, the price block is hidden this time and the
        // flag is set back to true, so the next setupLayouts call checks the cart state and
        // submits the price again.
        if (needChangePriceBlocks) {
            checkInCartStateProduct(product)
            submitPrice(product)
        } else {
            needChangePriceBlocks = true
            binding.layoutPriceBlock.root.isVisible = false
        }
        binding.viewLoading.isVisible = true

        // The touch listener is attached in a callback passed to postSafe rather than immediately.
        // This fragment implements TouchableFrameLayout.TouchListener, so it registers itself.
        postSafe(binding.root) {
            it.setTouchListener(this)
        }
        setupProductScrollListener()
    }

    /**
     * The cast assumes rvBottomProducts sits in a LinearLayout; any other parent throws
     * ClassCastException here. The params are assigned back so the 16dp end margin triggers a new
     * layout.
     */
    private fun setupLayouts(product: HiddenProduct) = binding.layoutHeader.run {
        root.isVisible = true
        binding.rvBottomProducts.isVisible = true
        with(binding.rvBottomProducts.layoutParams as LinearLayout.LayoutParams) {
            marginEnd = dpToPx(16)
            binding.rvBottomProducts.layoutParams = this
        }
        // The adapter is attached only once, so calling this again for another hidden product does
        // not reset the bottom list.
        if (rvBottomProducts.adapter == null) {
            rvBottomProducts.adapter = productsBlocksAdapter
        }

        // With a redirect, the button passes on a ProductsBlock that holds only that redirect,
        // with empty id, caption and lists. Whatever handles onProductsBlockAllClick must rely on
        // the redirect alone.
        if (product.redirect != null) {
            tvButton.isVisible = true
            bGo.apply {
                isVisible = true
                setOnClickListener {
                    onProductsBlockAllClick(
                        ProductsBlock(
                            id = "",
                            caption = "",
                            products = emptyList(),
                            titles = emptyList(),
                            redirect = product.redirect,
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

        val options = RequestOptions()
            .placeholder(R.drawable.header_placeholder)
            .error(R.drawable.header_placeholder)
        // A null or empty image URL shows the placeholder directly, with no image load started.
        if (product.image.isNullOrEmpty()) {
            ivImage.setImageResource(R.drawable.header_placeholder)
        } else {
            loadAuthorizedImage(
                glideAccess = glideWith(this@ProductAbFragment).apply(options),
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
        // The event is only sent if the cart item can be found; otherwise nothing is tracked.
        // cartQuantity is the item's total after the add, addedQuantity is the increment. For
        // example, 2 already in the cart plus 3 added gives cartQuantity 5 and addedQuantity 3.
        findCartItem(cartItemId)?.let { cartItem ->
            analyticsManager.trackCartItemAdd(
                cartItem = cartItem,
                cartQuantity = cartItem.quantity,
                addedQuantity = quantity,
                screenType = fragmentScreenType
            )
        }
    }

    /**
     * The PARAM_ keys are saved-state bundle keys. Renaming one means a value saved under the old
     * key will not be found on restore. The request codes are distinct so each result can be told
     * apart.
     */
    companion object {
        private const val ANALOGS_TYPE = "analogs"
        private const val DEFAULT_MEDIA_POSITION = -1
        private const val DEFAULT_SCROLL_POSITION = -1
        private const val ERROR_CODE_NOT_FOUND_FAVORITE = 400
        private const val MAX_BOTTOM_PRODUCT_BLOCKS_COUNT = 3
        private const val NO_VALUE = -1
        private const val PARAM_CURRENT_POSITION = "PARAM_CURRENT_POSITION"
        private const val PARAM_IS_INITIAL = "PARAM_IS_INITIAL"
        private const val PARAM_IS_SCROLLED_TO_INFO = "PARAM_IS_SCROLLED_TO_INFO"
        private const val PARAM_LAST_SCROLL_POSITION = "PARAM_LAST_SCROLL_POSITION"
        private const val REQUEST_CODE_ASK_QUESTION = 2789
        private const val REQUEST_CODE_MEDIA = 1337
        private const val REQUEST_CODE_VIDEO = 1338
    }
}
