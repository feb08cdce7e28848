/*
 * Declares the analytics events the app can report, one method each, with fields as enums, models
 * or nullable strings. Most methods are abstract, but those with empty default bodies send nothing
 * unless an implementation overrides them. The two Bundle helpers differ. toNonBlankBundle keeps
 * each value's own type and drops null or blank ones, so (a to "x", b to " ", c to null, d to 5)
 * keeps only a and d. toBundle keeps every key and stores value.toString(), with null kept as
 * null. So only toNonBlankBundle can hit bundleOf's IllegalArgumentException for a type a Bundle
 * cannot hold.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import android.os.Bundle
import androidx.core.os.bundleOf
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt

interface AnalyticsTracker {
    // 1. App lifecycle
    fun appOpenedEvent()
    fun firstPurchaseEvent()

    /**
     * Takes the push source and target as plain nullable strings, while openPush below takes the
     * source as the PushSource type.
     */
    fun pushClick(pushSource: String?, pushTarget: String?)
    fun openPush(pushTarget: String?, pushSource: PushSource)
    fun oldVersionEvent(action: OldVersionAction)
    fun signUpSuccess(phone: String?)
    fun signInSuccess(screenType: ScreenType, signInType: SignInType)

    // 2. User actions
    fun accountFound()
    /**
     * Each item carries two counts: quantity is the change and cartQuantity the count after it, as
     * built by AnalyticsProduct.fromProduct or fromCartItem. Going from 2 to 5 gives 3 and 5.
     * cartId defaults to null, so callers may omit it.
     */
    fun addToCart(
        items: List<AnalyticsProduct>,
        listName: String?,
        screenType: ScreenType,
        listId: String?,
        cartId: String? = null
    )

    /**
     * Uses the same item shape as addToCart, so lowering a line from 3 to 1 through
     * fromCartItem(item, 3, 1) reports quantity 2 and cartQuantity 1. Callers that omit isDeleted
     * and cartId report false and null.
     */
    fun removeFromCart(
        items: List<AnalyticsProduct>,
        listName: String?,
        screenType: ScreenType,
        listId: String?,
        cartId: String? = null,
        isDeleted: Boolean = false
    )

    /**
     * Has the same parameter list as goToCompareEvent below, so a call can move between them
     * without changing its arguments.
     */
    fun addToCompareEvent(
        product: AnalyticsProduct,
        screenType: ScreenType,
        position: String?,
        listName: String?)

    fun goToCompareEvent(
        product: AnalyticsProduct,
        screenType: ScreenType,
        position: String?,
        listName: String?)

    /**
     * Cart overload: totals are non-null Ints, products is the whole CartItem list, isAuth is a
     * Boolean and the bonus amount is a non-null Float.
     */
    fun beginCheckout(
        orderId: String?,
        totalPrice: Int,
        deliveryPrice: Int?,
        cartItemsQuantity: Int,
        loyaltyBonusesUsedAmount: Float,
        promocodeText: String?,
        products: List<CartItem>,
        purchaseType: PurchaseType,
        screenType: ScreenType,
        coupons: String?,
        isAuth: Boolean
    )

    /**
     * Single-product overload: every amount may be null and isAuth is a String?. It has no
     * cartItemsQuantity, so calls passing a Product? and ten arguments resolve here.
     */
    fun beginCheckout(
        orderId: String?,
        totalPrice: Int?,
        deliveryPrice: Int?,
        loyaltyBonusesUsedAmount: Float?,
        promocodeText: String?,
        product: Product?,
        purchaseType: PurchaseType,
        screenType: ScreenType,
        coupons: String?,
        isAuth: String?)

    /**
     * screenType is a raw String? here, while most events take the ScreenType type.
     */
    fun checkout(type: CheckoutType, action: CheckoutAction, screenType: String?)

    /**
     * receipt, purchaseType and screenType are the only non-null arguments.
     */
    fun eCommercePurchaseEvent(
        receipt: OrderReceipt,
        position: String?,
        listName: String?,
        products: List<OrderListItem>?,
        addFields: String?,
        purchaseType: PurchaseType,
        utmParams: UtmParams?,
        coupons: String?,
        screenType: ScreenType
    )

    /**
     * Takes only order id, price, items and a visitor id, all nullable, with no screen or purchase
     * type.
     */
    fun rrECommercePurchaseEvent(
        orderId: String?,
        orderPrice: Price?,
        products: List<OrderListItem>?,
        retailrocketVisitorId: String?
    )

    fun promocodeCopy(screenType: String?, promocodeText: String?)
    /**
     * totalOrderPriceWithDelivery is a Float while the other totals are Ints, and deliveryCity is
     * passed as an Int?.
     */
    fun viewCart(
        orderProducts: String?,
        totalOrderPrice: Int,
        deliveryCity: Int?,
        totalDeliveryPrice: Int,
        totalOrderPriceWithDelivery: Float,
        groupedCartItems: List<CartItem>?,
        screenType: ScreenType,
        organization: String?)

    fun shareCartAction(actionType: String?, cartId: String?, screenType: String?)

    /**
     * List overload. The next method reports a single Product with the same list, id and group
     * fields.
     */
    fun viewItemList(
        groupedProducts: List<Product>,
        listName: String?,
        listId: String?,
        groupName: String?)

    fun viewItemList(
        product: Product,
        listName: String?,
        listId: String?,
        groupName: String?)

    /**
     * viewItemWithVideoReview below takes exactly the same parameters, so one set of arguments
     * serves both.
     */
    fun viewItemEvent(
        products: List<ProductLight>,
        isAuth: Boolean,
        screenType: ScreenType,
        listName: String?,
        isService: Boolean?,
        hasRating: Boolean?,
        guaranteePointsCount: String?,
        adapterPrice: String?,
        addsFavorite: Boolean?
    )

    fun viewOrderWithPartDelivery(orderSplitSuggestion: String?)
    fun viewItemWithVideoReview(
        products: List<ProductLight>,
        isAuth: Boolean,
        screenType: ScreenType,
        listName: String?,
        isService: Boolean?,
        hasRating: Boolean?,
        guaranteePointsCount: String?,
        adapterPrice: String?,
        addsFavorite: Boolean?
    )

    /**
     * Reports one product, while removeFromFavorite takes a list, so several can be removed in one
     * event.
     */
    fun addToFavorite(
        product: AnalyticsProduct,
        screenType: ScreenType,
        position: String?,
        listName: String?)

    /**
     * isDeleted defaults to false and favoriteGroupName to null when the caller leaves them out.
     */
    fun removeFromFavorite(
        products: List<AnalyticsProduct>,
        screenType: ScreenType,
        listName: String?,
        isDeleted: Boolean = false,
        favoriteGroupName: String? = null
    )

    /**
     * Totals arrive in mixed types: the sum with delivery as a String?, and the order and delivery
     * totals as Int?.
     */
    fun orderedProduct(
        orderId: String?,
        organization: String?,
        totalOrderPriceWithDelivery: String?,
        orderProducts: String?,
        totalOrderPrice: Int?,
        totalDeliveryPrice: Int?,
        coupons: String?,
        guaranteePointsCount: String?)

    fun productCardGroupEvent(
        shownPrice: String?,
        guaranteePointsCount: String?,
        hasAccessory: String?,
        adapterPrice: String?,
        addFavorite: String?,
        state: Configuration.State
    )

    /**
     * Differs from listingWithGoodsOpen only by lacking its isSuccess flag. prevScreen is the one
     * non-null argument.
     */
    fun catalogLevelOpenEvent(
        shownPrice: String?,
        guaranteePointsCount: String?,
        hasAccessory: String?,
        adapterPrice: String?,
        screenType: ScreenType?,
        fromDetailed: FromDetailed?,
        listName: String?,
        prevScreen: ScreenType,
        standardFiltersApplied: String?,
        numberStandardFiltersApplied: String?,
        numberNonStandardFiltersApplied: String?)

    fun listingWithGoodsOpen(
        shownPrice: String?,
        guaranteePointsCount: String?,
        hasAccessory: String?,
        adapterPrice: String?,
        screenType: ScreenType?,
        fromDetailed: FromDetailed?,
        listName: String?,
        prevScreen: ScreenType,
        isSuccess: Boolean?,
        standardFiltersApplied: String?,
        numberStandardFiltersApplied: String?,
        numberNonStandardFiltersApplied: String?)

    /**
     * Filter counts come in as String? rather than numbers, while resultCount is an Int?.
     */
    fun searchResultsOpenEvent(
        searchedText: String?,
        correctedText: String?,
        categoryId: String?,
        typeSearch: TypeSearch?,
        listName: String?,
        resultCount: Int?,
        typeListing: SearchTypeListing?,
        sortName: String?,
        standardFiltersApplied: String?,
        numberStandardFiltersApplied: String?,
        numberNonStandardFiltersApplied: String?)

    /**
     * products is a list of key/value pairs, the same shape the Bundle helpers take, so an
     * implementation can spread it with toTypedArray(). The overload below passes only those
     * pairs.
     */
    fun dpOpenEvent(
        dpId: String?,
        dpName: String?,
        screenType: String?,
        listName: String?,
        products: List<Pair<String, Any?>>)

    fun dpOpenEvent(products: List<Pair<String, Any?>>)

    fun rubricatorRedirectEvent(catalogCase: String?, searchedText: String?, pageType: ScreenType)

    fun promoPopup(popupType: PopupType)

    fun sendRatingEvent(rating: Int)

    /**
     * Takes the full Product, not an AnalyticsProduct, so any field mapping is left to the
     * implementation.
     */
    fun requestOutOfStock(
        screenType: ScreenType,
        formOutOfStockType: FastOrderFormType,
        product: Product,
        action: RequestOutOfStockAction
    )

    fun fastOrderViewScreenEvent(
        screenType: ScreenType,
        prevScreen: ScreenType?,
        productId: String?,
        listName: String?,
        actionType: String?)

    fun onboardingAction(onboardingAction: OnboardingAction, screenType: ScreenType)
    fun orderAction(orderAction: OrderAction, screenType: ScreenType)
    fun organizationAction(inn: String?, kpp: String?, action: String?, screenType: String?)
    fun organizationsListOpen(actionType: String?, screenType: String?)
    fun searchScreenOpen(screenType: ScreenType, fromDetailed: SearchFromDetailed?)
    fun banners(promoId: String?, promoName: String?, promoCreative: String?)
    fun nameplates(nameplateName: String?, screenType: ScreenType, productId: String?)
    fun landingOpen(screenType: ScreenType, landingId: String?, type: TypeLanding)
    fun landingB2BAction(action: LandingB2BAction)
    fun productCardAction(productCardAction: ProductCardAction, product: ProductLight)
    fun productCardContent(
        action: ProductCardAction,
        product: ProductLight,
        imagesCount: Int?,
        videosCount: Int?,
        position: Int?
    )
    fun productReviewPopup(actionType: String?, screenType: String?)
    fun sendBlockEvent(screenType: ScreenType, action: CommonAction, blockId: String?, blockType: String?, blockName: String?)
    fun viewBlockEvent(blockName: String?, screenType: ScreenType)
    fun elementClick(elementType: ElementType)
    fun chooseBrandEvent(brandState: String?)
    fun mainSalesFeed(discountType: HomeDiscountType, linkText: MainSalesFeedAction)
    fun mainPromoPopup(action: MainPromoPopupAction)
    fun searchOrganizationEvent(organizationNumber: Int)
    fun cityChoiceEvent(screenType: ScreenType, cityId: String?, action: CityChoiceAction)
    fun viewScreenEvent(screenCode: ScreenType, screenName: String?)
    fun chat(actionType: ScreenType)
    fun notificationsAction(notificationsAction: NotificationsAction, switchFlag: Boolean?, availability: String?, subscriptionType: String?)
    fun productOffers(type: ProductOfferActionType)
    fun socialMedia(socialMediaId: String?, socialMediaName: String?)
    fun streams(transition: String?, contentType: String?, contentLink: String?, streamId: String?)
    fun errorEvent()
    fun viewIndividualAnalogItem(screenType: ScreenType, fromDetailed: FromDetailed, analogId: String?, analogName: String?, analogBrand: String?)
    /**
     * Amounts mix types: orderAmount and numberCartItems are Ints, deliveryPrice is an Int? and
     * orderApplicableAmount is a Float.
     */
    fun cartPromocodeUse(promocodeText: String?, isValid: Boolean, screenType: String?, products: String?, orderAmount: Int, deliveryPrice: Int?, numberCartItems: Int, orderApplicableAmount: Float)
    fun emptyEvent(screenType: ScreenType)

    fun paySelection(type: PaySectionType, status: PaySectionStatus, paymentMethod: String?, position: Int)

    /**
     * isAuth is a String? here, as in the single-product beginCheckout.
     */
    fun hiddenProductViewItemEvent(product: HiddenProduct, prevScreen: ScreenType, isAuth: String?)
    fun comparisonAction(action: ComparisonAction, screenType: ScreenType, comparisonId: String?)
    fun unifiedCommerceCheckbox(action: CheckboxAction, organizationId: String?, screenType: String?, listenType: String?)
    fun productCardFeatures(action: ProductCardAction, filter: String?, listName: String?, customerReviewName: String?)
    fun productCardReviews(action: ProductCardAction, customerReviewId: String?, customerReviewName: String?, guaranteePoints: String?, customerReviewMark: String?, filter: String?, prevScreen: ScreenType, listName: String?, isUpdate: Boolean?, hasPhotos: Boolean?, hasVideos: Boolean?)
    fun addOrganizationEvent(viewOrganizationMode: ViewOrganizationMode, pageType: ScreenType)
    fun switchAllOrdersByOrganizationChange(value: Boolean)
    fun viewOrganizationEvent(viewOrganizationMode: ViewOrganizationMode)
    fun articleEvent(articleId: String?, articleName: String?)
    fun reportIssue(type: ReportIssuesType, action: ReportIssuesAction)
    fun bottomSheetExtendedAccessAction(action: BottomSheetExtendedAccessAction, type: TypeExtendedAccess, authMethod: String?, screenType: String?)
    fun adActionEvent(listenType: String?, listenValue: String?, actionType: ScreenType, publicId: Boolean)
    fun deleteAccountEvent()
    /**
     * Has an empty default body, so a tracker that does not override it sends nothing.
     */
    fun personalManagerAction(userId: String?) {}
    fun buyAsJuristicEvent(actionType: String?, screenType: String?, hasItems: String?)
    fun buyAsJuristicScreenEvent(actionType: String?)
    /**
     * hasApplied is a String? while isApplied is a Boolean?, and both are passed separately.
     */
    fun filterChange(screenType: ScreenType, availableFilters: String?, appliedFilters: String?, hasApplied: String?, isApplied: Boolean?, changedFilter: String?)
    fun filtersAction(action: FiltersAction, screenType: ScreenType, sortName: String?)
    fun filterApply(pageType: ScreenType, resultCount: Int?, prevPageType: FromDetailed, filtersName: String?)
    /**
     * Also empty by default, so only trackers that override it report the event.
     */
    fun openLkWithPostpay(productCode: String?) {}
    fun juristicDefermentFormEvent(screenType: String?)
    fun juristicDefermentEvent(orderId: String?, actionType: String?, screenType: String?)
    fun abAuthRequiredForOrderPlaceOrderClick()
    fun abDiscountForAuthUsersPlaceClick(screenType: ScreenType, action: AbDiscountForAuthUsersPlaceClick?)
    fun searchHistoryClickEvent(chipPosition: Int, suggestVariant: Int)
    fun listingAuthOffer()
    fun cartAuthOffer(localAuth: String?)
    /**
     * actionCount arrives as a String?, like the filter counts in searchResultsOpenEvent.
     */
    fun listHeader(action: CatalogFilterAction, pageType: ScreenType, fastFilters: String?, actionCount: String?)

    // Skips pairs whose value is null or a blank string; values are stored as they are
    fun toNonBlankBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(
        *pairs.filter { (_, value) ->
            if (value is String) !value.isBlank() else value != null
        }.map { it.first.toString() to it.second }.toTypedArray()
    )

    // Events some trackers report; the others ignore them.
    fun endlessRecommend(action: EndlessRecommendAction, place: EndlessRecommendPlace) {}
    /**
     * These are empty defaults like endlessRecommend above, so calling them on a tracker that does
     * not override them has no effect.
     */
    fun useInstallment() {}
    fun existingEmailEvent() {}

    // Stores every value as its string form
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs.map { it.first.toString() to it.second?.toString() }.toTypedArray())
}
