/*
 * Supplies an AnalyticsTracker in which every method, whether from the interface or added here,
 * returns at once. None of them reads its arguments, stores state or calls anything else, so
 * events passed in leave no record and nothing besides Unit comes back. No state is shared between
 * calls, so they may arrive in any order, from any thread, with the same result. With Kotlin's
 * default checks, a Java caller that passes null for a non-null parameter still gets a
 * NullPointerException before the empty body runs.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsTracker
import ru.cynetro.vseinstrumenti.data.analytics.BottomSheetExtendedAccessAction
import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckboxAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutType
import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FiltersAction
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.HomeDiscountType
import ru.cynetro.vseinstrumenti.data.analytics.LandingB2BAction
import ru.cynetro.vseinstrumenti.data.analytics.MainPromoPopupAction
import ru.cynetro.vseinstrumenti.data.analytics.MainSalesFeedAction
import ru.cynetro.vseinstrumenti.data.analytics.NotificationsAction
import ru.cynetro.vseinstrumenti.data.analytics.OldVersionAction
import ru.cynetro.vseinstrumenti.data.analytics.OnboardingAction
import ru.cynetro.vseinstrumenti.data.analytics.OrderAction
import ru.cynetro.vseinstrumenti.data.analytics.PaySectionStatus
import ru.cynetro.vseinstrumenti.data.analytics.PaySectionType
import ru.cynetro.vseinstrumenti.data.analytics.PopupType
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ProductOfferActionType
import ru.cynetro.vseinstrumenti.data.analytics.PurchaseType
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.analytics.ReportIssuesAction
import ru.cynetro.vseinstrumenti.data.analytics.ReportIssuesType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.SearchTypeListing
import ru.cynetro.vseinstrumenti.data.analytics.SignInType
import ru.cynetro.vseinstrumenti.data.analytics.TypeExtendedAccess
import ru.cynetro.vseinstrumenti.data.analytics.TypeLanding
import ru.cynetro.vseinstrumenti.data.analytics.TypeSearch
import ru.cynetro.vseinstrumenti.data.analytics.ViewOrganizationMode
import ru.cynetro.vseinstrumenti.data.model.CartItem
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
 * Implements AnalyticsTracker, so it can be passed wherever that type is wanted. Building one
 * needs a Context and a PreferenceStorage, and both are held as private properties for the
 * object's lifetime.
 */
class HuaweiAnalyticsImpl(private val context: Context, private val preferenceStorage: PreferenceStorage) : AnalyticsTracker {

    /**
     * Returns at once, so calling it any number of times leaves no trace and repeated calls need
     * no guard against double counting.
     */
    override fun accountFound() {
        /* no-op */
    }

    /**
     * Has no preconditions and may run before any other method here, since this class has no setup
     * call.
     */
    override fun appOpenedEvent() {
        /* no-op */
    }

    /**
     * brand is nullable and ignored, so null gives the same result as a real value.
     */
    override fun viewScreenEvent(screenType: ScreenType, brand: String?) {
        /* no-op */
    }

    /**
     * items may be null or empty, and neither case is read. itemAmount, cartValue and orderWeight
     * are not checked against each other, so a list of 3 items with itemAmount 0 is accepted as it
     * is.
     */
    override fun viewCart(
        cartId: String?,
        itemAmount: Int,
        cartOldPrice: Int?,
        cartValue: Int,
        orderWeight: Float,
        items: List<CartItem>?,
        from: ScreenType,
        fromDetailed: String?) {
        /* no-op */
    }

    /**
     * Has no override, so it is not part of AnalyticsTracker and can only be reached through a
     * reference typed as HuaweiAnalyticsImpl. Unlike viewCart, all its reference parameters are
     * non-null.
     */
    fun viewCartAbNewPayment(
        cartId: String,
        itemAmount: Int,
        cartOldPrice: Int?,
        cartValue: Int,
        orderWeight: Float,
        items: List<CartItem>,
        from: ScreenType,
        fromDetailed: String
    ) {
        /* no-op */
    }

    /**
     * This beginCheckout needs a non-null items list and an isFilledDeliveryAndAddress flag. A
     * Kotlin call that passes these resolves here rather than to the Product-based overload below.
     */
    override fun beginCheckout(
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int?,
        cartValue: Int,
        orderWeight: Float,
        promocodeName: String?,
        items: List<CartItem>,
        type: PurchaseType,
        from: ScreenType,
        fromDetailedElement: String?,
        isFilledDeliveryAndAddress: Boolean
    ) {
        /* no-op */
    }

