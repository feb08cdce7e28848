/*
 * Part of a product card screen fragment that turns user actions into navigation, analytics events
 * and cart updates. The start* helpers build a destination through fragmentNavigation and pass it
 * to navigate, and some of them log an analytics event first. They read sku, id and digitalId from
 * the current product, which may be null. Counter changes enter through updateCounterQuantity,
 * which picks a separate or a common path; the common path compares the new value with the cart
 * quantities stored on product and asks viewModel to update the cart item. updateCartProducts
 * edits the cached cart state in cartViewModel directly, so observers see the change without a
 * reload.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Intent
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Gift
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.ProductCompact
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class ProductAbFragment : Hilt_ProductAbFragment(),
    TouchableFrameLayout.TouchListener {

    /**
     * Each trace is created once, on first access, and then reused, so performanceManager must be
     * usable by the time a trace is first read.
     */
    private val traceInit by lazy { performanceManager.createTrace("product_ab_init") }
    private val traceLoad by lazy { performanceManager.createTrace("product_ab_load") }
    private val traceShow by lazy { performanceManager.createTrace("product_ab_show") }

    /**
     * Built once, on first use, with the product card config read at that moment; later config
     * values do not reach this adapter instance.
     */
    private val specificationsAndDescriptionAdapter by lazy {
        SpecificationsAndDescriptionAdapter(this, remoteConfigManager.getProductCardConfig())
    }

    /**
     * While this is null, startCompareScreen silently does nothing, even after the view model
     * supplies a product id.
     */
    private var compareCollectionId: String? = null
    /**
     * These two flags let trackMediaOpenEvents report each customer media click type at most once
     * for the life of this fragment instance.
     */
    private var isImageOpenTracked = false
    private var isVideoOpenTracked = false
    /**
     * May be null, so helpers read its fields with safe calls: some then pass null sku or ids on,
     * and others, such as updateBadgeQuantity and updateCounterQuantityAb, return early.
     */
    internal var product: ProductLight? = null
    private var screenType: ScreenType? = null

    /**
     * Any custom dialog already showing is dismissed first, so only one stays on screen; the
     * callback is empty, so the button only closes the dialog.
     */
    internal fun showSbSpasiboActionInfoDialog(action: InfoAction) {
        dismissCustomDialog()
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                icon = 2131231736,
                title = action.title,
                text = action.text,
                buttonPositiveTextRes = 2132017804
            ),
            { }
        )
    }

    /**
     * The result comes back under request code 2789; sku and digitalId go as null when product is
     * not set.
     */
    internal fun startAskQuestion(productId: String) {
        navigateForResult(
            fragmentNavigation.toWriteDiscussion(
                productId,
                product?.sku,
                product?.digitalId,
                WriteDiscussionType.ASK_QUESTION
            ),
            2789
        )
    }

    /**
     * screenType is passed to the auth flow as is, so it may still be null here.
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

    private fun startCartFragment(from: ScreenType = fragmentScreenType, fromDetailed: String? = null) {
        openCartScreen(from, fromDetailed = fromDetailed)
    }

    /**
     * Navigation happens inside the callback and needs both the id returned by the view model and
     * a non-null compareCollectionId.
     */
    internal fun startCompareScreen() {
        viewModel.requestCompareProductId { id ->
            compareCollectionId?.let { collectionId ->
                navigate(fragmentNavigation.toCompare(id, collectionId))
            }
        }
    }

    /**
     * The element click and the product card action are both tracked before navigating; without a
     * category, its id and name are passed as null.
     */
    private fun startConsumablesFragment(
        elementType: ElementType,
        action: ProductCardAction,
        productId: String,
        category: Category? = null
    ) {
        analyticsManager.trackElementClick(elementType)
        analyticsManager.trackProductCardAction(action, product)
        navigate(fragmentNavigation.toConsumables(productId, category?.id, category?.name))
    }

    internal fun startDiscussionsActivity(productId: String, position: Int = 0) {
        navigate(fragmentNavigation.toDiscussions(productId, product?.sku, position))
    }

    private fun startDocuments(productId: String) {
        navigate(fragmentNavigation.toDocuments(productId))
    }

    internal fun startGiftsFragment(gift: Gift) {
        navigate(fragmentNavigation.toGifts(gift))
    }

    private fun startProductFragment(
        productId: String,
        blockId: String?,
        fromDetailed: FromDetailed?,
        referrer: ScreenType
    ) {
        // A non-null fromDetailed wins over blockId for the type argument: fromDetailed null and
        // blockId "b1" gives type "b1"; if both are null, type is null.
        val type = fromDetailed?.type ?: blockId
        navigate(fragmentNavigation.toProduct(productId, blockId, referrer, type))
    }

    /**
     * With a null product, id, sku and digitalId all go as null, and only from, referrer and
     * saleId describe the checkout.
     */
    private fun startQuickCheckoutFragment(
        product: ProductCompact?,
        saleId: String? = null,
        from: QuickCheckoutFrom,
        referrer: ScreenType = fragmentScreenType,
        fromDetailed: String? = null
    ) {
        navigate(
            fragmentNavigation.toQuickCheckout(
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
        navigate(fragmentNavigation.toRequest(RequestType.ANALOG, product?.id, RequestFrom.PRODUCT))
    }

    private fun startRequestReportAdmissionFragment(product: ProductLight) {
        // The arrive-inform click is tracked before the report admission request form opens, so
        // the event is logged even if navigation does not happen.
        analyticsManager.trackRequestOutOfStock(
            screenType = fragmentScreenType,
            type = FastOrderFormType.ARRIVE_INFORM,
            product = product.mapToProduct(),
            action = RequestOutOfStockAction.CLICK
        )
        navigate(fragmentNavigation.toRequest(RequestType.REPORT_ADMISSION, product.id, RequestFrom.PRODUCT))
    }

    private fun startSearchFragment(searchWord: String? = null) {
        navigate(fragmentNavigation.toSearch(searchWord))
    }

    private fun startWriteCommentActivity(
        productId: String,
        parentName: String?,
        discussionType: WriteDiscussionType,
        parentId: String? = null
    ) {
        // replies to an existing discussion use a separate request code
        val requestCode = if (parentId == null) 102 else 103
        // setFlags replaces any flags createIntent already put on the intent, leaving only
        // FLAG_ACTIVITY_CLEAR_TOP.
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

    internal fun startWriteReviewFragment() {
        // The event is logged even when product is null, but navigation below happens only when
        // product is set.
        analyticsManager.trackProductCardEvent(
            action = ProductCardAction.WRITE_REVIEW,
            sku = product?.sku,
            productId = product?.id,
            digitalId = product?.digitalId,
            screenType = fragmentScreenType,
            isGoodWithPromoForReview = isGoodWithPromoForReview(product?.labels)
        )
        product?.let {
            navigate(fragmentNavigation.toWriteReview(it, fragmentScreenType))
        }
    }

    internal fun submitPrice(product: ProductLight) {
        commonInfoAdapter.bindProductLight(product)
    }

    private fun trackMediaOpenEvents(isVideo: Boolean) {
        when {
            // True only when the opened media type has not been tracked yet. Example: the first
            // photo open logs CUSTOMER_PHOTOS_CLICK and sets isImageOpenTracked; a second photo
            // open falls to the empty branch, while the first video open is still logged.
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
        // Used when a counter change needs no cart request (quantityChange 0), so the button is
        // enabled again without a server round trip.
        binding.counterBinding.btnCounterClickable.isEnabled = true
    }

    private fun updateBadgeButtons(valueCounter: Int) = with(binding.counterBinding) {
        // The badge is clickable only if the product can be ordered, action buttons exist and the
        // clickable counter is visible.
        val isClickable = isAbleForOrder() && hasAvailableButtons() && btnCounterClickable.isVisible
        counter.bindBadgeQuantity(valueCounter, isClickable)
        setBadgeVisibility()
    }

    private fun updateBadgeQuantity(inCartProducts: List<SummaryProduct>) {
        val product = product ?: return
        // Only the first summary entry that matches the product id is used; if none matches, the
        // override becomes 0 so a stale count is cleared before the price block is rebound.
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
     * Mirrors the regular item (cartItem) and the sale item (cartSaleItem) into the cached cart
     * info list: a null item removes its matching entry, and a non-null item updates that entry's
     * quantity or adds a new one. Example: the cache holds a regular entry with quantity 2,
     * cartItem has quantity 3, and cartSaleItem is null with no sale entry, so the list ends with
     * one entry at quantity 3.
     */
    internal fun updateCartProducts(cartItem: CartItem?, cartSaleItem: CartItem?) {
        val response = cartViewModel.cartInfoState.value?.data
        val list = (response?.items ?: emptyList()).toMutableList()
        // Matching entries are split by whether they carry a saleId; only the first of each kind
        // is edited.
        val matchedItems = list.filter { it.isProductMatched(viewModel.productId) }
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
        // With no cached response the edits are dropped; otherwise the new state, with cartInfo
        // and warnings cleared, is published both as state and as a one-shot Event.
        if (response != null) {
            val state = Resource.success(
                response.copy(items = ArrayList(list), cartInfo = null, warnings = null)
            )
            cartViewModel.cartInfoState.value = state
            cartViewModel.cartUpdatedEvent.value = Event(state)
        }
    }

    private fun updateCommonCounterValue(counterQuantityValue: Int) {
        // The cart item id is taken from packing first, then sale, then the product itself; empty
        // ids are skipped for packing and sale, but the product's own id is used as is.
        val cartItemId = when {
            !product?.packing?.cartItemId.isNullOrEmpty() -> product?.packing?.cartItemId
            !product?.sale?.cartItemId.isNullOrEmpty() -> product?.sale?.cartItemId
            else -> product?.cartItemId
        }
        // Nothing happens when the counter is 0 or no cart item id exists.
        if (cartItemId != null && counterQuantityValue > 0) {
            val cartItemQuantity = product?.cartItemQuantity ?: 0
            val cartSaleQuantity = product?.sale?.cartItemQuantity ?: 0
            val cartPackingQuantity = product?.packing?.cartItemQuantity ?: 0
            // The baseline is the packing quantity when packing is in the cart, otherwise sale
            // plus regular. Example: regular 2, sale 1, counter 5 gives a change of 2.
            val quantityChange = counterQuantityValue -
                if (product?.packing?.cartItemId == null) cartSaleQuantity + cartItemQuantity else cartPackingQuantity
            if (quantityChange == 0) {
                unlockPrimaryActionButtons()
                return
            }
            if (quantityChange > 0) {
                // When a sale item is in the cart, the regular quantity is subtracted: counter 5
                // with regular 2 sends 3. isPacking is true unless the switcher is explicitly
                // false.
                val quantity = if (product?.sale?.cartItemId != null) {
                    counterQuantityValue - cartItemQuantity
                } else {
                    counterQuantityValue
                }
                viewModel.updateCartItem(
                    cartItemId = cartItemId,
                    quantity = quantity,
                    isPacking = commonInfoAdapter.getSwitcherValue() != false
                )
                addCartItemToCartEvent(cartItemId, quantityChange)
                return
            }
            // On a decrease with packing, the packing item is set to the counter value and the
            // drop is logged as a positive count: 4 down to 2 logs a removal of 2.
            if (product?.packing?.cartItemId != null) {
                viewModel.updateCartItem(cartItemId = cartItemId, quantity = counterQuantityValue)
                removeFromCartEvent(cartItemId, abs(quantityChange))
                return
            }
            // The remaining decreases, with a regular and/or sale item, go to
            // decrementCartOrSaleItem along with both current quantities.
            decrementCartOrSaleItem(quantityChange, cartItemQuantity, counterQuantityValue, cartSaleQuantity)
        }
    }

    private fun updateCounterQuantity(quantity: Int) {
        // A non-null switcher value sends the change down the separate counter path; a null value
        // uses the common path.
        if (commonInfoAdapter.getSwitcherValue() != null) {
            updateSeparateCounterValue(quantity)
            return
        }
        updateCommonCounterValue(quantity)
    }

    private fun updateCounterQuantityAb(newQuantity: Int) {
        val product = product ?: return
        // Nothing is sent when the adapter reports no counter quantity; otherwise both the old and
        // the new quantity go to cartViewModel.
        commonInfoAdapter.getCounterQuantity()?.let { quantity ->
            cartViewModel.updateQuantity(
                product.mapToProduct(),
                quantity,
                newQuantity,
                fragmentScreenType
            )
        }
    }

    /**
     * Pushes the favorite ids from memoryStorage to five adapters; the ids are read again for each
     * call.
     */
    internal fun updateInFavorites() {
        consumablesAdapter.getProductsAdapter().updateFavoriteIds(memoryStorage.getFavoriteIds())
        productInfoAdapter.getProductsAdapter().updateFavoriteIds(memoryStorage.getFavoriteIds())
        productsBlocksAdapter.updateFavorites(memoryStorage.getFavoriteIds())
        analogProductsBlockAdapter.updateFavoriteItems(memoryStorage.getFavoriteIds())
        commonInfoAdapter.getRecommendationsAdapter().updateFavorites(memoryStorage.getFavoriteIds())
    }

    companion object
}
