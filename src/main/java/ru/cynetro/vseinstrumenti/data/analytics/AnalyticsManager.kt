/*
 * Sends each analytics call of the app to every tracker in the trackers list: AppMetrica, Adjust
 * and Firebase, plus Huawei analytics when the HMS check passes. Most track methods first shape
 * their inputs. They turn products and cart items into AnalyticsProduct lists, replace a missing
 * user id or cart number with an empty string, and pass block ids through noBlockIdTypes and
 * wrapBlockId. They then call the same tracker method on each tracker in registration order.
 * Inside several loops, a type check also sends extra reports to AppMetricaAnalytics. Purchase,
 * add-to-cart, ordered-product and block-view events end by flushing AppMetrica's event buffer
 * when the remote config flag allows it.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import android.content.Context

import io.appmetrica.analytics.AppMetrica

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiAnalyticsImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.FastOrderSettings
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.extensions.substringSafe

class AnalyticsManager(private val context: Context, private val preferenceStorage: PreferenceStorage, private val remoteConfigManager: RemoteConfigManager) {

    companion object {
        /**
         * Values in this list reach the trackers unchanged, while any other block id goes through
         * wrapBlockId. The elements are non-null Strings, so contains(null) is false and a null id
         * also goes to wrapBlockId, which returns null for it.
         */
        private val noBlockIdTypes: List<String> = listOf(
            FromDetailed.INFINITE.type,
            FromDetailed.CONSUMABLES.type,
            FromDetailed.CONSUMABLES_MODAL.type,
            FromDetailed.BUY_WITH_THESE_PRODUCTS.type,
            FromDetailed.INDIVIDUAL_ANALOG.type,
            FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG.type,
            FromDetailed.MORE_IDEAS_FOR_COMPARISON.type,
            TypeSearch.SEARCH_RESULTS.type
        )
    }

    /**
     * Filled only in init and only read afterwards. Its insertion order is the order in which
     * every fan-out loop below calls the trackers.
     */
    private val trackers = arrayListOf<AnalyticsTracker>()

    /**
     * Runs during construction, so every tracker exists before any track method can run.
     * AppMetrica is added first, then Adjust and Firebase.
     */
    init {
        trackers.add(AppMetricaAnalytics(context, preferenceStorage, remoteConfigManager))
        trackers.add(AdjustAnalytics(preferenceStorage))
        trackers.add(FirebaseAnalyticsTracker(context, preferenceStorage))
        // The Huawei tracker is added only when isHms reports HMS for this context; otherwise the
        // list holds three trackers.
        if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isHms(context)) {
            trackers.add(HuaweiAnalyticsImpl(context, preferenceStorage))
        }
    }

    /**
     * Takes no arguments, so nothing is shaped here; each tracker decides what its app-opened
     * event carries.
     */
    fun trackAppOpened() {
        trackers.forEach {
            it.appOpenedEvent()
        }
    }

    fun trackECommercePurchase(
        orderReceipt: OrderReceipt,
        screenName: String?,
        itemListId: String?,
        currency: List<OrderListItem>?,
        paymentType: String?,
        type: PurchaseType,
        causeError: String?,
        typeSearch: ScreenType
    ) {
        // Expired UTM parameters are cleared before the loop. getUtmParams is then read again for
        // each tracker and returns only the parameters still held, the same set for every tracker.
        preferenceStorage.clearExpiredUtmParams()
        trackers.forEach {
            it.eCommercePurchaseEvent(
                orderReceipt,
                screenName,
                itemListId,
                currency,
                paymentType,
                type,
                preferenceStorage.getUtmParams(),
                causeError, typeSearch
            )
        }
        // Runs once, after all trackers have received the purchase. sendEventsBuffer asks
        // AppMetrica to send its buffered events now, so it runs only when the remote config flag
        // is on.
        if (remoteConfigManager.isChangingAppMetricaMethodsEnabled()) AppMetrica.sendEventsBuffer()
    }

    /**
     * Passes all arguments unchanged to each tracker; paymentType is null unless the caller gives
     * one.
     */
    fun trackRrECommercePurchase(value: String?, price: Price?, currency: List<OrderListItem>?, paymentType: String? = null) =
        trackers.forEach {
            it.rrECommercePurchaseEvent(value, price, currency, paymentType)
        }

    fun trackAddToCart(
        product: Product,
        previousQuantity: Int,
        newQuantity: Int,
        from: ScreenType,
        fromDetailed: String?,
        paymentType: String? = null
    ) {
        // A one-item list built from the product and both quantities, so trackers see the change
        // from previousQuantity to newQuantity rather than only the final count.
        val currencyList = listOf(AnalyticsProduct.fromProduct(product, previousQuantity, newQuantity))
        // Example: fromDetailed equal to TypeSearch.SEARCH_RESULTS.type is passed as is, "42"
        // becomes "block_id(42)", and null or blank becomes null.
        val isNoBlockIdType = noBlockIdTypes.contains(fromDetailed)
        trackers.forEach {
            // The user id is read from preferences once per tracker. When it is missing, the
            // trackers get an empty string, not null.
            it.addToCart(
                currencyList,
                preferenceStorage.getUserId() ?: "",
                from,
                if (isNoBlockIdType) fromDetailed else wrapBlockId(fromDetailed),
                paymentType
            )
            // Only AppMetrica gets this extra compact report, and it carries the quantity delta.
            // Going from 1 to 3 gives 2; a decrease gives a negative number.
            if (it is AppMetricaAnalytics) it.reportCompactAddedToCart(product.toProductCompact(), newQuantity - previousQuantity)
        }
        // Flushes once after the loop, and only when the remote config flag is on.
        if (remoteConfigManager.isChangingAppMetricaMethodsEnabled()) AppMetrica.sendEventsBuffer()
    }

    fun trackAddToFavorite(
        value: Product,
        typeAddToCart: ScreenType,
        typeSearch: String? = null,
        paymentType: String? = null
    ) {
        // Converted without quantities, unlike trackAddToCart. The block-id rule is the same as
        // elsewhere.
        val product = AnalyticsProduct.fromProduct(value)
        val isNoBlockIdType = noBlockIdTypes.contains(typeSearch)
        trackers.forEach {
            it.addToFavorite(product, typeAddToCart, if (isNoBlockIdType) typeSearch else wrapBlockId(typeSearch), paymentType)
        }
    }

    fun trackBottomSheetExtendedAccess(
        action: BottomSheetExtendedAccessAction,
        access: TypeExtendedAccess,
        label: String? = null,
        paymentType: String? = null
    ) {
        // Passes the action and access enums unchanged, with label and paymentType null by
        // default.
        trackers.forEach {
            it.bottomSheetExtendedAccessAction(action, access, label, paymentType)
        }
    }

    /**
     * Passes the raw Product list with no AnalyticsProduct conversion and no block-id handling.
     */
    fun trackViewItemList(currencyList: List<Product>, cause: String?, method: String?, paymentType: String?) =
        trackers.forEach {
            it.viewItemList(currencyList, cause, method, paymentType)
        }

    /**
     * Flattens the algorithm to its value and the screen type to its toString form before the
     * call. The block id follows the noBlockIdTypes rule.
     */
    fun trackViewAlgorithmItemList(value: Product, algorithm: Algorithm, method: ScreenType, typeSearch: String?) {
        val isNoBlockIdType = noBlockIdTypes.contains(typeSearch)
        trackers.forEach {
            it.viewItemList(value, algorithm.value, method.toString(), if (isNoBlockIdType) typeSearch else wrapBlockId(typeSearch))
        }
    }

    /**
     * Sends total.totalQuantity, while trackBeginCheckout sends total.quantity. The old price is
     * null when the cart total has none. A null cart number becomes an empty string.
     */
    fun trackCartPromocodeUse(promocodeSelected: String?, enteredManually: Boolean, screenName: String?, cart: Cart) {
        trackers.forEach {
            it.cartPromocodeUse(
                promocodeSelected,
                enteredManually,
                screenName,
                cart.cartNumber ?: "",
                cart.total.totalQuantity,
                cart.total.oldPrice?.price,
                cart.total.price.price,
                cart.total.weight
            )
        }
    }

    fun trackBeginCheckout(
        cart: Cart,
        paymentType: PurchaseType,
        screenName: ScreenType,
        blockId: String?,
        isFastOrderAuthUser: Boolean
    ) {
        // Cart overload: the block id follows the noBlockIdTypes rule, and the coupon text is null
        // when the cart has no coupon.
        val isNoBlockIdType = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            it.beginCheckout(
                cart.cartNumber ?: "",
                cart.total.quantity,
                cart.total.oldPrice?.price,
                cart.total.price.price,
                cart.total.weight,
                cart.coupon?.text,
                cart.items,
                paymentType,
                screenName,
                if (isNoBlockIdType) blockId else wrapBlockId(blockId),
                isFastOrderAuthUser
            )

            // AppMetrica additionally gets the cart number and the full item list, reported after
            // its own beginCheckout call.
            if (it is AppMetricaAnalytics) it.reportBeginCheckoutList(cart.cartNumber ?: "", cart.items)
        }
    }

    /**
     * Fast-order overload: it sends an empty cart number and no coupon, and takes every figure
     * from fastOrderData with fallbacks. These values are recomputed for each tracker inside the
     * loop.
     */
    fun trackBeginCheckout(
        fastOrderData: FastOrderSettings,
        paymentType: PurchaseType,
        screenName: ScreenType,
        blockId: String?
    ) {
        val isNoBlockIdType = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            // Currency code lookup order: the product's sale price, then the product price, then
            // the total price. The result is null when all three are missing.
            val currencyCode = (fastOrderData.product?.sale?.price
                ?: fastOrderData.product?.price
                ?: fastOrderData.total?.price)?.currencyCode
            // Quantity lookup order: the product, then the total, then the settings item.
            val quantity =
                fastOrderData.product?.quantity ?: fastOrderData.total?.quantity
                ?: fastOrderData.settings.item?.quantity
            // The price does not fall back to the total while a product is present. A product with
            // neither a sale price nor a price yields null, even when the total has a price.
            val price =
                if (fastOrderData.product != null) {
                    fastOrderData.product?.sale?.price ?: fastOrderData.product?.price
                } else {
                    fastOrderData.total?.price
                }
            // A missing total, or a total with no weight, is sent as 0f.
            val weight = fastOrderData.total?.weight ?: 0f

            it.beginCheckout(
                "",
                quantity,
                price?.price,
                weight,
                null,
                fastOrderData.product,
                paymentType,
                screenName,
                if (isNoBlockIdType) blockId else wrapBlockId(blockId),
                currencyCode
            )

            // The AppMetrica product report is sent only when the order has a product, and it is
            // keyed by fastOrderData.id.
            if (it is AppMetricaAnalytics) fastOrderData.product?.let { product -> it.reportBeginCheckoutProduct(fastOrderData.id, product) }
        }
    }

    fun trackViewCart(
        cart: Cart,
        screenName: ScreenType,
        blockId: String?
    ) {
        // The block id follows the same noBlockIdTypes rule as the other cart events.
        val isNoBlockIdType = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            // The cart number is passed as is, so it may be null here, unlike in the checkout
            // events. An empty item list is sent as null rather than as an empty list.
            it.viewCart(
                cart.cartNumber,
                cart.total.totalQuantity,
                cart.total.oldPrice?.price,
                cart.total.price.price,
                cart.total.weight,
                cart.items.takeIf { items -> items.isNotEmpty() },
                screenName,
                if (isNoBlockIdType) blockId else wrapBlockId(blockId)
            )
        }
    }

    /**
     * Takes no arguments; each tracker builds the whole event.
     */
    fun trackAbAuthRequiredOrderClick() = trackers.forEach { it.abAuthRequiredForOrderPlaceOrderClick() }

    fun trackAbDiscountForAuthUsersPlaceClick(screen: ScreenType, location: AbDiscountForAuthUsersPlaceClick) =
        trackers.forEach { it.abDiscountForAuthUsersPlaceClick(screen, location) }

    fun trackSwitchAllOrdersByOrganization(isEnabled: Boolean) = trackers.forEach { it.switchAllOrdersByOrganizationChange(isEnabled) }

    fun trackRubricatorRedirect(redirectType: String?, id: String?, method: ScreenType) = trackers.forEach {
        it.rubricatorRedirectEvent(redirectType, id, method)
    }

    fun trackChat(chatScreenType: ScreenType) = trackers.forEach {
        it.chat(chatScreenType)
    }

    /**
     * A null block id is sent as an empty string and is never wrapped.
     */
    fun trackCheckout(isInfiniteCheckout: CheckoutType, isSuccess: CheckoutAction, blockId: String? = null) =
        trackers.forEach {
            it.checkout(isInfiniteCheckout, isSuccess, blockId ?: "")
        }

    fun trackViewOrderWithPartDelivery(orderNumber: String?) = trackers.forEach {
        it.viewOrderWithPartDelivery(orderNumber)
    }

    /**
     * Removal from favourites uses a one-item list, and passes false for the list flag that
     * trackProductListChange can set.
     */
    fun trackRemoveFromFavorite(
        value: Product,
        typeAddToCart: ScreenType,
        typeSearch: String? = null,
        paymentType: String? = null
    ) {
        val currencyList = listOf(AnalyticsProduct.fromProduct(value))
        val isNoBlockIdType = noBlockIdTypes.contains(typeSearch)
        trackers.forEach {
            it.removeFromFavorite(
                currencyList, typeAddToCart, if (isNoBlockIdType) typeSearch else wrapBlockId(typeSearch), false, paymentType
            )
        }
    }

    /**
     * CartItem variant: it sends no block id and no payment type.
     */
    fun trackAddToFavorites(item: CartItem, screenType: ScreenType) =
        trackers.forEach { it.addToFavorite(AnalyticsProduct.fromCartItem(item), screenType, null, null) }

    /**
     * CartItem variant of the removal: one-item list, no block id.
     */
    fun trackRemoveFromFavorites(item: CartItem, screenType: ScreenType) =
        trackers.forEach { it.removeFromFavorite(listOf(AnalyticsProduct.fromCartItem(item)), screenType, null) }

    fun trackEndlessRecommend(action: EndlessRecommendAction, place: EndlessRecommendPlace) =
        trackers.forEach { it.endlessRecommend(action, place) }

    fun trackInstallmentExpanded() = trackers.forEach { it.useInstallment() }

    /**
     * A single cart line changed upward. Unlike trackAddToCart, the block id is always wrapped, so
     * even a value in noBlockIdTypes becomes "block_id(...)".
     */
    fun trackCartItemAdd(
        cartItem: CartItem,
        oldQuantity: Int,
        newQuantity: Int,
        typeAddToCart: ScreenType,
        typeSearch: String? = null,
    ) {
        val currencyList = listOf(AnalyticsProduct.fromCartItem(cartItem, oldQuantity, newQuantity))

        trackers.forEach {
            it.addToCart(
                currencyList,
                preferenceStorage.getUserId() ?: "",
                typeAddToCart,
                wrapBlockId(typeSearch)
            )

            // AppMetrica gets the added amount: going from 2 to 5 gives 3.
            if (it is AppMetricaAnalytics) it.reportCartItemAdded(cartItem, newQuantity - oldQuantity)

        }
        // Flushes like the other add-to-cart events; the removal methods below do not flush.
        if (remoteConfigManager.isChangingAppMetricaMethodsEnabled()) AppMetrica.sendEventsBuffer()
    }

    /**
     * The counterpart for a lower quantity. Trackers get removeFromCart with the before and after
     * quantities, and the block id is always wrapped.
     */
    fun trackCartItemChange(
        cartItem: CartItem,
        oldQuantity: Int,
        newQuantity: Int,
        typeAddToCart: ScreenType,
        typeSearch: String? = null,
    ) = listOf(AnalyticsProduct.fromCartItem(cartItem, oldQuantity, newQuantity)).let { currencyList ->
        trackers.forEach {
            it.removeFromCart(
                currencyList,
                preferenceStorage.getUserId() ?: "",
                typeAddToCart,
                wrapBlockId(typeSearch)
            )

            // AppMetrica gets the removed amount: going from 5 to 2 gives 3.
            if (it is AppMetricaAnalytics) it.reportCartItemRemoved(cartItem, oldQuantity - newQuantity)
        }
    }

    /**
     * Reports a whole list of cart lines as added in a single addToCart call per tracker.
     */
    fun trackCartItemsAdd(
        cart: List<CartItem>,
        screenName: ScreenType,
        blockId: String? = null
    ) {
        // Each line is converted with the single quantity argument 0, unlike the two-quantity form
        // used for changes.
        val itemsList = cart.map { AnalyticsProduct.fromCartItem(it, 0) }
        trackers.forEach {
            it.addToCart(itemsList, preferenceStorage.getUserId() ?: "", screenName, wrapBlockId(blockId))

            if (it is AppMetricaAnalytics) {
                // AppMetrica gets one report per line with the line's full quantity as the added
                // amount.
                cart.forEach { cartItem -> it.reportCartItemAdded(cartItem, cartItem.quantity) }
            }
        }
        // Flushes once after all trackers and all AppMetrica item reports.
        if (remoteConfigManager.isChangingAppMetricaMethodsEnabled()) AppMetrica.sendEventsBuffer()
    }

    /**
     * Reports a list of cart lines as removed; isEnabled is passed on to every tracker's
     * removeFromCart.
     */
    fun trackCartItemsChange(
        cart: List<CartItem>,
        screenName: ScreenType,
        blockId: String? = null,
        isEnabled: Boolean
    ) {
        // Each line goes from its full quantity down to 0. For example, a line with quantity 4 is
        // recorded as 4 to 0.
        val itemsList = cart.map { cartItem -> AnalyticsProduct.fromCartItem(cartItem, cartItem.quantity, 0) }
        trackers.forEach {
            it.removeFromCart(itemsList, preferenceStorage.getUserId() ?: "", screenName, wrapBlockId(blockId), null, isEnabled)

            // Per-item removals reach AppMetrica only when isEnabled is false, and each one
            // reports the item's full quantity.
            if (it is AppMetricaAnalytics && !isEnabled) cart.forEach { cartItem -> it.reportCartItemRemoved(cartItem, cartItem.quantity) }
        }
    }

    /**
     * Takes no arguments; each tracker builds the error event.
     */
    fun trackError() = trackers.forEach { it.errorEvent() }

    /** The checkout form's email belongs to an existing account (the sign-in offer follows). */
    fun trackExistingEmail() = trackers.forEach { it.existingEmailEvent() }

    fun trackFirstPurchase() = trackers.forEach { it.firstPurchaseEvent() }

    /**
     * Hidden-product views use the noBlockIdTypes rule, and AppMetrica also gets its own details
     * report.
     */
    fun trackHiddenProductViewItem(product: HiddenProduct, screenType: ScreenType, blockId: String?) {
        val isNoBlockId = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            it.hiddenProductViewItemEvent(product, screenType, if (isNoBlockId) blockId else wrapBlockId(blockId))
            if (it is AppMetricaAnalytics) it.showHiddenProductDetails(product, screenType)
        }
    }
    fun trackMainSalesFeed(action: HomeDiscountType, label: MainSalesFeedAction) = trackers.forEach {
        it.mainSalesFeed(action, label)
    }

    fun trackMainPromoPopup(action: MainPromoPopupAction) = trackers.forEach {
        it.mainPromoPopup(action)
    }

    /**
     * Both enums are passed as they are; the sign-up counterpart below sends the screen type as
     * its toString form.
     */
    fun trackSignInSuccess(authType: ScreenType, paymentType: SignInType) = trackers.forEach {
        it.signInSuccess(authType, paymentType)
    }

    fun trackSignUpSuccess(authType: ScreenType) = trackers.forEach {
        it.signUpSuccess(authType.toString())
    }

    /**
     * The key-value pairs are passed unchanged, and values may be null.
     */
    fun trackDpOpen(currencyList: List<Pair<String, Any?>>) = trackers.forEach { it.dpOpenEvent(currencyList) }

    /**
     * The lambda parameter is each tracker in the list, not only Adjust. The redirect is split
     * into its type string, ids and filters, and filters is passed through substringSafe(0, 100)
     * rather than whole.
     */
    fun trackDpOpenRedirect(redirect: Redirect, currencyList: List<Pair<String, Any?>>) =
        trackers.forEach { adjustTracker ->
            adjustTracker.dpOpenEvent(
                redirect.type?.type,
                redirect.id,
                redirect.additionalId,
                redirect.filters?.substringSafe(0, 100),
                currencyList
            )
        }

    /**
     * The block id is passed raw, not through wrapBlockId.
     */
    fun trackFilterApply(
        owner: ScreenType,
        filterRequestsCount: Int?,
        fromDetailed: FromDetailed,
        blockId: String? = null
    ) = trackers.forEach {
        it.filterApply(owner, filterRequestsCount, fromDetailed, blockId)
    }

    /**
     * All three enums are sent as their toString forms.
     */
    fun trackBuyAsJuristic(action: BlockInformerAction, from: ScreenType, from2: BuyAsJuridicalFromDetailed) =
        trackers.forEach {
            it.buyAsJuristicEvent(action.toString(), from.toString(), from2.toString())
        }

    fun trackBuyAsJuristicScreen(action: ScreenAction) = trackers.forEach {
        it.buyAsJuristicScreenEvent(action.toString())
    }

    fun trackJuristicDeferment(action: BlockInformerAction, from: ScreenType, from2: JuristicDefermentFromDetailed) =
        trackers.forEach {
            it.juristicDefermentEvent(action.toString(), from.toString(), from2.toString())
        }

    fun trackJuristicDefermentForm(action: ScreenAction) = trackers.forEach {
        it.juristicDefermentFormEvent(action.toString())
    }

    /**
     * Reports the product through each tracker's addToCart with a one-item list and a wrapped
     * block id. AppMetrica additionally gets reportAnalyticsProductAddedToCart.
     */
    fun trackProductViewEvent(value: AnalyticsProduct, screenType: ScreenType, blockId: String?) =
        trackers.forEach {
            it.addToCart(listOf(value), preferenceStorage.getUserId() ?: "", screenType, wrapBlockId(blockId))
            if (it is AppMetricaAnalytics) it.reportAnalyticsProductAddedToCart(value)
        }

    /**
     * Parameters are passed in the same order they are declared.
     */
    fun trackOrderedProduct(
        orderKey: String?,
        dayCount: String?,
        triggerShowCount: String?,
        triggerClickCount: String?,
        lastSendedAppRating: Int?,
        firstOpenedAppDaysAgo: Int?,
        city: String?,
        appVersion: String?,
    ) = trackers.forEach {
        // The also block runs once, after the loop over every tracker has finished.
        it.orderedProduct(orderKey, dayCount, triggerShowCount, triggerClickCount, lastSendedAppRating, firstOpenedAppDaysAgo, city, appVersion)
    }.also { if (remoteConfigManager.isChangingAppMetricaMethodsEnabled()) AppMetrica.sendEventsBuffer() }

    fun trackPushClick(method: String?, campaignId: String?) = trackers.forEach {
        it.pushClick(method, campaignId)
    }

    fun trackOpenPush(method: String?, pushSource: PushSource) = trackers.forEach {
        it.openPush(method, pushSource)
    }

    fun trackSendRating(q: Int) = trackers.forEach { it.sendRatingEvent(q) }

    /**
     * The block id is passed raw, not wrapped.
     */
    fun trackLandingOpen(owner: ScreenType, blockId: String?, typeLanding: TypeLanding) = trackers.forEach {
        it.landingOpen(owner, blockId, typeLanding)
    }

    fun trackSearchHistoryClick(searchPosition: Int, from: Int) = trackers.forEach {
        it.searchHistoryClickEvent(searchPosition, from)
    }

    fun trackNotificationsAction(action: NotificationsAction, isEnable: Boolean? = null, data: String? = null, fromWhichScreen: String? = null) =
        trackers.forEach { it.notificationsAction(action, isEnable, data, fromWhichScreen) }

    fun trackSearchOrganization(length: Int) = trackers.forEach { it.searchOrganizationEvent(length) }

    fun trackDeleteAccount() = trackers.forEach { it.deleteAccountEvent() }

    /**
     * A null or blank title becomes an empty string here, not null. "Sale" becomes
     * "block_id(Sale)".
     */
    fun trackViewBlock(blockTitle: String?, blockOwner: ScreenType) = trackers.forEach {
        it.viewBlockEvent(wrapBlockId(blockTitle) ?: "", blockOwner)
    }.also {
        // Flushes AppMetrica once, after every tracker has received the block view.
        if (remoteConfigManager.isChangingAppMetricaMethodsEnabled()) AppMetrica.sendEventsBuffer()
    }

    fun trackAccountFound() = trackers.forEach { it.accountFound() }

    fun trackFastOrderViewScreen(
        owner: ScreenType,
        customType: ScreenType,
        from: String?,
        from2: String?,
        from3: String?
    ) =
        trackers.forEach { it.fastOrderViewScreenEvent(owner, customType, from, from2, from3) }

    fun trackViewIndividualAnalogItem(
        fromChangingType: ScreenType,
        fromWhatRangeType: FromDetailed,
        serialId: String?,
        additionalId: String?,
        fromPriceList: String?
    ) = trackers.forEach {
        it.viewIndividualAnalogItem(fromChangingType, fromWhatRangeType, serialId, additionalId, fromPriceList)
    }

    fun trackPromocodeCopy(blockTitle: String?, screenType: ScreenType) = trackers.forEach {
        it.promocodeCopy(blockTitle, screenType.toString())
    }

    fun trackArticle(id: String?, blockTitle: String?) = trackers.forEach { it.articleEvent(id, blockTitle) }

    fun trackProductOffers(action: ProductOfferActionType) = trackers.forEach { it.productOffers(action) }

    fun trackProductReviewPopup(reviewAction: String?, reviewRate: String?) =
        trackers.forEach { it.productReviewPopup(reviewAction, reviewRate) }

    /**
     * A product quantity lowered from a product screen. fromDetailed follows the noBlockIdTypes
     * rule, while blockId is passed unwrapped as a separate argument.
     */
    fun trackProductCartChange(
        product: Product,
        previousQuantity: Int,
        newQuantity: Int,
        from: ScreenType,
        fromDetailed: String?,
        blockId: String? = null
    ) {
        val isNoBlockIdType = noBlockIdTypes.contains(fromDetailed)
        listOf(AnalyticsProduct.fromProduct(product, previousQuantity, newQuantity))
            .let { currencyList ->
                trackers.forEach {
                    it.removeFromCart(
                        currencyList,
                        preferenceStorage.getUserId() ?: "",
                        from,
                        if (isNoBlockIdType) fromDetailed else wrapBlockId(fromDetailed),
                        blockId
                    )

                    // AppMetrica gets the removed amount: going from 4 to 1 gives 3.
                    if (it is AppMetricaAnalytics) it.reportCompactRemovedFromCart(product.toProductCompact(), previousQuantity - newQuantity)
                }
            }
    }

    fun trackReportIssue(type: ReportIssuesType, action: ReportIssuesAction) = trackers.forEach {
        it.reportIssue(type, action)
    }

    fun trackListingAuthOffer() = trackers.forEach { it.listingAuthOffer() }

    fun trackOrderAction(action: OrderAction, numberOrder: ScreenType) = trackers.forEach {
        it.orderAction(action, numberOrder)
    }

    fun trackOrganizationsListOpen(method: ScreenType, fromType: FromDetailed?) = trackers.forEach {
        it.organizationsListOpen(method.toString(), fromType?.toString())
    }

    fun trackOnboarding(action: OnboardingAction, screenType: ScreenType) = trackers.forEach {
        it.onboardingAction(action, screenType)
    }

    /**
     * The search type is sent as its toString form, placed after additionalId and typeSearch, so
     * the positional order differs from this method's parameter order.
     */
    fun trackSearchResultsOpen(
        searchQuery: String?,
        selectedItem: String? = null,
        searchType: SearchType,
        additionalId: String? = null,
        typeSearch: TypeSearch?,
        totalFound: Int? = null,
        typeListing: SearchTypeListing? = null,
        guidCategory: String? = null,
        guidMaker: String? = null,
        guidProduct: String? = null,
        tagPageId: String? = null
    ) =
        trackers.forEach {
            it.searchResultsOpenEvent(
                searchQuery,
                selectedItem,
                additionalId,
                typeSearch,
                searchType.toString(),
                totalFound,
                typeListing,
                guidCategory,
                guidMaker,
                guidProduct,
                tagPageId
            )
        }

    fun trackFiltersAction(action: FiltersAction, from: ScreenType, count: String? = null) =
        trackers.forEach { it.filtersAction(action, from, count) }

    /**
     * This method wraps the id itself. Any non-null id is wrapped, so a blank one becomes
     * "block_id()", whereas wrapBlockId would return null. The action is sent as its value and the
     * screen as its type.
     */
    fun trackStreams(action: StreamsAction, cause: String? = null, id: ScreenType, blockId: String? = null) =
        trackers.forEach { it.streams(action.value, cause, id.type, if (blockId != null) "block_id($blockId)" else null) }

    fun trackRequestOutOfStock(
        screenType: ScreenType,
        fastOrderFormType: FastOrderFormType,
        product: Product,
        action: RequestOutOfStockAction
    ) = trackers.forEach { it.requestOutOfStock(screenType, fastOrderFormType, product, action) }

    fun trackLandingB2B(action: LandingB2BAction) = trackers.forEach { it.landingB2BAction(action) }

    /**
     * fromDetailedElementId is passed after priceTitle, so the positional order differs from this
     * method's parameter order.
     */
    fun trackViewItem(
        currencyList: List<ProductLight>,
        sort: Boolean,
        screenType: ScreenType,
        blockId: String? = null,
        fromDetailedElementId: String? = null,
        isReplacementProductAvailable: Boolean? = null,
        isProductsBlockAvailable: Boolean? = null,
        priceTitle: String? = null,
        hasQualityLabels: Boolean? = null
    ) {
        val isNoBlockIdType = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            it.viewItemEvent(
                currencyList,
                sort,
                screenType,
                if (isNoBlockIdType) blockId else wrapBlockId(blockId),
                isReplacementProductAvailable,
                isProductsBlockAvailable,
                priceTitle,
                fromDetailedElementId,
                hasQualityLabels
            )
            // AppMetrica additionally gets the product list with the screen type.
            if (it is AppMetricaAnalytics) it.showProductDetails(currencyList, screenType)
        }
    }

    /**
     * Same arguments as trackViewItem, but sent through viewItemWithVideoReview and with no extra
     * AppMetrica report.
     */
    fun trackViewItemWithVideoReview(
        currencyList: List<ProductLight>,
        sort: Boolean,
        screenType: ScreenType,
        blockId: String? = null,
        fromDetailedElementId: String? = null,
        isReplacementProductAvailable: Boolean? = null,
        isProductsBlockAvailable: Boolean? = null,
        priceTitle: String? = null,
        hasQualityLabels: Boolean? = null
    ) {
        val isNoBlockIdType = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            it.viewItemWithVideoReview(
                currencyList,
                sort,
                screenType,
                if (isNoBlockIdType) blockId else wrapBlockId(blockId),
                isReplacementProductAvailable,
                isProductsBlockAvailable,
                priceTitle,
                fromDetailedElementId,
                hasQualityLabels
            )
        }
    }

    /**
     * Each tracker gets the screen event, and AppMetrica also gets showScreen.
     */
    fun trackViewScreen(listType: ScreenType, currencyCode: String? = null) = trackers.forEach {
        it.viewScreenEvent(listType, currencyCode)
        if (it is AppMetricaAnalytics) it.showScreen(listType)
    }

    /**
     * All products are converted and sent as one removeFromFavorite call per tracker, with the
     * fromList flag and no payment type.
     */
    fun trackProductListChange(
        currencyList: List<Product>,
        screenType: ScreenType,
        blockId: String? = null,
        fromList: Boolean = false
    ) =
        currencyList.map { AnalyticsProduct.fromProduct(it) }.let { currencyListId ->
            trackers.forEach {
                it.removeFromFavorite(currencyListId, screenType, wrapBlockId(blockId), fromList, null)
            }
        }

    fun trackElementClick(location: ElementType) = trackers.forEach {
        it.elementClick(location)
    }

    fun trackComparisonAction(action: ComparisonAction, from: ScreenType, fromGoods: String? = null) = trackers.forEach {
        it.comparisonAction(action, from, fromGoods)
    }

    fun trackFilterChange(action: ScreenType, from: String?, selectedAssortment: String?, redirectId: String? = null, isChecked: Boolean? = null, type: String? = null) {
        trackers.forEach {
            it.filterChange(action, from, selectedAssortment, redirectId, isChecked, type)
        }
    }

    /**
     * Public, so callers can build the same wrapped form. null, "" and "  " give null; "42" gives
     * "block_id(42)".
     */
    fun wrapBlockId(typeSearch: String?): String? =
        if (typeSearch.isNullOrBlank()) null else "block_id($typeSearch)"

    /**
     * Takes an already built AnalyticsProduct; the block id follows the noBlockIdTypes rule.
     */
    fun trackAddToCompare(
        value: AnalyticsProduct,
        typeAddToCart: ScreenType,
        typeSearch: String?,
        paymentType: String?
    ) {
        val isNoBlockIdType = noBlockIdTypes.contains(typeSearch)
        trackers.forEach {
            it.addToCompareEvent(value, typeAddToCart, if (isNoBlockIdType) typeSearch else wrapBlockId(typeSearch), paymentType)
        }
    }

    /**
     * The same shaping as trackAddToCompare, with typeSearch and paymentType null by default.
     */
    fun trackGoToCompare(
        value: AnalyticsProduct,
        typeAddToCart: ScreenType,
        typeSearch: String? = null,
        paymentType: String? = null
    ) {
        val isNoBlockIdType = noBlockIdTypes.contains(typeSearch)
        trackers.forEach {
            it.goToCompareEvent(value, typeAddToCart, if (isNoBlockIdType) typeSearch else wrapBlockId(typeSearch), paymentType)
        }
    }

    /**
     * The action is sent as its value, not as its toString form.
     */
    fun trackAdBannerAction(action: AdBannerAction, title: String?, screenPage: ScreenType, mediaSource: Boolean) =
        trackers.forEach {
            it.adActionEvent(action.value, title, screenPage, mediaSource)
        }

    fun trackChooseBrand(brand: String?) = trackers.forEach { it.chooseBrandEvent(brand) }

    fun trackPersonalManagerAction(action: PersonalManagerAction) = trackers.forEach { it.personalManagerAction(action.toString()) }

    fun trackCityChoice(owner: ScreenType, from: String?, action: CityChoiceAction) = trackers.forEach { it.cityChoiceEvent(owner, from, action) }

    fun trackOldVersion(action: OldVersionAction) = trackers.forEach { it.oldVersionEvent(action) }

    fun trackPromoPopup(action: PopupType) = trackers.forEach { it.promoPopup(action) }

    /**
     * The platform screen is sent as its type string.
     */
    fun trackSocialMedia(platformName: String?, authPlatform: ScreenType) = trackers.forEach { it.socialMedia(platformName, authPlatform.type) }

    /**
     * A null or blank block name becomes null through wrapBlockId.
     */
    fun trackBanners(listType: String?, cause: String?, blockName: String?) = trackers.forEach {
        it.banners(listType, cause, wrapBlockId(blockName))
    }

    fun trackUnifiedCommerceCheckbox(option: CheckboxAction, purchaseType: String?, state: String?, additionalId: String?) =
        trackers.forEach { it.unifiedCommerceCheckbox(option, purchaseType, state, additionalId) }

    /**
     * A null method is sent as an empty string.
     */
    fun trackProductCardFeatures(action: ProductCardAction, method: String?, tabs: String?, tabsLink: String?) = trackers.forEach {
        it.productCardFeatures(action, method ?: "", tabs, tabsLink)
    }

    /**
     * A null product means no tracker is called at all.
     */
    fun trackProductCardAction(action: ProductCardAction, product: ProductLight?) {
        if (product != null) trackers.forEach {
            it.productCardAction(action, product)
        }
    }

    /**
     * The product-card action event for a product known only by its ids: the same event and keys
     * as trackProductCardAction (sku, id, digital id).
     */
    fun trackProductCardActionWithIds(action: ProductCardAction, productSku: String?, productId: String?, productDigitalId: String?) =
        trackProductCardAction(action, ProductLight(id = productId.orEmpty(), name = "", sku = productSku.orEmpty(), digitalId = productDigitalId))

    /**
     * A product-card event of the review and question screens for a product known by its ids,
     * sent through the trackers' productCardReviews (sku, option, name, id, digital id, screen,
     * detailed place, promo-for-review flag, video and image flags).
     */
    fun trackProductCard(
        action: ProductCardAction,
        productSku: String? = null,
        productId: String? = null,
        productDigitalId: String? = null,
        screenType: ScreenType,
        isGoodWithPromo: Boolean? = null,
        fromDetailed: String? = null,
        option: String? = null,
        name: String? = null,
        hasVideos: Boolean? = null,
        hasImages: Boolean? = null
    ) = trackers.forEach {
        it.productCardReviews(action, productSku, option, name, productId, productDigitalId, screenType, fromDetailed, isGoodWithPromo, hasVideos, hasImages)
    }

    fun trackProductCardContent(action: ProductCardAction, product: ProductLight?,
                                contentEntityCount: Int? = null,
                                contentEntityTime: Int? = null,
                                contentRotationCount: Int? = null) {
        // Same null guard as trackProductCardAction: without a product, nothing is sent.
        if (product != null) trackers.forEach {
            it.productCardContent(action, product, contentEntityCount, contentEntityTime, contentRotationCount)
        }
    }

    /**
     * The result is sent as its toString form, or null when absent.
     */
    fun trackShareCart(method: ShareCartAction, id: String? = null, result: ReceivedCartResult? = null) = trackers.forEach {
        it.shareCartAction(method.toString(), id, result?.toString())
    }

    /**
     * Passes the last viewed screen type unchanged.
     */
    fun trackEmpty(lastViewedPage: ScreenType) = trackers.forEach { it.emptyEvent(lastViewedPage) }

    fun trackProductCardReviews(
        action: ProductCardAction, method: String?, itemId: String? = null, itemType: String?,
        contextName: String? = null, contextReference: String? = null,
        viewScreenType: ScreenType, label: String? = null, isReviewsExist: Boolean? = null, isReviewsOpen: Boolean? = null, hasImages: Boolean? = null
    ) = trackers.forEach {
        // Positional order passed to the trackers: method, itemId, contextReference, itemType,
        // contextName. This differs from this method's parameter order, so moving an argument
        // changes which key a tracker fills.
        it.productCardReviews(action, method, itemId, contextReference, itemType, contextName, viewScreenType, label, isReviewsExist, isReviewsOpen, hasImages)
    }

    fun trackCatalogLevelOpen(
        catalogLevelType: String?, categoryId: String?, searchId: String?, exportId: String?,
        viewScreenType: ScreenType, exportName: FromDetailed? = null, searchDataType: String? = null,
        blockOwner: ScreenType, blockId: String? = null, typeOwner: String?, typeOwner2: String?
    ) = trackers.forEach {
        // searchId is passed before categoryId, the reverse of this method's parameter order. The
        // block id is wrapped.
        it.catalogLevelOpenEvent(
            catalogLevelType, searchId, categoryId, exportId, viewScreenType, exportName, searchDataType, blockOwner,
            wrapBlockId(blockId), typeOwner, typeOwner2
        )
    }

    fun trackListingWithGoodsOpen(
        catalogLevelType: String?, categoryId: String?, searchId: String?, exportId: String?,
        viewScreenType: ScreenType, exportName: FromDetailed? = null, searchDataType: String? = null,
        blockOwner: ScreenType, webUrl: Boolean? = null, typeOwner: String?, typeOwner2: String?, blockId: String? = null
    ) = trackers.forEach {
        // searchId again precedes categoryId, and the wrapped block id goes last.
        it.listingWithGoodsOpen(
            catalogLevelType, searchId, categoryId, exportId, viewScreenType, exportName,
            searchDataType, blockOwner, webUrl, typeOwner, typeOwner2,
            wrapBlockId(blockId)
        )
    }

    fun trackNameplates(nameplates: String?, viewScreenType: ScreenType, label: String? = null) = trackers.forEach {
        it.nameplates(nameplates, viewScreenType, label)
    }

    fun trackViewOrganization(action: ViewOrganizationMode) = trackers.forEach { it.viewOrganizationEvent(action) }

    fun trackAddOrganization(mode: ViewOrganizationMode, screenType: ScreenType) = trackers.forEach {
        it.addOrganizationEvent(mode, screenType)
    }

    /**
     * The block id is passed raw, not wrapped.
     */
    fun trackProductCardGroup(
        groupId: String?, itemCount: String?, groupColor: String?, focusItemId: String?,
        blockId: String?, labelName: Configuration.State
    ) = trackers.forEach {
        it.productCardGroupEvent(groupId, itemCount, groupColor, focusItemId, blockId, labelName)
    }

    fun trackOrganizationAction(action: OrganizationAction, type: FromDetailed?, id: String?, screenType: ScreenType) =
        trackers.forEach {
            // The action is sent as its toString form, the type as its toString form or null, and
            // the screen as its type string.
            it.organizationAction(action.toString(), type?.toString(), id, screenType.type)
        }

    fun trackOpenLkWithPostpay(orderNumber: String?) = trackers.forEach {
        it.openLkWithPostpay(orderNumber)
    }

    fun trackCartAuthOffer(action: CartAuthOfferAction) = trackers.forEach {
        it.cartAuthOffer(action.toString())
    }

    /**
     * All four values go to each tracker unchanged.
     */
    fun trackPaySelection(paymentType: PaySectionType, fieldName: PaySectionStatus, fieldValue: String?, fillTime: Int) = trackers.forEach {
        it.paySelection(paymentType, fieldName, fieldValue, fillTime)
    }

    /**
     * listingWebName is passed before searchDataType, and a null searchDataType becomes an empty
     * string.
     */
    fun trackListHeader(action: CatalogFilterAction, screenType: ScreenType, searchDataType: String?, listingWebName: String? = null) = trackers.forEach {
        it.listHeader(action, screenType, listingWebName, searchDataType ?: "")
    }

    fun trackSearchScreenOpen(screenType: ScreenType, fromDetailed: SearchFromDetailed) = trackers.forEach {
        it.searchScreenOpen(screenType, fromDetailed)
    }

    /**
     * @param method - экран
     * @param blockId - ид (или ссылка вебки для блока из каталога)
     * @param label - блок (заголовок)
     */
    fun trackBlockEvent(
        method: ScreenType,
        action: CommonAction,
        blockId: String?,
        label: String? = null,
        evaWebUrl: String? = null
    ) {
        // The block id follows the noBlockIdTypes rule; evaWebUrl and label are passed unchanged.
        val isNoBlockIdType = noBlockIdTypes.contains(blockId)
        trackers.forEach {
            it.sendBlockEvent(method, action, if (isNoBlockIdType) blockId else wrapBlockId(blockId), label, evaWebUrl)
        }
    }
}