    /**
     * Every parameter except type and from is nullable, so a caller holding only a Product, or
     * only the purchase type and screen, can still call it.
     */
    override fun beginCheckout(
        cartId: String?,
        itemAmount: Int?,
        cartValue: Int?,
        orderWeight: Float?,
        promocodeName: String?,
        product: Product?,
        type: PurchaseType,
        from: ScreenType,
        fromDetailedElement: String?,
        currency: String?) {
        /* no-op */
    }

    /**
     * Not an override. It takes List<Product> with basketId first, while the interface form below
     * takes List<AnalyticsProduct> first, so argument order and element type decide which one a
     * call reaches.
     */
    fun removeFromCart(
        basketId: String,
        products: List<Product>,
        from: ScreenType,
        fromDetailed: String
    ) {
        /* no-op */
    }

    /**
     * An empty products list is accepted the same as a full one, because no element is read.
     */
    override fun removeFromCart(
        products: List<AnalyticsProduct>,
        basketId: String?,
        from: ScreenType,
        fromDetailed: String?,
        fromDetailedElementId: String?,
        isRemovedAll: Boolean
    ) {
        /* no-op */
    }

    /**
     * blockProducts is non-null but may be empty, and blockId, screenName and itemName may each be
     * null.
     */
    override fun viewItemList(
        blockProducts: List<Product>,
        blockId: String?,
        screenName: String?,
        itemName: String?) {
        /* no-op */
    }

    /**
     * This overload takes one Product and string labels instead of a list, so Kotlin picks it when
     * the first argument is a single Product.
     */
    override fun viewItemList(product: Product, algorithm: String?, from: String?, fromDetailed: String?) {
        /* no-op */
    }

    /**
     * Accepts any ElementType value without branching, so adding a new ElementType needs no change
     * here.
     */
    override fun elementClick(elementType: ElementType) {
        /* no-op */
    }

    override fun signUpSuccess(from: String?) {
        /* no-op */
    }

    override fun deleteAccountEvent() {
        /* no-op */
    }

    /**
     * rating is not range-checked, so 0, 5 and -1 all return the same way.
     */
    override fun sendRatingEvent(rating: Int) {
        /* no-op */
    }

    /**
     * price and quantity are nullable and never combined, so no total is computed and no overflow
     * can arise here, even for large values.
     */
    override fun orderedProduct(
        transactionId: String?,
        siteId: String?,
        itemId: String?,
        productId: String?,
        price: Int?,
        quantity: Int?,
        itemCategoryGuid: String?,
        itemBrandGuid: String?) {
        /* no-op */
    }

    /**
     * orderReceipt, purchaseType and from are non-null. A Java caller passing null for any of them
     * fails at Kotlin's entry check, while items, utmParams and the strings may be null.
     */
    override fun eCommercePurchaseEvent(
        orderReceipt: OrderReceipt,
        deliveryType: String?,
        paymentType: String?,
        items: List<OrderListItem>?,
        basketId: String?,
        purchaseType: PurchaseType,
        utmParams: UtmParams?,
        promocode: String?,
        from: ScreenType
    ) {
        /* no-op */
    }

    override fun firstPurchaseEvent() {
        /* no-op */
    }

    /**
     * Takes eleven parameters, of which only screenType is non-null, so a level with no id, name
     * or parent can still be passed.
     */
    override fun catalogLevelOpenEvent(
        levelId: String?,
        levelName: String?,
        parentLevelId: String?,
        parentLevelName: String?,
        from: ScreenType?,
        fromDetailed: FromDetailed?,
        fromDetailedElementId: String?,
        screenType: ScreenType,
        blockId: String?,
        guidCategory: String?,
        idTagpage: String?) {
        /* no-op */
    }


    /**
     * fromDetailed is a non-null FromDetailed here, unlike the nullable one in
     * catalogLevelOpenEvent, so Kotlin callers without a value cannot call this method.
     */
    override fun filterApply(from: ScreenType, total: Int?, fromDetailed: FromDetailed, name: String?) {
        /* no-op */
    }

    /**
     * isChecked is a nullable Boolean, so null, true and false are three accepted states, and none
     * of them is read.
     */
    override fun filterChange(from: ScreenType, name: String?, dataType: String?, fromDetailed: String?, isChecked: Boolean?, value: String?) {
        /* no-op */
    }

    override fun sendBlockEvent(from: ScreenType, action: CommonAction, blockId: String?, type: String?, itemId: String?) {
        /* no-op */
    }

