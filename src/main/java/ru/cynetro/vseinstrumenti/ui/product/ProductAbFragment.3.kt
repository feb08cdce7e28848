/*
 * Implements a product detail screen that wires several RecyclerView adapters to navigation,
 * analytics and view-model actions, while keeping little state of its own. initContentAdapter
 * registers the callbacks. Each callback routes to getFragmentNavigation(), forwards to
 * ProductViewModel, CartViewModel or DiscussionsViewModel, or logs through analyticsManager.
 * Handlers share the current product, the compare and favorite fields read by the toolbar menu,
 * and the switcher value held by commonInfoAdapter, which decides which button set counts and what
 * cart requests report. Adapter handlers only reach the fragment after the initContentAdapter
 * call, and the toolbar menu is built once because inflateToolbarMenu does nothing when items
 * already exist.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AnalogProduct
import ru.cynetro.vseinstrumenti.data.model.BestPriceV2
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CommonInformer
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.QualityInfo
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.HomeCatalogViewModel
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

/**
 * Hilt marks this fragment for injection, and it implements TouchListener so a
 * TouchableFrameLayout can report touches to it.
 */
@AndroidEntryPoint
class ProductAbFragment :
    BaseFragment(R.layout.product_ab_fragment),
    TouchableFrameLayout.TouchListener {

    /**
     * Sent to removeFromCompare; when it is null an empty string is passed instead.
     */
    private var compareCollectionId: String? = null
    /**
     * Selects the branch taken by the compare menu item: IN_COMPARE removes, NOT_IN_COMPARE adds,
     * and null does nothing.
     */
    private var compareStatus: CompareStatus? = null
    /**
     * Passed to toggleFavorite unchanged, so a null id reaches the view model as null.
     */
    private var favoriteId: String? = null

    /**
     * While this is null, inCart returns early and the gifts, reviews, discussions and
     * products-screen handlers skip navigation, so taps before the first load have no effect.
     */
    var product: ProductLight? = null

    override val fragmentScreenType: ScreenType = ScreenType.PRODUCT

    /**
     * Every view model here comes from viewModels(), so it is scoped to this fragment; this
     * CartViewModel is a separate instance from any activity-scoped one.
     */
    val viewModel: ProductViewModel by viewModels()
    val cartViewModel: CartViewModel by viewModels()
    private val listingViewModel: HomeCatalogViewModel by viewModels()
    private val discussionsViewModel: DiscussionsViewModel by viewModels()
    /**
     * Creation is lazy because requireContext() throws before the fragment is attached; each trace
     * is built on its first use.
     */
    private val traceInit by lazy { TraceWrapper(requireContext().applicationContext, "product_ab_init") }
    val traceLoad by lazy { TraceWrapper(requireContext().applicationContext, "product_ab_load") }
    val traceShow by lazy { TraceWrapper(requireContext().applicationContext, "product_ab_show") }

    /**
     * This adapter owns the sale switcher, whose value drives switcherSaleValue,
     * hasAvailableButtons, unifiedCommerceOption's sibling noSwitcher flag, and inCart.
     */
    val commonInfoAdapter: ProductDetailsAdapter by lazy { ProductDetailsAdapter() }
    private val productInfoAdapter: ProductInfoAdapter by lazy { ProductInfoAdapter() }
    private val consumablesAdapter: ConsumablesAdapter by lazy { ConsumablesAdapter() }
    /**
     * These two adapters are built when the fragment is constructed, unlike the lazily created
     * ones above.
     */
    private val tagPagesAdapter: TagPagesAdapter = TagPagesAdapter()
    private val anotherProductAdapter: AnotherProductsAdapter = AnotherProductsAdapter()
    val productsBlocksAdapter: ProductsBlocksAdapter by lazy { ProductsBlocksAdapter() }
    private val specificationsAndDescriptionAdapter: SpecificationsAndDescriptionAdapter by lazy {
        SpecificationsAndDescriptionAdapter()
    }

    /**
     * Written only by getLastVisibleItemPosition, which commonInfoAdapter's action callback
     * triggers.
     */
    private var lastScrollPosition: Int = 0

    /**
     * The retry handler reloads using the id held by the view model through doWithProductId, not
     * the product field, so it also works before product is set.
     */
    private val infoLoadingAdapter = InfoLoadingAdapter().apply {
        setOnRetryClickListener {
            viewModel.doWithProductId { productId -> viewModel.reloadProduct(productId) }
        }
    }

    /**
     * The getter reads remote config on every access, but initContentAdapter reads it only once.
     */
    private val hideQuickCheckout: Boolean
        get() = remoteConfigManager.hideQuickCheckout

    /**
     * The cast throws if the RecyclerView ever gets a layout manager that is not a
     * LinearLayoutManager.
     */
    private fun getLastVisibleItemPosition() {
        lastScrollPosition = (binding.recyclerView.layoutManager as LinearLayoutManager).let {
            // The first value is used when it is zero or more. A negative first value falls back
            // to the second, so a result of -1 from k2() stores whatever o2() returns.
            if (it.k2() >= 0) it.k2() else it.o2()
        }
    }

    /**
     * Maps the adapter's nullable Boolean onto a three-valued enum; null means no switcher state,
     * and it becomes NULL rather than FALSE.
     */
    val switcherSaleValue: SwitcherSaleValue
        get() = when (commonInfoAdapter.getSwitcherValue()) {
            null -> SwitcherSaleValue.NULL
            true -> SwitcherSaleValue.TRUE
            false -> SwitcherSaleValue.FALSE
        }

    /**
     * AVAILABLE depends only on whether product.sale.switcher exists, not on its value. A switcher
     * set to false still yields AVAILABLE, and a null product, sale or switcher yields NONE.
     */
    private val unifiedCommerceOption: AvailabilityOption
        get() =
            product?.sale
                ?.switcher
                ?.let { AvailabilityOption.AVAILABLE }
                ?: AvailabilityOption.NONE

    /**
     * The Redirect carries the product id and name; the name is null when product is not loaded
     * yet.
     */
    fun goToAuthorization() {
        viewModel.doWithProductId { productId ->
            navigate(
                getFragmentNavigation().openAuthOrRegistration(
                    remoteConfigManager,
                    AuthOrRegFrom.PRODUCT,
                    Redirect(RedirectType.PRODUCT, productId, null, name = product?.name)
                )
            )
        }
    }

    /**
     * Switcher true checks only sale buttons, and false checks only regular product buttons. With
     * null, either set is enough, so a product with only sale buttons still returns true.
     */
    private fun hasAvailableButtons(): Boolean =
        when (commonInfoAdapter.getSwitcherValue()) {
            true -> productSaleHasAvailableButtons()
            false -> productHasAvailableButtons()
            else -> productSaleHasAvailableButtons() || productHasAvailableButtons()
        }

    /**
     * fromDetailed has no default, so every caller must pass it. Both callers shown pass null,
     * which makes from null in the cart request.
     */
    private fun inCart(
        saleId: String? = null,
        addToCartType: AddToCartType = AddToCartType.MAIN,
        isPacking: Boolean? = null,
        fromDetailed: FromDetailed?
    ) {
        // This check comes before the lock, so a missing product leaves the buttons untouched.
        val product = product ?: return
        // The primary buttons are locked before the cart request is issued.
        lockPrimaryActionButtons()
        // availabilityOption comes from the product's sale data, while noSwitcher comes from the
        // adapter's current switcher state, so the two are derived from different sources.
        cartViewModel.addToCart(
            product.mapToProduct(),
            saleId = saleId,
            isPacking = isPacking,
            addToCartType = addToCartType,
            screenType = fragmentScreenType,
            from = fromDetailed?.type,
            availabilityOption = unifiedCommerceOption,
            noSwitcher = commonInfoAdapter.getSwitcherValue() == null
        )
    }

    /**
     * The empty-menu guard makes repeated calls harmless: without it, each call would inflate
     * duplicate items and replace the click listener.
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
                            // Removal needs the collection id recorded with the compare status.
                            CompareStatus.IN_COMPARE -> viewModel.doWithProductId { productId ->
                                viewModel.removeFromCompare(productId, compareCollectionId ?: "")
                            }
                            // Analytics fire only when product maps to a product. The add request
                            // still goes through doWithProductId, so it can be sent even when
                            // tracking is skipped.
                            CompareStatus.NOT_IN_COMPARE -> {
                                product?.mapToProduct()?.let {
                                    analyticsManager.trackAddToCompare(
                                        AnalyticsProduct.fromProduct(it),
                                        fragmentScreenType,
                                        null,
                                        null
                                    )
                                }
                                viewModel.doWithProductId { productId -> viewModel.addToCompare(productId) }
                            }
                            else -> Unit
                        }
                        // favorite
                        2131361894 -> viewModel.toggleFavorite(favoriteId)
                        // This item only notifies the view model; any resulting action is decided
                        // there.
                        2131362022 -> viewModel.onToolbarActionClick()
                    }
                    // Returning true marks every click as handled, including ids that match no
                    // branch.
                    true
                }
            }
            // Status that arrived before the menu existed is applied here; null LiveData values
            // leave the icons as inflated.
            viewModel.compareStatusLive.value?.let { fillCompareMenuItem(it.first, it.second) }
            viewModel.favoriteId.value?.let { fillFavoriteMenuItem(it) }
        }
    }

    /**
     * Only registers callbacks; it must run before the adapters raise events, or those events
     * reach no fragment handler.
     */
    private fun initContentAdapter() {
        commonInfoAdapter.apply {
            // An action inside the details list records the current scroll position into
            // lastScrollPosition.
            setActionCallback { getLastVisibleItemPosition() }
            setProductClickListener { productLight: ProductLight -> getFragmentNavigation().openProduct(productLight) }
            setLabelClickListener { label: Label -> getFragmentNavigation().openProductsScreen(label.query, label.name) }
            setLabelSelectListener { nextProduct: String, preProduct: String -> viewModel.selectLabel(nextProduct, preProduct) }
            setQualityInfoClickListener { qualityInfo: QualityInfo -> getFragmentNavigation().openQualityInfo(qualityInfo) }
            setRedirectClickListener { redirect: Redirect -> getFragmentNavigation().openRedirect(redirect) }
            setVideoClickListener { media: ProductMedia -> getFragmentNavigation().openVideoScreen(media) }
            setVideosClickListener { media: List<ProductMedia> ->
                getFragmentNavigation().openVideos(ArrayList(media), product?.name ?: "")
            }
            // The cart and feedback callbacks both trigger the same cart upload with true.
            setCartCallback { cartViewModel.uploadCart(true) }
            setPictureClickListener { action: ProductCardAction, position: Int? ->
                viewModel.selectImage(action, position)
            }
            setGalleryClickListener { position: Int, media: List<ProductMedia> ->
                getFragmentNavigation().openGallery(ArrayList(media), position)
            }
            // The gifts screen opens only when a product is loaded.
            setGiftClickListener { product?.let { getFragmentNavigation().openGifts(it) } }
            setBreadcrumbClickListener { breadcrumb: Breadcrumb -> getFragmentNavigation().openCategory(breadcrumb) }
            setConfigurationSelectListener { productId: String, groupId: String, valueId: String, state: Configuration.State ->
                viewModel.selectConfiguration(productId, groupId, valueId, state)
            }
            setFeedbackCallback { cartViewModel.uploadCart(true) }
            setCardActionListener { action: ProductCardAction -> viewModel.onCardAction(action) }
            setSwitcherChangeListener { value: Boolean? -> viewModel.setSwitcherValue(value) }
            setInformerClickListener { url: String -> getFragmentNavigation().openWeb(url) }
            // The installment dialog uses this fragment's childFragmentManager, while the prices
            // dialog below is shown on parentFragmentManager.
            setInstallmentDialogListener { dialog: InstallmentPlanBottomDialog ->
                dialog.show(this@ProductAbFragment.childFragmentManager, "InstallmentPlanBottomDialog")
                Unit
            }
            setPriceActionListener { action: PriceInformerAction -> viewModel.onPriceInformerAction(action) }
            // source, commerceType and isSale are ignored here, so only saleId and isPacking reach
            // inCart, with addToCartType left at MAIN.
            setCommerceButtonsListener { saleId: String?, source: String?, commerceType: CommerceType, isPacking: Boolean?, isSale: Boolean? ->
                inCart(saleId, isPacking = isPacking, fromDetailed = null)
            }
            setCartQuantityListener { quantity: Int -> viewModel.setQuantity(quantity) }
            setOptionsToggleListener { isExpanded: Boolean, isAnimated: Boolean ->
                viewModel.setOptionsExpanded(isExpanded, isAnimated)
            }
            // blockType, actionType and commerceType are dropped, so block adds go through inCart
            // with a null saleId and only the given addToCartType.
            setBlockActionListener { blockType: ProductActionBlockType, actionType: BlockActionType, addToCartType: AddToCartType, commerceType: CommerceType ->
                inCart(addToCartType = addToCartType, fromDetailed = null)
            }
            setCommonInformerClickListener { informer: CommonInformer -> viewModel.onCommonInformerClick(informer) }
            setAuthorizationCallback(::goToAuthorization)
            setBrandRedirectListener { redirect: Redirect -> getFragmentNavigation().openRedirect(redirect) }
            setAnalogClickListener { analog: AnalogProduct -> getFragmentNavigation().openAnalog(analog) }
            setDiscountToggleListener { value: Boolean? -> viewModel.setDiscountEnabled(value) }
            setPricesDialogListener { params: PricesForB2BAndB2CBottomDialog.Params ->
                PricesForB2BAndB2CBottomDialog.newInstance(params).show(parentFragmentManager, "PricesForB2BAndB2CBottomDialog")
                Unit
            }
            setInfoActionListener { action: InfoAction -> viewModel.onInfoAction(action) }
            // Read once at setup, so a later remote-config change does not toggle purchase here
            // until this method runs again.
            setPurchaseEnabled(!hideQuickCheckout)
            setDiscountPlaceListener { place: AbDiscountForAuthUsersPlaceClick ->
                analyticsManager.trackDiscountPlaceClick(place, fragmentScreenType)
            }
            setPriceMessageListener { title: String, message: String ->
                getFragmentNavigation().openPriceInfo(title, message)
            }
            setBestPriceClickListener { bestPrice: BestPriceV2 -> getFragmentNavigation().openBestPrice(bestPrice) }
        }

        specificationsAndDescriptionAdapter.apply {
            // The product's id goes where the label handler passes label.query, and its name
            // becomes the screen title.
            onItemEventListener = {
                product?.let { getFragmentNavigation().openProductsScreen(it.id, it.name) }
            }
            setClickInformer { productId: String ->
                getFragmentNavigation().openProduct(productId, redirect = null)
            }
        }

        productInfoAdapter.apply {
            setOnReviewsAllClick {
                product?.mapToProduct()?.let { getFragmentNavigation().openReviewsScreen(it) }
            }
            // isVideo is ignored, so videos and images both open the gallery at the given
            // position.
            setOnMediaSelected { media: ArrayList<ProductMedia>, position: Int, isVideo: Boolean ->
                getFragmentNavigation().openGallery(media, position)
            }
            setOnScreenTypeClick { screenType: ScreenType -> analyticsManager.trackReviewsClick(screenType) }
            setOnReviewClick { review: Review -> getFragmentNavigation().openReview(review) }
            setOnDiscussionsAllClick {
                product?.mapToProduct()?.let { getFragmentNavigation().openDiscussionsScreen(it) }
            }
            setOnMediaPageChanged { viewModel.onMediaPageChanged() }
            setOnWriteDiscussionClick { viewModel.onWriteDiscussionClick() }
            setOnDiscussionClick { discussion: Discussion -> discussionsViewModel.openDiscussion(discussion) }
            setOnManufacturerClick { manufacturerId: String, name: String ->
                getFragmentNavigation().openManufacturer(manufacturerId, name)
            }
            setOnDealerClick { dealer: DealerInfo -> getFragmentNavigation().openDealer(dealer) }
            setOnRatingInfoClick { ratingInfo: RatingInfo -> getFragmentNavigation().openProductRating(ratingInfo) }
            // offerId is unused; only the redirect decides the destination.
            setOnProductsBlockClick { offerId: String, redirect: Redirect ->
                getFragmentNavigation().openRedirect(redirect)
            }
            setOnAllMediaClick { viewModel.onAllMediaClick() }
            // The snackbar is anchored to the toolbar view.
            setOnShowMessage { message: String -> showSnackbarText(message, binding.toolbar) }
        }

        consumablesAdapter.apply {
            setOnShowAllClick {
                // The TO_ALL action is tracked before navigation is attempted, so it is logged
                // even when doWithProductId runs nothing.
                analyticsManager.trackCommonAction(
                    fragmentScreenType,
                    CommonAction.TO_ALL,
                    FromDetailed.CONSUMABLES.type
                )
                viewModel.doWithProductId { productId ->
                    startConsumablesFragment(ElementType.ALL_CONSUMABLES, ProductCardAction.TAGS_ALL_CLICK, productId)
                }
            }
            // A short tap loads the category inside this screen, while a long tap opens the full
            // category screen.
            setOnCategoryClick { category: Category -> loadConsumableCategory(category) }
            setOnTabSelected { position: Int -> viewModel.selectConsumablesTab(position) }
            setOnCategoryLongClick { category: Category -> getFragmentNavigation().openCategory(category) }
        }

        anotherProductAdapter.setOnItemClick { redirect: Redirect -> getFragmentNavigation().openRedirect(redirect) }

        // The products blocks adapter gets its callbacks from initProductsBlocksAdapter, so it is
        // wired together with the others here.
        initProductsBlocksAdapter()

        // A single tag page opens its collection by product id and tag id, while a group opens the
        // list of its tag pages under the group name.
        tagPagesAdapter.apply {
            setTagPageClickListener { tagPage: TagPage ->
                getFragmentNavigation().openProductTagCollection(
                    tagPage.productId,
                    tagPage.tagId
                )
            }
            setGroupClickListener { tagPageGroup: TagPageGroup ->
                getFragmentNavigation().openProductTagsGroups(
                    tagPageGroup.tagPages,
                    tagPageGroup.name
                )
            }
        }
    }

    companion object
}
