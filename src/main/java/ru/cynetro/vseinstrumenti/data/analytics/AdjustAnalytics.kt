/*
 * Forwards a subset of the app's analytics events to the Adjust SDK by implementing
 * AnalyticsTracker. Most callbacks have empty bodies, so those events never reach Adjust. The
 * active methods put event fields into string maps through buildParams, which drops null, blank
 * and literal "null" values. They then pass the maps to trackEvent, which wraps them in an
 * AdjustEvent as callback and partner parameters and submits it. Product, cart and favourite
 * events send a full set of product fields as callback parameters and a short id-and-price set as
 * partner parameters. The purchase event builds its own AdjustEvent so it can add attribution
 * fields, revenue and an order id.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import ru.cynetro.vseinstrumenti.data.model.CartItem
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt

/**
 * Holds no mutable state, and every override builds fresh maps on each call, so events can arrive
 * in any order or repeat without carrying anything over between calls.
 */
class AdjustAnalytics(private val preferenceStorage: PreferenceStorage) : AnalyticsTracker {

    // Drops null, blank and "null" values
    private fun buildParams(vararg params: Pair<AnalyticsParam, String?>): HashMap<String, String> {
        // The filter runs before the map is built. So when the same AnalyticsParam appears twice,
        // the later pair overrides the earlier one only if its own value survived. For example,
        // CURRENCY to "a" followed by CURRENCY to null yields CURRENCY = "a". After the filter the
        // ?: "" never applies and only narrows the type to String. Each key is the param's
        // toString().
        return hashMapOf(*params.filter { !it.second.isNullOrBlank() && it.second != "null" }
            .map { Pair(it.first.toString(), (it.second ?: "")) }.toTypedArray())
    }

    /**
     * Either map may be null, and then that kind of parameter is skipped. Callback and partner
     * parameters are added separately, so the same key can appear in both with its own value.
     */
    private fun trackEvent(eventName: String?, callbackParams: HashMap<String, String>?, partnerParams: HashMap<String, String>?) {
        val event = AdjustEvent(eventName)
        callbackParams?.forEach { event.addCallbackParameter(it.key, it.value) }
        partnerParams?.forEach { event.addPartnerParameter(it.key, it.value) }
        // Nothing is returned or checked here; submission and any failure handling are left to the
        // Adjust SDK.
        Adjust.trackEvent(event)
    }

    /**
     * An empty body like this one means callers can report the event, but nothing is sent to
     * Adjust.
     */
    override fun cityChoiceEvent(screenType: ScreenType, cityName: String?, action: CityChoiceAction) {

    }

    override fun comparisonAction(action: ComparisonAction, screenType: ScreenType, title: String?) {
    }

    override fun promoPopup(type: PopupType) {
    }

    override fun nameplates(title: String?, screenType: ScreenType, subtitle: String?) {
    }

    override fun listingAuthOffer() {
    }

    override fun productOffers(type: ProductOfferActionType) {
    }

    override fun abAuthRequiredForOrderPlaceOrderClick() {
    }

    override fun abDiscountForAuthUsersPlaceClick(screenType: ScreenType, click: AbDiscountForAuthUsersPlaceClick?) {
    }