    override fun productCardAction(action: ProductCardAction, product: ProductLight) {
        /* no-op */
    }

    /**
     * contentNumber, countVideos and countImages are nullable and unchecked, so a null or negative
     * count is accepted and ignored.
     */
    override fun productCardContent(
        action: ProductCardAction, product: ProductLight, contentNumber: Int?, countVideos: Int?, countImages: Int?
    ) {
        /* no-op */
    }

    /**
     * state is a non-null Configuration.State, while every string identifier may be null.
     */
    override fun productCardGroupEvent(
        featureName: String?,
        featureValue: String?,
        productId: String?,
        digitalId: String?,
        productSku: String?,
        state: Configuration.State
    ) {
        /* no-op */
    }

    override fun productCardFeatures(action: ProductCardAction, productSku: String?, productId: String?, digitalId: String?) {
        /* no-op */
    }

    /**
     * Not an override, so it sits outside AnalyticsTracker, and code holding the tracker through
     * the interface cannot call it.
     */
    fun productCardPickupOptions(action: ProductCardAction, product: ProductLight) {
        /* no-op */
    }

    /**
     * The three trailing flags are nullable Booleans, so callers may leave them unknown.
     */
    override fun productCardReviews(
        action: ProductCardAction,
        productSku: String?,
        option: String?,
        name: String?,
        productId: String?,
        digitalId: String?,
        from: ScreenType,
        fromDetailed: String?,
        isGoodWithPromoForReview: Boolean?,
        haveVideo: Boolean?,
        haveImages: Boolean?
    ) {
        /* no-op */
    }

    /**
     * products may be empty and basketId null; neither is read.
     */
    override fun addToCart(products: List<AnalyticsProduct>, basketId: String?, from: ScreenType, fromDetailed: String?, fromDetailedElementId: String?) {
        /* no-op */
    }

    override fun filtersAction(action: FiltersAction, from: ScreenType, name: String?) {
        /* no-op */
    }

    /**
     * All four parameters are non-null, so a Kotlin caller must supply each one, though the
     * Product itself is never read.
     */
    override fun requestOutOfStock(from: ScreenType, type: FastOrderFormType, product: Product, action: RequestOutOfStockAction) {
        /* no-op */
    }

    override fun fastOrderViewScreenEvent(
        screenType: ScreenType,
        from: ScreenType?,
        productId: String?,
        digitalId: String?,
        sku: String?) {
        /* no-op */
    }

    override fun socialMedia(type: String?, from: String?) {
        /* no-op */
    }

    /**
     * isSuccessful and errorText are not checked for agreement, so a successful use that also
     * carries an error text is accepted.
     */
    override fun cartPromocodeUse(
        promocodeName: String?,
        isSuccessful: Boolean,
        errorText: String?,
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int?,
        cartValue: Int,
        orderWeight: Float
    ) {
        /* no-op */
    }

    override fun buyAsJuristicEvent(action: String?, from: String?, fromDetailed: String?) {
        /* no-op */
    }

    override fun abAuthRequiredForOrderPlaceOrderClick() {
        /* no-op */
    }

    /**
     * type is nullable while from is not.
     */
    override fun abDiscountForAuthUsersPlaceClick(from: ScreenType, type: AbDiscountForAuthUsersPlaceClick?) {
        /* no-op */
    }

    override fun errorEvent() {
        /* no-op */
    }

    override fun goToCompareEvent(product: AnalyticsProduct, from: ScreenType, fromDetailed: String?, fromDetailedElementId: String?) {
        /* no-op */
    }

    override fun comparisonAction(action: ComparisonAction, from: ScreenType, fromDetailed: String?) {
        /* no-op */
    }

    override fun switchAllOrdersByOrganizationChange(status: Boolean) {
        /* no-op */
    }

    /**
     * Shares its exact parameter list with viewItemWithVideoReview below. The two differ only by
     * name, so swapping one call for the other changes nothing observable here.
     */
    override fun viewItemEvent(
        products: List<ProductLight>,
        isGroupItem: Boolean,
        from: ScreenType,
        fromDetailed: String?,
        isAvailableOutOfStockReplacement: Boolean?,
        isAvailableOutOfStockProductBlock: Boolean?,
        outOfStockPriceTitle: String?,
        fromDetailedElementId: String?,
        haveQualityLabels: Boolean?
    ) {
        /* no-op */
    }

