/*
 * Shows a product's reviews as one scrolling list: a header of tabs, sorting, filters and a rating
 * summary, followed by a paged list of reviews, with a cart bar at the bottom for adding the
 * product and changing its quantity. handleArguments copies the navigation arguments into product
 * and priceSwitcherIsSale, initOperations builds the adapters and asks for the first page,
 * onSetupLayout wires the views, and onSubscribeViewModel connects ReviewsViewModel,
 * ProductViewModel and the activity-scoped CartViewModel. Header settings from reviewsLiveData go
 * through handleSettings, and paged data from settingsLiveData goes into reviewsAdapter. Counter
 * changes are sent to the view models, and the resulting cart states come back to rewrite
 * product's cart ids and redraw the bar. Both initOperations and onSetupLayout rely on product
 * being set already, and onSetupLayout relies on contentAdapter having been built by initAdapter.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState as PagingLoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import performance.TraceFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CommerceButton
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType
import ru.cynetro.vseinstrumenti.data.model.Sale
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.databinding.FragmentReviewsBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserItem
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.base.widthFractionDefault
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel
import ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs.SummaryReviewsBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.review.write.AuthRequiredForReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaAdapter
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.utils.ItemDividerDecoration
import app.mvvm.LoadState

@AndroidEntryPoint
class ReviewsFragment : Hilt_ReviewsFragment() {

    companion object {
        /**
         * Marker value for reviewPosition meaning "no review to scroll to". The auto-scroll in the
         * reviewsPagingLiveData observer checks for it alongside null.
         */
        private const val NULL_POSITION_INT = -1
        /**
         * Passed to navigateForResult when opening the comment editor and matched again in
         * onActivityResult, where a success result refreshes the comments.
         */
        private const val REQUEST_CODE_WRITE_COMMENT = 100
        /**
         * Length of the slide-and-fade animation of the toolbar write-review button, used by both
         * showButton and hideButton.
         */
        private const val MENU_ITEM_ANIMATION_DURATION_MS = 100L
        /**
         * Downward offset of the hidden write-review button. setToolbarMenuIsVisible applies the
         * same value instantly, so the animated and instant paths end in matching states.
         */
        private const val MENU_ITEM_TRANSITION_Y = 50.toFloat()
    }

    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * Builds every navigation direction this screen opens: requests, quick checkout, comment and
     * review writing, and the media viewer.
     */
    @Inject
    lateinit var fragmentNavigation: ReviewsNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * ConcatAdapter of the header adapter plus the paged reviews with a load-state footer. It is
     * built in initAdapter and attached to the RecyclerView in onSetupLayout.
     */
    private var contentAdapter: ConcatAdapter? = null

    /**
     * Stays null until the summary header item is first bound, so every updateVisibility call
     * before that does nothing.
     */
    private var reviewButtonScrollHandler: ReviewButtonScrollHandler? = null
    private var reviewsHeaderAdapter: ReviewsAdapter? = null
    var reviewsAdapter: ReviewAdapter? = null
    /**
     * Rebuilt on every settings update with the current list of sort types. It is null until the
     * first settings arrive, and until then the sort dialog cannot open.
     */
    private var sortTypesOptionChooserBuilder: OptionChooserBottomDialog.Builder? = null
    /**
     * Snaps its target to the top of the list. It is used only by the one-time scroll to
     * reviewPosition.
     */
    var smoothScroller: LinearSmoothScroller? = null

    /**
     * Starts from the navigation argument and is recomputed by checkInCartState. getInCartValue
     * reads it only when the view model holds no selected position.
     */
    var inCart: Boolean = false

    override val destinationId: Int = R.id.reviewsFragment

    override val showBottomNavigationView: Boolean = true

    /**
     * Valid only while the view created in onCreateView exists, because it casts the base class's
     * viewBinding.
     */
    private val binding: FragmentReviewsBinding
        get() = viewBinding as FragmentReviewsBinding

    /**
     * Scoped to this fragment, so review state lasts only as long as this screen.
     */
    private val viewModel: ReviewsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ReviewsViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the cart state and events it carries are shared with other
     * screens of the same activity.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java]
    }
    /**
     * Created in this fragment's own ViewModelStore through ViewModelFactoryProvider, so each
     * reviews screen gets its own ProductViewModel.
     */
    private val productViewModel: ProductViewModel by createViewModelLazy(
        ProductViewModel::class,
        { viewModelStore },
        factoryProducer = ViewModelFactoryProvider(this, this, ProductViewModel::class.java)
    )

    private val args: ReviewsFragmentArgs by navArgs()

    override val fragmentScreenType: ScreenType = ScreenType.REVIEWS

    /**
     * Filled from args in handleArguments. The lateinit fields must not be read before that call.
     */
    lateinit var productId: String
    /**
     * Replaced by updateProduct with copies that carry the latest cart ids and quantities. All
     * counter and badge logic reads those values from here.
     */
    lateinit var product: ProductLight
    /**
     * Index of a review to scroll to once the first page has loaded. Null or NULL_POSITION_INT
     * disables the scroll.
     */
    var reviewPosition: Int? = null

    /**
     * Only the first non-null selectedSortType seen is stored, because later settings never
     * overwrite it.
     */
    private var defaultSortType: String? = null
    /**
     * Three-way mode for the cart bar. true counts only the sale offer and false only the regular
     * offer, each with its own counter logic. null is the combined mode, in which quantities are
     * summed and counter changes go through updateCounterQuantityAb.
     */
    private var priceSwitcherIsSale: Boolean? = null
    /**
     * Limits the counter informer snackbar to one showing per fragment instance.
     */
    private var counterInformerWasShown: Boolean = false
    /**
     * Mirrors whether the toolbar write-review button is currently shown. updateVisibility
     * compares against it to avoid repeating the same animation, and setupToolbar uses it to
     * restore the button after the view is recreated.
     */
    private var isReviewButtonShown: Boolean = false
    /**
     * Together with isVideoOpenTracked, lets the IMAGE_OPEN and VIDEO_OPEN events each fire once
     * per fragment instance.
     */
    private var isImageOpenTracked: Boolean = false
    private var isVideoOpenTracked: Boolean = false

    /**
     * One-shot guard that limits the scroll to reviewPosition to the first successful non-empty
     * page.
     */
    var canBeScrolled: Boolean = true

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     * When the auth flow returns RESULT_OK, the user goes straight on to writing the review they
     * asked for.
     */
    private val authActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            startWriteReviewFragment()
        }
    }

    /**
     * Handles actions on individual review items. Like and dislike send the currently selected
     * sort type as the analytics option before asking for the rating.
     */
    private val reviewsInteractionListener = object : ReviewAdapter.ReviewActionListener {
        override fun onLike(id: String) {
            analyticsManager.trackProductCard(
                ProductCardAction.REVIEW_LIKE,
                productSku = args.product.sku,
                option = (viewModel.reviewsLiveData.value?.getSuccessData() as? ReviewsSettings)?.selectedSortType,
                productId = productId,
                productDigitalId = product.digitalId,
                screenType = fragmentScreenType,
                isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
            )
            // true records a like, and false (in onDislike) records a dislike, for the same review
            // id.
            viewModel.requestRating(id, true)
        }

        override fun onDislike(id: String) {
            analyticsManager.trackProductCard(
                ProductCardAction.REVIEW_DISLIKE,
                productSku = args.product.sku,
                option = (viewModel.reviewsLiveData.value?.getSuccessData() as? ReviewsSettings)?.selectedSortType,
                productId = productId,
                productDigitalId = product.digitalId,
                screenType = fragmentScreenType,
                isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
            )
            viewModel.requestRating(id, false)
        }

        override fun onRedirectClick(redirect: Redirect) {
            dispatchRedirect(redirect)
        }

        override fun onPurchasedClick(id: String) {
            analyticsManager.trackNameplates(id, fragmentScreenType)
        }

        // Opens the comment editor for a reply to this review. Its result comes back through
        // onActivityResult with REQUEST_CODE_WRITE_COMMENT.
        override fun onReply(parentName: String, parentId: String, type: WriteDiscussionType) {
            startWriteCommentActivity(
                productId = productId,
                parentName = parentName,
                parentId = parentId,
                discussionType = type
            )
        }
    }

    private val mediaInteractionListener = object : MediaAdapter.MediaClickListener {
        override fun onItemClick(medias: ArrayList<Media>, position: Int, isVideo: Boolean) {
            // Chooses the analytics event for this tap. The first image tap gives IMAGE_OPEN and
            // the first video tap gives VIDEO_OPEN; any later tap of the same kind gives null and
            // is not tracked. For example, image, image, video tracks IMAGE_OPEN and then
            // VIDEO_OPEN.
            val action = when {
                (isImageOpenTracked.not()) && isVideo.not() -> {
                    isImageOpenTracked = true
                    ProductCardAction.IMAGE_OPEN
                }
                isVideoOpenTracked.not() && isVideo -> {
                    isVideoOpenTracked = true
                    ProductCardAction.VIDEO_OPEN
                }
                else -> {
                    null
                }
            }
            action?.let {
                analyticsManager.trackProductCard(
                    action,
                    productSku = args.product.sku,
                    option = (viewModel.reviewsLiveData.value?.getSuccessData() as? ReviewsSettings)?.selectedSortType,
                    productId = productId,
                    productDigitalId = product.digitalId,
                    screenType = fragmentScreenType,
                    isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
                )
            }
            // Converts the tapped review's media to ProductMedia. startMediaActivity then adjusts
            // the start index before handing it to the view model.
            val mediaProducts = medias.map {
                it.toProductMedia()
            }
            startMediaActivity(position, mediaProducts)
        }
    }

    /**
     * Sets the selected position to the quantity of the cart summary entry that matches this
     * product, or to 0 when none matches, and then redraws the bar for the current in-cart state.
     */
    private fun updateBadgeQuantity(inCartProducts: List<SummaryProduct>) {
        val inCartProduct = inCartProducts.find { it.isProductMatched(product.id) }
        if (inCartProduct == null) {
            viewModel.setSelectedPosition(0)
        } else {
            viewModel.setSelectedPosition(inCartProduct.quantity)
        }
        // Sale buttons take priority over the product's own buttons. An empty list makes
        // setupBadgeActionButton hide the bar.
        val actionButtons = product.sale?.commerceButtons
            ?: product.commerceButtons
            ?: arrayListOf<CommerceButton>()
        setupBadgeActionButton(actionButtons, getInCartValue())
    }

    /**
     * Same redraw as the list overload, but takes the quantity straight from an update result.
     */
    private fun updateBadgeQuantity(newQuantity: Int) {
        viewModel.setSelectedPosition(newQuantity)
        val actionButtons = product.sale?.commerceButtons
            ?: product.commerceButtons
            ?: arrayListOf<CommerceButton>()
        setupBadgeActionButton(actionButtons, getInCartValue())
    }

    /**
     * Adds the product to the cart through the shared CartViewModel. needUpdateRelated is true
     * only in combined mode, where priceSwitcherIsSale is null.
     */
    internal fun inCart(productId: String, saleId: String? = null, isPacking: Boolean? = false) {
        cartSharedViewModel.addItem(
            share = product.mapToProduct(),
            saleId = saleId,
            isPacking = isPacking,
            screenType = fragmentScreenType,
            needUpdateRelated = (priceSwitcherIsSale) == null
        )
    }

    /**
     * Looks up the cart item in ProductViewModel's loaded cart and reports an add of quantity
     * units on top of its current quantity. Nothing is tracked when the cart is not loaded or the
     * id is absent.
     */
    private fun addCartItemToCartEvent(cartItemId: String, quantity: Int = 1) {
        val cartItem = findCartItem(cartItemId)
        cartItem?.let { analyticsManager.trackCartItemAdd(cartItem, it.quantity, quantity, fragmentScreenType) }
    }

    internal fun startCartActivity() {
        openCartScreen(fragmentScreenType)
    }

    /**
     * true only when the screen directly below in the back stack is the product fragment. A
     * missing entry or destination gives false.
     */
    private fun isFromProductCard(): Boolean {
        val entry: NavBackStackEntry? = findNavController().previousBackStackEntry
        val destination: NavDestination? = entry?.destination
        return destination?.id == R.id.productFragment
    }

    private fun initAdapter() {
        // SNAP_TO_START makes the target review line up with the top of the list instead of just
        // coming into view.
        smoothScroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        reviewsHeaderAdapter = ReviewsAdapter(this).apply {
            setListener(
                object : ReviewsAdapter.ReviewsListener {

                    // A tab change goes through refresh with selectedTab, which resets the sort to
                    // the first type and drops the filters.
                    override fun onTabSelected(typeTab: ReviewsTabType) {
                        refresh(selectedTab = typeTab)
                    }

                    override fun onSortSelected(sortTypeObject: SortTypeObject?) {
                        refresh(sortTypeObject)
                    }

                    // Opens the sort chooser built in setupSortTypesChooserDialog and reports a
                    // SORTS_CLICK header event.
                    override fun onSortDismissed() {
                        showSortTypesChooserDialog()
                        analyticsManager.trackListHeader(
                            CatalogFilterAction.SORTS_CLICK,
                            fragmentScreenType,
                            null
                        )
                    }

                    // The view model turns the auth flag into a write-review event. Its observer
                    // either opens the editor or asks the user to sign in.
                    override fun onWriteReviewClick() {
                        viewModel.onWriteReviewClick(preferenceStorage.isUserAuthorized())
                    }

                    // Without settings there is nothing to summarise, so the dialog is shown only
                    // for non-null settings.
                    override fun onRatingClick(reviewsSettings: ReviewsSettings?) {
                        if (reviewsSettings != null) {
                            showBottomDialog(
                                SummaryReviewsBottomDialog(
                                    rating = reviewsSettings.rating,
                                    quantity = reviewsSettings.quantity,
                                    criterions = reviewsSettings.criterions,
                                    productRatings = reviewsSettings.productRatings
                                )
                            )
                        }
                    }

                    // Reloads with the new filters, keeping the current sort and the active tab,
                    // and sends both a header event and a product card event.
                    override fun onFiltersChanged(filters: ArrayList<Filter>) {
                        refresh(filters = filters)

                        analyticsManager.trackListHeader(
                            CatalogFilterAction.FILTERS_CLICK,
                            fragmentScreenType,
                            null
                        )
                        analyticsManager.trackProductCard(
                            ProductCardAction.REVIEW_FILTER,
                            productSku = args.product.sku,
                            option = (viewModel.reviewsLiveData.value?.getSuccessData() as? ReviewsSettings)?.selectedSortType,
                            productId = productId,
                            productDigitalId = product.digitalId,
                            screenType = fragmentScreenType,
                            isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
                        )
                    }
                }
            )
            // Runs each time the summary header item is bound and creates a fresh handler. It is
            // created then because the handler reads toolbar views as it is constructed.
            setSummaryBoundCallback {
                reviewButtonScrollHandler = ReviewButtonScrollHandler()
            }
        }
        // Every paging load-state change of the reviews adapter is forwarded to the view model.
        reviewsAdapter = ReviewAdapter(this, reviewsInteractionListener, mediaInteractionListener).apply {
            addLoadStateListener { viewModel.submitReviewsPaging(it) }
        }
        // With view type isolation off, the child adapters' own view type numbers reach the
        // RecyclerView unchanged. ItemDividerDecoration depends on that to recognise REVIEW rows
        // by ReviewViewType.REVIEW.ordinal.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // The header adapter comes first, so every review sits after the header rows in adapter
        // positions. The footer's retry button calls reviewsAdapter.retry.
        contentAdapter = ConcatAdapter(
            config,
            reviewsHeaderAdapter,
            reviewsAdapter?.withLoadStateFooter(
                PagingLoadStateAdapter(
                    fullSpan = true,
                    onRetry = { reviewsAdapter?.retry() }
                )
            )
        )
    }

    /**
     * Disables the main bar button while a counter change is waiting. It is re-enabled when a cart
     * summary arrives or when no change turns out to be needed.
     */
    private fun lockPrimaryActionButtons() {
        binding.searchBar.contentLayout.isEnabled = false
    }

    internal fun unlockPrimaryActionButtons() {
        binding.searchBar.contentLayout.isEnabled = true
    }

    /**
     * Each counter click locks the main button at once, and the delayed actions receive the final
     * counter value. Combined mode (null) sends it through updateCounterQuantityAb. The separate
     * modes use updateCounterQuantity, except that a decrement below 1 removes the item instead.
     */
    private fun setupCounter() {
        binding.searchBar.counterView.bind(
            fragment = this,
            counterParameters = CounterParameters.LargeCounterParameters(
                totalWidth = requireContext().widthFractionDefault()
            ),
            onIncrementClick = { lockPrimaryActionButtons() },
            onDecrementClick = { lockPrimaryActionButtons() },
            incrementDelayAction = {
                if (priceSwitcherIsSale == null) {
                    updateCounterQuantityAb(it)
                } else {
                    updateCounterQuantity(it)
                }
            },
            decrementDelayAction = {
                if (priceSwitcherIsSale == null) {
                    updateCounterQuantityAb(it)
                } else {
                    // For example, going from 2 to 1 updates the quantity to 1, while going from 1
                    // to 0 deletes the cart entry.
                    if (it >= 1) {
                        updateCounterQuantity(it)
                    } else {
                        removeFromCart()
                    }
                }
            },
            multiplicity = if (product.sale != null) product.sale?.multiplicity else product.multiplicity
        )
    }

    /**
     * In the separate modes a single item is deleted, chosen in the order packing id, then sale id
     * (when the sale is selected), then regular id. The combined mode instead deletes the packing
     * item, or else the regular and sale items together.
     */
    private fun removeFromCart() {
        priceSwitcherIsSale?.let {
            val cartItemId = if (product.packing?.cartItemId != null) {
                product.packing?.cartItemId
            } else if (priceSwitcherIsSale == true) {
                product.sale?.cartItemId
            } else {
                product.cartItemId
            }
            cartItemId?.let {
                removeFromCartEvent(cartItemId, 1)
                productViewModel.deleteFromCart(cartItemId)
            }
            // Stops the combined-mode branch below from running after a separate-mode removal.
            return
        }
        if (product.packing?.cartItemId != null) {
            product.packing?.cartItemId?.let {
                removeFromCartEvent(it, 1)
                productViewModel.deleteFromCart(it)
            }
            return
        }
        val cartItemId = product.cartItemId
        val cartSaleItemId = product.sale?.cartItemId
        cartItemId?.let { removeFromCartEvent(it, 1) }
        cartSaleItemId?.let { removeFromCartEvent(it, 1) }
        // Either id may be null here; both are passed and deleted in a single view model call.
        productViewModel.deleteProductAndSaleFromCart(cartItemId, cartSaleItemId)
    }

    /**
     * A non-null mode gives the per-offer calculation; null gives the summed one.
     */
    private fun updateCounterQuantity(newQuantity: Int) {
        if (priceSwitcherIsSale != null) {
            updateSeparateCounterValue(newQuantity)
        } else {
            updateCommonCounterValue(newQuantity)
        }
    }

    /**
     * Compares the requested total with what is already in the cart. When no cart id is known, or
     * the counter is 0, nothing is sent.
     */
    private fun updateCommonCounterValue(counterQuantityValue: Int) {
        // Picks the target id in the order packing, then sale, then regular.
        val cartItemId = product.packing?.cartItemId ?: product.sale?.cartItemId ?: product.cartItemId
        if (cartItemId != null && counterQuantityValue > 0) {
            val cartItemQuantity = product.cartItemQuantity ?: 0
            val cartSaleItemQuantity = product.sale?.cartItemQuantity ?: 0
            val packingItemQuantity = product.packing?.cartItemQuantity ?: 0
            // With no packing, the current total is regular plus sale. For example, regular 2 and
            // sale 3 with the counter at 7 gives differ 2. With packing, only the packing quantity
            // counts.
            val differ = counterQuantityValue - (if (product.packing?.cartItemId == null) cartItemQuantity + cartSaleItemQuantity else packingItemQuantity)
            when {
                differ == 0 -> {
                    unlockPrimaryActionButtons()
                }
                differ > 0 -> {
                    // When a sale item exists, the id above is the sale id and it gets the total
                    // minus the regular part. In the example, 7 - 2 = 5 goes to the sale item.
                    val newQuantity = if (product.sale?.cartItemId != null) counterQuantityValue - cartItemQuantity else counterQuantityValue
                    // The third argument is true unless the regular offer is explicitly selected.
                    productViewModel.updateCartItem(cartItemId, newQuantity, priceSwitcherIsSale != false)
                    addCartItemToCartEvent(cartItemId, differ)
                }
                else -> {
                    // A packing item is simply set to the new absolute count.
                    if (product.packing?.cartItemId != null) {
                        productViewModel.updateCartItem(cartItemId, counterQuantityValue)
                        removeFromCartEvent(cartItemId, abs(differ))
                    } else {
                        decrementCartOrSaleItem(differ, cartItemQuantity, counterQuantityValue, cartSaleItemQuantity)
                    }
                }
            }
        }
    }

    /**
     * Removes units starting with the regular item. excess = |differ| - regular quantity. If
     * excess is 0, the regular item is deleted. If excess is between 1 and the counter maximum,
     * the regular item is deleted and the sale item reduced by excess. Otherwise the regular item
     * is set to counter minus sale. For example, with regular 2 and sale 3, counter 3 deletes the
     * regular item, counter 1 deletes it and leaves sale 1, and counter 4 leaves regular 1.
     */
    private fun decrementCartOrSaleItem(differ: Int, cartItemQuantity: Int, counterQuantityValue: Int, cartSaleItemQuantity: Int) {
        product.cartItemId?.let { cartItemId ->
            when {
                ((abs(differ) - cartItemQuantity) == 0) -> {
                    removeFromCartEvent(cartItemId, cartItemQuantity)
                    productViewModel.deleteFromCart(cartItemId)
                }
                1 <= (abs(differ) - cartItemQuantity) && (abs(differ) - cartItemQuantity) <= binding.searchBar.counterView.getMaximum() -> {
                    deleteCartItemAndDecrementSale(cartItemQuantity, abs(differ) - cartItemQuantity, cartItemId)
                }
                else -> {
                    productViewModel.updateCartItem(cartItemId, counterQuantityValue - cartSaleItemQuantity)
                    removeFromCartEvent(cartItemId, abs(differ))
                }
            }
        } ?: product.sale?.cartItemId?.let { cartSaleItemId ->
            productViewModel.updateCartItem(cartSaleItemId, counterQuantityValue)
            removeFromCartEvent(cartSaleItemId, abs(differ))
        } ?: unlockPrimaryActionButtons()
    }

    /**
     * Deletes the regular item and lowers the sale item in one updateCart call. With sale 3 and
     * differ 2, the sale becomes 1. Nothing happens when the sale has no cart id.
     */
    private fun deleteCartItemAndDecrementSale(cartItemQuantity: Int, differ: Int, cartItemId: String) {
        product.sale?.cartItemId?.let { saleCartItemId ->
            val saleQuantity = product.sale?.cartItemQuantity ?: 0
            val newSaleQuantity = saleQuantity - differ
            productViewModel.updateCart(
                cartItemId = cartItemId,
                saleCartItemId = saleCartItemId,
                saleQuantity = newSaleQuantity
            )
            removeFromCartEvent(cartItemId, cartItemQuantity)
            removeFromCartEvent(saleCartItemId, differ)
        }
    }

    /**
     * Works on a single cart item chosen in the order packing, then sale (when the sale is
     * selected), then regular, and compares the new count with that item's own quantity.
     */
    private fun updateSeparateCounterValue(newQuantity: Int) {
        val cartItemId = if (product.packing?.cartItemId != null) {
            product.packing?.cartItemId
        } else if (priceSwitcherIsSale == true) {
            product.sale?.cartItemId
        } else {
            product.cartItemId
        }
        cartItemId?.let {
            var cartItemQuantity = product.cartItemQuantity ?: 0
            val cartSaleItemQuantity = product.sale?.cartItemQuantity ?: 0
            val packingItemQuantity = product.packing?.cartItemQuantity ?: 0
            if (product.packing?.cartItemId != null) {
                cartItemQuantity = packingItemQuantity
            } else if (priceSwitcherIsSale == true) {
                // For example, with the sale selected and sale quantity 2, a new count of 5 gives
                // differ 3, sends 5 and tracks an add of 3.
                cartItemQuantity = cartSaleItemQuantity
            }
            val differ = newQuantity - cartItemQuantity
            when {
                differ == 0 -> {
                    unlockPrimaryActionButtons()
                }
                differ > 0 -> {
                    productViewModel.updateCartItem(it, newQuantity, priceSwitcherIsSale != false)
                    addCartItemToCartEvent(it, differ)
                }
                else -> {
                    productViewModel.updateCartItem(it, newQuantity)
                    removeFromCartEvent(it, abs(differ))
                }
            }
        }
    }

    /**
     * Combined mode hands the selected position and the new counter value to the shared cart view
     * model. Nothing is sent while the selected position is null.
     */
    private fun updateCounterQuantityAb(newQuantity: Int) {
        viewModel.getSelectedPosition()?.let {
            cartSharedViewModel.updateCartItem(product.mapToProduct(), it, newQuantity, fragmentScreenType)
        }
    }

    /**
     * Sets the write-review button's visibility instantly, with no animation, and updates
     * isReviewButtonShown so the scroll handler's comparisons stay consistent.
     */
    private fun setToolbarMenuIsVisible(isMenuVisible: Boolean) {
        isReviewButtonShown = isMenuVisible
        val writeReviewButton = binding.toolbar.findViewById<View>(R.id.writeReviewButton).apply {
            isEnabled = isMenuVisible
        }
        if (isMenuVisible) {
            writeReviewButton.run {
                translationY = 0F
                alpha = 1F
            }
        } else {
            writeReviewButton.run {
                translationY = MENU_ITEM_TRANSITION_Y
                alpha = 0F
            }
        }
    }

    /**
     * The menu listener reports every item click as handled. Reapplying isReviewButtonShown at the
     * end restores the button's state when the view is recreated.
     */
    private fun setupToolbar() {
        with(binding.toolbar) {
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.writeReviewButton -> {
                        viewModel.onWriteReviewClick(preferenceStorage.isUserAuthorized())
                    }
                }
                return@setOnMenuItemClickListener true
            }
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        setToolbarMenuIsVisible(isReviewButtonShown)
    }

    /**
     * Hides the pull-to-refresh spinner right away; loading progress is shown by the list itself
     * instead.
     */
    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Hides every state container whose id differs from id. Callers then make the remaining
     * container visible themselves.
     */
    private fun hideAllBut(id: Int) {
        if (binding.emptyState.root.id != id) binding.emptyState.root.visibility = View.GONE
        if (binding.bottomBar.root.id != id) binding.bottomBar.root.visibility = View.GONE
        if (binding.swipeRefresh.id != id) binding.swipeRefresh.visibility = View.GONE
    }

    /**
     * Does nothing while another bottom sheet is open. The dialog's action starts the auth flow
     * tagged REVIEW, and authActivityLauncher handles its result.
     */
    internal fun showAuthRequiredForReviewDialog() {
        if (bottomSheetDialogNowIsShowed()) return
        showBottomDialog(
            AuthRequiredForReviewBottomDialog.newInstance {
                authActivityLauncher.launch(
                    AuthOrRegFlowActivity.createIntent(
                        requireContext(),
                        fragmentScreenType,
                        AuthOrRegFrom.REVIEW
                    )
                )
            }
        )
    }

    internal fun startRequestAnalogActivity(product: ProductLight) {
        navigate(fragmentNavigation.requestDirection(RequestType.ANALOG, product.id, RequestFrom.LISTING))
    }

    private fun startQuickCheckoutActivity(product: ProductLight, from: QuickCheckoutFrom) {
        navigate(fragmentNavigation.productDirection(product, from))
    }

    /**
     * Bottom padding is search_bar_space plus 64dp, so the last review can scroll clear of the
     * cart bar.
     */
    private fun setupBadge() {
        val newPaddingBottom = resources.getDimensionPixelSize(R.dimen.search_bar_space) + (dpToPx(64))
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            newPaddingBottom
        )
        setupBadgeButton()
    }

    /**
     * The first button decides the bar's state, and its type is stored in the view model for the
     * addToCartLive observer. With no button, or a button of unknown type, the bar is hidden. Only
     * a CART button uses the "added" title while in cart.
     */
    private fun setupBadgeActionButton(
        commerceButtons: ArrayList<CommerceButton>,
        inCart: Boolean = false
    ) {
        val firstButton = commerceButtons.firstOrNull()
        viewModel.setCommerceType(firstButton?.buttonType())
        val commerceType = firstButton?.buttonType()
        return if (firstButton == null || commerceType == null) {
            binding.searchBar.root.visibility = View.GONE
            updateBadge()
        } else {
            val buttonText: String = if (inCart && commerceType == CommerceType.CART) {
                firstButton.buttonAddedTitle ?: resources.getString(R.string.cart_action_in_cart_mock_text)
            } else {
                firstButton.buttonTitle
            }
            val nearestSelfDeliveryDate: String? = product.nearestSelfDeliveryDate

            // true when the first button is something other than AVAILABILITY but the list also
            // contains an AVAILABILITY button. In that case the "notify on arrival" frame replaces
            // the counter.
            val hasAvailabilityButton = commerceType != CommerceType.AVAILABILITY && commerceButtons.any { it.buttonType() == CommerceType.AVAILABILITY }
            setBadgeButtonText(buttonText, nearestSelfDeliveryDate, commerceType, hasAvailabilityButton)
            // A tap on the main button is emitted as AddToCartType.WINDOW through ProductViewModel
            // rather than acting directly.
            binding.searchBar.contentLayout.setOnClickListener {
                productViewModel.emitAddToCartType(AddToCartType.WINDOW)
            }
            binding.searchBar.root.visibility = View.VISIBLE
            updateBadge()
        }
    }

    /**
     * Restyles the bar after a post to its root view. Every type except AVAILABILITY gets white
     * text, the normal background and an optional secondary line. AVAILABILITY gets red text, the
     * disabled background and the icon.
     */
    private fun setBadgeButtonText(
        buttonText: String?,
        secondaryText: String?,
        commerceType: CommerceType?,
        hasReportAdmissionButton: Boolean
    ) {
        postSafe(binding.searchBar.root) {
            if (buttonText != binding.searchBar.secondaryText.text || binding.searchBar.secondaryText.text != secondaryText) {
                binding.searchBar.primaryText.text = buttonText
                binding.searchBar.secondaryText.text = secondaryText
                val isMock = commerceType != CommerceType.AVAILABILITY
                binding.searchBar.imageView.isVisible = !isMock
                val hasSecondary = !secondaryText.isNullOrEmpty() && isMock
                binding.searchBar.secondaryText.isVisible = hasSecondary
                val color = if (isMock) {
                    ContextCompat.getColor(requireContext(), R.color.white)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.red)
                }
                binding.searchBar.secondaryText.setTextColor(color)
                binding.searchBar.primaryText.setTextColor(color)
                binding.searchBar.contentLayout.background = if (isMock) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_search_bar)
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_search_bar_disabled)
                }
                // Connects the end of the main button to either the notify frame or the counter,
                // whichever is visible, so the button fills the rest of the row.
                val constraintSet = ConstraintSet()
                if (hasReportAdmissionButton) {
                    binding.searchBar.frameLayout.visibility = View.VISIBLE
                    binding.searchBar.counterView.visibility = View.GONE
                    constraintSet.clone(binding.searchBar.root)
                    constraintSet.connect(
                        binding.searchBar.contentLayout.id,
                        ConstraintSet.END,
                        binding.searchBar.frameLayout.id,
                        ConstraintSet.START,
                        0
                    )
                } else {
                    binding.searchBar.frameLayout.visibility = View.GONE
                    binding.searchBar.counterView.visibility = View.VISIBLE
                    constraintSet.clone(binding.searchBar.root)
                    constraintSet.connect(
                        binding.searchBar.contentLayout.id,
                        ConstraintSet.END,
                        binding.searchBar.counterView.id,
                        ConstraintSet.START,
                        0
                    )
                }
                constraintSet.applyTo(binding.searchBar.root)
            }
        }
    }

    /**
     * Works out the number the counter shows. The selected position is used first, then a non-zero
     * packing quantity. Otherwise the sale quantity (true), the regular quantity (false) or their
     * sum (null) is used. For example, regular 2 and sale 3 in combined mode shows 5.
     */
    private fun updateBadge() {
        var inCart = 0
        val nonSaleInCart = product.cartItemQuantity ?: 0
        val saleInCart: Int = product.sale?.cartItemQuantity ?: 0
        val packingInCart: Int = product.packing?.cartItemQuantity ?: 0
        val selectedQuantity = viewModel.getSelectedPosition()
        if (selectedQuantity != null) {
            inCart = selectedQuantity
        } else {
            if (packingInCart != 0) {
                inCart = packingInCart
            } else {
                inCart = if (priceSwitcherIsSale == true) {
                    saleInCart
                } else {
                    if (priceSwitcherIsSale == null) nonSaleInCart + saleInCart else nonSaleInCart
                }
            }
        }
        updateButtons(inCart)
    }

    /**
     * When the value is 1 and the counter is still hidden, the update is deferred with postSafe on
     * the same root view that setBadgeButtonText posts to, so it follows that queued restyle.
     */
    private fun updateButtons(quantityText: Int) {
        if (quantityText == 1 && binding.searchBar.counterView.isVisible == false) {
            postSafe(binding.searchBar.root) {
                updateBadgeButtons(quantityText)
            }
        } else {
            updateBadgeButtons(quantityText)
        }
    }

    /**
     * The counter is active only when the product is in stock, the current mode has a CART or
     * PURCHASE button, and the main button is visible.
     */
    private fun updateBadgeButtons(quantityText: Int) {
        val haveCartButton = !product.isOutOfStock && hasAvailableButtons() && binding.searchBar.contentLayout.isVisible
        binding.searchBar.counterView.updateValue(quantityText, haveCartButton)
    }

    /**
     * Combined mode accepts a buttonable offer on either side; the separate modes check only the
     * selected side.
     */
    private fun hasAvailableButtons(): Boolean {
        return when (priceSwitcherIsSale) {
            true -> productSaleHasAvailableButtons()
            false -> productHasAvailableButtons()
            else -> productSaleHasAvailableButtons() || productHasAvailableButtons()
        }
    }

    /**
     * Returns true on the first CART or PURCHASE button. A null or empty list gives false.
     */
    private fun productHasAvailableButtons(): Boolean {
        product.commerceButtons?.takeUnless { it.isEmpty() }?.forEach {
            if (it.buttonType() == CommerceType.CART || it.buttonType() == CommerceType.PURCHASE) {
                return true
            }
        }
        return false
    }

    private fun productSaleHasAvailableButtons(): Boolean {
        product.sale?.commerceButtons?.takeUnless { it.isEmpty() }?.forEach {
            if (it.buttonType() == CommerceType.CART || it.buttonType() == CommerceType.PURCHASE) {
                return true
            }
        }
        return false
    }

    internal fun purchaseClick(sale: Sale? = null) {
        if (sale != null) {
            startQuickCheckoutActivity(product, QuickCheckoutFrom.PRODUCT_PURCHASE_SALE)
        } else {
            startQuickCheckoutActivity(product, QuickCheckoutFrom.PRODUCT_PURCHASE)
        }
    }

    /**
     * Separate mode clears the selected position and then configures the bar. In combined mode the
     * bar is configured only while the view model holds a selected position, which
     * updateBadgeQuantity sets from cart results.
     */
    private fun setupBadgeButton() {
        priceSwitcherIsSale?.let {
            viewModel.setSelectedPosition(null)
            val actionButtons = product.sale?.commerceButtons
                ?: product.commerceButtons
                ?: arrayListOf<CommerceButton>()
            setupBadgeActionButton(actionButtons, getInCartValue())
        }
        viewModel.getSelectedPosition()?.let {
            val actionButtons = product.sale?.commerceButtons
                ?: product.commerceButtons
                ?: arrayListOf<CommerceButton>()
            setupBadgeActionButton(actionButtons, getInCartValue())
        }
    }

    private fun startWriteCommentActivity(
        productId: String,
        parentName: String,
        parentId: String? = null,
        discussionType: WriteDiscussionType
    ) {
        // Opened for a result with REQUEST_CODE_WRITE_COMMENT, so a posted comment triggers
        // refreshComments.
        navigateForResult(
            fragmentNavigation.writeCommentDirection(
                productId,
                args.product.sku,
                parentName,
                parentId,
                discussionType
            ),
            REQUEST_CODE_WRITE_COMMENT
        )
    }

    /**
     * Reached either directly for an authorised user or after the auth flow returns RESULT_OK.
     */
    internal fun startWriteReviewFragment() {
        analyticsManager.trackProductCard(
            ProductCardAction.WRITE_REVIEW,
            productSku = product.sku,
            productId = product.id,
            productDigitalId = product.digitalId,
            screenType = fragmentScreenType,
            isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
        )

        navigate(fragmentNavigation.reviewsDirection(productId, fragmentScreenType))
    }

    /**
     * A selected position above 0 means in cart, and 0 means not, even when the inCart flag is
     * true. Without a selected position the inCart flag is used.
     */
    fun getInCartValue(): Boolean {
        viewModel.getSelectedPosition()?.let {
            return it > 0
        }
        return inCart
    }

    /**
     * The product counts as in cart when it has a packing cart id or when any cart entry matches
     * productId. setupBadge then recomputes the padding and the bar.
     */
    internal fun checkInCartState(cartState: CartInfoResponse) {
        val inCartList = ArrayList<CartItemInfo>()
        inCartList.addAll(cartState.items)
        inCart = product.packing?.cartItemId != null
        inCartList.forEach {
            if (it.isProductMatched(productId)) {
                inCart = true
            }
        }
        setupBadge()
    }

    private fun findCartItem(cartItemId: String): CartItem? {
        // Returns null when the product cart has not loaded successfully.
        val cartItems = (productViewModel.cartLive.value?.getSuccessData() as? Cart)?.items ?: return null
        return cartItems.find { it.id == cartItemId }
    }

    private fun removeFromCartEvent(cartItemId: String, quantity: Int) {
        findCartItem(cartItemId)
    }

    /**
     * Replaces product with a copy carrying the new cart ids and quantities. A null item clears
     * its id and quantity. The sale and packing parts are updated only when the product already
     * has them.
     */
    private fun updateProduct(
        cartItem: CartItemInfo?,
        cartSaleItem: CartItemInfo?,
        packingItem: CartItemInfo?
    ) {
        product = product.copy(
            sale = product.sale?.copy(
                cartItemId = cartSaleItem?.id,
                cartItemQuantity = cartSaleItem?.quantity
            ),
            cartItemId = cartItem?.id,
            packing = product.packing?.copy(
                cartItemId = packingItem?.id,
                cartItemQuantity = packingItem?.quantity
            ),
            cartItemQuantity = cartItem?.quantity
        )
    }

    /**
     * Patches the shared cart state locally instead of reloading it. Matching entries whose
     * counterpart is now null are removed, existing entries get the new quantity, and missing ones
     * are appended. Only the first matching sale entry and the first matching regular entry are
     * considered.
     */
    internal fun updateCartProducts(cartItem: CartItem?, cartSaleItem: CartItem?) {
        val state = cartSharedViewModel.getCartState().value?.getSuccessData() as? CartInfoResponse
        val cartInfoProductList = state?.items.orEmpty().toMutableList()
        val newInCartProductList: MutableList<CartItemInfo> =
            cartInfoProductList
                .filter { it.isProductMatched(productId) }
                .toMutableList()

        val saleProduct = newInCartProductList.find { it.saleId != null }
        val nonSaleProduct = newInCartProductList.find { it.saleId == null }
        if (cartSaleItem == null && saleProduct != null) {
            cartInfoProductList.remove(saleProduct)
        }
        if (cartItem == null && nonSaleProduct != null) {
            cartInfoProductList.remove(nonSaleProduct)
        }
        if (cartItem != null) {
            if (nonSaleProduct != null) {
                // Changes the quantity on the existing CartItemInfo object in place.
                cartInfoProductList[cartInfoProductList.indexOf(nonSaleProduct)].quantity = cartItem.quantity
            } else {
                cartInfoProductList.add(
                    CartItemInfo(
                        id = cartItem.id,
                        type = null,
                        saleId = null,
                        isPacking = cartItem.packing != null,
                        quantity = cartItem.quantity,
                        productId = cartItem.productId
                    )
                )
            }
        }
        if (cartSaleItem != null) {
            if (saleProduct != null) {
                cartInfoProductList[cartInfoProductList.indexOf(saleProduct)].quantity = cartSaleItem.quantity
            } else {
                cartInfoProductList.add(
                    CartItemInfo(
                        id = cartSaleItem.id,
                        type = null,
                        saleId = cartSaleItem.sale?.id,
                        isPacking = cartSaleItem.packing != null,
                        quantity = cartSaleItem.quantity,
                        productId = cartSaleItem.productId
                    )
                )
            }
        }
        // The patched list is published only when a cart state already existed. It is set as both
        // the state and an event, so the observers below run checkInCartState again.
        if (state != null) {
            val newState = LoadState.success(state.copy(items = ArrayList(cartInfoProductList)))
            cartSharedViewModel.getCartState().value = newState
            cartSharedViewModel.getCartEvents().value = Event(newState)
        }
    }

    /**
     * Shows the informer only when the message is non-empty, has not been shown before, and a cart
     * update is in progress. The minus icon is tinted white and the snackbar is anchored above the
     * cart bar.
     */
    internal fun showCounterInformerIfNeed(counterInformer: String?) {
        if (!counterInformer.isNullOrEmpty() && counterInformerWasShown.not()) {
            if (productViewModel.isCartUpdating) {
                counterInformerWasShown = true
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_minus_minicard, null)
                drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
                requireContext().showCustomSnackbar(
                    binding.root,
                    counterInformer,
                    0,
                    anchor = binding.searchBar.root,
                    bottomMargin = dpToPx(8),
                    iconDrawable = drawable,
                    iconMargin = dpToPx(8)
                )
            }
        }
    }

    /**
     * Runs on every successful settings load. It rebuilds the sort chooser, fixes the default sort
     * once, submits the header rows, points the reviews adapter at the active tab, and finally
     * passes the settings to requestSettings.
     */
    private fun handleSettings(settings: ReviewsSettings) {
        setupSortTypeMenu(settings)
        if (defaultSortType == null) {
            defaultSortType = settings.selectedSortType
        }
        reviewsHeaderAdapter?.submitList(viewModel.buildItems(settings, true))
        reviewsAdapter?.run {
            tabType = settings.tabs?.firstOrNull { it.isActive }?.type
        }
        viewModel.requestSettings(productId, settings)
    }

    private fun setupSortTypeMenu(settings: ReviewsSettings) {
        settings.sortTypes?.let {
            setupSortTypesChooserDialog(it, settings.selectedSortType)
        }
    }

    private fun setupSortTypesChooserDialog(sortTypes: List<SortTypeObject>, selected: String?) {
        val options = ArrayList<OptionChooserItem>()
        // Each sort type becomes an option, and the one whose id equals selected is marked as
        // chosen.
        sortTypes.forEach { options.add(OptionChooserItem.Option(it.id, it.name, it.id == selected)) }
        sortTypesOptionChooserBuilder = OptionChooserBottomDialog.Builder(
            OptionChooserBottomDialog.newInstance(options)
        )
            .callback { optionSelectedId ->
                val sortType = sortTypes.find { it.id == optionSelectedId } ?: sortTypes.first()
                // Reloads only when a sort was already selected and the user picked a different
                // one; choosing the current sort does nothing.
                if (selected != null && selected != sortType.id) {
                    analyticsManager.trackListHeader(
                        CatalogFilterAction.SORT,
                        fragmentScreenType,
                        null,
                        sortType.name
                    )
                    analyticsManager.trackProductCard(
                        ProductCardAction.REVIEW_ORDER,
                        productSku = args.product.sku,
                        option = (viewModel.reviewsLiveData.value?.getSuccessData() as? ReviewsSettings)?.selectedSortType,
                        productId = productId,
                        productDigitalId = product.digitalId,
                        screenType = fragmentScreenType,
                        isGoodWithPromo = product.labels.isGoodWithPromoForReview(),
                    )
                    refresh(sortType)
                }
            }
    }

    private fun showSortTypesChooserDialog() {
        sortTypesOptionChooserBuilder?.let { showBottomDialog(it.build()) }
    }

    /**
     * Builds the reload parameters from the current settings. A tab change uses the first sort
     * type and no filters. A sort change keeps the stored filters, and a filter change keeps the
     * stored sort. With no arguments, everything stays as it is. For example, switching tab while
     * sorted by date with filters resets to the first sort with no filters.
     */
    private fun refresh(
        sortTypeObject: SortTypeObject? = null,
        selectedTab: ReviewsTabType? = null,
        filters: ArrayList<Filter>? = null
    ) {
        val settings = viewModel.reviewsLiveData.value?.getSuccessData() as? ReviewsSettings
        val sortTypeId = if (selectedTab != null) {
            settings?.sortTypes?.firstOrNull()?.id
        } else {
            (sortTypeObject?.id ?: settings?.selectedSortType)
        }
        var filtersToLoad = filters
        if (selectedTab == null && filters == null) {
            filtersToLoad = settings?.filters
        } else if (selectedTab != null) {
            filtersToLoad = null
        }
        // Without an explicit tab, the currently active tab from the settings is used.
        val selectedTabParam = selectedTab ?: settings?.tabs?.firstOrNull { it.isActive }?.type
        viewModel.requestReviews(productId, sortTypeId, filtersToLoad, selectedTabParam)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentReviewsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Registers the shared cart view model as an observer of this fragment's lifecycle on every
     * pause. Adding an observer that is already registered has no effect.
     */
    override fun onPause() {
        super.onPause()
        lifecycle.addObserver(cartSharedViewModel)
    }

    override fun handleArguments() {
        product = args.product
        productId = product.id
        reviewPosition = args.position
        inCart = args.inCart
        // Turns the navigation enum into the three-way mode that the cart logic uses.
        priceSwitcherIsSale = when (args.priceSwitcherIsSale) {
            SwitcherSaleValue.NULL -> null
            SwitcherSaleValue.TRUE -> true
            SwitcherSaleValue.FALSE -> false
        }
    }

    /**
     * The first request has no sort, filters or tab, so the server defaults apply. The cart info
     * is loaded here only in combined mode.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
        viewModel.requestReviews(productId, null, null, null)
        if (priceSwitcherIsSale == null) cartSharedViewModel.loadCartInfo()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
        // The notify-on-arrival frame reports its click and opens a REPORT_ADMISSION request. The
        // AVAILABILITY branch of addToCartLive reuses it through performClick.
        binding.searchBar.frameLayout.setOnClickListener {
            analyticsManager.trackRequestOutOfStock(
                screenType = fragmentScreenType,
                fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                product = product.mapToProduct(),
                RequestOutOfStockAction.CLICK
            )
            navigate(
                fragmentNavigation.requestDirection(
                    RequestType.REPORT_ADMISSION,
                    product.id,
                    RequestFrom.PRODUCT
                )
            )
        }
        with(binding.searchBar.root) {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                dpToPx(8)
            )
        }
        setupCounter()
        // The empty-state retry reloads with default parameters, dropping the current sort and
        // filters.
        with(binding.emptyState.buttonRetry) {
            setOnClickListener { viewModel.requestReviews(productId, null, null, null) }
            visibility = View.VISIBLE
        }
        // The showDivider lambda is evaluated while drawing, so it follows the adapter's current
        // contents.
        val itemDividerDecoration = ItemDividerDecoration(
            context = requireContext(),
            viewType = ReviewViewType.REVIEW.ordinal,
            showDivider = { reviewsAdapter?.isEmpty() ?: false }
        )
        with(binding.recyclerView) {
            adapter = contentAdapter
            // Without an item animator, list updates are applied without change animations.
            itemAnimator = null
            addItemDecoration(itemDividerDecoration)
            isNestedScrollingEnabled = false
        }
        // Stops the spinner at once and reloads with the current sort, filters and tab.
        binding.swipeRefresh.setOnRefreshListener {
            stopSwipeRefresh()
            refresh()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                reviewButtonScrollHandler?.updateVisibility()
            }
        })
        setupBadge()
    }

    override fun onSubscribeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // When a refresh finishes, the header may have moved, so the button visibility is
            // checked again. collectLatest drops any unfinished handling when a newer state
            // arrives.
            reviewsAdapter?.loadStateFlow?.collectLatest { loadStates ->
                if (loadStates.refresh is PagingLoadState.NotLoading) {
                    reviewButtonScrollHandler?.updateVisibility()
                }
            }
        }
        // The paged review data is fed into the adapter, tied to the fragment's lifecycle.
        viewModel.settingsLiveData.observe(viewLifecycleOwner) {
            reviewsAdapter?.submitData(lifecycle, it)
        }
        productViewModel.getCartBlocksLive().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { setupBadgeButton() }
        }
        cartSharedViewModel.getCartEvents().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                if (state is LoadState.SuccessState) {
                    checkInCartState(state.data)
                }
            }
        }
        // Shows the loading, error and content states in frameContainer. Successful settings go on
        // to handleSettings.
        viewModel.reviewsLiveData.observe(viewLifecycleOwner) {
            it.bindStateViews(
                binding.frameContainer,
                { viewModel.requestReviews(productId, null, null, null) },
                requireNotNull(connectivityManager),
                errorParser,
                true,
                updateContainerOnIdle = false,
                onState = { state -> (state.getSuccessData() as? ReviewsSettings)?.let { settings -> handleSettings(settings) } }
            )
        }
        // Both loading and success show the list. Success also removes the header loader row.
        viewModel.reviewsPagingLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.Loading -> {
                    hideAllBut(binding.swipeRefresh.id)
                    binding.swipeRefresh.visibility = View.VISIBLE
                    reviewButtonScrollHandler?.updateVisibility()
                }
                is LoadState.SuccessState -> {
                    hideLoader()
                    if (reviewsAdapter?.isEmpty() == true) {
                        hideAllBut(binding.swipeRefresh.id)
                        binding.swipeRefresh.visibility = View.VISIBLE
                        reviewButtonScrollHandler?.updateVisibility()
                    } else {
                        hideAllBut(binding.swipeRefresh.id)
                        binding.swipeRefresh.visibility = View.VISIBLE
                        reviewButtonScrollHandler?.updateVisibility()
                        // Posted so that it runs after the new page has been laid out.
                        binding.root.post {
                            // Scrolls once to the review the screen was opened for
                            val position = reviewPosition
                            val reviewsCount = reviewsAdapter?.itemCount ?: 0
                            // The scroll runs only once, for a real position inside the current
                            // item count.
                            if (canBeScrolled && position != null && position != NULL_POSITION_INT && position < reviewsCount) {
                                canBeScrolled = false
                                // Shifted by one position in the concatenated list. For example,
                                // reviewPosition 3 scrolls to adapter position 4.
                                smoothScroller?.targetPosition = position + 1
                                binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                            }
                        }
                    }
                }
                is LoadState.ErrorState -> {
                    // With nothing shown yet, an error replaces the list with the empty-state
                    // error view and hides the write button. With reviews already shown, a retry
                    // dialog appears instead.
                    if (reviewsAdapter?.isEmpty() == true) {
                        setToolbarMenuIsVisible(false)
                        analyticsManager.trackError()
                        it.error.printStackTrace()
                        val error = errorParser.parse(it.error).firstOrNull() as? Errors.Error
                        setupViewError(binding.emptyState.root, error)
                        hideAllBut(binding.emptyState.root.id)
                        binding.emptyState.root.visibility = View.VISIBLE
                    } else {
                        it.error.printStackTrace()
                        showErrorDialogWithRetry(it.error, retryCallback = { viewModel.requestReviews(productId, null, null, null) })
                    }
                }
                else -> Unit
            }
        }
        viewModel.getWriteReviewEvent().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { isAuthorized: Boolean ->
                if (isAuthorized) {
                    startWriteReviewFragment()
                } else {
                    showAuthRequiredForReviewDialog()
                }
            }
        }
        // Opens the media viewer with the start position and media list prepared in
        // startMediaActivity.
        viewModel.mediaThrottleLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { content -> content?.let { (position, media) -> navigate(fragmentNavigation.mediaViewDirection(position, media)) } }
        }
        viewModel.getErrorEvent().observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { error -> showSnackbarFromThrowable(binding.root, error) }
        }
        // A comments event reloads the paged reviews, so a newly posted reply appears.
        viewModel.commentsLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { reviewsAdapter?.refresh() }
        }

        // Dispatches a main-button tap by the commerce type that setupBadgeActionButton stored.
        productViewModel.addToCartLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { content -> content?.let { viewModel.commerceType }?.let { commerceType: CommerceType ->
                when (commerceType) {
                    CommerceType.CART -> inCart(productId, product.sale?.id)
                    CommerceType.ANALOG -> startRequestAnalogActivity(product)
                    CommerceType.PURCHASE -> purchaseClick(product.sale)
                    CommerceType.AVAILABILITY -> binding.searchBar.frameLayout.performClick()
                    else -> Unit
                }
            } }
        }
        productViewModel.addToCartTypeLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { content -> content?.let { startCartActivity() } }
        }
        productViewModel.productLightLive.observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { light: ProductLight -> startRequestAnalogActivity(light) }
        }

        cartSharedViewModel.getErrorState().observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { error -> showSnackbarFromThrowable(binding.root, error) }
        }
        // Every successful cart load recomputes the in-cart flag and redraws the bar.
        cartSharedViewModel.getCartState().observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> {
                    checkInCartState(it.data)
                }
                is LoadState.ErrorState -> {
                    it.error.printStackTrace()
                }
                else -> Unit
            }
        }
        // A successful quantity update sets the selected position and redraws the bar.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { event ->
            event.getSuccessData()?.quantity?.let { quantity: Int -> updateBadgeQuantity(quantity) }
        }
        // Both the success and the error of the cart summary unlock the main button, so it never
        // stays disabled after a counter change.
        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> {
                    unlockPrimaryActionButtons()
                    updateBadgeQuantity(it.data.products)
                }
                is LoadState.ErrorState -> {
                    unlockPrimaryActionButtons()
                    showSnackbarFromThrowable(binding.root, it.error)
                }
                else -> Unit
            }
        }
        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { counterInformer: InformerCart -> showCounterInformerIfNeed(counterInformer.message) }
        }
        // Keeps the shared cart state in step with the latest cart and sale items without a
        // reload.
        cartSharedViewModel.getCartItemsEvents().observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { (cartItem, cartSaleItem) -> updateCartProducts(cartItem, cartSaleItem) }
        }
        // Stores the new cart ids on product before redrawing the bar, because the bar reads them
        // from product.
        cartSharedViewModel.getLightEvents().observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { (cartItem, cartSaleItem, packingItem) ->
                updateProduct(cartItem, cartSaleItem, packingItem)
                setupBadgeButton()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful comment write refreshes the comments; any other result is ignored
        // here.
        if (requestCode == REQUEST_CODE_WRITE_COMMENT && resultCode == Activity.RESULT_OK) {
            viewModel.refreshComments()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startMediaActivity(position: Int, product: List<ProductMedia>) {
        // With more than one media item the start index is shifted by one. For example, tapping
        // index 0 of 3 gives 1, while a single item stays at 0.
        val startPosition = if (product.size > 1) position + 1 else position
        viewModel.updateMedia(startPosition, product)
    }

    private fun hideLoader() {
        reviewsHeaderAdapter?.run {
            // Drops the header loader row once the first page has arrived.
            val newList = currentList.filterNot { it.viewType == ReviewViewType.LOADER }
            submitList(newList)
        }
    }

    /**
     * Slides the write-review toolbar button in when the first list item leaves the visible list,
     * and out again when it returns. It reads toolbar views on construction, so it must be created
     * while the view exists.
     */
    private inner class ReviewButtonScrollHandler() {

        private val reviewButton = binding.toolbar.findViewById<View>(R.id.writeReviewButton)
        private val toolbarHeight = binding.toolbar.height

        fun updateVisibility() {
            // Position 0 is the first header row. When it is not laid out at all, it is treated as
            // scrolled away and the button is shown.
            val isShowButton = (binding.recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(0)?.let {
                isViewOutsideList(it)
            } ?: true
            // Leaves the button alone when it is already in the wanted state, so scrolling does
            // not restart the animation.
            if (isReviewButtonShown == isShowButton) return
            if (isShowButton) showButton()
            else hideButton()
        }

        /**
         * Compares vertical screen coordinates. For example, with the list at 200 to 1200, a view
         * from 50 to 200 gives viewBottom 200 ≤ 200 and counts as outside.
         */
        private fun isViewOutsideList(view: View): Boolean {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewTop = location[1]
            val viewBottom = viewTop + view.height
            binding.recyclerView.getLocationOnScreen(location)
            val listTop = location[1]
            val listBottom = listTop + binding.recyclerView.height
            return viewBottom <= listTop || viewTop >= listBottom
        }

        /**
         * Enables the button and updates the flag right away, while the slide-in animation is
         * still running.
         */
        private fun showButton() {
            reviewButton.animate()
                .translationY(0F)
                .alpha(1F)
                .setDuration(MENU_ITEM_ANIMATION_DURATION_MS)
            reviewButton.isEnabled = true
            isReviewButtonShown = true
        }

        /**
         * Disables the button right away so it cannot be tapped while it fades out.
         */
        private fun hideButton() {
            reviewButton.animate()
                .translationY(MENU_ITEM_TRANSITION_Y)
                .alpha(0F)
                .setDuration(MENU_ITEM_ANIMATION_DURATION_MS)
            reviewButton.isEnabled = false
            isReviewButtonShown = false
        }
    }
}
