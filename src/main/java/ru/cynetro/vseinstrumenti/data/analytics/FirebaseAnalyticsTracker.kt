/*
 * Turns the app's analytics calls into Firebase Analytics events, each a named event with a Bundle
 * of parameters keyed by the string form of AnalyticsParam values or plain literal names. Most
 * public methods build their Bundle through createBundle, add optional keys by hand, and pass it
 * to logEvent. Before each event goes out, logEvent reloads the stored user from PreferenceStorage
 * and rewrites the Firebase user properties (member type, client type, device ids, region, cart
 * size and non-empty UTM values), so the event is sent after the properties are set from the
 * stored state at that moment. The user field is the only mutable state, and each such refresh
 * overwrites it.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt

/**
 * Implements AnalyticsTracker by building a Bundle per call and sending it to Firebase.
 * rrECommercePurchaseEvent is the one override that sends nothing, and removeFromFavorite may send
 * zero, one or several events per call.
 */
class FirebaseAnalyticsTracker(
    private val context: Context,
    private val preferences: PreferenceStorage
) : AnalyticsTracker {

    /**
     * Obtained once at construction from the given context. FirebaseAnalytics.getInstance returns
     * the process-wide instance, so the user properties set here are shared with any other code in
     * the app that uses Firebase Analytics.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Holds the last user read from preferences. logEvent and eCommercePurchaseEvent write it just
     * before the user properties are rewritten. It is null when no user is stored, which selects
     * the guest branch in updateUserProperties.
     */
    private var user: User? = null

    companion object {}

    /**
     * Logs with no parameter Bundle, so the event carries only the user properties that logEvent
     * refreshes.
     */
    override fun accountFound(){
        logEvent(AnalyticsEvent.ACCOUNT_FOUND)
    }

    override fun deleteAccountEvent() {
        logEvent(AnalyticsEvent.DELETE_LK)
    }

    /**
     * Every event in this class reaches Firebase through this method. It refreshes the user
     * properties from preferences, then logs the event. A null bundleParams logs the event without
     * parameters.
     */
    private fun logEvent(
        event: AnalyticsEvent,
        bundleParams: Bundle? = null
    ) {
        // The user is read on every event rather than cached, so a sign-in or sign-out stored in
        // preferences shows up in the very next event without any extra call.
        user = preferences.getUser()
        // Runs before analytics.logEvent, so the event is logged after its user properties have
        // been set to the current stored state.
        updateUserProperties(user)

        // The Firebase event name is the string form of the AnalyticsEvent value.
        analytics.logEvent(event.toString(), bundleParams)
    }

    /**
     * Rewrites the Firebase user properties from the given user and from PreferenceStorage. The
     * two old property names are cleared first. Then either the signed-in branch or the guest
     * branch runs. In both cases the device ids, region, cart amount and UTM values are set
     * afterwards.
     */
    private fun updateUserProperties(user: User?) {
        //старые свойства, которые надо затереть
        analytics.setUserProperty(AnalyticsProperty.MEMBER_TYPE_OLD.toString(), null)
        analytics.setUserProperty(AnalyticsProperty.CLIENT_TYPE_OLD.toString(), null)

        // In the signed-in branch, the user object decides the member type and the CRM id, and the
        // client type is always LOGIN.
        user?.let {
            analytics.setUserProperty(
                AnalyticsProperty.MEMBER_TYPE.toString(),
                when {
                    // The cases are tried top to bottom. An attached juridicalPerson gives B2B
                    // even when juridicalPersonsCount is also above zero. juridicalPerson null
                    // with juridicalPersonsCount 2 gives B2C. Null with 0 gives INDIVIDUAL.
                    it.juridicalPerson != null -> MemberType.B2B.toString()
                    it.juridicalPersonsCount > 0 -> MemberType.B2C.toString()
                    else -> MemberType.INDIVIDUAL.toString()
                }
            )

            analytics.setUserProperty(
                AnalyticsProperty.CLIENT_TYPE.toString(), ClientType.LOGIN.toString()
            )

            // A null crmId, which happens when there is no juridicalPerson, removes this property
            // in Firebase, so no CRM id from an earlier state stays attached.
            analytics.setUserProperty(
                AnalyticsProperty.JURISTIC_CRM_ID.toString(), it.juridicalPerson?.crmId
            )

        } ?: run {

            // The guest branch runs when preferences hold no user. It sets client type GUEST and
            // member type NO, and removes the CRM id property.
            analytics.setUserProperty(
                AnalyticsProperty.CLIENT_TYPE.toString(), ClientType.GUEST.toString()
            )
            analytics.setUserProperty(AnalyticsProperty.MEMBER_TYPE.toString(), MemberType.NO.toString())

            analytics.setUserProperty(AnalyticsProperty.JURISTIC_CRM_ID.toString(), null)
            // While no user is stored, the user id is reset to an empty string on every event.
            analytics.setUserId("")

        }
        // These are set on every refresh, in both branches, straight from the stored values. There
        // is no empty-value check here, whereas the UTM fields below have one.
        analytics.setUserProperty(AnalyticsProperty.APPMETRICA_DEVICE_ID.toString(), preferences.appMetricaDeviceId)
        analytics.setUserProperty(AnalyticsProperty.ADJUST_DEVICE_ID.toString(), preferences.adjustDeviceId)
        analytics.setUserProperty(AnalyticsProperty.REGION.toString(), preferences.regionId)

        // The stored cart quantity is sent as text, because user property values are strings. For
        // example, a quantity of 3 becomes "3".
        analytics.setUserProperty(AnalyticsProperty.CART_AMOUNT.toString(), preferences.cartQuantity.toString())
        // UTM values come last, and this path only ever sets them, never clears them.
        updateUtmProperties(preferences.utmParams)
    }

    /**
     * Copies each non-empty UTM field of the stored params into its own user property. A null
     * params object, or a null or empty field, sets nothing, so Firebase keeps whatever value that
     * property had before.
     */
    private fun updateUtmProperties(utmParams: UtmParams?) {
        utmParams?.let {

            // takeIf filters out empty strings, so "" is treated the same as null: the property is
            // left as it was rather than overwritten with an empty value.
            it.utmSource?.takeIf { it.isNotEmpty() }?.let { utmSource ->
                analytics.setUserProperty(AnalyticsProperty.UTM_SOURCE.toString(), utmSource)
            }

            it.utmMedium?.takeIf { it.isNotEmpty() }?.let { utmMedium ->
                analytics.setUserProperty(AnalyticsProperty.UTM_MEDIUM.toString(), utmMedium)
            }

            it.utmCampaign?.takeIf { it.isNotEmpty() }?.let { utmCampaign ->
                analytics.setUserProperty(AnalyticsProperty.UTM_CAMPAIGN.toString(), utmCampaign)
            }

            it.utmContent?.takeIf { it.isNotEmpty() }?.let { utmContent ->
                analytics.setUserProperty(AnalyticsProperty.UTM_CONTENT.toString(), utmContent)
            }

            it.utmTerm?.takeIf { it.isNotEmpty() }?.let { utmTerm ->
                analytics.setUserProperty(AnalyticsProperty.UTM_TERM.toString(), utmTerm)
            }

            it.erid?.takeIf { it.isNotEmpty() }?.let { erid ->
                analytics.setUserProperty(AnalyticsProperty.ERID.toString(), erid)
            }

            it.yclid?.takeIf { it.isNotEmpty() }?.let { yclid ->
                analytics.setUserProperty(AnalyticsProperty.YCLID.toString(), yclid)
            }

            it.referer?.takeIf { it.isNotEmpty() }?.let { referer ->
                analytics.setUserProperty(AnalyticsProperty.REFERER.toString(), referer)
            }

        }
    }

    /**
     * A bare event with no parameters, named by AnalyticsEvent.PURCHASE_CLICK.
     */
    override fun abAuthRequiredForOrderPlaceOrderClick() {
        logEvent(AnalyticsEvent.PURCHASE_CLICK)
    }

    override fun abDiscountForAuthUsersPlaceClick(
        type: ScreenType,
        value: AbDiscountForAuthUsersPlaceClick?
    ) {
        // value may be null. createBundle stores a null under the TYPE key rather than dropping
        // it, because bundleOf also puts null entries.
        val bundle = createBundle(
            AnalyticsParam.FROM to type.type,
            AnalyticsParam.TYPE to value?.value
        )
        logEvent(AnalyticsEvent.AB_DISCOUNT_FOR_AUTH_USERS_PLACE_CLICK, bundle)
    }

    override fun adActionEvent(
        action: String?,
        erIdToken: String?,
        type: ScreenType,
        isBanner: Boolean
    ) {
        // isBanner goes in as a Boolean value, so the parameter keeps its type in the Bundle
        // instead of becoming text.
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.ERID_TOKEN to erIdToken,
            AnalyticsParam.FROM to type.type,
            AnalyticsParam.IS_BANNER to isBanner
        )
        logEvent(AnalyticsEvent.AD_ACTION, bundle)
    }

    /**
     * FROM here is type.toString(), while some other methods send type.type. Keep each method's
     * form when editing, since the two need not give the same text.
     */
    override fun addOrganizationEvent(mode: ViewOrganizationMode, type: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.MODE to mode.value,
            AnalyticsParam.FROM to type.toString()
        )
        logEvent(AnalyticsEvent.ADD_ORGANIZATION, bundle)
    }

    /**
     * Sends one ADD_TO_CART event for the whole list. Each product gets its own Bundle under
     * ITEMS, and the total cost goes under VALUE.
     */
    override fun addToCart(
        products: List<AnalyticsProduct>,
        basketId: String?,
        type: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?
    ) {
        val productArray = ArrayList<Bundle>()
        // Running total in Int. Each product adds quantity times price, and a sum beyond the Int
        // range wraps.
        var value = 0

        for (i in products) {
            // For example, quantity 2 at price 1500 plus quantity 1 at price 300 gives 3000 + 300
            // = 3300. An empty list leaves the total at 0.
            value += (i.quantity * i.price)
            productArray.add(
                createBundle(
                    AnalyticsParam.GUID to i.digitalId,
                    AnalyticsParam.SITE_ID to i.brandId,
                    AnalyticsParam.ITEM_ID to i.sku,
                    AnalyticsParam.ITEM_BRAND to i.breadcrumbName,
                    AnalyticsParam.ITEM_CATEGORY to i.name,
                    AnalyticsParam.ITEM_NAME to i.name,
                    AnalyticsParam.RATING to i.rating,
                    AnalyticsParam.REVIEWS to i.reviewsCount,
                    AnalyticsParam.QUANTITY to i.quantity,
                    AnalyticsParam.IN_CART_QUANTITY to i.cartQuantity,
                    AnalyticsParam.OLD_PRICE to i.oldPrice,
                    AnalyticsParam.PRICE to i.price,
                    AnalyticsParam.CURRENCY to i.productId,
                    AnalyticsParam.ITEM_CATEGORY_GUID to i.categoryId,
                    AnalyticsParam.ITEM_BRAND_GUID to i.categoryName
                )
            )
        }

        // The currency for the whole event comes from the first product's productId field only.
        // With an empty list it is null and is stored as a null entry.
        val currency = products.firstOrNull()?.productId

        // ITEMS gets the ArrayList of per-product Bundles built above. An empty products list
        // still sends an empty list here.
        val bundle = createBundle(
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.VALUE to value,
            AnalyticsParam.CURRENCY to currency,
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.ITEMS to productArray
        )

        logEvent(AnalyticsEvent.ADD_TO_CART, bundle)
    }

    /**
     * The CURRENCY pair appears twice with the same value. A Bundle keeps one value per key, so
     * the later put overwrites the earlier one with the same content.
     */
    override fun addToCompareEvent(
        product: AnalyticsProduct,
        type: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.GUID to product.digitalId,
            AnalyticsParam.SITE_ID to product.brandId,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.ITEM_BRAND to product.breadcrumbName,
            AnalyticsParam.ITEM_CATEGORY to product.name,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.RATING to product.rating,
            AnalyticsParam.REVIEWS to product.reviewsCount,
            AnalyticsParam.OLD_PRICE to product.oldPrice,
            AnalyticsParam.PRICE to product.price,
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.categoryName
        )

        logEvent(AnalyticsEvent.ADD_TO_COMPARE, bundle)
    }

    /**
     * Builds the same product fields as addToCompareEvent, logged under ADD_TO_FAVORITE, with one
     * event per call for a single product.
     */
    override fun addToFavorite(
        product: AnalyticsProduct,
        type: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.GUID to product.digitalId,
            AnalyticsParam.SITE_ID to product.brandId,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.ITEM_BRAND to product.breadcrumbName,
            AnalyticsParam.ITEM_CATEGORY to product.name,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.RATING to product.rating,
            AnalyticsParam.REVIEWS to product.reviewsCount,
            AnalyticsParam.OLD_PRICE to product.oldPrice,
            AnalyticsParam.PRICE to product.price,
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.categoryName
        )

        logEvent(AnalyticsEvent.ADD_TO_FAVORITE, bundle)
    }

    override fun appOpenedEvent() {
        logEvent(AnalyticsEvent.APP_OPENED)
    }

    /**
     * Both ids may be null. createBundle keeps null entries, so the keys are present either way.
     */
    override fun articleEvent(articleId: String?, categoryId: String?) {
        val bundle = createBundle(
            AnalyticsParam.ARTICLE_ID to articleId,
            AnalyticsParam.CATEGORY_ID to categoryId
        )
        logEvent(AnalyticsEvent.ARTICLE, bundle)
    }

    /**
     * FROM here is a free string from the caller, not a ScreenType, and it is passed through
     * unchanged.
     */
    override fun banners(bannerID: String?, from: String?, fromDetailedElement: String?) {
        val bundle = createBundle(
            AnalyticsParam.BANNER_ID to bannerID,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.BANNERS, bundle)
    }

    /**
     * Checkout start for a whole cart. Every CartItem becomes an item Bundle. The totals passed in
     * are sent as given rather than recomputed from the items.
     */
    override fun beginCheckout(
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int?,
        value: Int,
        orderWeight: Float,
        coupon: String?,
        items: List<CartItem>,
        purchaseType: PurchaseType,
        screenType: ScreenType,
        fromDetailedElement: String?,
        isFilledDeliveryAndAddress: Boolean
    ) {
        // Item Bundles use literal string keys (item_id, item_name, value, currency, quantity)
        // next to AnalyticsParam keys, and createBundle turns both kinds into plain strings.
        // OLD_PRICE is a null entry when the item has no old price. The currency is fixed to RUB.
        val itemsArray = items.map {
            val bundle = createBundle(
                "item_id" to it.sku,
                AnalyticsParam.GUID to it.productId,
                AnalyticsParam.SITE_ID to it.digitalId,
                "item_name" to it.name,
                AnalyticsParam.OLD_PRICE to it.oldPrice?.price,
                "value" to it.price.price,
                "currency" to "RUB",
                "quantity" to it.quantity
            )
            bundle
        }

        // oldPrice and coupon may be null, and are then stored as null entries. items is the List
        // of Bundles mapped above, which is empty when the cart is empty.
        val bundle = createBundle(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.TYPE to purchaseType.toString(),
            AnalyticsParam.FROM to screenType.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.OLD_PRICE to oldPrice,
            AnalyticsParam.IS_FILLED_DELIVERY_AND_ADDRESS to isFilledDeliveryAndAddress,
            "value" to value,
            "currency" to "RUB",
            "coupon" to coupon,
            "items" to itemsArray
        )
        logEvent(AnalyticsEvent.BEGIN_CHECKOUT, bundle)
    }

    /**
     * Overload for a single product. The product's fields fill one item Bundle, and the totals,
     * the currency and the other values come from the arguments.
     */
    override fun beginCheckout(
        cartId: String?,
        itemAmount: Int?,
        value: Int?,
        orderWeight: Float?,
        coupon: String?,
        product: Product?,
        purchaseType: PurchaseType,
        screenType: ScreenType,
        fromDetailedElement: String?,
        currency: String?
    ) {
        // A null product makes every product field null, but the Bundle is still built and sent.
        // SITE_ID appears twice with the same value, so the second put leaves it unchanged.
        val itemBundle = createBundle(
            "item_id" to product?.sku,
            AnalyticsParam.GUID to product?.id,
            AnalyticsParam.SITE_ID to product?.digitalId,
            "item_name" to product?.name,
            AnalyticsParam.OLD_PRICE to product?.oldPrice,
            AnalyticsParam.SITE_ID to product?.digitalId,
            "value" to product?.price?.price,
            "currency" to "RUB",
            "quantity" to product?.quantity
        )

        // In this overload IS_FILLED_DELIVERY_AND_ADDRESS is fixed to false. items holds the
        // single item Bundle itself, not a list. The event currency comes from the argument, while
        // the item's currency is the fixed RUB.
        val bundle = createBundle(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.TYPE to purchaseType.toString(),
            AnalyticsParam.FROM to screenType.toString(),
            AnalyticsParam.OLD_PRICE to product?.oldPrice,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.IS_FILLED_DELIVERY_AND_ADDRESS to false,
            "value" to value,
            "currency" to currency,
            "coupon" to coupon,
            "items" to itemBundle
        )
        logEvent(AnalyticsEvent.BEGIN_CHECKOUT, bundle)
    }

    /**
     * action and type contribute their value fields. from and fromDetailedElement are plain
     * strings passed through, with nulls kept as null entries.
     */
    override fun bottomSheetExtendedAccessAction(
        action: BottomSheetExtendedAccessAction,
        type: TypeExtendedAccess,
        from: String?,
        fromDetailedElement: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.TYPE_EXTENDED_ACCESS to type.value,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.BOTTOM_SHEET_EXTENDED_ACCESS_ACTION, bundle)
    }

    override fun buyAsJuristicEvent(action: String?, from: String?, fromDetailedElement: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.BUY_AS_JURISTIC, bundle)
    }

    override fun buyAsJuristicScreenEvent(action: String?) {
        logEvent(AnalyticsEvent.BUY_AS_JURISTIC_SCREEN, createBundle(
            AnalyticsParam.ACTION to action
        ))
    }

    override fun cartAuthOffer(action: String?) {
        val bundle = createBundle(AnalyticsParam.ACTION to action)
        logEvent(AnalyticsEvent.CART_AUTH_OFFER, bundle)
    }

    /**
     * Reports a promo code attempt with its outcome and the cart totals at that moment.
     * errorDescription is sent as given, null included. value goes under the literal key value,
     * with the currency fixed to RUB.
     */
    override fun cartPromocodeUse(
        promoCode: String?,
        success: Boolean,
        errorDescription: String?,
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int?,
        value: Int,
        orderWeight: Float
    ) {
        val bundle = createBundle(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.IS_SUCCESSFUL to success,
            AnalyticsParam.ERROR_TEXT to errorDescription,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.OLD_PRICE to oldPrice,
            AnalyticsParam.PROMOCODE_NAME to promoCode,
            "value" to value,
            "currency" to "RUB"
        )
        logEvent(AnalyticsEvent.CART_PROMOCODE_USE, bundle)
    }

    /**
     * Catalog level open event. Most fields go into one createBundle call. The detailed-element
     * source and the level id are added afterwards, and only when present.
     */
    override fun catalogLevelOpenEvent(
        catalogLevelId: String?,
        catalogLevelName: String?,
        catalogLevelParentId: String?,
        catalogLevelParentName: String?,
        from: ScreenType?,
        fromDetailedElement: FromDetailed?,
        fromDetailedElementId: String?,
        screenType: ScreenType,
        fromDetailedElementString: String?,
        categoryGuid: String?,
        tagpage: String?
    ) {
        // CATALOG_LEVEL_ID is not in this call and is added below. For FROM_DETAILED_ELEMENT, the
        // enum's toString() wins over fromDetailedElementString. When both are null, the key is
        // not put at all.
        val bundle = createBundle(
            AnalyticsParam.CATALOG_LEVEL_NAME to catalogLevelName,
            AnalyticsParam.CATALOG_LEVEL_PARENT_ID to catalogLevelParentId,
            AnalyticsParam.CATALOG_LEVEL_PARENT_NAME to catalogLevelParentName,
            AnalyticsParam.FROM to from?.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.SCREEN_TYPE to screenType.type,
            AnalyticsParam.GUID_CATEGORY to categoryGuid,
            AnalyticsParam.ID_TAGPAGE to tagpage
        )
        (fromDetailedElement?.toString() ?: fromDetailedElementString)?.let { element ->
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), element)
        }
        // The level id is put only when it is non-null and non-empty, so an empty id leaves the
        // key absent instead of sending "" or a null entry. For example, "" gives no
        // CATALOG_LEVEL_ID key, and "42" gives one.
        if (catalogLevelId.isNullOrEmpty().not()) {
            bundle.putString(AnalyticsParam.CATALOG_LEVEL_ID.toString(), catalogLevelId)
        }
        logEvent(AnalyticsEvent.CATALOG_LEVEL_OPEN, bundle)
    }

    override fun chat(type: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.FROM to type.toString()
        )
        logEvent(AnalyticsEvent.CHAT, bundle)
    }

    /**
     * value is optional text under VALUE. type and action are sent through toString().
     */
    override fun checkout(type: CheckoutType, action: CheckoutAction, value: String?) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.VALUE to value
        )
        logEvent(AnalyticsEvent.CHECKOUT, bundle)
    }

    override fun chooseBrandEvent(brandId: String?) {
        val bundle = createBundle(AnalyticsParam.BRAND_ID to brandId)
        logEvent(AnalyticsEvent.CHOOSE_BRAND, bundle)
    }

    /**
     * newRegion may be null. The action contributes its value field rather than its toString().
     */
    override fun cityChoiceEvent(
        type: ScreenType,
        newRegion: String?,
        action: CityChoiceAction
    ) {
        val bundle = createBundle(
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.NEW_REGION to newRegion,
            AnalyticsParam.ACTION to action.value
        )
        logEvent(AnalyticsEvent.CITY_CHOICE, bundle)
    }

    override fun comparisonAction(
        action: ComparisonAction,
        type: ScreenType,
        fromDetailedElement: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.COMPARISON_ACTION, bundle)
    }

    /**
     * Deep-link open event. The four named fields are put first, then every extra pair from params
     * is spread after them.
     */
    override fun dpOpenEvent(
        redirectType: String?,
        primaryId: String?,
        additionalId: String?,
        filters: String?,
        params: List<Pair<String, Any?>>
    ) {
        // The spread pairs are put after the named ones, so a pair whose key equals, say,
        // AnalyticsParam.FILTERS.toString() replaces the filters value. Values must be types that
        // bundleOf accepts; any other type makes it throw IllegalArgumentException.
        val bundle = createBundle(
            AnalyticsParam.REDIRECT_TYPE to redirectType,
            AnalyticsParam.PRIMARY_ID to primaryId,
            AnalyticsParam.ADDITIONAL_ID to additionalId,
            AnalyticsParam.FILTERS to filters,
            *params.toTypedArray()
        )
        logEvent(AnalyticsEvent.DP_OPEN, bundle)
    }

    /**
     * Uses only the given pairs, with their keys taken as they are. An empty list logs DP_OPEN
     * with an empty Bundle.
     */
    override fun dpOpenEvent(params: List<Pair<String, Any?>>) {
        val bundle = bundleOf(*params.toTypedArray())
        logEvent(AnalyticsEvent.DP_OPEN, bundle)
    }

    /**
     * Sends nothing and leaves the user properties untouched, so calls to this override have no
     * effect.
     */
    override fun rrECommercePurchaseEvent(
        orderId: String?,
        orderCost: Price?,
        items: List<OrderListItem>?,
        basketId: String?
    ) {
        //Empty
    }

    /**
     * Purchase event built from a receipt. It refreshes the user properties itself before building
     * the Bundle, and logEvent refreshes them once more before logging.
     */
    override fun eCommercePurchaseEvent(
        receipt: OrderReceipt,
        deliveryService: String?,
        deliveryAddress: String?,
        items: List<OrderListItem>?,
        basketId: String?,
        purchaseType: PurchaseType,
        utm: UtmParams?,
        couponName: String?,
        screenType: ScreenType
    ) {
        // This is the same refresh that logEvent performs, and logEvent repeats it before the
        // event goes out.
        user = preferences.getUser()
        updateUserProperties(user)

        // With null items, ITEMS is stored as a null entry; an empty list gives an empty list.
        // Every item's CURRENCY is the receipt's currency code.
        val orderListItemArray = items?.map {
            createBundle(
                AnalyticsParam.GUID to it.productId,
                AnalyticsParam.SITE_ID to it.digitalId,
                AnalyticsParam.ITEM_ID to it.productSku,
                AnalyticsParam.ITEM_NAME to it.productName,
                AnalyticsParam.ITEM_CATEGORY to it.productCategoryName,
                AnalyticsParam.ITEM_BRAND to it.productBrandName,
                AnalyticsParam.QUANTITY to it.quantity,
                AnalyticsParam.IN_CART_QUANTITY to it.quantity,
                AnalyticsParam.PRICE to it.revenue.price,
                AnalyticsParam.CURRENCY to receipt.amount.currencyCode,
                AnalyticsParam.ITEM_CATEGORY_GUID to it.categoryId,
                AnalyticsParam.ITEM_BRAND_GUID to it.brandId
            )
        }

        // Key order matters for CURRENCY. It is listed twice, and since a Bundle keeps one value
        // per key, the later receipt.amount.currencyCode replaces the literal RUB.
        val bundle = createBundle(
            AnalyticsParam.PROMOCODE to couponName,
            AnalyticsParam.TRANSACTION_ID to receipt.number,
            AnalyticsParam.VALUE to receipt.amount.price,
            AnalyticsParam.CURRENCY to "RUB",
            AnalyticsParam.QUANTITY to receipt.quantity,
            AnalyticsParam.PAYMENT_TYPE to deliveryAddress,
            AnalyticsParam.DELIVERY_TYPE to deliveryService,
            AnalyticsParam.ORDER_WEIGHT to receipt.weight,
            AnalyticsParam.CURRENCY to receipt.amount.currencyCode,
            AnalyticsParam.ITEMS to orderListItemArray,
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.TYPE to purchaseType.toString(),
            AnalyticsParam.FROM to screenType.toString()
        )

        // UTM values passed with this call are added as event parameters, separate from the UTM
        // user properties set from preferences. Each is added only when non-empty, so a missing
        // value leaves its key absent.
        utm?.utmSource?.takeIf { it.isNotEmpty() }?.let { utmSource ->
            bundle.putString(AnalyticsParam.UTM_SOURCE.toString(), utmSource)
        }

        utm?.utmMedium?.takeIf { it.isNotEmpty() }?.let { utmMedium ->
            bundle.putString(AnalyticsParam.UTM_MEDIUM.toString(), utmMedium)
        }

        utm?.utmCampaign?.takeIf { it.isNotEmpty() }?.let { utmCampaign ->
            bundle.putString(AnalyticsParam.UTM_CAMPAIGN.toString(), utmCampaign)
        }

        utm?.utmContent?.takeIf { it.isNotEmpty() }?.let { utmContent ->
            bundle.putString(AnalyticsParam.UTM_CONTENT.toString(), utmContent)
        }

        utm?.utmTerm?.takeIf { it.isNotEmpty() }?.let { utmTerm ->
            bundle.putString(AnalyticsParam.UTM_TERM.toString(), utmTerm)
        }

        utm?.erid?.takeIf { it.isNotEmpty() }?.let { erid ->
            bundle.putString(AnalyticsParam.ERID.toString(), erid)
        }

        utm?.yclid?.takeIf { it.isNotEmpty() }?.let { yclid ->
            bundle.putString(AnalyticsParam.YCLID.toString(), yclid)
        }

        utm?.referer?.takeIf { it.isNotEmpty() }?.let { referer ->
            bundle.putString(AnalyticsParam.REFERER.toString(), referer)
        }


        logEvent(AnalyticsEvent.PURCHASE, bundle)
    }

    /**
     * ElementType is sent through toString() under TYPE.
     */
    override fun elementClick(type: ElementType) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type.toString()
        )
        logEvent(AnalyticsEvent.ELEMENT_CLICK, bundle)
    }

    /**
     * Uses type.type for SCREEN_TYPE, while viewScreenEvent sends type.toString() under the same
     * key.
     */
    override fun emptyEvent(type: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.SCREEN_TYPE to type.type
        )
        logEvent(AnalyticsEvent.VIEW_EMPTY, bundle)
    }

    override fun errorEvent() {
        logEvent(AnalyticsEvent.ERROR)
    }

    /**
     * Logs a VIEW event for the fast-order screen. The product ids are added after createBundle so
     * that nulls can be replaced with empty strings.
     */
    override fun fastOrderViewScreenEvent(
        type: ScreenType,
        from: ScreenType?,
        guid: String?,
        siteId: String?,
        sku: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.SCREEN_TYPE to type.toString()
        )
        // Null ids become "", so ITEM_ID, GUID and SITE_ID are always present as strings. For
        // example, sku null gives ITEM_ID = "".
        bundle.putString(AnalyticsParam.ITEM_ID.toString(), sku ?: "")
        bundle.putString(AnalyticsParam.GUID.toString(), guid ?: "")
        bundle.putString(AnalyticsParam.SITE_ID.toString(), siteId ?: "")
        // Kotlin's toString on a null receiver returns "null", so a missing from is sent as that
        // text rather than left out.
        bundle.putString(AnalyticsParam.FROM.toString(), from.toString())

        logEvent(AnalyticsEvent.VIEW, bundle)
    }

    /**
     * FROM and FROM_DETAILED_ELEMENT use the type field of their enums. total may be null, and the
     * filter GUID goes under NAME.
     */
    override fun filterApply(from: ScreenType, total: Int?, fromDetailedElement: FromDetailed, filterGuid: String?) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.TOTAL to total,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement.type,
            AnalyticsParam.NAME to filterGuid
        )
        logEvent(AnalyticsEvent.FILTER_APPLY, bundle)
    }

    /**
     * isActive is a nullable Boolean stored as it is. The detailed element is added only when
     * non-null, unlike the other parameters, which keep null entries.
     */
    override fun filterChange(
        from: ScreenType,
        filterGuid: String?,
        dataType: String?,
        fromDetailedElement: String?,
        isActive: Boolean?,
        value: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.NAME to filterGuid,
            AnalyticsParam.DATA_TYPE to dataType,
            AnalyticsParam.IS_CHECKED to isActive,
            AnalyticsParam.VALUE to value,
            AnalyticsParam.FROM to from.type,
        )

        fromDetailedElement?.let {
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), it)
        }

        logEvent(AnalyticsEvent.FILTER_CHANGE, bundle)
    }

    override fun filtersAction(action: FiltersAction, from: ScreenType, value: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.NAME to value
        )
        logEvent(AnalyticsEvent.FILTERS_ACTION, bundle)
    }

    override fun firstPurchaseEvent() {
        logEvent(AnalyticsEvent.FIRST_PURCHASE)
    }

    /**
     * Same product fields as addToCompareEvent, logged under GO_TO_COMPARE.
     */
    override fun goToCompareEvent(
        product: AnalyticsProduct,
        type: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.GUID to product.digitalId,
            AnalyticsParam.SITE_ID to product.brandId,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.ITEM_BRAND to product.breadcrumbName,
            AnalyticsParam.ITEM_CATEGORY to product.name,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.RATING to product.rating,
            AnalyticsParam.REVIEWS to product.reviewsCount,
            AnalyticsParam.OLD_PRICE to product.oldPrice,
            AnalyticsParam.PRICE to product.price,
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.categoryName
        )
        logEvent(AnalyticsEvent.GO_TO_COMPARE, bundle)
    }

    /**
     * View event for a HiddenProduct. One item Bundle is wrapped in a one-element list, and
     * IS_AVAILABLE_IN_REGION is fixed to false, whereas viewItemEvent sends true.
     */
    override fun hiddenProductViewItemEvent(product: HiddenProduct, from: ScreenType, fromDetailedElement: String?) {
        val itemsArray = createBundle(
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.SITE_ID to product.digitalId,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.brandId
        )

        val bundle = createBundle(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.ITEMS to listOf(itemsArray),
            AnalyticsParam.IS_AVAILABLE_IN_REGION to false
        )

        // Added only when non-null, so the key is absent rather than a null entry.
        fromDetailedElement?.let {
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), it)
        }

        logEvent(AnalyticsEvent.VIEW_ITEM, bundle)
    }

    override fun juristicDefermentEvent(
        action: String?,
        from: String?,
        fromDetailedElement: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.JURISTIC_DEFERMENT, bundle)
    }

    override fun juristicDefermentFormEvent(action: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action
        )
        logEvent(AnalyticsEvent.JURISTIC_DEFERMENT_FORM, bundle)
    }

    override fun landingB2BAction(action: LandingB2BAction) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value
        )
        logEvent(AnalyticsEvent.LANDING_B2B_ACTION, bundle)
    }

    override fun landingOpen(type: ScreenType, fromDetailedElement: String?, landing: TypeLanding) {
        val bundle = createBundle(
            AnalyticsParam.FROM to type.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.TYPE_LANDING to landing.value
        )
        logEvent(AnalyticsEvent.LANDING_OPEN, bundle)
    }

    /**
     * action and from contribute their value and type fields. value and itemCategory are optional
     * strings, kept even when null.
     */
    override fun listHeader(
        action: CatalogFilterAction,
        from: ScreenType,
        value: String?,
        itemCategory: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.VALUE to value,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.ITEM_CATEGORY to itemCategory
        )
        logEvent(AnalyticsEvent.LIST_HEADER, bundle)
    }

    override fun listingAuthOffer() {
        logEvent(AnalyticsEvent.LISTING_AUTH_OFFER)
    }

    /**
     * Listing open event. Unlike catalogLevelOpenEvent, CATALOG_LEVEL_ID goes into the first
     * createBundle call and is present even when null or empty. The detailed element comes from
     * the enum's type field.
     */
    override fun listingWithGoodsOpen(
        catalogLevelId: String?,
        catalogLevelName: String?,
        catalogLevelParentId: String?,
        catalogLevelParentName: String?,
        from: ScreenType?,
        fromDetailedElement: FromDetailed?,
        fromDetailedElementId: String?,
        screenType: ScreenType,
        haveChildCategories: Boolean?,
        categoryGuid: String?,
        tagpage: String?,
        fromDetailedElementString: String?
    ) {
        // After this call, the detailed element is taken from fromDetailedElement.type, or from
        // fromDetailedElementString when the enum is null, and is put only when the result is
        // non-empty. For example, a null enum and a string "" leave FROM_DETAILED_ELEMENT absent.
        val bundle = createBundle(
            AnalyticsParam.CATALOG_LEVEL_ID to catalogLevelId,
            AnalyticsParam.CATALOG_LEVEL_NAME to catalogLevelName,
            AnalyticsParam.CATALOG_LEVEL_PARENT_ID to catalogLevelParentId,
            AnalyticsParam.CATALOG_LEVEL_PARENT_NAME to catalogLevelParentName,
            AnalyticsParam.FROM to from?.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.SCREEN_TYPE to screenType.type,
            AnalyticsParam.HAVE_CHILD_CATEGORIES to haveChildCategories,
            AnalyticsParam.GUID_CATEGORY to categoryGuid,
            AnalyticsParam.ID_TAGPAGE to tagpage
        )
        (fromDetailedElement?.type ?: fromDetailedElementString)?.let { element ->
            if(element.isNotEmpty())
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), element)
        }
        logEvent(AnalyticsEvent.LISTING_WITH_GOODS_OPEN, bundle)
    }

    override fun mainPromoPopup(action: MainPromoPopupAction) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value
        )
        logEvent(AnalyticsEvent.MAIN_PROMO_POPUP, bundle)
    }

    override fun mainSalesFeed(type: HomeDiscountType, action: MainSalesFeedAction) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.ACTION to action.value
        )
        logEvent(AnalyticsEvent.MAIN_SALES_FEED, bundle)
    }

    override fun nameplates(name: String?, from: ScreenType, fromDetailedElement: String?) {
        val bundle = createBundle(
            AnalyticsParam.NAME to name,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.NAMEPLATES, bundle)
    }

    /**
     * Only ACTION goes in through createBundle. The three optional values are put one by one when
     * non-null, so an absent argument leaves its key out of the event.
     */
    override fun notificationsAction(
        action: NotificationsAction,
        isEmpty: Boolean?,
        pushId: String?,
        urlDeepLink: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.toString()
        )

        isEmpty?.let {
            bundle.putBoolean(AnalyticsParam.IS_EMPTY.toString(), it)
        }

        pushId?.let {
            bundle.putString(AnalyticsParam.PUSH_ID.toString(), it)
        }
        urlDeepLink?.let {
            bundle.putString(AnalyticsParam.BUTTON_TITLE.toString(), it)
        }
        logEvent(AnalyticsEvent.NOTIFICATIONS_ACTION, bundle)
    }

    override fun oldVersionEvent(action: OldVersionAction) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value
        )
        logEvent(AnalyticsEvent.OLD_VERSION, bundle)
    }

    /**
     * The screen type's type field is sent as the onboarding name.
     */
    override fun onboardingAction(action: OnboardingAction, type: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.ONBOARDING_NAME to type.type
        )
        logEvent(AnalyticsEvent.ONBOARDING_ACTION, bundle)
    }

    /**
     * Starts from an empty Bundle. The CRM organization id is the only possible parameter and is
     * put only when non-empty, so null or "" logs OPEN_LK_WITH_POSTPAY with no parameters.
     */
    override fun openLkWithPostpay(crmOrganizationId: String?) {
        val bundle = bundleOf()
        crmOrganizationId?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString(AnalyticsParam.JURISTIC_CRM_ID.toString(), it)
        }
        logEvent(AnalyticsEvent.OPEN_LK_WITH_POSTPAY, bundle)
    }

    override fun openPush(id: String?, type: PushSource) {
        val bundle = createBundle(
            AnalyticsParam.ID to id,
            AnalyticsParam.TYPE to type.value
        )
        logEvent(AnalyticsEvent.OPEN_PUSH, bundle)
    }

    override fun orderAction(action: OrderAction, type: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM to type.type
        )
        logEvent(AnalyticsEvent.ORDER_ACTION, bundle)
    }

    /**
     * One event per ordered product. All values are optional and kept as null entries when
     * missing; price and quantity stay Int values.
     */
    override fun orderedProduct(
        orderId: String?,
        brandId: String?,
        productSku: String?,
        productId: String?,
        price: Int?,
        quantity: Int?,
        categoryId: String?,
        brandName: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.TRANSACTION_ID to orderId,
            AnalyticsParam.SITE_ID to brandId,
            AnalyticsParam.ITEM_ID to productSku,
            AnalyticsParam.GUID to productId,
            AnalyticsParam.PRICE to price,
            AnalyticsParam.QUANTITY to quantity,
            AnalyticsParam.ITEM_CATEGORY_GUID to categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to brandName
        )
        logEvent(AnalyticsEvent.ORDERED_PRODUCT, bundle)
    }

    override fun organizationAction(
        action: String?,
        fromDetailedElement: String?,
        type: String?,
        from: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.JURISTIC_ID to type,
            AnalyticsParam.FROM to from
        )
        logEvent(AnalyticsEvent.ORGANIZATION_ACTION, bundle)
    }

    override fun organizationsListOpen(from: String?, type: String?) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to type
        )
        logEvent(AnalyticsEvent.ORGANIZATIONS_LIST_OPEN, bundle)
    }

    /**
     * value is sent under AMOUNT as an Int. paymentSelection may be null.
     */
    override fun paySelection(
        type: PaySectionType,
        status: PaySectionStatus,
        paymentSelection: String?,
        value: Int
    ) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.STATUS to status.toString(),
            AnalyticsParam.PAY_TYPE to paymentSelection,
            AnalyticsParam.AMOUNT to value
        )
        logEvent(AnalyticsEvent.PAY_SELECTION, bundle)
    }

    override fun personalManagerAction(action: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action
        )
        logEvent(AnalyticsEvent.PERSONAL_MANAGER_ACTION, bundle)
    }

    /**
     * Identifies the product by sku, id and digitalId from the ProductLight. A null digitalId is
     * stored as a null entry here, while productCardContent sends "" instead.
     */
    override fun productCardAction(
        action: ProductCardAction,
        item: ProductLight
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to item.sku,
            AnalyticsParam.GUID to item.id,
            AnalyticsParam.SITE_ID to item.digitalId
        )
        logEvent(AnalyticsEvent.PRODUCT_CARD_ACTION, bundle)
    }

    /**
     * The content counts are optional Int values, and SITE_ID falls back to "" when digitalId is
     * null.
     */
    override fun productCardContent(
        action: ProductCardAction,
        item: ProductLight,
        numContent: Int?,
        numVideo: Int?,
        numImgs: Int?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to item.sku,
            AnalyticsParam.GUID to item.id,
            AnalyticsParam.SITE_ID to (item.digitalId ?: ""),
            AnalyticsParam.CONTENT_NUMBER to numContent,
            AnalyticsParam.COUNT_VIDEOS to numVideo,
            AnalyticsParam.COUNT_IMAGES to numImgs
            )
        logEvent(AnalyticsEvent.PRODUCT_CARD_CONTENT, bundle)
    }

    override fun productCardFeatures(
        action: ProductCardAction,
        sku: String?,
        guid: String?,
        siteId: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to sku
        )
        logEvent(AnalyticsEvent.PRODUCT_CARD_FEATURES, bundle)
    }

    /**
     * isAvailable contributes its type field under FEATURE_STATE. The other arguments are optional
     * strings.
     */
    override fun productCardGroupEvent(
        type: String?,
        color: String?,
        siteId: String?,
        itemId: String?,
        guid: String?,
        isAvailable: Configuration.State
    ) {
        val bundle = createBundle(
            AnalyticsParam.FEATURE_NAME to type,
            AnalyticsParam.FEATURE_VALUE to color,
            AnalyticsParam.GUID to siteId,
            AnalyticsParam.SITE_ID to itemId,
            AnalyticsParam.ITEM_ID to guid,
            AnalyticsParam.FEATURE_STATE to isAvailable.type
        )
        logEvent(AnalyticsEvent.PRODUCT_CARD_GROUP, bundle)
    }

    /**
     * Review-related product card action. The optional Booleans are stored as they are, while
     * option and mark are put afterwards only when non-null.
     */
    override fun productCardReviews(
        action: ProductCardAction,
        itemId: String?,
        option: String?,
        mark: String?,
        itemguid: String?,
        siteId: String?,
        type: ScreenType,
        fromDetailedElement: String?,
        isGoodWithPromoForReview: Boolean?,
        haveVideo: Boolean?,
        haveImages: Boolean?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to itemId,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.GUID to itemguid,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM to type.type,
            AnalyticsParam.IS_GOOD_WITH_PROMO_FOR_REVIEW to isGoodWithPromoForReview,
            AnalyticsParam.HAVE_VIDEO to haveVideo,
            AnalyticsParam.HAVE_IMAGES to haveImages
        )
        option?.let {
            bundle.putString(AnalyticsParam.OPTION.toString(), it)
        }
        mark?.let {
            bundle.putString(AnalyticsParam.NAME.toString(), it)
        }
        logEvent(AnalyticsEvent.PRODUCT_CARD_REVIEWS, bundle)
    }

    override fun productOffers(actionType: ProductOfferActionType) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to actionType.value
        )
        logEvent(AnalyticsEvent.PRODUCT_OFFERS, bundle)
    }

    override fun productReviewPopup(action: String?, from: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM to from
        )
        logEvent(AnalyticsEvent.PRODUCT_REVIEW_POPUP, bundle)
    }

    override fun promoPopup(type: PopupType) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type.value
        )
        logEvent(AnalyticsEvent.PROMO_POPUP, bundle)
    }

    /**
     * promoCode and from may be null and are kept as null entries.
     */
    override fun promocodeCopy(promoCode: String?, from: String?) {
        val bundle = createBundle(
            AnalyticsParam.PROMOCODE to promoCode,
            AnalyticsParam.FROM to from
        )
        logEvent(AnalyticsEvent.PROMOCODE_COPY, bundle)
    }

    /**
     * Both unique keys are optional, and createBundle keeps them as null entries when they are
     * missing.
     */
    override fun pushClick(messageUniqueKey: String?, buttonUniqueKey: String?) {
        val bundle = createBundle(
            AnalyticsParam.MESSAGE_UNIQUE_KEY to messageUniqueKey,
            AnalyticsParam.BUTTON_UNIQUE_KEY to buttonUniqueKey
        )
        logEvent(AnalyticsEvent.PUSH_CLICK, bundle)
    }

    /**
     * Sends one REMOVE_FROM_CART event. VALUE is the summed cost of all products in either mode,
     * and per-product Bundles are built only when not everything is being deleted.
     */
    override fun removeFromCart(
        products: List<AnalyticsProduct>,
        basketId: String?,
        type: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?,
        isDeleteAll: Boolean
    ) {
        // This is null in delete-all mode, so ITEMS is stored as a null entry and no product
        // Bundles are built. Otherwise it is a list like addToCart's.
        val productArray = if (!isDeleteAll) ArrayList<Bundle>() else null
        var value = 0

        for (i in products) {
            // Same Int total as in addToCart: quantity 2 at 1500 plus quantity 1 at 300 gives
            // 3300, and it is counted even when isDeleteAll is true.
            value += (i.price * i.quantity)

            if (productArray != null)
                productArray += (
                        createBundle(
                            AnalyticsParam.GUID to i.digitalId,
                            AnalyticsParam.SITE_ID to i.brandId,
                            AnalyticsParam.ITEM_ID to i.sku,
                            AnalyticsParam.ITEM_BRAND to i.breadcrumbName,
                            AnalyticsParam.ITEM_CATEGORY to i.name,
                            AnalyticsParam.ITEM_NAME to i.name,
                            AnalyticsParam.RATING to i.rating,
                            AnalyticsParam.REVIEWS to i.reviewsCount,
                            AnalyticsParam.QUANTITY to i.quantity,
                            AnalyticsParam.IN_CART_QUANTITY to i.cartQuantity,
                            AnalyticsParam.OLD_PRICE to i.oldPrice,
                            AnalyticsParam.PRICE to i.price,
                            AnalyticsParam.CURRENCY to i.productId,
                            AnalyticsParam.ITEM_CATEGORY_GUID to i.categoryId,
                            AnalyticsParam.ITEM_BRAND_GUID to i.categoryName
                        )
                        )
        }

        // The currency again comes from the first product, and is null for an empty list.
        val currency = products.firstOrNull()?.productId

        // IS_REMOVED_ALL is sent as the text "true" or "false", not as a Boolean parameter.
        val bundle = createBundle(
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.VALUE to value,
            AnalyticsParam.CURRENCY to currency,
            AnalyticsParam.FROM to type.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.IS_REMOVED_ALL to isDeleteAll.toString(),
            AnalyticsParam.ITEMS to productArray
        )

        logEvent(AnalyticsEvent.REMOVE_FROM_CART, bundle)
    }

    /**
     * The number of events depends on the mode. Delete-all logs one event without product fields.
     * Otherwise one event is logged per product, so an empty list with isDeleteAll false logs
     * nothing.
     */
    override fun removeFromFavorite(
        products: List<AnalyticsProduct>,
        type: ScreenType,
        fromDetailedElement: String?,
        isDeleteAll: Boolean,
        fromDetailedElementId: String?
    ) {
        // The delete-all event takes CURRENCY from the first product, if there is one, and carries
        // no item fields.
        if (isDeleteAll) {
            val bundle = createBundle(
                AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                AnalyticsParam.IS_REMOVED_ALL to "true",
                AnalyticsParam.FROM to type.toString(),
                AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
                AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId
            )

            logEvent(AnalyticsEvent.REMOVE_FROM_FAVORITE, bundle)

        } else {
            // For example, three products removed one by one give three REMOVE_FROM_FAVORITE
            // events, each with IS_REMOVED_ALL "false" and that product's fields. Each event's
            // CURRENCY comes from its own item, because the later pair replaces the first
            // product's value.
            for (i in products) {
                val bundle = createBundle(
                    AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                    AnalyticsParam.IS_REMOVED_ALL to "false",
                    AnalyticsParam.FROM to type.toString(),
                    AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
                    AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
                    AnalyticsParam.GUID to i.digitalId,
                    AnalyticsParam.SITE_ID to i.brandId,
                    AnalyticsParam.ITEM_ID to i.sku,
                    AnalyticsParam.ITEM_BRAND to i.breadcrumbName,
                    AnalyticsParam.ITEM_CATEGORY to i.name,
                    AnalyticsParam.ITEM_NAME to i.name,
                    AnalyticsParam.RATING to i.rating,
                    AnalyticsParam.REVIEWS to i.reviewsCount,
                    AnalyticsParam.OLD_PRICE to i.oldPrice,
                    AnalyticsParam.PRICE to i.price,
                    AnalyticsParam.CURRENCY to i.productId,
                    AnalyticsParam.ITEM_CATEGORY_GUID to i.categoryId,
                    AnalyticsParam.ITEM_BRAND_GUID to i.categoryName
                )

                logEvent(AnalyticsEvent.REMOVE_FROM_FAVORITE, bundle)
            }
        }
    }

    /**
     * Both enums contribute their value fields.
     */
    override fun reportIssue(type: ReportIssuesType, action: ReportIssuesAction) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type.value,
            AnalyticsParam.ACTION to action.value
        )
        logEvent(AnalyticsEvent.REPORT_ISSUE, bundle)
    }

    /**
     * Converts the Product with AnalyticsProduct.fromProduct to reuse its id fields. The sku is
     * put only when non-null, so a missing sku leaves ITEM_ID out.
     */
    override fun requestOutOfStock(
        from: ScreenType,
        type: FastOrderFormType,
        product: Product,
        action: RequestOutOfStockAction
    ) {
        val p = AnalyticsProduct.fromProduct(product)

        val bundle = createBundle(
            AnalyticsParam.TYPE to type.type,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.GUID to p.digitalId,
            AnalyticsParam.SITE_ID to p.brandId
        )
        p.sku?.let { sku ->
            bundle.putString(AnalyticsParam.ITEM_ID.toString(), sku)
        }
        logEvent(AnalyticsEvent.REQUEST_OUT_OF_STOCK, bundle)
    }

    override fun rubricatorRedirectEvent(rubricId: String?, sectionId: String?, from: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to rubricId,
            AnalyticsParam.ID to sectionId,
            AnalyticsParam.FROM to from.type
        )
        logEvent(AnalyticsEvent.RUBRICATOR_REDIRECT, bundle)
    }

    /**
     * count and order are Int values, and order goes under HISTORY_RANK.
     */
    override fun searchHistoryClickEvent(count: Int, order: Int) {
        val bundle = createBundle(
            AnalyticsParam.COUNT to count,
            AnalyticsParam.HISTORY_RANK to order
        )
        logEvent(AnalyticsEvent.SEARCH_HISTORY_CLICK, bundle)
    }

    override fun searchOrganizationEvent(count: Int) {
        val bundle = createBundle(
            AnalyticsParam.COUNT to count
        )
        logEvent(AnalyticsEvent.SEARCH_ORGANIZATION, bundle)
    }

    /**
     * Every argument is optional. The nullable enums contribute their type field through safe
     * calls, so a null search or listing stores a null entry.
     */
    override fun searchResultsOpenEvent(
        queryParams: String?,
        parameter: String?,
        comment: String?,
        search: TypeSearch?,
        type: String?,
        totalFound: Int?,
        listing: SearchTypeListing?,
        guidCategory: String?,
        guidMaker: String?,
        guidProduct: String?,
        tagpage: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.SEARCH_QUERY to queryParams,
            AnalyticsParam.SELECTED_ITEM to parameter,
            AnalyticsParam.TYPE to type,
            AnalyticsParam.TYPE_SEARCH to search?.type,
            AnalyticsParam.TOTAL_FOUND to totalFound,
            AnalyticsParam.ADDITIONAL_ID to comment,
            AnalyticsParam.TYPE_LISTING to listing?.type,
            AnalyticsParam.GUID_CATEGORY to guidCategory,
            AnalyticsParam.GUID_MAKER to guidMaker,
            AnalyticsParam.GUID_PRODUCT to guidProduct,
            AnalyticsParam.ID_TAGPAGE to tagpage
        )
        logEvent(AnalyticsEvent.SEARCH_RESULTS_OPEN, bundle)
    }

    /**
     * FROM_DETAILED_ELEMENT uses the enum's toString() and is put only when fromDetailedElement is
     * non-null.
     */
    override fun searchScreenOpen(from: ScreenType, fromDetailedElement: SearchFromDetailed?) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from.toString()
        )
        fromDetailedElement?.let {
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), it.toString())
        }
        logEvent(AnalyticsEvent.SEARCH_SCREEN_OPEN, bundle)
    }

    /**
     * action is sent through toString(), and parameter goes under ITEM_ID.
     */
    override fun sendBlockEvent(
        from: ScreenType,
        action: CommonAction,
        fromDetailedElement: String?,
        type: String?,
        parameter: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.TYPE to type,
            AnalyticsParam.ITEM_ID to parameter
        )
        logEvent(AnalyticsEvent.BLOCK, bundle)
    }

    /**
     * shareType goes under RESULT, and all three values may be null.
     */
    override fun shareCartAction(action: String?, sharingHash: String?, shareType: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.SHARING_HASH to sharingHash,
            AnalyticsParam.RESULT to shareType
        )
        logEvent(AnalyticsEvent.SHARE_CART_ACTION, bundle)
    }

    override fun sendRatingEvent(rating: Int) {
        val bundle = createBundle(
            AnalyticsParam.RATING to rating
        )
        logEvent(AnalyticsEvent.RATE_APP, bundle)
    }

    /**
     * signInType contributes its value field under TYPE, and FROM uses from.toString().
     */
    override fun signInSuccess(from: ScreenType, signInType: SignInType) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.TYPE to signInType.value
        )
        logEvent(AnalyticsEvent.SIGN_IN_SUCCESS, bundle)
    }

    override fun signUpSuccess(from: String?) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from
        )
        logEvent(AnalyticsEvent.SIGN_UP_SUCCESS, bundle)
    }

    override fun socialMedia(type: String?, from: String?) {
        val bundle = createBundle(
            AnalyticsParam.TYPE to type,
            AnalyticsParam.FROM to from
        )
        logEvent(AnalyticsEvent.SOCIAL_MEDIA, bundle)
    }

    /**
     * Four optional strings, with type going under FROM_DETAILED_ELEMENT.
     */
    override fun streams(action: String?, streamID: String?, from: String?, type: String?) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.STREAM_ID to streamID,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to type
        )
        logEvent(AnalyticsEvent.STREAMS, bundle)
    }

    /**
     * status is stored as a Boolean under STATUS.
     */
    override fun switchAllOrdersByOrganizationChange(status: Boolean) {
        val bundle = createBundle(
            AnalyticsParam.STATUS to status
        )
        logEvent(AnalyticsEvent.SWITCH_ALL_ORDERS_BY_ORGANIZATION_CHANGE, bundle)
    }

    /**
     * action goes through toString(), and the ids are optional strings.
     */
    override fun unifiedCommerceCheckbox(
        action: CheckboxAction,
        siteId: String?,
        sku: String?,
        guid: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.ITEM_ID to sku,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.GUID to guid
        )
        logEvent(AnalyticsEvent.UNIFIED_COMMERCE_CHECKBOX, bundle)
    }

    override fun viewBlockEvent(fromDetailedElement: String?, from: ScreenType) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        logEvent(AnalyticsEvent.VIEW_BLOCK, bundle)
    }

    /**
     * Cart view event. Each CartItem becomes an item Bundle, and the cart totals come from the
     * arguments. items may be null, which stores ITEMS as a null entry.
     */
    override fun viewCart(
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int?,
        value: Int,
        orderWeight: Float,
        items: List<CartItem>?,
        from: ScreenType,
        fromDetailedElement: String?
    ) {
        // In each item, quantity is fixed to 0 while the actual count goes under IN_CART_QUANTITY.
        // price is the item's Int price, and the currency is fixed to RUB.
        val productsArray = items?.map {
            val bundle = createBundle(
                "item_id" to it.sku,
                "item_name" to it.name,
                "price" to it.price.price,
                "currency" to "RUB",
                "quantity" to 0,
                AnalyticsParam.GUID to it.productId,
                AnalyticsParam.SITE_ID to it.digitalId,
                AnalyticsParam.IN_CART_QUANTITY to it.quantity
            )

            // OLD_PRICE is put only when the item has one, so items without an old price carry no
            // such key, unlike beginCheckout, where it is a null entry.
            it.oldPrice?.let { oldPriceItem ->
                bundle.putInt(
                    AnalyticsParam.OLD_PRICE.toString(),
                    oldPriceItem.price
                )
            }

            bundle
        }

        // FROM uses from.type here. OLD_PRICE for the whole cart is kept as a null entry when
        // absent.
        val bundle = createBundle(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.OLD_PRICE to oldPrice,
            "value" to value,
            "currency" to "RUB",
            "items" to productsArray
        )
        logEvent(AnalyticsEvent.VIEW_CART, bundle)
    }

    /**
     * Both enums contribute their type fields. The three ids are optional and kept as null
     * entries.
     */
    override fun viewIndividualAnalogItem(
        from: ScreenType,
        fromDetailedElement: FromDetailed,
        guid: String?,
        siteId: String?,
        sku: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement.type,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to sku
        )
        logEvent(AnalyticsEvent.VIEW_INDIVIDUAL_ANALOG_ITEM, bundle)
    }

    /**
     * Product view event for one or more ProductLight items. The list must not be empty:
     * products.first() throws NoSuchElementException on an empty list, before anything is logged.
     */
    override fun viewItemEvent(
        products: List<ProductLight>,
        isGroup: Boolean,
        from: ScreenType,
        fromDetailedElement: String?,
        isAvailableOutOfStockSubscription: Boolean?,
        isAvailableOutOfStockProductBlock: Boolean?,
        outOfStockPriceTitle: String?,
        fromDetailedElementId: String?,
        haveQualityLabels: Boolean?
    ) {
        // Order availability is judged from the first product only. For example, in a group whose
        // first item is out of stock, IS_AVAILABLE_FOR_ORDER is false even if later items are in
        // stock.
        val isAvailableForOrder = !products.first().isOutOfStock

        val itemsArray = ArrayList<Bundle>()

        products.forEach {
            // A sale price, when present, wins over the regular price; for example, sale.price 900
            // and price 1000 give PRICE 900. The old price follows the same rule, and the category
            // id prefers the nested category object over categoryId.
            val price = it.sale?.price ?: it.price
            val value = price?.price
            val oldPrice = it.sale?.oldPrice ?: it.oldPrice
            val oldValue = oldPrice?.price
            val categoryId = it.category?.id ?: it.categoryId
            // ITEM_BRAND is taken from the name of the first breadcrumb, and is null when there
            // are no breadcrumbs.
            val brandName = it.breadcrumbs?.firstOrNull()?.name

            // QUANTITY and IN_CART_QUANTITY both carry the in-cart count, or 0 when it is null.
            // CURRENCY is the regular price's currency code, or "" when there is no price.
            itemsArray += (createBundle(
                AnalyticsParam.GUID to it.id,
                AnalyticsParam.SITE_ID to it.digitalId,
                AnalyticsParam.ITEM_ID to it.sku,
                AnalyticsParam.ITEM_CATEGORY to it.category?.name,
                AnalyticsParam.ITEM_BRAND to brandName,
                AnalyticsParam.ITEM_NAME to it.name,
                AnalyticsParam.RATING to it.rating,
                AnalyticsParam.REVIEWS to it.reviewsCount,
                AnalyticsParam.QUANTITY to (it.cartItemQuantity ?: 0),
                AnalyticsParam.IN_CART_QUANTITY to (it.cartItemQuantity ?: 0),
                AnalyticsParam.OLD_PRICE to oldValue,
                AnalyticsParam.PRICE to value,
                AnalyticsParam.CURRENCY to (it.price?.currencyCode ?: ""),
                AnalyticsParam.ITEM_CATEGORY_GUID to categoryId,
                AnalyticsParam.ITEM_BRAND_GUID to it.brandId
            ))
        }


        // IS_AVAILABLE_IN_REGION is fixed to true here. The out-of-stock flags and
        // haveQualityLabels are stored as given, null included.
        val bundle = createBundle(
            AnalyticsParam.IS_AVAILABLE_FOR_ORDER to isAvailableForOrder,
            AnalyticsParam.IS_AVAILABLE_IN_REGION to true,
            AnalyticsParam.IS_GROUP_ITEM to isGroup,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.ITEMS to itemsArray,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT to isAvailableOutOfStockSubscription,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK to isAvailableOutOfStockProductBlock,
            AnalyticsParam.OUT_OF_STOCK_PRICE_TITLE to outOfStockPriceTitle,
            AnalyticsParam.HAVE_QUALITY_LABELS to haveQualityLabels
        )

        fromDetailedElement?.let {
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), it)
        }

        logEvent(AnalyticsEvent.VIEW_ITEM, bundle)
    }

    /**
     * Single-product list view. SITE_ID falls back to "" when digitalId is null, and the detailed
     * element is put only when non-null.
     */
    override fun viewItemList(
        product: Product,
        algorithm: String?,
        from: String?,
        fromDetailedElement: String?
    ) {
        val bundle = createBundle(
            AnalyticsParam.FROM to from,
            AnalyticsParam.ALGORITHM to algorithm,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to (product.digitalId ?: "")
        )
        fromDetailedElement?.let {
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), it)
        }
        logEvent(AnalyticsEvent.VIEW_ITEM_LIST, bundle)
    }

    /**
     * Multi-product overload that puts one item Bundle per product under the literal items key. An
     * empty list sends an empty list.
     */
    override fun viewItemList(
        products: List<Product>,
        itemListId: String?,
        from: String?,
        itemName: String?
    ) {
        // price is the Int inside the product's Price, and is null when the product has no price.
        val itemsArray = products.map {
            createBundle(
                "item_id" to it.sku,
                "item_name" to it.name,
                "price" to it.price?.price,
                AnalyticsParam.GUID to it.id,
                AnalyticsParam.SITE_ID to (it.digitalId ?: "")
            )
        }

        // "item_list_id" and "items" are literal keys, while FROM and ITEM_NAME are AnalyticsParam
        // keys; createBundle turns all of them into strings.
        val bundle = createBundle(
            "item_list_id" to itemListId,
            "items" to itemsArray,
            AnalyticsParam.FROM to from,
            AnalyticsParam.ITEM_NAME to itemName
        )
        logEvent(AnalyticsEvent.VIEW_ITEM_LIST, bundle)
    }

    /**
     * Builds the same Bundle as viewItemEvent, with the same non-empty-list requirement and
     * first-item availability rule, and logs it under VIEW_ITEM_WITH_VIDEO_REVIEW.
     */
    override fun viewItemWithVideoReview(
        products: List<ProductLight>,
        isGroup: Boolean,
        from: ScreenType,
        fromDetailedElement: String?,
        isAvailableOutOfStockSubscription: Boolean?,
        isAvailableOutOfStockProductBlock: Boolean?,
        outOfStockPriceTitle: String?,
        fromDetailedElementId: String?,
        haveQualityLabels: Boolean?
    ) {
        // Throws NoSuchElementException for an empty list, as viewItemEvent does.
        val isAvailableForOrder = !products.first().isOutOfStock

        val itemsArray = ArrayList<Bundle>()

        products.forEach {
            val price = it.sale?.price ?: it.price
            val value = price?.price
            val oldPrice = it.sale?.oldPrice ?: it.oldPrice
            val oldValue = oldPrice?.price
            val categoryId = it.category?.id ?: it.categoryId
            val brandName = it.breadcrumbs?.firstOrNull()?.name

            itemsArray += (createBundle(
                AnalyticsParam.GUID to it.id,
                AnalyticsParam.SITE_ID to it.digitalId,
                AnalyticsParam.ITEM_ID to it.sku,
                AnalyticsParam.ITEM_CATEGORY to it.category?.name,
                AnalyticsParam.ITEM_BRAND to brandName,
                AnalyticsParam.ITEM_NAME to it.name,
                AnalyticsParam.RATING to it.rating,
                AnalyticsParam.REVIEWS to it.reviewsCount,
                AnalyticsParam.QUANTITY to (it.cartItemQuantity ?: 0),
                AnalyticsParam.IN_CART_QUANTITY to (it.cartItemQuantity ?: 0),
                AnalyticsParam.OLD_PRICE to oldValue,
                AnalyticsParam.PRICE to value,
                AnalyticsParam.CURRENCY to (it.price?.currencyCode ?: ""),
                AnalyticsParam.ITEM_CATEGORY_GUID to categoryId,
                AnalyticsParam.ITEM_BRAND_GUID to it.brandId
            ))
        }


        val bundle = createBundle(
            AnalyticsParam.IS_AVAILABLE_FOR_ORDER to isAvailableForOrder,
            AnalyticsParam.IS_AVAILABLE_IN_REGION to true,
            AnalyticsParam.IS_GROUP_ITEM to isGroup,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.ITEMS to itemsArray,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT to isAvailableOutOfStockSubscription,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK to isAvailableOutOfStockProductBlock,
            AnalyticsParam.OUT_OF_STOCK_PRICE_TITLE to outOfStockPriceTitle,
            AnalyticsParam.HAVE_QUALITY_LABELS to haveQualityLabels
        )

        fromDetailedElement?.let {
            bundle.putString(AnalyticsParam.FROM_DETAILED_ELEMENT.toString(), it)
        }

        logEvent(AnalyticsEvent.VIEW_ITEM_WITH_VIDEO_REVIEW, bundle)
    }

    /**
     * transactionId may be null and is then stored as a null entry.
     */
    override fun viewOrderWithPartDelivery(transactionId: String?) {
        val bundle = createBundle(
            AnalyticsParam.TRANSACTION_ID to transactionId
        )
        logEvent(AnalyticsEvent.VIEW_ORDER_WITH_PART_DELIVERY, bundle)
    }

    /**
     * Logged under PREVIEW_ORGANIZATION with the mode's value field, the same field that
     * addOrganizationEvent sends under MODE.
     */
    override fun viewOrganizationEvent(mode: ViewOrganizationMode) {
        val bundle = createBundle(
            AnalyticsParam.MODE to mode.value
        )
        logEvent(AnalyticsEvent.PREVIEW_ORGANIZATION, bundle)
    }

    /**
     * A VIEW event with the screen's toString() under SCREEN_TYPE.
     */
    override fun viewScreenEvent(type: ScreenType, value: String?) {
        val bundle = createBundle(
            AnalyticsParam.SCREEN_TYPE to type.toString()
        )
        // The optional value is put under BRAND only when it is non-null.
        value?.let { bundle.putString(AnalyticsParam.BRAND.toString(), it) }
        logEvent(AnalyticsEvent.VIEW, bundle)
    }

    /**
     * The event payload: each key is the parameter's name (its toString), e.g. AnalyticsParam.ID
     * gives "id".
     */
    private fun createBundle(vararg params: Pair<Any, Any?>): Bundle =
        bundleOf(*params.map { (key, value) -> key.toString() to value }.toTypedArray())
}