    override fun viewItemWithVideoReview(
        products: List<ProductLight>,
        isGroupItem: Boolean,
        from: ScreenType,
        fromDetailed: String?,
        isAvailableOutOfStockReplacement: Boolean?,
        isAvailableOutOfStockProductBlock: Boolean?,
        outOfStockPriceTitle: String?,
        fromDetailedElementId: String?,
        haveQualityLabels: Boolean?
    ) {
        /* no-op */
    }

    override fun oldVersionEvent(action: OldVersionAction) {
        /* no-op */
    }

    override fun shareCartAction(action: String?, cartId: String?, result: String?) {
        /* no-op */
    }

    override fun personalManagerAction(action: String?) {
        /* no-op */
    }

    override fun banners(bannerId: String?, from: String?, fromDetailed: String?) {
        /* no-op */
    }

    override fun articleEvent(articleId: String?, categoryId: String?) {
        /* no-op */
    }

    /**
     * value is nullable and never parsed, so any string is accepted for any pair of type and
     * action.
     */
    override fun checkout(type: CheckoutType, action: CheckoutAction, value: String?) {
        /* no-op */
    }

    /**
     * isBanner is a required Boolean and from is a non-null ScreenType, while action and eridToken
     * may be null.
     */
    override fun adActionEvent(action: String?, eridToken: String?, from: ScreenType, isBanner: Boolean) {
        /* no-op */
    }

    override fun searchScreenOpen(from: ScreenType, fromDetailed: SearchFromDetailed?) {
        /* no-op */
    }

    override fun searchResultsOpenEvent(
        searchQuery: String?,
        selectedItem: String?,
        redirectAdditionalId: String?,
        typeSearch: TypeSearch?,
        type: String?,
        totalFound: Int?,
        typeListing: SearchTypeListing?,
        guidCategory: String?,
        guidMaker: String?,
        guidProduct: String?,
        idTagpage: String?) {
        /* no-op */
    }

    /**
     * Not an override and takes no arguments, so it is reachable only through the concrete class
     * type.
     */
    fun searchSuggestsShown() {
        /* no-op */
    }

    /**
     * elementsCount and rank are not compared, so a rank of 7 among 3 elements is accepted.
     */
    override fun searchHistoryClickEvent(elementsCount: Int, rank: Int) {
        /* no-op */
    }

    override fun searchOrganizationEvent(count: Int) {
        /* no-op */
    }

    override fun rubricatorRedirectEvent(redirectType: String?, id: String?, from: ScreenType) {
        /* no-op */
    }

    override fun organizationsListOpen(from: String?, fromDetailed: String?) {
        /* no-op */
    }

    override fun chooseBrandEvent(brandId: String?) {
        /* no-op */
    }

    override fun landingOpen(from: ScreenType, fromDetailedElement: String?, typeLanding: TypeLanding) {
        /* no-op */
    }

    override fun reportIssue(type: ReportIssuesType, action: ReportIssuesAction) {
        /* no-op */
    }

    override fun chat(from: ScreenType) {
        /* no-op */
    }

    override fun signInSuccess(from: ScreenType, type: SignInType) {
        /* no-op */
    }

    override fun viewIndividualAnalogItem(from: ScreenType, fromDetailed: FromDetailed, guid: String?, siteId: String?, itemId: String?) {
        /* no-op */
    }

    override fun organizationAction(action: String?, fromDetailed: String?, juristicId: String?, from: String?) {
        /* no-op */
    }

    override fun addToFavorite(product: AnalyticsProduct, from: ScreenType, fromDetailed: String?, fromDetailedElementId: String?) {
        /* no-op */
    }

    override fun removeFromFavorite(
        products: List<AnalyticsProduct>,
        from: ScreenType,
        fromDetailed: String?,
        isRemovedAll: Boolean,
        fromDetailedElementId: String?) {
        /* no-op */
    }

    override fun addToCompareEvent(product: AnalyticsProduct, from: ScreenType, fromDetailed: String?, fromDetailedElementId: String?) {
        /* no-op */
    }

    override fun listHeader(action: CatalogFilterAction, from: ScreenType, value: String?, categoryName: String?) {
        /* no-op */
    }

    override fun juristicDefermentEvent(action: String?, from: String?, fromDetailed: String?) {
        /* no-op */
    }

    override fun juristicDefermentFormEvent(action: String?) {
        /* no-op */
    }

    override fun buyAsJuristicScreenEvent(action: String?) {
        /* no-op */
    }

    override fun listingAuthOffer() {
        /* no-op */
    }

    override fun cartAuthOffer(action: String?) {
        /* no-op */
    }

    override fun nameplates(name: String?, from: ScreenType, fromDetailed: String?) {
        /* no-op */
    }