    /**
     * Sends VIEW_ITEM for a product that cannot be bought in the region. IS_AVAILABLE_IN_REGION is
     * fixed to "false", where viewItemEvent sends "true". No price fields and no partner
     * parameters are included.
     */
    override fun hiddenProductViewItemEvent(product: HiddenProduct, screenType: ScreenType, fromDetailedElement: String?) {
        val subParams = buildParams(
            AnalyticsParam.FROM to screenType.toString(),
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.IS_AVAILABLE_IN_REGION to "false",
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.brandId,
        )
        // This value is written after buildParams and so skips its filter: a blank string is still
        // sent, while null leaves the key out.
        if (fromDetailedElement != null) subParams[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = fromDetailedElement
        trackEvent(AnalyticsEvent.VIEW_ITEM.token, subParams, null)
    }

    /**
     * Sends one VIEW_ITEM event per entry in lights, so an empty list sends nothing. A list of
     * three sends three events that share isGroup, screenType and the detailed-element arguments.
     * The optional flags turn into "null" or stay null when missing, and buildParams then drops
     * them.
     */
    override fun viewItemEvent(
        lights: List<ProductLight>,
        isGroup: Boolean,
        screenType: ScreenType,
        fromDetailedElement: String?,
        isReplacementAvailable: Boolean?,
        isProductBlockAvailable: Boolean?, outOfStockPriceTitle: String?, fromDetailedElementId: String?, haveQualityLabels: Boolean?
    ) {
        // Sale values win for each light: if light.sale has a price, it feeds PRICE and OLD_PRICE;
        // otherwise the light's own price and oldPrice are used. If neither exists, toString gives
        // "null" and the key is dropped.
        lights.forEach { light ->
            val price = light.sale?.price?.price ?: light.price?.price
            val oldPrice = light.sale?.oldPrice?.price ?: light.oldPrice?.price
            // The nested category id wins over the flat categoryId field; the result feeds
            // ITEM_CATEGORY_GUID.
            val categoryId = light.category?.id ?: light.categoryId

            // This is the negation of isOutOfStock. It is always sent, since "true" and "false"
            // both pass the filter.
            val isAvailableForOrder = !light.isOutOfStock
            // Missing digitalId or currency falls back to "". Missing category name or
            // haveQualityLabels becomes "null" through toString. Both forms end up absent from the
            // map. QUANTITY and IN_CART_QUANTITY both come from cartItemQuantity with a default of
            // 0, so "0" is sent for an item that is not in the cart.
            val subParams = buildParams(
                AnalyticsParam.IS_AVAILABLE_FOR_ORDER to isAvailableForOrder.toString(),
                AnalyticsParam.IS_AVAILABLE_IN_REGION to "true",
                AnalyticsParam.IS_GROUP_ITEM to isGroup.toString(),
                AnalyticsParam.FROM to screenType.toString(),
                AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
                AnalyticsParam.SITE_ID to (light.digitalId ?: ""),
                AnalyticsParam.ITEM_ID to light.sku,
                AnalyticsParam.GUID to light.id,
                AnalyticsParam.CURRENCY to (light.price?.currencyCode ?: ""),
                AnalyticsParam.ITEM_CATEGORY to light.category?.name.toString(),
                AnalyticsParam.ITEM_BRAND to light.breadcrumbs?.firstOrNull()?.name,
                AnalyticsParam.ITEM_NAME to light.name,
                AnalyticsParam.PRICE to price.toString(),
                AnalyticsParam.OLD_PRICE to oldPrice.toString(),
                AnalyticsParam.RATING to light.rating.toString(),
                AnalyticsParam.REVIEWS to light.reviewsCount.toString(),
                AnalyticsParam.QUANTITY to (light.cartItemQuantity ?: 0).toString(),
                AnalyticsParam.IN_CART_QUANTITY to (light.cartItemQuantity ?: 0).toString(),
                AnalyticsParam.FROM_DETAILED_ELEMENT to (fromDetailedElement ?: ""),
                AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT to isReplacementAvailable?.toString(),
                AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK to isProductBlockAvailable?.toString(),
                AnalyticsParam.OUT_OF_STOCK_PRICE_TITLE to outOfStockPriceTitle,
                AnalyticsParam.HAVE_QUALITY_LABELS to haveQualityLabels.toString(),
                AnalyticsParam.ITEM_CATEGORY_GUID to categoryId,
                AnalyticsParam.ITEM_BRAND_GUID to light.brandId,
            )
            // The partner parameters repeat only SITE_ID, PRICE and OLD_PRICE. They are built from
            // the same price and oldPrice values as the callback set, so the two sets agree.
            trackEvent(
                AnalyticsEvent.VIEW_ITEM.token,
                subParams,
                buildParams(
                    AnalyticsParam.SITE_ID to (light.digitalId ?: ""),
                    AnalyticsParam.PRICE to price.toString(),
                    AnalyticsParam.OLD_PRICE to oldPrice.toString(),
                )
            )
        }
    }

    override fun viewItemWithVideoReview(lights: List<ProductLight>, isGroup: Boolean, screenType: ScreenType, fromDetailedElement: String?, isReplacementAvailable: Boolean?, isProductBlockAvailable: Boolean?, outOfStockPriceTitle: String?, fromDetailedElementId: String?, haveQualityLabels: Boolean?) {

    }

    override fun addToCompareEvent(product: AnalyticsProduct, screenType: ScreenType, fromDetailedElement: String?, fromDetailedElementId: String?) {
    }

    override fun removeFromFavorite(products: List<AnalyticsProduct>, screenType: ScreenType, fromDetailedElement: String?, isRemovedAll: Boolean, fromDetailedElementId: String?) {
    }

    /**
     * Fires a single ADD_TO_FAVORITE event. Rating, review count and old price use ?.toString(),
     * so missing ones are dropped, while PRICE is always present.
     */
    override fun addToFavorite(product: AnalyticsProduct, screenType: ScreenType, fromDetailedElement: String?, fromDetailedElementId: String?) {
        val subParams = buildParams(
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM to screenType.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.GUID to product.digitalId,
            AnalyticsParam.SITE_ID to product.digitalId,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.ITEM_BRAND to product.breadcrumbName,
            AnalyticsParam.ITEM_CATEGORY to product.categoryName,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.RATING to product.rating?.toString(),
            AnalyticsParam.REVIEWS to product.reviewsCount?.toString(),
            AnalyticsParam.OLD_PRICE to product.oldPrice?.toString(),
            AnalyticsParam.PRICE to product.price.toString(),

            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.brandId,
        )
        // OLD_PRICE here uses plain toString, so a null oldPrice becomes "null" and is filtered
        // out. The result is the same as the ?.toString() used in the callback set.
        trackEvent(
            AnalyticsEvent.ADD_TO_FAVORITE.token,
            subParams,
            buildParams(
                AnalyticsParam.PRICE to product.price.toString(),
                AnalyticsParam.SITE_ID to product.digitalId,
                AnalyticsParam.OLD_PRICE to product.oldPrice.toString(),
            )
        )
    }

    /**
     * Sends one ADD_TO_CART event per product rather than one for the whole batch, so each event's
     * VALUE is a line total, not the basket total.
     */
    override fun addToCart(
        products: List<AnalyticsProduct>,
        basketId: String?,
        screenType: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?
    ) {
        // The line total is price × quantity. For example, price 1500 and quantity 2 give "3000",
        // and that string is used in both the callback and the partner parameters.
        products.forEach { product ->
            val value = product.price * product.quantity
            // Each event carries the shared basketId, screenType and detailed-element arguments,
            // plus IN_CART_QUANTITY from cartQuantity alongside the added QUANTITY. CURRENCY is
            // given twice, first from the first product in the list and then from this product.
            // The second pair replaces the first unless it is null or blank.
            val subParams = buildParams(
                AnalyticsParam.BASKET_ID to basketId,
                AnalyticsParam.VALUE to "$value",
                AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                AnalyticsParam.FROM to screenType.toString(),
                AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
                AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
                AnalyticsParam.GUID to product.digitalId,
                AnalyticsParam.SITE_ID to product.digitalId,
                AnalyticsParam.ITEM_ID to product.sku,
                AnalyticsParam.ITEM_BRAND to product.breadcrumbName,
                AnalyticsParam.ITEM_CATEGORY to product.categoryName,
                AnalyticsParam.ITEM_NAME to product.name,
                AnalyticsParam.RATING to product.rating?.toString(),
                AnalyticsParam.REVIEWS to product.reviewsCount?.toString(),
                AnalyticsParam.QUANTITY to product.quantity.toString(),
                AnalyticsParam.IN_CART_QUANTITY to product.cartQuantity.toString(),
                AnalyticsParam.OLD_PRICE to product.oldPrice?.toString(),
                AnalyticsParam.PRICE to product.price.toString(),

                AnalyticsParam.CURRENCY to product.productId,
                AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
                AnalyticsParam.ITEM_BRAND_GUID to product.brandId,
            )
            // The partner parameters add VALUE to the price, site-id and old-price trio that the
            // other product events send.
            trackEvent(
                AnalyticsEvent.ADD_TO_CART.token, subParams,
                buildParams(
                    AnalyticsParam.PRICE to product.price.toString(),
                    AnalyticsParam.SITE_ID to product.digitalId,
                    AnalyticsParam.OLD_PRICE to product.oldPrice.toString(),
                    AnalyticsParam.VALUE to "$value",
                )
            )
        }
    }

    /**
     * The event takes one of two shapes depending on isRemovedAll. Clearing the cart sends one
     * summary event; removing individual items sends one detailed event per product.
     */
    override fun removeFromCart(
        products: List<AnalyticsProduct>,
        basketId: String?,
        screenType: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?,
        isRemovedAll: Boolean
    ) {
        if (isRemovedAll) {
            // The total sums price × quantity over all products. For example, 100 × 2 and 50 × 1
            // give 250. An empty list gives 0, and CURRENCY is then absent because firstOrNull
            // returns null.
            val value = products.sumOf { it.price * it.quantity }
            // The summary event carries no per-product fields and no detailed-element arguments,
            // only basket, total, currency, the removed-all flag and the source screen.
            val subParams = buildParams(
                AnalyticsParam.BASKET_ID to basketId,
                AnalyticsParam.VALUE to "$value",
                AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                AnalyticsParam.IS_REMOVED_ALL to "true",
                AnalyticsParam.FROM to screenType.toString(),
            )
            // The partner parameters of the summary event hold only the total value.
            trackEvent(AnalyticsEvent.REMOVE_FROM_CART.token, subParams, buildParams(AnalyticsParam.VALUE to "$value"))
        } else {
            // This per-product branch matches addToCart field for field, except that it adds
            // IS_REMOVED_ALL = "false". Its VALUE is that product's own line total.
            products.forEach { product ->
                val value = product.price * product.quantity
                val subParams = buildParams(
                    AnalyticsParam.BASKET_ID to basketId,
                    AnalyticsParam.VALUE to "$value",
                    AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                    AnalyticsParam.IS_REMOVED_ALL to "false",
                    AnalyticsParam.FROM to screenType.toString(),
                    AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
                    AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
                    AnalyticsParam.GUID to product.digitalId,
                    AnalyticsParam.SITE_ID to product.digitalId,
                    AnalyticsParam.ITEM_ID to product.sku,
                    AnalyticsParam.ITEM_BRAND to product.breadcrumbName,
                    AnalyticsParam.ITEM_CATEGORY to product.categoryName,
                    AnalyticsParam.ITEM_NAME to product.name,
                    AnalyticsParam.RATING to product.rating?.toString(),
                    AnalyticsParam.REVIEWS to product.reviewsCount?.toString(),
                    AnalyticsParam.QUANTITY to product.quantity.toString(),
                    AnalyticsParam.IN_CART_QUANTITY to product.cartQuantity.toString(),
                    AnalyticsParam.OLD_PRICE to product.oldPrice?.toString(),
                    AnalyticsParam.PRICE to product.price.toString(),

                    AnalyticsParam.CURRENCY to product.productId,
                    AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
                    AnalyticsParam.ITEM_BRAND_GUID to product.brandId,
                )
                trackEvent(
                    AnalyticsEvent.REMOVE_FROM_CART.token, subParams,
                    buildParams(
                        AnalyticsParam.PRICE to product.price.toString(),
                        AnalyticsParam.SITE_ID to product.digitalId,
                        AnalyticsParam.OLD_PRICE to product.oldPrice.toString(),
                        AnalyticsParam.VALUE to "$value",
                    )
                )
            }
        }
    }

    override fun onboardingAction(action: OnboardingAction, screenType: ScreenType) {
    }

    override fun appOpenedEvent() {
    }

    override fun beginCheckout(
        basketId: String?,
        count: Int,
        total: Int?,
        itemCount: Int,
        amount: Float,
        promocode: String?,
        products: List<CartItem>,
        purchaseType: PurchaseType,
        screenType: ScreenType,
        deliveryType: String?,
        isGroup: Boolean
    ) {
    }

    override fun goToCompareEvent(product: AnalyticsProduct, screenType: ScreenType, title: String?, subtitle: String?) {
    }

    override fun filterApply(screenType: ScreenType, count: Int?, detailed: FromDetailed, title: String?) {
    }

    override fun filtersAction(action: FiltersAction, screenType: ScreenType, title: String?) {
    }

    override fun mainSalesFeed(type: HomeDiscountType, action: MainSalesFeedAction) {
    }

    override fun elementClick(type: ElementType) {
    }

    override fun errorEvent() {
    }

    override fun emptyEvent(screenType: ScreenType) {
    }

    override fun pushClick(title: String?, subtitle: String?) {
    }

    override fun openPush(title: String?, source: PushSource) {
    }

    override fun viewCart(
        title: String?,
        count: Int,
        total: Int?,
        itemCount: Int,
        amount: Float,
        products: List<CartItem>?,
        screenType: ScreenType,
        promocode: String?
    ) {
    }

    override fun productCardAction(action: ProductCardAction, light: ProductLight) {
    }

    override fun productCardContent(action: ProductCardAction, light: ProductLight, count: Int?, total: Int?, itemCount: Int?) {
    }

    override fun productCardGroupEvent(title: String?, subtitle: String?, type: String?, source: String?, extra: String?, state: Configuration.State) {
    }

    override fun productCardFeatures(action: ProductCardAction, title: String?, subtitle: String?, type: String?) {
    }

    override fun productCardReviews(
        action: ProductCardAction,
        title: String?,
        subtitle: String?,
        type: String?,
        source: String?,
        extra: String?,
        screenId: ScreenType,
        value: String?,
        isComment: Boolean?,
        isLead: Boolean?,
        isAnswer: Boolean?
    ) {
    }

    override fun oldVersionEvent(action: OldVersionAction) {
    }

    override fun socialMedia(title: String?, subtitle: String?) {
    }

    override fun notificationsAction(action: NotificationsAction, isEnabled: Boolean?, title: String?, subtitle: String?) {
    }

    override fun sendBlockEvent(screenType: ScreenType, action: CommonAction, title: String?, subtitle: String?, type: String?) {
    }

    override fun filterChange(screenType: ScreenType, title: String?, subtitle: String?, type: String?, isEnabled: Boolean?, source: String?) {
    }

    override fun dpOpenEvent(title: String?, subtitle: String?, type: String?, source: String?, items: List<Pair<String, Any?>>) {
    }

    override fun chat(screenType: ScreenType) {
    }

    override fun cartAuthOffer(title: String?) {
    }

    override fun cartPromocodeUse(
        promocode: String?,
        isSuccess: Boolean,
        title: String?,
        subtitle: String?,
        count: Int,
        total: Int?,
        itemCount: Int,
        amount: Float
    ) {
    }

    override fun productReviewPopup(title: String?, subtitle: String?) {
    }

    override fun banners(title: String?, subtitle: String?, type: String?) {
    }

    override fun streams(title: String?, subtitle: String?, type: String?, source: String?) {
    }

    override fun shareCartAction(title: String?, subtitle: String?, type: String?) {
    }

    override fun viewIndividualAnalogItem(screenType: ScreenType, detailed: FromDetailed, title: String?, subtitle: String?, type: String?) {
    }

    override fun personalManagerAction(title: String?) {
    }

    override fun listHeader(action: CatalogFilterAction, screenType: ScreenType, title: String?, subtitle: String?) {
    }

    override fun promocodeCopy(title: String?, subtitle: String?) {
    }

    /**
     * The sign-in type is sent through its value property, and the screen through toString; a
     * blank type value drops TYPE.
     */
    override fun signInSuccess(screenType: ScreenType, signInType: SignInType) {
        trackEvent(AnalyticsEvent.SIGN_IN_SUCCESS.token, buildParams(
            AnalyticsParam.FROM to screenType.toString(),
            AnalyticsParam.TYPE to signInType.value
        ), null)
    }

    override fun mainPromoPopup(action: MainPromoPopupAction) {
    }

    override fun unifiedCommerceCheckbox(action: CheckboxAction, title: String?, subtitle: String?, type: String?) {
    }

    override fun juristicDefermentEvent(title: String?, subtitle: String?, type: String?) {
    }

    override fun juristicDefermentFormEvent(title: String?) {
    }

    override fun checkout(checkoutType: CheckoutType, action: CheckoutAction, title: String?) {
    }

    override fun signUpSuccess(source: String?) {
        // A null or blank source still sends the event, but with an empty callback map.
        trackEvent(AnalyticsEvent.SIGN_UP_SUCCESS.token, buildParams(AnalyticsParam.FROM to source), null)
    }

    override fun chooseBrandEvent(brandName: String?) {

    }

    /**
     * SCREEN_TYPE holds the current screen and FROM holds the screen the user came from. A null
     * fromScreenType prints as "null" and is dropped, as are null ids, which are defaulted to ""
     * first.
     */
    override fun fastOrderViewScreenEvent(screenType: ScreenType, fromScreenType: ScreenType?, guid: String?, siteId: String?, itemId: String?) {
        trackEvent(
            AnalyticsEvent.VIEW.token,
            buildParams(
                AnalyticsParam.SCREEN_TYPE to screenType.toString(),
                AnalyticsParam.ITEM_ID to (itemId ?: ""),
                AnalyticsParam.GUID to (guid ?: ""),
                AnalyticsParam.SITE_ID to (siteId ?: ""),
                AnalyticsParam.FROM to fromScreenType.toString()
            ), null
        )
    }

    override fun landingB2BAction(action: LandingB2BAction) {
    }

    override fun landingOpen(screenType: ScreenType, title: String?, landing: TypeLanding) {
    }

    override fun bottomSheetExtendedAccessAction(action: BottomSheetExtendedAccessAction, access: TypeExtendedAccess, title: String?, subtitle: String?) {
    }

    override fun requestOutOfStock(screenType: ScreenType, fastOrderFormType: FastOrderFormType, product: Product, action: RequestOutOfStockAction) {
    }

    override fun orderAction(action: OrderAction, screenType: ScreenType) {
    }

    override fun reportIssue(type: ReportIssuesType, action: ReportIssuesAction) {
    }

    override fun addOrganizationEvent(mode: ViewOrganizationMode, screenType: ScreenType) {
    }

    override fun organizationAction(title: String?, subtitle: String?, type: String?, source: String?) {
    }

    override fun paySelection(type: PaySectionType, status: PaySectionStatus, title: String?, count: Int) {
    }

    override fun viewOrderWithPartDelivery(title: String?) {
    }

    override fun sendRatingEvent(rating: Int) {
    }

    override fun accountFound() {
    }

    override fun rrECommercePurchaseEvent(orderId: String?, price: Price?, products: List<OrderListItem>?, basketId: String?) {
    }

    override fun firstPurchaseEvent() {
        // Sent bare: trackEvent skips both maps because they are null.
        trackEvent(AnalyticsEvent.FIRST_PURCHASE.token, null, null)
    }

    override fun adActionEvent(actionName: String?, source: String?, screenType: ScreenType, isEnabled: Boolean) {
    }

    override fun articleEvent(articleId: String?, source: String?) {
    }

    override fun deleteAccountEvent() {
    }

    /**
     * Builds its AdjustEvent directly instead of calling trackEvent, because it sets revenue, an
     * order id and conditional attribution fields that the helper does not handle.
     */
    override fun eCommercePurchaseEvent(
        receipt: OrderReceipt,
        deliveryType: String?,
        paymentType: String?,
        orderItems: List<OrderListItem>?,
        basketId: String?,
        purchaseType: PurchaseType,
        params: UtmParams?,
        promocode: String?,
        screenType: ScreenType
    ) {
        /*Track event from Adjust*/
        val qty = orderItems?.sumOf { it.quantity }
        // QUANTITY is the sum of item quantities; for example, items of 2 and 3 give "5". When
        // orderItems is null the sum is null, and its "null" string is dropped. CURRENCY comes
        // from the first order item's revenue. DELIVERY_TYPE and PAYMENT_TYPE use toString on
        // nullable strings, so a missing one is dropped as "null".
        val analyticsParams: HashMap<String, String> =
                buildParams(
                    AnalyticsParam.BASKET_ID to basketId,
                    AnalyticsParam.TRANSACTION_ID to receipt.number,
                    AnalyticsParam.QUANTITY to qty.toString(),
                    AnalyticsParam.VALUE to receipt.amount.price.toString(),
                    AnalyticsParam.CURRENCY to orderItems?.firstOrNull()?.revenue?.currencyCode,
                    AnalyticsParam.ORDER_WEIGHT to receipt.weight.toString(),
                    AnalyticsParam.TYPE to purchaseType.toString(),
                    AnalyticsParam.DELIVERY_TYPE to deliveryType.toString(),
                    AnalyticsParam.PAYMENT_TYPE to paymentType.toString(),
                    AnalyticsParam.PROMOCODE to promocode,
                    AnalyticsParam.FROM to screenType.toString(),
                )

        // The filtered params go in first as callback parameters; the attribution fields from
        // params are then appended one at a time.
        val adjustEvent = AdjustEvent(AnalyticsEvent.PURCHASE.token).apply {
            analyticsParams.forEach {
                this.addCallbackParameter(it.key, it.value)
            }

            // Each attribution field is added only when it is present and non-empty, and a null
            // params object skips all of them. These values do not pass through buildParams.
            if (!params?.utmSource.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.UTM_SOURCE.toString(), params?.utmSource)
            }

            if (!params?.utmMedium.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.UTM_MEDIUM.toString(), params?.utmMedium)
            }

            if (!params?.utmCampaign.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.UTM_CAMPAIGN.toString(), params?.utmCampaign)
            }

            if (!params?.utmContent.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.UTM_CONTENT.toString(), params?.utmContent)
            }

            if (!params?.utmTerm.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.UTM_TERM.toString(), params?.utmTerm)
            }

            if (!params?.erid.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.ERID.toString(), params?.erid)
            }

            if (!params?.yclid.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.YCLID.toString(), params?.yclid)
            }

            if (!params?.referer.isNullOrEmpty()) {
                this.addCallbackParameter(AnalyticsParam.REFERER.toString(), params?.referer)
            }

            // Revenue is the receipt amount converted to Double, with the currency fixed to "RUB",
            // independent of the CURRENCY callback parameter taken from the order items.
            this.setRevenue(receipt.amount.price.toDouble(), "RUB")
            // The order id is receipt.id, while TRANSACTION_ID uses receipt.number, so the event
            // carries both identifiers.
            this.setOrderId(receipt.id)
            // receipt.number is the only partner parameter on the purchase event; the other fields
            // go only to callbacks.
            this.addPartnerParameter(AnalyticsParam.TRANSACTION_ID.toString(), receipt.number)
        }

        Adjust.trackEvent(adjustEvent)
    }

    override fun viewOrganizationEvent(mode: ViewOrganizationMode) {
    }

    /**
     * Reports one ordered line item. price and quantity are nullable Ints; a null one becomes
     * "null" and is dropped. The partner parameters repeat the transaction id, site id and price.
     */
    override fun orderedProduct(transactionId: String?, siteId: String?, itemId: String?, guid: String?, price: Int?, quantity: Int?, categoryGuid: String?, brandGuid: String?) {
        val subParams = buildParams(
            AnalyticsParam.TRANSACTION_ID to transactionId,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to itemId,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.PRICE to price.toString(),
            AnalyticsParam.QUANTITY to quantity.toString(),

            AnalyticsParam.ITEM_CATEGORY_GUID to categoryGuid,
            AnalyticsParam.ITEM_BRAND_GUID to brandGuid,
        )
        trackEvent(
            AnalyticsEvent.ORDERED_PRODUCT.token,
            subParams,
            buildParams(
                AnalyticsParam.TRANSACTION_ID to transactionId,
                AnalyticsParam.SITE_ID to siteId,
                AnalyticsParam.PRICE to price?.toString(),
            ),
        )
    }

    override fun buyAsJuristicEvent(title: String?, subtitle: String?, type: String?) {
    }

    override fun buyAsJuristicScreenEvent(title: String?) {
    }

    override fun listingWithGoodsOpen(
        title: String?,
        subtitle: String?,
        type: String?,
        source: String?,
        screenType: ScreenType?,
        detailed: FromDetailed?,
        fromDetailedElementId: String?,
        fromScreenType: ScreenType,
        isEnabled: Boolean?,
        value: String?,
        extra: String?,
        extraId: String?
    ) {
    }

    override fun organizationsListOpen(title: String?, subtitle: String?) {
    }

    /**
     * Every argument is optional, and null ones drop their keys. search and listing are sent
     * through their type property. A null selectedItem falls back to "" and is dropped as well.
     */
    override fun searchResultsOpenEvent(
        query: String?,
        selectedItem: String?,
        additionalId: String?,
        search: TypeSearch?,
        type: String?,
        totalFound: Int?,
        listing: SearchTypeListing?,
        guidCategory: String?,
        guidMaker: String?,
        guidProduct: String?,
        idTagpage: String?
    ) {
        val subParams = buildParams(
            AnalyticsParam.SEARCH_QUERY to query,
            AnalyticsParam.SELECTED_ITEM to (selectedItem ?: ""),
            AnalyticsParam.TYPE to type,
            AnalyticsParam.TYPE_SEARCH to search?.type,
            AnalyticsParam.TOTAL_FOUND to totalFound?.toString(),
            AnalyticsParam.ADDITIONAL_ID to additionalId,
            AnalyticsParam.TYPE_LISTING to listing?.type,
            AnalyticsParam.GUID_CATEGORY to guidCategory,
            AnalyticsParam.GUID_MAKER to guidMaker,
            AnalyticsParam.GUID_PRODUCT to guidProduct,
            AnalyticsParam.ID_TAGPAGE to idTagpage,
        )
        trackEvent(AnalyticsEvent.SEARCH_RESULTS_OPEN.token, subParams, null)
    }

    override fun searchScreenOpen(screenType: ScreenType, detailed: SearchFromDetailed?) {
    }

    override fun searchHistoryClickEvent(position: Int, count: Int) {
    }

    override fun searchOrganizationEvent(count: Int) {
    }

    override fun switchAllOrdersByOrganizationChange(isEnabled: Boolean) {
    }

    /**
     * FROM and SCREEN_TYPE come from each ScreenType's type property rather than toString, unlike
     * the other events in this class. A null screenType leaves FROM out.
     */
    override fun catalogLevelOpenEvent(
        catalogLevelId: String?,
        catalogLevelName: String?,
        catalogLevelParentId: String?,
        catalogLevelParentName: String?,
        screenType: ScreenType?,
        detailed: FromDetailed?,
        fromDetailedElementId: String?,
        fromScreenType: ScreenType,
        fallbackDetailedElement: String?,
        guidCategory: String?,
        idTagpage: String?
    ) {
        val subParams = buildParams(
            AnalyticsParam.CATALOG_LEVEL_NAME to catalogLevelName,
            AnalyticsParam.CATALOG_LEVEL_PARENT_ID to (catalogLevelParentId ?: ""),
            AnalyticsParam.CATALOG_LEVEL_PARENT_NAME to (catalogLevelParentName ?: ""),
            AnalyticsParam.FROM to screenType?.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.SCREEN_TYPE to fromScreenType.type,
            AnalyticsParam.GUID_CATEGORY to guidCategory,
            AnalyticsParam.ID_TAGPAGE to idTagpage,
        ).apply {
            // A non-null detailed value overrides fallbackDetailedElement. For example, detailed
            // null with a fallback present sends the fallback. The value is written after
            // buildParams, so blank strings are not filtered.
            val dtlEl = detailed?.toString() ?: fallbackDetailedElement
            dtlEl?.let { this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = it }
            // CATALOG_LEVEL_ID is written only when it is non-empty, and, like the detailed
            // element, it is added after filtering.
            if (!catalogLevelId.isNullOrEmpty()) {
                this[AnalyticsParam.CATALOG_LEVEL_ID.toString()] = catalogLevelId
            }
        }
        trackEvent(
            AnalyticsEvent.CATALOG_LEVEL_OPEN.token,
            subParams, null
        )
    }

    override fun viewBlockEvent(title: String?, screenType: ScreenType) {
    }

    override fun viewScreenEvent(screenType: ScreenType, title: String?) {
    }

    override fun rubricatorRedirectEvent(title: String?, subtitle: String?, screenType: ScreenType) {
    }

    /**
     * This overload, which takes a single Product, sends nothing to Adjust, just like the
     * list-based beginCheckout above.
     */
    override fun beginCheckout(basketId: String?, count: Int?, total: Int?, amount: Float?, promocode: String?, product: Product?, purchaseType: PurchaseType, screenType: ScreenType, deliveryType: String?, paymentType: String?) {}

    override fun viewItemList(product: Product, title: String?, subtitle: String?, type: String?) {}

    override fun dpOpenEvent(items: List<Pair<String, Any?>>) {

    }

    override fun viewItemList(items: List<Product>, title: String?, subtitle: String?, type: String?) {
    }

}