    override fun promocodeCopy(promocode: String?, from: String?) {
        /* no-op */
    }

    override fun emptyEvent(screenType: ScreenType) {
        /* no-op */
    }

    /**
     * Its body is empty like the others, so every MainPromoPopupAction value returns at once.
     */
    override fun mainPromoPopup(action: MainPromoPopupAction) {
    }

    override fun mainSalesFeed(type: HomeDiscountType, action: MainSalesFeedAction) {
        /* no-op */
    }

    override fun pushClick(messageUniqueKey: String?, buttonUniqueKey: String?) {
        /* no-op */
    }

    override fun notificationsAction(action: NotificationsAction, isEmpty: Boolean?, pushId: String?, buttonTitle: String?) {
        /* no-op */
    }

    override fun viewBlockEvent(blockId: String?, from: ScreenType) {
        /* no-op */
    }

    override fun landingB2BAction(action: LandingB2BAction) {
        /* no-op */
    }

    /**
     * orderAmount is a nullable Price and items a nullable list. Neither is read, so no sum or
     * currency is worked out.
     */
    override fun rrECommercePurchaseEvent(orderId: String?, orderAmount: Price?, items: List<OrderListItem>?, orderNumber: String?) {
        /* no-op */
    }

    override fun openPush(id: String?, source: PushSource) {
        /* no-op */
    }

    override fun orderAction(action: OrderAction, from: ScreenType) {
        /* no-op */
    }

    override fun addOrganizationEvent(mode: ViewOrganizationMode, from: ScreenType) {
        /* no-op */
    }

    override fun viewOrganizationEvent(mode: ViewOrganizationMode) {
        /* no-op */
    }

    override fun productOffers(action: ProductOfferActionType) {
        /* no-op */
    }

    override fun onboardingAction(action: OnboardingAction, onboardingName: ScreenType) {
        /* no-op */
    }

    override fun productReviewPopup(action: String?, from: String?) {
        /* no-op */
    }

    override fun unifiedCommerceCheckbox(action: CheckboxAction, siteId: String?, itemId: String?, productId: String?) {
        /* no-op */
    }

    override fun bottomSheetExtendedAccessAction(
        action: BottomSheetExtendedAccessAction,
        type: TypeExtendedAccess,
        from: String?,
        fromDetailedElement: String?) {
        /* no-op */
    }

    override fun viewOrderWithPartDelivery(transactionId: String?) {
        /* no-op */
    }

    /**
     * amount is a plain Int with no sign check, so 0 or a negative amount is accepted.
     */
    override fun paySelection(type: PaySectionType, status: PaySectionStatus, paymentTypeName: String?, amount: Int) {
        /* no-op */
    }

    /**
     * Takes twelve parameters, of which only screenType is non-null. blockId comes last here but
     * before guidCategory in catalogLevelOpenEvent, so positional String arguments copied between
     * the two land in different slots; named arguments avoid that.
     */
    override fun listingWithGoodsOpen(
        levelId: String?,
        levelName: String?,
        parentLevelId: String?,
        parentLevelName: String?,
        from: ScreenType?,
        fromDetailed: FromDetailed?,
        fromDetailedElementId: String?,
        screenType: ScreenType,
        haveChildCategories: Boolean?,
        guidCategory: String?,
        idTagpage: String?,
        blockId: String?) {
        /*no-op*/
    }

    override fun cityChoiceEvent(from: ScreenType, newRegion: String?, action: CityChoiceAction) {
        /* no-op */
    }

    override fun promoPopup(popupType: PopupType) {
        /* no-op */
    }

    override fun hiddenProductViewItemEvent(hiddenProduct: HiddenProduct, from: ScreenType, fromDetailed: String?) {
        /* no-op */
    }

    /**
     * This overload takes the redirect parts plus queryParams. The one below takes only
     * queryParams, so a call with a single list argument resolves there.
     */
    override fun dpOpenEvent(redirectType: String?, primaryId: String?, additionalId: String?, filters: String?, queryParams: List<Pair<String, Any?>>) {
        /* no-op */
    }

    /**
     * The values in queryParams are typed Any?, so any value or null is accepted in each pair, and
     * the list is never iterated.
     */
    override fun dpOpenEvent(queryParams: List<Pair<String, Any?>>) {
        /* no-op */
    }

    /**
     * Like every other member, it keeps no state, so nothing needs flushing or releasing when the
     * tracker is dropped.
     */
    override fun streams(action: String?, streamId: String?, from: String?, fromDetailed: String?) {
        /* no-op */
    }
}
