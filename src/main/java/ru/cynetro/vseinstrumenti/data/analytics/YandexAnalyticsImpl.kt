/*
 * Turns the app's analytics calls into AppMetrica reports of three kinds: named events with a
 * parameter map, e-commerce events built from ECommerceProduct and ECommerceCartItem objects, and
 * revenue records. Most tracker methods build a filtered map with buildParams and pass it to
 * reportEventWithParams, or call reportEventWithEnv when they have no parameters of their own.
 * Both attach a nested "app env" map from buildEnvParams, which holds the region, device id, UTM
 * tags, session id, cart count, remote-config experiments and the user's client and member type.
 * Each report first sets the AppMetrica user profile ID from the user in preferenceStorage. The
 * only mutable state is sessionId, which a Firebase Analytics callback fills after construction,
 * so events sent before that callback runs carry no session id.
 */
package ru.cynetro.vseinstrumenti.data.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.ecommerce.ECommerceReferrer
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import java.util.Currency
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductCompact
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.extensions.toIntOrZero

/**
 * The constructor only stores its dependencies and starts the session-id lookup. preferenceStorage
 * is read again on every report, so a login, logout, region change or cart change shows up in the
 * very next event with no extra call. remoteConfigManager is read only for its experiment list in
 * buildEnvParams.
 */
class YandexAnalyticsImpl(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val remoteConfigManager: RemoteConfigManager
) : AnalyticsTracker {

    /**
     * Stays null until the Firebase session-id task succeeds with a non-null value. It is written
     * only by setSessionId and read only by buildEnvParams.
     */
    private var sessionId: String? = null

    init {
        // The lookup is asynchronous: the listener runs after init has returned, so events
        // reported in the meantime go out without SESSION_ID. A null result leaves the field
        // unset. No failure listener is registered, so a failed task also leaves it null. The Long
        // id is stored as its decimal text.
        FirebaseAnalytics.getInstance(context).sessionId.addOnSuccessListener {
            if (it != null) {
                setSessionId(it.toString())
            }
        }
    }

    /**
     * Builds a new map on each call, so every event gets a snapshot of the current storage and
     * experiment values. Region and device id are added only when non-null. UTM values are added
     * only when non-null and non-empty. CART_AMOUNT, CLIENT_TYPE and MEMBER_TYPE are always
     * present. For example, a guest with an empty cart and no UTM tags gets only CART_AMOUNT "0",
     * the two guest types, any experiments, and the region and ids that happen to be set.
     */
    private fun buildEnvParams(utmParams: UtmParams?): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            preferenceStorage.region?.let {
                put(AnalyticsProperty.REGION.toString(), it)
            }
            preferenceStorage.adjustDeviceId?.let {
                put(AnalyticsProperty.ADJUST_DEVICE_ID.toString(), it)
            }
            // When utmParams is null, the safe call yields null and isNullOrEmpty is true, so the
            // !! on these lines is reached only for a non-empty value. The same pattern holds for
            // erid and sessionId below.
            if (!utmParams?.utmSource.isNullOrEmpty()) put(AnalyticsParam.UTM_SOURCE.toString(), utmParams?.utmSource!!)
            if (!utmParams?.utmMedium.isNullOrEmpty()) put(AnalyticsParam.UTM_MEDIUM.toString(), utmParams?.utmMedium!!)
            if (!utmParams?.utmCampaign.isNullOrEmpty()) put(AnalyticsParam.UTM_CAMPAIGN.toString(), utmParams?.utmCampaign!!)
            if (!utmParams?.utmContent.isNullOrEmpty()) put(AnalyticsParam.UTM_CONTENT.toString(), utmParams?.utmContent!!)
            if (!utmParams?.utmTerm.isNullOrEmpty()) put(AnalyticsParam.UTM_TERM.toString(), utmParams?.utmTerm!!)
            if (!utmParams?.erid.isNullOrEmpty()) put(AnalyticsParam.ERID.toString(), utmParams?.erid!!)
            if (!sessionId.isNullOrEmpty()) put(AnalyticsProperty.SESSION_ID.toString(), sessionId!!)
            // The count is sent as text, not as a number, unlike most numeric values elsewhere.
            put(AnalyticsProperty.CART_AMOUNT.toString(), preferenceStorage.itemsInCartUserCount.toString())

            // Each experiment becomes its own top-level key with an "exp_" prefix. For example, an
            // experiment key "grid" with value "b" is stored as "exp_grid" -> "b". The prefix
            // keeps these keys apart from the fixed property keys above.
            remoteConfigManager.experimentsList.forEach { exp ->
                put("exp_${exp.key}", exp.value)
            }

            // The member type is checked in order. A non-null juridicalPerson gives B2B. Otherwise
            // a positive juridicalPersonsCount gives B2C, for example a count of 2 with no
            // juridicalPerson. Otherwise the user is INDIVIDUAL. Any stored user is reported with
            // CLIENT_TYPE LOGIN.
            @Suppress("SENSELESS_COMPARISON")
            preferenceStorage.user?.also { user ->
                put(
                    AnalyticsProperty.MEMBER_TYPE.toString(),
                    if (user.juridicalPerson != null) {
                        MemberType.B2B.toString()
                    } else if (user.juridicalPersonsCount > 0) {
                        MemberType.B2C.toString()
                    } else {
                        MemberType.INDIVIDUAL.toString()
                    }
                )
                put(AnalyticsProperty.CLIENT_TYPE.toString(), ClientType.LOGIN.toString())
            } ?: kotlin.run {
                put(AnalyticsProperty.CLIENT_TYPE.toString(), ClientType.GUEST.toString())
                put(AnalyticsProperty.MEMBER_TYPE.toString(), MemberType.NO.toString())
            }
        }
    }

    /**
     * Builds the cart line that addCartItem and removeCartItem send. The unit price is the lower
     * of the sale price and the regular price. The line total is that unit price times the
     * quantity, where an explicit quantity argument replaces cartItem.quantity. For example, a
     * price of 1000, a sale of 900 and quantity 3 give a unit price of 900 and a line total of
     * 2700. The currency falls back to "RUB".
     */
    private fun buildCartItemECommerce(cartItem: CartItem, quantity: Int?): ECommerceCartItem? {
        // With no sale, both arguments are the regular price, so minOf returns that price
        // unchanged.
        val minItemsPrice = minOf((cartItem.sale?.price ?: cartItem.price).price, cartItem.price.price)
        val itemOldPrice = cartItem.oldPrice?.price
        val itemQuantity = quantity ?: cartItem.quantity
        val currency = cartItem.price.currencyCode ?: "RUB"
        val price = ECommercePrice(ECommerceAmount(minItemsPrice.toDouble(), currency))
        val itemsPrice = ECommercePrice(ECommerceAmount(minItemsPrice.toDouble() * itemQuantity, currency))
        // The product ID is digitalId, else productId. With neither, the whole builder returns
        // null and the caller reports nothing.
        val product = ECommerceProduct(cartItem.digitalId ?: cartItem.productId ?: return null)
            .setName(cartItem.name)
            .setActualPrice(price).apply {
                // The original (crossed-out) price is set only when oldPrice exists, so a line
                // without a discount carries only its actual price.
                itemOldPrice?.also { oldPrice ->
                    setOriginalPrice(ECommercePrice(ECommerceAmount(oldPrice.toDouble(), currency)))
                }
            }

        val payload = hashMapOf<String, String>().apply {
            if (cartItem.sku != null) {
                put(AnalyticsParam.PRODUCT_SKU.toString(), cartItem.sku)
            }
        }
        // The payload is attached only when it holds something, that is, when the SKU is known.
        if (payload.isNotEmpty()) {
            product.setPayload(payload)
        }

        // The quantity is passed as a Double because the ECommerceCartItem constructor takes it in
        // that form.
        return ECommerceCartItem(product, itemsPrice, itemQuantity.toDouble())
    }

    /**
     * Used for purchase lines, where only an ID and an optional single-level category path are
     * known. A null category name leaves the path unset.
     */
    private fun buildCategoryProduct(productId: String, categoryName: String?): ECommerceProduct {
        val product = ECommerceProduct(productId)
        if (categoryName != null) {
            product.setCategoriesPath(listOf(categoryName))
        }

        return product
    }

    /**
     * Used by trackBeginCheckout. Unlike buildCartItemECommerce, it takes the actual price from
     * cartItem.minPrice and always sets an original price from cartItem.value. It also never
     * returns null: with no digitalId and no productId the product ID becomes the literal "none".
     */
    private fun buildCartProduct(cartItem: CartItem): ECommerceProduct {
        val minItemsPrice = cartItem.minPrice
        val itemOldPrice = cartItem.value
        val currency = cartItem.price.currencyCode ?: "RUB"
        val price = ECommercePrice(ECommerceAmount(minItemsPrice.toDouble(), currency))
        val oldPrice = ECommercePrice(ECommerceAmount(itemOldPrice.toDouble(), currency))
        return ECommerceProduct(cartItem.digitalId ?: cartItem.productId ?: "none")
            .setName(cartItem.name)
            .setActualPrice(price)
            .setOriginalPrice(oldPrice).also {
                val payload = hashMapOf<String, String>().apply {
                    if (cartItem.sku != null) {
                        put(AnalyticsParam.PRODUCT_SKU.toString(), cartItem.sku)
                    }
                }
                if (payload.isNotEmpty()) {
                    it.setPayload(payload)
                }
            }
    }

    /**
     * Hidden products are reported with no price. The payload always holds both the SKU and the
     * GUID, and the GUID repeats the id that is also used as the product ID.
     */
    private fun buildHiddenProduct(hiddenProduct: HiddenProduct): ECommerceProduct {
        return ECommerceProduct(hiddenProduct.id)
            .setName(hiddenProduct.name).also {
                it.setPayload(hashMapOf<String, String>().apply {
                    put(AnalyticsParam.PRODUCT_SKU.toString(), hiddenProduct.sku)
                    put(AnalyticsParam.GUID.toString(), hiddenProduct.id)
                })
            }

    }

    /**
     * Both prices go through toIntOrZero, so they reach AppMetrica as whole numbers turned into
     * Doubles. The product ID is digitalId when present, else id, and the currency falls back to
     * "RUB". The isIncludeAvailabilityParam flag is true from showProductDetails and false from
     * the compact cart add and remove calls, so only detail views carry IS_AVAILABLE_FOR_ORDER.
     */
    private fun buildCompactProduct(productCompact: ProductCompact, isIncludeAvailabilityParam: Boolean): ECommerceProduct {
        val minItemsPrice = productCompact.minPrice.toIntOrZero()
        val itemOldPrice = productCompact.value.toIntOrZero()
        val currency = productCompact.price?.currencyCode ?: "RUB"
        val price = ECommercePrice(ECommerceAmount(minItemsPrice.toDouble(), currency))
        val oldPrice = ECommercePrice(ECommerceAmount(itemOldPrice.toDouble(), currency))
        val product = ECommerceProduct(productCompact.digitalId ?: productCompact.id)
            .setName(productCompact.name)
            .setActualPrice(price)
            .setOriginalPrice(oldPrice)

        // A single-element category path is set from the category name when the product has a
        // category.
        productCompact.category?.also { category ->
            product.setCategoriesPath(listOf(category.name))
        }

        // SITE_ID is added only when digitalId exists, while SKU and GUID are always present.
        // Availability is the negation of isOutOfStock, so an in-stock product sends "true".
        product.setPayload(hashMapOf<String, String>().apply {
            productCompact.digitalId?.also { digitalId ->
                put(AnalyticsParam.SITE_ID.toString(), digitalId)
            }
            put(AnalyticsParam.PRODUCT_SKU.toString(), productCompact.sku)
            if (isIncludeAvailabilityParam) {
                put(AnalyticsParam.IS_AVAILABLE_FOR_ORDER.toString(), (!productCompact.isOutOfStock).toString())
            }
            put(AnalyticsParam.GUID.toString(), productCompact.id)
        })

        return product
    }

    /**
     * Sets the profile ID before every e-commerce report, so the event is tied to whoever is
     * stored at this moment, or to no profile after logout.
     */
    private fun reportECommerce(event: ECommerceEvent) {
        setUserProfile(preferenceStorage.user)
        AppMetrica.reportECommerce(event)
    }

    /**
     * Adds the env map into the caller's map under APP_ENV, which changes that map in place and
     * replaces any existing APP_ENV entry. The values put here skip buildParams' filtering. Among
     * the methods shown, only eCommercePurchaseEvent and fastOrderClick pass utmParams, so only
     * their env maps can hold UTM tags.
     */
    private fun reportEventWithParams(
        event: AnalyticsEvent,
        params: HashMap<String, Any?>,
        utmParams: UtmParams? = null
    ) {
        setUserProfile(preferenceStorage.user)
        params[AnalyticsProperty.APP_ENV.toString()] = buildEnvParams(utmParams)
        AppMetrica.reportEvent(event.toString(), params)
    }

    /**
     * Sends an event whose only parameter is the env map, for actions that carry no data of their
     * own.
     */
    private fun reportEventWithEnv(
        event: AnalyticsEvent,
        utmParams: UtmParams? = null
    ) {
        setUserProfile(preferenceStorage.user)
        val params = hashMapOf<String, Any?>()
        params[AnalyticsProperty.APP_ENV.toString()] = buildEnvParams(utmParams)
        AppMetrica.reportEvent(event.toString(), params)
    }

    /**
     * Sets the profile ID before each revenue report, like the other report helpers.
     */
    private fun reportRevenue(revenue: Revenue) {
        setUserProfile(preferenceStorage.user)
        AppMetrica.reportRevenue(revenue)
    }

    /**
     * Drops every pair whose value is null, and every String value that is blank: "" and "  " are
     * removed, while 0, false and empty lists are kept. Keys become their toString(), so enum keys
     * and plain string keys can be mixed. hashMapOf inserts pairs in order, so when a key appears
     * twice the later surviving pair wins. The result is a mutable HashMap, so callers can add
     * entries afterwards, and those entries skip this filtering. For example, (A to "", B to 0, C
     * to null) gives a map with B alone.
     */
    private fun buildParams(vararg params: Pair<Any, Any?>): HashMap<String, Any?> {
        return hashMapOf(*listOfNotNull(*params).filter { it.second != null }.filter {
            if (it.second is String) {
                (it.second as String).isNotBlank()
            } else {
                it.second != null
            }
        }.map { it.first.toString() to it.second }
            .toTypedArray())
    }

    /**
     * A stored user sets the profile ID to user.id. No stored user passes null, which AppMetrica
     * treats as clearing the profile ID.
     */
    private fun setUserProfile(user: User?) {
        if (user != null) {
            AppMetrica.setUserProfileID(user.id)
        } else {
            AppMetrica.setUserProfileID(null)
        }
    }

    /**
     * Its only caller is the Firebase success listener in init.
     */
    private fun setSessionId(id: String) {
        sessionId = id
    }

    override fun abMainAuth(action: MainAuthAction) {
        val params = buildParams(
            AnalyticsParam.ACTION to action
        )
        reportEventWithParams(AnalyticsEvent.AB_MAIN_AUTH, params)
    }

    /**
     * Each nullable argument is simply left out of the map when null, so the event can arrive with
     * no parameters besides the env map.
     */
    override fun abProductsGridMode(action: GridModeAction?, expValue: Long?, listing: TypeListing?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action?.value,
            AnalyticsParam.EXP_VALUE to expValue,
            AnalyticsParam.MODE to listing?.type
        )
        reportEventWithParams(AnalyticsEvent.AB_PRODUCTS_GRID_MODE, params)
    }

    override fun accountFound() {
        reportEventWithEnv(AnalyticsEvent.ACCOUNT_FOUND)
    }

    /**
     * FROM takes the type property of ScreenType here. Methods such as addToCart pass toString()
     * instead.
     */
    override fun adActionEvent(action: String?, ericToken: String?, type: ScreenType) {
        val params = buildParams(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.ERID_TOKEN to ericToken,
            AnalyticsParam.FROM to type.type
        )
        reportEventWithParams(AnalyticsEvent.AD_ACTION, params)
    }

    override fun addOrganizationEvent(mode: ViewOrganizationMode) {
        val params = buildParams(AnalyticsParam.MODE to mode.value)
        reportEventWithParams(AnalyticsEvent.ADD_ORGANIZATION, params)
    }

    /**
     * Uses a literal key rather than an AnalyticsParam entry. A null or blank paymentType sends
     * the event without it.
     */
    override fun addPaymentInfo(paymentType: String?) {
        val params = buildParams(
            "payment_type" to paymentType
        )
        reportEventWithParams(AnalyticsEvent.ADD_PAYMENT_INFO, params)
    }

    override fun addShoppingInfo(shippingInfoOption: ShippingInfoOption) {
        val params = buildParams("shipping_tier" to shippingInfoOption.type)
        reportEventWithParams(AnalyticsEvent.ADD_SHIPPING_INFO, params)
    }

    /**
     * Sends one event for all added items. totalValue adds quantity times price for each item, in
     * Int. For example, 2 × 500 plus 1 × 300 gives 1300. CURRENCY comes from the first item, so it
     * is omitted for an empty list. ITEMS is a list of per-item maps and stays in the event even
     * when empty, because only null and blank strings are filtered.
     */
    override fun addToCart(
        items: List<AnalyticsItem>,
        basketId: String?,
        from: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?
    ) {
        var totalValue = 0
        val parsedItems = items.map { analyticsItem ->
            totalValue += analyticsItem.quantity * analyticsItem.price
            buildParams(
                AnalyticsParam.GUID to analyticsItem.guid,
                AnalyticsParam.SITE_ID to analyticsItem.siteId,
                AnalyticsParam.ITEM_ID to analyticsItem.itemId,
                AnalyticsParam.ITEM_BRAND to analyticsItem.itemBrand,
                AnalyticsParam.ITEM_CATEGORY to analyticsItem.itemCategory,
                AnalyticsParam.ITEM_NAME to analyticsItem.itemName,
                AnalyticsParam.RATING to analyticsItem.rating,
                AnalyticsParam.REVIEWS to analyticsItem.reviews,
                AnalyticsParam.QUANTITY to analyticsItem.quantity,
                AnalyticsParam.IN_CART_QUANTITY to analyticsItem.inCartQuantity,
                AnalyticsParam.OLD_PRICE to analyticsItem.oldPrice,
                AnalyticsParam.PRICE to analyticsItem.price,
                AnalyticsParam.CURRENCY to analyticsItem.currency
            )
        }
        val params = buildParams(
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.VALUE to totalValue,
            AnalyticsParam.CURRENCY to items.firstOrNull()?.currency,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.ITEMS to parsedItems
        )
        reportEventWithParams(AnalyticsEvent.ADD_TO_CART, params)
    }

    /**
     * All product identifiers come straight from the Product, and a null digitalId drops SITE_ID.
     */
    override fun addToCompareEvent(from: ScreenType, product: Product) {
        val params = buildParams(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to product.digitalId
        )
        reportEventWithParams(AnalyticsEvent.ADD_TO_COMPARE, params)
    }

    /**
     * Reports one favorite with the same item fields as an addToCart entry, flattened into the top
     * level of the event rather than nested under ITEMS.
     */
    override fun addToFavorite(item: AnalyticsItem, from: ScreenType, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.CURRENCY to item.currency,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.GUID to item.guid,
            AnalyticsParam.SITE_ID to item.siteId,
            AnalyticsParam.ITEM_ID to item.itemId,
            AnalyticsParam.ITEM_BRAND to item.itemBrand,
            AnalyticsParam.ITEM_CATEGORY to item.itemCategory,
            AnalyticsParam.ITEM_NAME to item.itemName,
            AnalyticsParam.RATING to item.rating,
            AnalyticsParam.REVIEWS to item.reviews,
            AnalyticsParam.OLD_PRICE to item.oldPrice,
            AnalyticsParam.PRICE to item.price,
            AnalyticsParam.CURRENCY to item.currency
        )
        reportEventWithParams(AnalyticsEvent.ADD_TO_FAVORITE, params)
    }

    override fun appOpenedEvent() {
        reportEventWithEnv(AnalyticsEvent.APP_OPENED)
    }

    override fun articleEvent(articleId: String?, categoryId: String?) {
        val params = buildParams(
            AnalyticsParam.ARTICLE_ID to articleId,
            AnalyticsParam.CATEGORY_ID to categoryId
        )
        reportEventWithParams(
            AnalyticsEvent.ARTICLE,
            params
        )
    }

    /**
     * fromDetailedElement is put in after filtering, so an empty or blank string is still sent as
     * long as it is non-null.
     */
    override fun bannerClick(bannerId: String?, from: String?, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.BANNER_ID to bannerId,
            AnalyticsParam.FROM to from
        )
        if (fromDetailedElement != null) {
            params[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = fromDetailedElement
        }
        reportEventWithParams(AnalyticsEvent.BANNER, params)
    }

    /**
     * Each item's "price" is the old price when one exists, else the current price, and "value" is
     * always the current price. For example, an old price of 1200 and a price of 1000 give price
     * 1200 and value 1000. At the top level, the oldPrice argument fills "price" and the price
     * argument fills "value". The currency is always "RUB". An empty cartItems still sends an
     * empty items list.
     */
    override fun beginCheckout(
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int,
        price: Int,
        orderWeight: Float,
        coupon: String?,
        cartItems: List<CartItem>,
        purchaseType: PurchaseType
    ) {
        val itemsParams = cartItems.map { cartItem ->
            buildParams(
                "item_id" to cartItem.sku,
                AnalyticsParam.GUID to cartItem.productId,
                AnalyticsParam.SITE_ID to cartItem.digitalId,
                "item_name" to cartItem.name,
                "price" to (cartItem.oldPrice ?: cartItem.price).price,
                "value" to (cartItem.price.price),
                "currency" to "RUB",
                "quantity" to cartItem.quantity
            )
        }
        val params = buildParams(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.TYPE to purchaseType.toString(),
            "price" to oldPrice,
            "value" to price,
            "currency" to "RUB",
            "coupon" to coupon,
            "items" to itemsParams
        )
        reportEventWithParams(AnalyticsEvent.BEGIN_CHECKOUT, params)
    }

    /**
     * The block description is sent under the ACTION key. Each nullable argument is omitted when
     * null or blank.
     */
    override fun blockBanners(blockInfo: String?, algorithm: String?, from: String?, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to blockInfo,
            AnalyticsParam.ALGORITHM to algorithm,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        reportEventWithParams(AnalyticsEvent.BLOCK_BANNERS, params)
    }

    /**
     * The algorithm is added only when not blank. This happens after buildParams, so the check
     * here takes over the filter's blank test. blockCategories and blockOurActionsEvent do the
     * same.
     */
    override fun blockBrandsEvent(from: ScreenType, algorithm: String, action: CommonAction) {
        val params = buildParams(
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.ACTION to action.value
        )
        if (algorithm.isNotBlank()) params[AnalyticsParam.ALGORITHM.toString()] = algorithm
        reportEventWithParams(AnalyticsEvent.BLOCK_BRANDS, params)
    }

    override fun blockCategories(blockInfo: String?, algorithm: String, from: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to blockInfo,
            AnalyticsParam.FROM to from
        )
        if (algorithm.isNotBlank()) params[AnalyticsParam.ALGORITHM.toString()] = algorithm
        reportEventWithParams(AnalyticsEvent.BLOCK_CATEGORIES, params)
    }

    override fun blockOurActionsEvent(action: CommonAction, algorithm: String, from: ScreenType) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM to from.type
        )
        if (algorithm.isNotBlank()) params[AnalyticsParam.ALGORITHM.toString()] = algorithm
        reportEventWithParams(AnalyticsEvent.BLOCK_OUR_ACTIONS, params)
    }

    override fun buyAsJuristicEvent(act: String?, from: String?, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.ACT to act,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        reportEventWithParams(AnalyticsEvent.BUY_AS_JURISTIC, params)
    }

    override fun buyAsJuristicScreenEvent(act: String?) {
        val params = buildParams(
            AnalyticsParam.ACT to act
        )
        reportEventWithParams(AnalyticsEvent.BUY_AS_JURISTIC_SCREEN, params)
    }

    override fun cartAuthOffer(action: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action
        )
        reportEventWithParams(AnalyticsEvent.CART_AUTH_OFFER, params)
    }

    /**
     * isSuccessful is always sent, because buildParams drops only null and blank-string values and
     * keeps false. The cart totals use the same price/value split as beginCheckout.
     */
    override fun cartPromocodeUse(
        coupon: String?,
        isSuccessful: Boolean,
        errorText: String?,
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int,
        price: Int,
        orderWeight: Float
    ) {
        val params = buildParams(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.IS_SUCCESSFUL to isSuccessful,
            AnalyticsParam.ERROR_TEXT to errorText,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            "coupon" to coupon,
            "price" to oldPrice,
            "value" to price,
            "currency" to "RUB"
        )
        reportEventWithParams(AnalyticsEvent.CART_PROMOCODE_USE, params)
    }

    /**
     * The nullable value and itemCategory are dropped when null or blank, while action and screen
     * type are always present.
     */
    override fun catalogHeaderAction(action: CatalogFilterAction, screenType: ScreenType, value: String?, itemCategory: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.VALUE to value,
            AnalyticsParam.FROM to screenType.type,
            AnalyticsParam.ITEM_CATEGORY to itemCategory
        )

        reportEventWithParams(AnalyticsEvent.CATALOG_HEADER_ACTION, params)
    }

    /**
     * The detail element is optional and is sent as its toString() when given. Every catalog field
     * is dropped when null or blank.
     */
    override fun catalogLevelOpenEvent(
        catalogLevelId: String?,
        catalogLevelName: String?,
        catalogLevelParentId: String?,
        catalogLevelParentName: String?,
        from: ScreenType,
        fromDetailedElement: FromDetailed?
    ) {
        val params = buildParams(
            AnalyticsParam.CATALOG_LEVEL_ID to catalogLevelId,
            AnalyticsParam.CATALOG_LEVEL_NAME to catalogLevelName,
            AnalyticsParam.CATALOG_LEVEL_PARENT_ID to catalogLevelParentId,
            AnalyticsParam.CATALOG_LEVEL_PARENT_NAME to catalogLevelParentName,
            AnalyticsParam.FROM to from.toString()
        )
        fromDetailedElement?.also { params[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = it.toString() }

        reportEventWithParams(AnalyticsEvent.CATALOG_LEVEL_OPEN, params)
    }

    override fun changeSortByEvent() {
        reportEventWithEnv(AnalyticsEvent.SORT_BY)
    }

    override fun chat(place: OpenChatPlace) {
        val params = buildParams(
            AnalyticsParam.FROM to place.toString()
        )
        reportEventWithParams(
            AnalyticsEvent.CHAT,
            params
        )
    }

    override fun checkoutCityClick() {
        reportEventWithEnv(AnalyticsEvent.CHECKOUT_CITY_CLICK)
    }

    /**
     * The previous city goes out as DEFAULT_CITY and the chosen one as NEW_CITY. Either is omitted
     * when null or blank.
     */
    override fun checkoutCityFilled(isFilled: Boolean, oldCity: String?, newCity: String?) {
        val params = buildParams(
            AnalyticsParam.DEFAULT_CITY to oldCity,
            AnalyticsParam.NEW_CITY to newCity
        )

        reportEventWithParams(AnalyticsEvent.CHECKOUT_CITY_FILLED, params)
    }

    override fun checkoutContactDetailsClick() {
        reportEventWithEnv(AnalyticsEvent.CHECKOUT_CONTACT_DETAILS_CLICK)
    }

    override fun checkoutContactDetailsFilled() {
        reportEventWithEnv(AnalyticsEvent.CHECKOUT_CONTACT_DETAILS_FILLED)
    }

    override fun checkoutDifferentPersonPickupClick() {
        reportEventWithEnv(AnalyticsEvent.CHECKOUT_DIFFERENT_PERSON_PICKUP_CLICK)
    }

    override fun checkoutDifferentPersonPickupFilled() {
        reportEventWithEnv(AnalyticsEvent.CHECKOUT_DIFFERENT_PERSON_PICKUP_FILLED)
    }

    override fun checkoutInitSettings(isFilled: Boolean) {
        val params = buildParams(
            AnalyticsParam.IS_FILLED to isFilled
        )
        reportEventWithParams(AnalyticsEvent.CHECKOUT_INIT_SETTINGS, params)
    }

    override fun chooseBrandEvent(brandId: String?) {
        val params = buildParams(
            AnalyticsParam.BRAND_ID to brandId
        )

        reportEventWithParams(AnalyticsEvent.CHOOSE_BRAND, params)
    }

    /**
     * The chosen city is sent under the NEW_REGION key.
     */
    override fun cityChoiceEvent(place: CitySelectPlace, newCity: String?) {
        val params = buildParams(
            AnalyticsParam.PLACE to place.toString(),
            AnalyticsParam.NEW_REGION to newCity
        )

        reportEventWithParams(AnalyticsEvent.CITY_CHOICE, params)
    }

    override fun cityListEvent(place: CitySelectPlace) {
        val params = buildParams(
            AnalyticsParam.PLACE to place.toString()
        )

        reportEventWithParams(AnalyticsEvent.CITY_LIST, params)
    }

    override fun deleteAccountEvent() {
        reportEventWithEnv(AnalyticsEvent.DELETE_LK)
    }

    /**
     * Delivery and selection type are both sent through their toString().
     */
    override fun deliveryClickEvent(delivery: Delivery, type: DeliverySelectType) {
        val params = buildParams(
            AnalyticsParam.DELIVERY to delivery.toString(),
            AnalyticsParam.TYPE to type.toString()
        )
        reportEventWithParams(AnalyticsEvent.DELIVERY_CLICK, params)
    }

    /**
     * customParams are spread after the fixed pairs, so a custom pair with the same key replaces
     * the fixed one. Custom pairs pass through the same null and blank filter.
     */
    override fun dpOpenEvent(
        redirectType: String?,
        primaryId: String?,
        additionalId: String?,
        filters: String?,
        customParams: List<Pair<Any, Any?>>
    ) {
        val params = buildParams(
            AnalyticsParam.REDIRECT_TYPE to redirectType,
            AnalyticsParam.PRIMARY_ID to primaryId,
            AnalyticsParam.ADDITIONAL_ID to additionalId,
            AnalyticsParam.FILTERS to filters,
            *customParams.toTypedArray()
        )
        reportEventWithParams(AnalyticsEvent.DP_OPEN, params)
    }

    /**
     * Sends only the caller's pairs, filtered as usual, with no fixed deep-link fields.
     */
    override fun dpOpenEvent(customParams: List<Pair<Any, Any?>>) {
        val params = buildParams(
            *customParams.toTypedArray()
        )
        reportEventWithParams(AnalyticsEvent.DP_OPEN, params)
    }

    /**
     * Each order line becomes a map whose QUANTITY and IN_CART_QUANTITY are both the line
     * quantity, and whose PRICE is the line revenue. A null orderList sends an empty ITEMS list.
     * CURRENCY appears twice at the top level. When receipt.amount.currencyCode survives the
     * filter, that later pair replaces "RUB". When it is null or blank, it is dropped and "RUB"
     * remains.
     */
    override fun eCommercePurchaseEvent(
        receipt: OrderReceipt,
        idDelivery: String?,
        paymentType: String?,
        orderList: List<OrderListItem>?,
        basketId: String?,
        type: PurchaseType,
        utmParams: UtmParams?,
        coupon: String?,
        screenType: ScreenType
    ) {
        val items = orderList?.map {
            buildParams(AnalyticsParam.GUID to it.productId,
                AnalyticsParam.SITE_ID to it.digitalId,
                AnalyticsParam.ITEM_ID to it.productSku,
                AnalyticsParam.ITEM_NAME to it.productName,
                AnalyticsParam.ITEM_CATEGORY to it.productCategoryName,
                AnalyticsParam.ITEM_BRAND to it.productBrandName,
                AnalyticsParam.QUANTITY to it.quantity,
                AnalyticsParam.IN_CART_QUANTITY to it.quantity,
                AnalyticsParam.PRICE to it.revenue.price,
                AnalyticsParam.CURRENCY to receipt.amount.currencyCode
            )
        } ?: emptyList()

        val params = buildParams(
            AnalyticsParam.PROMOCODE to coupon,
            AnalyticsParam.TRANSACTION_ID to receipt.number,
            AnalyticsParam.VALUE to receipt.amount.price,
            AnalyticsParam.CURRENCY to "RUB",
            AnalyticsParam.QUANTITY to receipt.quantity,
            AnalyticsParam.PAYMENT_TYPE to paymentType,
            AnalyticsParam.DELIVERY_TYPE to idDelivery,
            AnalyticsParam.ORDER_WEIGHT to receipt.weight,
            AnalyticsParam.CURRENCY to receipt.amount.currencyCode,
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.ITEMS to items,
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.FROM to screenType.toString()
        )
        // This is one of the two events here that pass UTM tags into the env map.
        reportEventWithParams(AnalyticsEvent.PURCHASE, params, utmParams)
    }

    /**
     * The element type is sent as its toString().
     */
    override fun elementClick(type: ElementType) {
        val params = buildParams(
            AnalyticsParam.TYPE to type.toString()
        )
        reportEventWithParams(AnalyticsEvent.ELEMENT_CLICK, params)
    }

    /**
     * The screen is sent through its type property under SCREEN_TYPE.
     */
    override fun emptyEvent(type: ScreenType) {
        val params = buildParams(
            AnalyticsParam.SCREEN_TYPE to type.type
        )

        reportEventWithParams(AnalyticsEvent.EMPTY, params)
    }

    override fun endlessRecommend(action: EndlessRecommendAction, place: EndlessRecommendPlace) {
        val params = buildParams(
            AnalyticsParam.ACT to action.value,
            AnalyticsParam.PLACE to place.value
        )
        reportEventWithParams(AnalyticsEvent.ENDLESS_RECOMMEND, params)
    }

    override fun errorEvent() {
        reportEventWithEnv(AnalyticsEvent.ERROR)
    }

    /**
     * Missing ids are turned into "", which buildParams then drops as blank, so an absent id
     * leaves no key at all. orderWeight is nullable and is omitted when null. utmParams is passed
     * on to the env map.
     */
    override fun fastOrderClick(
        currency: String?,
        itemAmount: Int,
        value: Int,
        orderWeight: Float?,
        from: ScreenType,
        fromDetailedElement: String?,
        utmParams: UtmParams?,
        guid: String?,
        siteId: String?,
        itemId: String?
    ) {
        val params = buildParams(
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            "value" to value,
            "currency" to currency,
            AnalyticsParam.ITEM_ID to (itemId ?: ""),
            AnalyticsParam.GUID to (guid ?: ""),
            AnalyticsParam.SITE_ID to (siteId ?: "")
        )
        reportEventWithParams(AnalyticsEvent.FAST_ORDER_CLICK, params, utmParams)
    }

    /**
     * The keys are already turned into strings here, which gives the same map keys as passing the
     * enum entries. This shares the VIEW event name with viewScreenEvent. FROM is omitted when
     * fromScreenType is null.
     */
    override fun fastOrderViewScreenEvent(screenType: ScreenType, fromScreenType: ScreenType?, guid: String?, siteId: String?, itemId: String?) {
        val params = buildParams(
            AnalyticsParam.SCREEN_TYPE to screenType.toString(),
            AnalyticsParam.ITEM_ID.toString() to (itemId ?: ""),
            AnalyticsParam.GUID.toString() to (guid ?: ""),
            AnalyticsParam.SITE_ID.toString() to (siteId ?: ""),
            AnalyticsParam.FROM.toString() to fromScreenType?.toString()
        )

        reportEventWithParams(AnalyticsEvent.VIEW, params)
    }

    /**
     * A null or blank filter id sends the event with no FILTER_ID.
     */
    override fun favFilter(filterId: String?) {
        val params = buildParams(AnalyticsParam.FILTER_ID to filterId)

        reportEventWithParams(AnalyticsEvent.FAV_FILTER, params)
    }

    override fun filterApply(type: ScreenType) {
        val params = buildParams(
            AnalyticsParam.FROM to type.type
        )
        reportEventWithParams(AnalyticsEvent.FILTER_APPLY, params)
    }

    /**
     * isChecked is omitted only when null, and false is kept. fromDetailedElement is added after
     * filtering, so a blank string is still sent.
     */
    override fun filterChange(screenType: ScreenType, name: String?, dataType: String?, fromDetailedElement: String?, isChecked: Boolean?, value: String?) {
        val params = buildParams(
            AnalyticsParam.NAME to name,
            AnalyticsParam.DATA_TYPE to dataType,
            AnalyticsParam.IS_CHECKED to isChecked,
            AnalyticsParam.VALUE to value,
            AnalyticsParam.FROM to screenType.type
        )
        fromDetailedElement?.also { params[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = it }
        reportEventWithParams(AnalyticsEvent.FILTER_CHANGE, params)
    }

    override fun firstPurchaseEvent() {
        reportEventWithEnv(AnalyticsEvent.FIRST_PURCHASE)
    }

    override fun footerScroll() {
        reportEventWithEnv(AnalyticsEvent.FOOTER_SCROLL)
    }

    /**
     * A zero total is kept, because only null and blank strings are filtered.
     */
    override fun getFavorites(total: Int) {
        val params = buildParams(AnalyticsParam.TOTAL to total)
        reportEventWithParams(AnalyticsEvent.GET_FAVORITES, params)
    }

    /**
     * Shares the VIEW_ITEM event with viewItemEvent but wraps a single hidden product.
     * IS_AVAILABLE_IN_REGION is always false here, while viewItemEvent always sends true.
     */
    override fun hiddenProductViewItemEvent(hiddenProduct: HiddenProduct, from: ScreenType, fromDetailedElement: String?) {
        val item = buildParams(
            AnalyticsParam.ITEM_ID to hiddenProduct.sku,
            AnalyticsParam.SITE_ID to hiddenProduct.digitalId,
            AnalyticsParam.GUID to hiddenProduct.id,
            AnalyticsParam.ITEM_NAME to hiddenProduct.name
        )
        val params = buildParams(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.ITEMS to listOf(item),
            AnalyticsParam.IS_AVAILABLE_IN_REGION to false,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM, params)
    }

    override fun homeDiscountInfo(type: HomeDiscountType) {
        val params = buildParams(
            AnalyticsParam.TYPE to type.toString()
        )

        reportEventWithParams(AnalyticsEvent.HOME_DISCOUNT_INFO, params)
    }

    override fun homePopup(type: HomePopupType) {
        val params = buildParams(
            AnalyticsParam.TYPE to type.value
        )

        reportEventWithParams(AnalyticsEvent.HOME_POPUP, params)
    }

    override fun juristicDefermentEvent(act: String?, from: String?, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.ACT to act,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        reportEventWithParams(AnalyticsEvent.JURISTIC_DEFERMENT, params)
    }

    override fun juristicDefermentFormEvent(act: String?) {
        val params = buildParams(
            AnalyticsParam.ACT to act
        )
        reportEventWithParams(AnalyticsEvent.JURISTIC_DEFERMENT_FORM, params)
    }

    /**
     * packageCount is omitted when null.
     */
    override fun lkOrderEvent(delivery: Delivery, type: DeliverySelectType, packageCount: Int?) {
        val params = buildParams(
            AnalyticsParam.DELIVERY to delivery.toString(),
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.PACKAGE to packageCount
        )
        reportEventWithParams(AnalyticsEvent.LK_ORDER, params)
    }

    /**
     * Each optional field is added only when non-null, after buildParams. An empty pushId or
     * buttonTitle is still sent, and isEmpty is sent even when false.
     */
    override fun notificationsAction(action: NotificationsAction, isEmpty: Boolean?, pushId: String?, buttonTitle: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.toString()
        )

        if (isEmpty != null) {
            params[AnalyticsParam.IS_EMPTY.toString()] = isEmpty
        }

        if (pushId != null) {
            params[AnalyticsParam.PUSH_ID.toString()] = pushId
        }

        if (buttonTitle != null) {
            params[AnalyticsParam.BUTTON_TITLE.toString()] = buttonTitle
        }

        reportEventWithParams(AnalyticsEvent.NOTIFICATIONS_ACTION, params)
    }

    override fun oldVersionEvent(type: OldVersionClickType) {
        val params = buildParams(
            AnalyticsParam.CLICK to type.value
        )
        reportEventWithParams(AnalyticsEvent.OLD_VERSION, params)
    }

    /**
     * A null or blank push id sends only the push source type.
     */
    override fun openPush(id: String?, type: PushSource) {
        val params = buildParams(
            AnalyticsParam.ID to id,
            AnalyticsParam.TYPE to type.value
        )
        reportEventWithParams(AnalyticsEvent.OPEN_PUSH, params)
    }

    /**
     * Every argument is nullable, and each one that is null is dropped from the map.
     */
    override fun orderedProduct(
        transactionId: String?,
        siteId: String?,
        itemId: String?,
        guid: String?,
        price: Int?,
        quantity: Int?
    ) {
        val params = buildParams(
            AnalyticsParam.TRANSACTION_ID to transactionId,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to itemId,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.PRICE to price,
            AnalyticsParam.QUANTITY to quantity
        )
        reportEventWithParams(AnalyticsEvent.ORDERED_PRODUCT, params)
    }

    override fun organizationAction(action: String?, fromDetailedElement: String?, juristicId: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.JURISTIC_ID to juristicId
        )
        reportEventWithParams(AnalyticsEvent.ORGANIZATION_ACTION, params)
    }

    override fun organizationsListOpen(from: String?, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        reportEventWithParams(AnalyticsEvent.ORGANIZATIONS_LIST_OPEN, params)
    }

    /**
     * amount is always sent, including 0, while a null or blank payType is omitted.
     */
    override fun paySelection(type: PaySectionType, status: PaySectionStatus, payType: String?, amount: Int) {
        val params = buildParams(
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.STATUS to status.toString(),
            AnalyticsParam.PAY_TYPE to payType,
            AnalyticsParam.AMOUNT to amount
        )
        reportEventWithParams(AnalyticsEvent.PAY_SELECTION, params)
    }

    override fun productCardAction(action: ProductCardAction, product: ProductLight) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to product.digitalId
        )
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_ACTION, params)
    }

    /**
     * A missing digitalId becomes "", which the filter drops. contentNumber is always sent.
     */
    override fun productCardContent(action: ProductCardAction, product: ProductLight, contentNumber: Int) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to (product.digitalId ?: ""),
            AnalyticsParam.CONTENT_NUMBER to contentNumber
        )
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_CONTENT, params)
    }

    override fun productCardFeatures(action: ProductCardAction, itemId: String?, guid: String?, siteId: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to itemId
        )
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_FEATURES, params)
    }

    /**
     * Every argument is nullable, and null or blank values are omitted.
     */
    override fun productCardGroupEvent(
        featureName: String?,
        featureValue: String?,
        guid: String?,
        siteId: String?,
        itemId: String?
    ) {
        val params = buildParams(
            AnalyticsParam.FEATURE_NAME to featureName,
            AnalyticsParam.FEATURE_VALUE to featureValue,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to itemId
        )
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_GROUP, params)
    }

    /**
     * option and name are added only when non-null and skip the blank filter.
     */
    override fun productCardReviews(action: ProductCardAction, itemId: String?, option: String?, name: String?, guid: String?, siteId: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to itemId,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.GUID to guid
        )
        option?.also { params[AnalyticsParam.OPTION.toString()] = it }
        name?.also { params[AnalyticsParam.NAME.toString()] = it }

        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_REVIEWS, params)
    }

    override fun productOffers(type: ProductOfferActionType) {
        val params = buildParams(
            AnalyticsParam.ACTION to type.value
        )
        reportEventWithParams(AnalyticsEvent.PRODUCT_OFFERS, params)
    }

    override fun promoPopup(type: PopupType) {
        val params = buildParams(AnalyticsParam.TYPE to type.value)
        reportEventWithParams(AnalyticsEvent.PROMO_POPUP, params)
    }

    override fun pushClick(messageUniqueKey: String?, buttonUniqueKey: String?) {
        val params = buildParams(
            AnalyticsParam.MESSAGE_UNIQUE_KEY to messageUniqueKey,
            AnalyticsParam.BUTTON_UNIQUE_KEY to buttonUniqueKey
        )
        reportEventWithParams(AnalyticsEvent.PUSH_CLICK, params)
    }

    override fun quickOrderCartEvent() {
        reportEventWithEnv(AnalyticsEvent.FO_CART)
    }

    /**
     * totalValue sums price times quantity over all items, even when everything is removed. When
     * isRemoveAll is true, the item list is replaced by null, so ITEMS is dropped entirely.
     * IS_REMOVED_ALL is a Boolean and is always sent. For example, removing all of 3 × 200 sends
     * VALUE 600 with no ITEMS.
     */
    override fun removeFromCart(
        items: List<AnalyticsItem>,
        basketId: String?,
        from: ScreenType,
        fromDetailedElement: String?,
        fromDetailedElementId: String?,
        isRemoveAll: Boolean
    ) {
        var totalValue = 0
        items.forEach { analyticsItem -> totalValue += analyticsItem.price * analyticsItem.quantity }
        val parsedItems = if (!isRemoveAll) {
            items.map { analyticsItem ->
                buildParams(
                    AnalyticsParam.GUID to analyticsItem.guid,
                    AnalyticsParam.SITE_ID to analyticsItem.siteId,
                    AnalyticsParam.ITEM_ID to analyticsItem.itemId,
                    AnalyticsParam.ITEM_BRAND to analyticsItem.itemBrand,
                    AnalyticsParam.ITEM_CATEGORY to analyticsItem.itemCategory,
                    AnalyticsParam.ITEM_NAME to analyticsItem.itemName,
                    AnalyticsParam.RATING to analyticsItem.rating,
                    AnalyticsParam.REVIEWS to analyticsItem.reviews,
                    AnalyticsParam.QUANTITY to analyticsItem.quantity,
                    AnalyticsParam.IN_CART_QUANTITY to analyticsItem.inCartQuantity,
                    AnalyticsParam.OLD_PRICE to analyticsItem.oldPrice,
                    AnalyticsParam.PRICE to analyticsItem.price,
                    AnalyticsParam.CURRENCY to analyticsItem.currency
                )
            }
        } else {
            null
        }

        val params = buildParams(
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.VALUE to totalValue,
            AnalyticsParam.CURRENCY to items.firstOrNull()?.currency,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.IS_REMOVED_ALL to isRemoveAll,
            AnalyticsParam.ITEMS to parsedItems
        )

        reportEventWithParams(AnalyticsEvent.REMOVE_FROM_CART, params)
    }

    /**
     * A remove-all sends a single event with the text "true" and no item fields. Otherwise one
     * event is sent per item, so an empty list with isRemoveAll false sends nothing.
     */
    override fun removeFromFavorite(
        items: List<AnalyticsItem>,
        from: ScreenType,
        fromDetailedElement: String?,
        isRemoveAll: Boolean
    ) {
        if (isRemoveAll) {
            val params = buildParams(
                AnalyticsParam.CURRENCY to items.firstOrNull()?.currency,
                AnalyticsParam.IS_REMOVED_ALL to "true",
                AnalyticsParam.FROM to from.toString(),
                AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
            )

            reportEventWithParams(AnalyticsEvent.REMOVE_FROM_FAVORITE, params)
        } else {
            // CURRENCY appears twice in each map: the item's own currency, listed later, replaces
            // the first item's currency when it is non-null and non-blank.
            items.forEach { item ->
                val params = buildParams(
                    AnalyticsParam.CURRENCY to items.firstOrNull()?.currency,
                    AnalyticsParam.IS_REMOVED_ALL to "false",
                    AnalyticsParam.FROM to from.toString(),
                    AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
                    AnalyticsParam.GUID to item.guid,
                    AnalyticsParam.SITE_ID to item.siteId,
                    AnalyticsParam.ITEM_ID to item.itemId,
                    AnalyticsParam.ITEM_BRAND to item.itemBrand,
                    AnalyticsParam.ITEM_CATEGORY to item.itemCategory,
                    AnalyticsParam.ITEM_NAME to item.itemName,
                    AnalyticsParam.RATING to item.rating,
                    AnalyticsParam.REVIEWS to item.reviews,
                    AnalyticsParam.OLD_PRICE to item.oldPrice,
                    AnalyticsParam.PRICE to item.price,
                    AnalyticsParam.CURRENCY to item.currency
                )
                reportEventWithParams(AnalyticsEvent.REMOVE_FROM_FAVORITE, params)
            }
        }
    }

    /**
     * The identifiers come from AnalyticsItem.fromProduct. ITEM_ID is added after filtering and
     * only when non-null, so a blank id still goes out.
     */
    override fun requestOutOfStock(
        from: ScreenType,
        type: FastOrderFormType,
        product: Product,
        action: RequestOutOfStockAction
    ) {
        val item = AnalyticsItem.fromProduct(product)
        val params = buildParams(
            AnalyticsParam.TYPE to type.type,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.GUID to item.guid,
            AnalyticsParam.SITE_ID to item.siteId
        )
        if (item.itemId != null) params[AnalyticsParam.ITEM_ID.toString()] = item.itemId

        reportEventWithParams(AnalyticsEvent.REQUEST_OUT_OF_STOCK, params)
    }

    /**
     * Both arguments are nullable, and null or blank values are omitted.
     */
    override fun reviewDialog(type: String?, place: String?) {
        val params = buildParams(
            AnalyticsParam.TYPE to type,
            AnalyticsParam.PLACE to place
        )
        reportEventWithParams(AnalyticsEvent.REVIEW_DIALOG, params)
    }

    /**
     * Reports a purchase in two forms: one e-commerce purchase event holding every order line,
     * then one revenue record per line. Each line's product ID is digitalId, else productId, else
     * "none". Its price is the line revenue in that line's currency, falling back to "RUB".
     */
    override fun rrECommercePurchaseEvent(orderId: String?, price: Price?, cartItems: List<OrderListItem>, checkoutDate: String?) {
        val cartItemsEvent = cartItems.map { item ->
            val product = buildCategoryProduct(item.digitalId ?: item.productId ?: "none", item.productCategoryName)

            val payload = hashMapOf<String, String>().apply {
                // The SKU payload is set only for a non-empty SKU, so lines without one carry only
                // name, ID and category.
                if (!item.productSku.isNullOrEmpty()) {
                    put(AnalyticsParam.PRODUCT_SKU.toString(), item.productSku)
                }
            }

            product.setName(item.productName)
            if (payload.isNotEmpty()) {
                product.setPayload(payload)
            }

            val currency = item.revenue.currencyCode ?: "RUB"
            val actualPrice = ECommercePrice(ECommerceAmount(item.revenue.price.toDouble(), currency))

            ECommerceCartItem(product, actualPrice, item.quantity.toDouble())
        }
        // The order identifier given to ECommerceOrder is checkoutDate when it is non-null, and
        // orderId only otherwise.
        reportECommerce(ECommerceEvent.purchaseEvent(ECommerceOrder(checkoutDate ?: orderId, cartItemsEvent)))

        // Currency.getInstance throws for a code it does not know, and the catch falls back to
        // RUB. A null code also ends up as RUB.
        cartItems.forEach { orderListItem ->
            val currency = try {
                Currency.getInstance(orderListItem.revenue.currencyCode ?: "RUB")
            } catch (e: Exception) {
                Currency.getInstance("RUB")
            }

            // AppMetrica's Revenue builder takes the price in micros, so the whole-unit revenue is
            // multiplied by 1,000,000. For example, 1500 becomes 1,500,000,000. The payload is a
            // small JSON object with OrderID, and a null orderId is written as the text null.
            reportRevenue(
                Revenue.newBuilder(orderListItem.revenue.price * 1000000L, currency)
                    .withProductID(orderListItem.productId)
                    .withQuantity(orderListItem.quantity)
                    .withPayload("{\"OrderID\":\"$orderId\"}")
                    .build()
            )
        }
    }

    override fun rubricatorClickEvent(levelFirst: String?, levelSecond: String?) {
        val params = buildParams(
            AnalyticsParam.LEVEL_FIRST to levelFirst,
            AnalyticsParam.LEVEL_SECOND to levelSecond
        )
        reportEventWithParams(
            AnalyticsEvent.RUBRICATOR_CLICK,
            params
        )
    }

    override fun rubricatorRedirectEvent(type: String?, id: String?) {
        val params = buildParams(
            AnalyticsParam.TYPE to type,
            AnalyticsParam.ID to id
        )

        reportEventWithParams(AnalyticsEvent.RUBRICATOR_REDIRECT, params)
    }

    /**
     * Both counters are always sent, including zero.
     */
    override fun searchHistoryClickEvent(count: Int, historyRank: Int) {
        val params = buildParams(
            AnalyticsParam.COUNT to count,
            AnalyticsParam.HISTORY_RANK to historyRank
        )
        reportEventWithParams(AnalyticsEvent.SEARCH_HISTORY_CLICK, params)
    }

    override fun searchOrganizationEvent(count: Int) {
        val params = buildParams(AnalyticsParam.COUNT to count)
        reportEventWithParams(AnalyticsEvent.SEARCH_ORGANIZATION, params)
    }

    /**
     * The redirect fields are added only when redirectType is non-null. primaryId and additionalId
     * are then put in directly, so they can be null map values. isSuggest is always sent.
     */
    override fun searchResultsOpenEvent(
        query: String?,
        selectedItem: String?,
        redirectType: String?,
        primaryId: String?,
        additionalId: String?,
        isSuggest: Boolean,
        type: String?,
        totalFound: Int?
    ) {
        val params = buildParams(
            AnalyticsParam.SEARCH_QUERY to query,
            AnalyticsParam.SELECTED_ITEM to selectedItem,
            AnalyticsParam.TYPE to type,
            AnalyticsParam.SUGGEST to isSuggest,
            AnalyticsParam.TOTAL_FOUND to totalFound
        )
        redirectType?.also {
            params[AnalyticsParam.REDIRECT_TYPE.toString()] = it
            params[AnalyticsParam.PRIMARY_ID.toString()] = primaryId
            params[AnalyticsParam.ADDITIONAL_ID.toString()] = additionalId
        }
        reportEventWithParams(AnalyticsEvent.SEARCH_RESULTS_OPEN, params)
    }

    /**
     * The detail is sent as its toString() only when given.
     */
    override fun searchScreenOpen(from: ScreenType, fromDetailedElement: SearchFromDetailed?) {
        val params = buildParams(
            AnalyticsParam.FROM to from.toString()
        )
        fromDetailedElement?.also { params[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = it.toString() }
        reportEventWithParams(AnalyticsEvent.SEARCH_SCREEN_OPEN, params)
    }

    /**
     * VALUE and PRICE both hold the item price. The single item map is wrapped in an array under
     * "items", next to the list id and name, which are dropped when null or blank.
     */
    override fun selectItem(item: AnalyticsItem, itemListId: String?, itemListName: String?, from: String?) {
        val params = buildParams(
            AnalyticsParam.VALUE to item.price,
            AnalyticsParam.CURRENCY to item.currency,
            AnalyticsParam.GUID to item.guid,
            AnalyticsParam.SITE_ID to item.siteId,
            AnalyticsParam.ITEM_ID to item.itemId,
            AnalyticsParam.ITEM_BRAND to item.itemBrand,
            AnalyticsParam.ITEM_CATEGORY to item.itemCategory,
            AnalyticsParam.ITEM_NAME to item.itemName,
            AnalyticsParam.RATING to item.rating,
            AnalyticsParam.REVIEWS to item.reviews,
            AnalyticsParam.OLD_PRICE to item.oldPrice,
            AnalyticsParam.PRICE to item.price,
            AnalyticsParam.CURRENCY to item.currency
        )
        val combinedParams = buildParams(
            "item_list_id" to itemListId,
            "item_list_name" to itemListName,
            "items" to arrayOf(params),
            AnalyticsParam.FROM to from
        )
        reportEventWithParams(AnalyticsEvent.SELECT_ITEM, combinedParams)
    }

    /**
     * The additional number goes under AB_PRODUCT_CARD_ANALOGS only when non-null, and zero is
     * kept.
     */
    override fun sendBlockEvent(place: BlockPlace, action: CommonAction, algorithm: String?, additional: Int?) {
        val params = buildParams(
            AnalyticsParam.PLACE to place.toString(),
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.ALGORITHM to algorithm
        )
        additional?.also {
            params[AnalyticsParam.AB_PRODUCT_CARD_ANALOGS.toString()] = it
        }

        reportEventWithParams(
            AnalyticsEvent.BLOCK,
            params
        )
    }

    /**
     * The rating is always sent, because Int values are never filtered.
     */
    override fun sendRatingEvent(rating: Int) {
        val params = buildParams(AnalyticsParam.RATING to rating)
        reportEventWithParams(
            AnalyticsEvent.ESTIMATION,
            params
        )
    }

    override fun shareCartAction(action: String?, sharingHash: String?, result: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.SHARING_HASH to sharingHash,
            AnalyticsParam.RESULT to result
        )
        reportEventWithParams(AnalyticsEvent.SHARE_CART_ACTION, params)
    }

    /**
     * FROM uses the screen's toString(), and TYPE uses the sign-in type's value property.
     */
    override fun signInSuccess(fromScreen: ScreenType, signInType: SignInType) {
        val params = buildParams(
            AnalyticsParam.FROM to fromScreen.toString(),
            AnalyticsParam.TYPE to signInType.value
        )
        reportEventWithParams(AnalyticsEvent.SIGN_IN_SUCCESS, params)
    }

    override fun signUpSuccess(from: String?) {
        val params = buildParams(
            AnalyticsParam.FROM to from
        )
        reportEventWithParams(AnalyticsEvent.SIGN_UP_SUCCESS, params)
    }

    /**
     * The step option is sent through its toString(). stepOrderSecondEvent does the same under its
     * own event name.
     */
    override fun stepOrderFirstEvent(stepOption: StepOption) {
        val params = buildParams(
            AnalyticsParam.STEP_OPTION to stepOption.toString()
        )
        reportEventWithParams(AnalyticsEvent.STEP_ORDER_STEP_FIRST, params)
    }

    override fun stepOrderSecondEvent(stepOption: StepOption) {
        val params = buildParams(
            AnalyticsParam.STEP_OPTION to stepOption.toString()
        )
        reportEventWithParams(AnalyticsEvent.STEP_ORDER_STEP_SECOND, params)
    }

    override fun unifiedCommerceCheckbox(action: CheckboxAction, siteId: String?, itemId: String?, guid: String?) {
        val params = buildParams(
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.ITEM_ID to itemId,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.GUID to guid
        )
        reportEventWithParams(AnalyticsEvent.UNIFIED_COMMERCE_CHECKBOX, params)
    }

    override fun useInstallment() {
        reportEventWithEnv(AnalyticsEvent.USE_INSTALLMENT)
    }

    /**
     * The event name depends on whether a user is stored at call time: LOGIN with one, GUEST
     * without. The env map records the same distinction in CLIENT_TYPE. userOrderTransactionEvent
     * follows the same split.
     */
    override fun userCheckoutEvent() {
        preferenceStorage.user?.also {
            reportEventWithEnv(AnalyticsEvent.VIEW_ORDER_LOGIN)
        } ?: kotlin.run {
            reportEventWithEnv(AnalyticsEvent.VIEW_ORDER_GUEST)
        }
    }

    override fun userOrderTransactionEvent() {
        preferenceStorage.user?.also {
            reportEventWithEnv(AnalyticsEvent.VIEW_ORDER_LOGIN_TRANSACTION)
        } ?: kotlin.run {
            reportEventWithEnv(AnalyticsEvent.VIEW_ORDER_GUEST_TRANSACTION)
        }
    }

    override fun viewBlockEvent(algorithm: String?, place: BlockPlace) {
        val params = buildParams(
            AnalyticsParam.PLACE to place.toString(),
            AnalyticsParam.ALGORITHM to algorithm
        )
        reportEventWithParams(AnalyticsEvent.VIEW_BLOCK, params)
    }

    /**
     * A null items list drops "items", while an empty list sends an empty one. Each item's
     * OLD_PRICE is added only when that item has an old price. The top-level oldPrice is dropped
     * when null. The currency is always "RUB".
     */
    override fun viewCart(
        cartId: String?,
        itemAmount: Int,
        oldPrice: Int?,
        price: Int,
        orderWeight: Float,
        items: List<CartItem>?,
        from: ScreenType,
        fromDetailedElement: String?
    ) {
        val itemsParams = items?.map { cartItem ->
            val params = buildParams(
                "item_id" to cartItem.sku,
                "item_name" to cartItem.name,
                "price" to cartItem.price.price,
                "currency" to "RUB",
                "quantity" to cartItem.quantity
            )
            cartItem.oldPrice?.also {
                params[AnalyticsParam.OLD_PRICE.toString()] = it.price
            }
            params
        }
        val params = buildParams(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to orderWeight,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.OLD_PRICE to oldPrice,
            "value" to price,
            "currency" to "RUB",
            "items" to itemsParams
        )
        reportEventWithParams(AnalyticsEvent.VIEW_CART, params)
    }

    override fun viewItemEvent(
        items: List<ProductLight>,
        isGroupItem: Boolean,
        from: ScreenType,
        fromDetailedElement: String?,
        isAvailableExistence: Boolean?,
        isForeignProductBlock: Boolean?,
        priceTitle: String?
    ) {
        // Availability is taken from the first product alone. first() throws on an empty list, so
        // nothing is reported for one.
        val isProductAvailableForOrder = !items.first().isOutOfStock

        // The price is the sale price when a sale exists, else the regular price, and the old
        // price follows the same order. The brand is the first breadcrumb's name. A missing cart
        // quantity becomes 0 and fills both QUANTITY and IN_CART_QUANTITY. A missing currency
        // becomes "", which the filter drops.
        val analyticsItems = items.map { productLight ->
            val price = productLight.sale?.price ?: productLight.price
            val priceValue = price?.price
            val oldPrice = productLight.sale?.oldPrice ?: productLight.oldPrice
            val oldPriceValue = oldPrice?.price
            val brandName = productLight.breadcrumbs?.firstOrNull()?.name
            val categoryName = productLight.category?.name
            val productQuantity = productLight.cartItemQuantity ?: 0
            val currency = productLight.price?.currencyCode ?: ""

            buildParams(
                AnalyticsParam.GUID to productLight.id,
                AnalyticsParam.SITE_ID to productLight.digitalId,
                AnalyticsParam.ITEM_ID to productLight.sku,
                AnalyticsParam.ITEM_CATEGORY to categoryName,
                AnalyticsParam.ITEM_BRAND to brandName,
                AnalyticsParam.ITEM_NAME to productLight.name,
                AnalyticsParam.RATING to productLight.rating,
                AnalyticsParam.REVIEWS to productLight.reviewsCount,
                AnalyticsParam.QUANTITY to productQuantity,
                AnalyticsParam.IN_CART_QUANTITY to productQuantity,
                AnalyticsParam.OLD_PRICE to oldPriceValue,
                AnalyticsParam.PRICE to priceValue,
                AnalyticsParam.CURRENCY to currency
            )
        }

        // IS_AVAILABLE_IN_REGION is always true here, in contrast with hiddenProductViewItemEvent.
        // The three nullable out-of-stock fields are omitted when null.
        val params = buildParams(
            AnalyticsParam.IS_AVAILABLE_FOR_ORDER to isProductAvailableForOrder,
            AnalyticsParam.IS_AVAILABLE_IN_REGION to true,
            AnalyticsParam.IS_GROUP_ITEM to isGroupItem,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.ITEMS to analyticsItems,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT to isAvailableExistence,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK to isForeignProductBlock,
            AnalyticsParam.OUT_OF_STOCK_PRICE_TITLE to priceTitle
        )
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM, params)
    }

    /**
     * A missing digitalId becomes "", which the filter drops. fromDetailedElement is added only
     * when non-null and skips the blank filter.
     */
    override fun viewItemList(product: Product, algorithm: String?, from: String?, fromDetailedElement: String?) {
        val params = buildParams(
            AnalyticsParam.FROM to from,
            AnalyticsParam.ALGORITHM to algorithm,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to (product.digitalId ?: "")
        )
        if (fromDetailedElement != null) params[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = fromDetailedElement

        reportEventWithParams(AnalyticsEvent.VIEW_ITEM_LIST, params)
    }

    /**
     * Each product becomes a small map, and a product whose price is null sends no "price" entry.
     * An empty list still sends an empty "items" list.
     */
    override fun viewItemList(product: List<Product>, itemListId: String?, from: String?) {
        val items = product.map { item ->
            buildParams(
                AnalyticsParam.ITEM_ID to item.sku,
                AnalyticsParam.GUID to item.id,
                AnalyticsParam.SITE_ID to (item.digitalId ?: ""),
                "item_name" to item.name,
                "price" to item.price?.price
            )
        }

        val params = buildParams(
            "item_list_id" to itemListId,
            "items" to items,
            AnalyticsParam.FROM to from
        )
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM_LIST, params)
    }

    override fun viewOrganizationEvent(mode: ViewOrganizationMode) {
        val params = buildParams(AnalyticsParam.MODE to mode.value)
        reportEventWithParams(AnalyticsEvent.VIEW_ORGANIZATION, params)
    }

    /**
     * Each optional category or brand is added only when non-null, after filtering, so blank
     * strings are still sent.
     */
    override fun viewScreenEvent(
        type: ScreenType,
        parentCategory: String?,
        itemCategory: String?,
        brand: String?
    ) {
        val params = buildParams(
            AnalyticsParam.SCREEN_TYPE to type.toString()
        )
        parentCategory?.also { params[AnalyticsParam.PARENT_CATEGORY.toString()] = it }
        itemCategory?.also { params[AnalyticsParam.ITEM_CATEGORY.toString()] = it }
        brand?.also { params[AnalyticsParam.BRAND.toString()] = it }

        reportEventWithParams(AnalyticsEvent.VIEW, params)
    }

    /**
     * Reports a detail view of a hidden product with no price. The referrer screen is named from
     * the screen type's toString().
     */
    fun showHiddenProductDetails(product: HiddenProduct, from: ScreenType) {
        val referrer = ECommerceReferrer()
            .setScreen(
                ECommerceScreen()
                    .setName(from.toString())
            )
        reportECommerce(ECommerceEvent.showProductDetailsEvent(buildHiddenProduct(product), referrer))
    }

    /**
     * Only the first product is reported, and an empty list sends nothing. It is converted to a
     * compact product and built with the availability flag set, so the payload carries
     * IS_AVAILABLE_FOR_ORDER.
     */
    fun showProductDetails(items: List<ProductLight>, from: ScreenType) {
        val product = items.firstOrNull() ?: return
        val referrer = ECommerceReferrer()
            .setScreen(
                ECommerceScreen()
                    .setName(from.toString())
            )
        reportECommerce(ECommerceEvent.showProductDetailsEvent(buildCompactProduct(product.toProductCompact(), true), referrer))
    }

    /**
     * The screen name comes from the type property, not from toString() as in the detail
     * referrers.
     */
    fun showScreen(type: ScreenType) {
        val screen = ECommerceScreen().apply {
            setName(type.type)
        }
        reportECommerce(ECommerceEvent.showScreenEvent(screen))
    }

    /**
     * Nothing is sent when the cart item has neither digitalId nor productId, because the builder
     * returns null.
     */
    fun addCartItem(cartItem: CartItem, quantity: Int) {
        val eCommerceCartItem = buildCartItemECommerce(cartItem, quantity) ?: return

        reportECommerce(ECommerceEvent.addCartItemEvent(eCommerceCartItem))
    }

    /**
     * Unlike addCartItem, the line price here is the product's unit actual price, not multiplied
     * by quantity. Nothing is sent if the product has no actual price.
     */
    fun addCompactToCart(productCompact: ProductCompact, quantity: Int) {
        val product = buildCompactProduct(productCompact, false)
        val actualPrice = product.actualPrice ?: return

        reportECommerce(
            ECommerceEvent.addCartItemEvent(
                ECommerceCartItem(product, actualPrice, quantity.toDouble())
            )
        )
    }

    /**
     * Mirrors addCartItem: the same line building and the same silent skip when no product ID
     * exists.
     */
    fun removeCartItem(cartItem: CartItem, quantity: Int) {
        val eCommerceCartItem = buildCartItemECommerce(cartItem, quantity) ?: return

        reportECommerce(ECommerceEvent.removeCartItemEvent(eCommerceCartItem))
    }

    /**
     * Mirrors addCompactToCart, with the line price again being the unit actual price.
     */
    fun removeCompactFromCart(productCompact: ProductCompact, quantity: Int) {
        val product = buildCompactProduct(productCompact, false)
        val actualPrice = product.actualPrice ?: return

        reportECommerce(
            ECommerceEvent.removeCartItemEvent(
                ECommerceCartItem(product, actualPrice, quantity.toDouble())
            )
        )
    }

    /**
     * Each line's total is minPrice times quantity in the item's currency, falling back to "RUB".
     * For example, a minPrice of 250 and quantity 4 give 1000. Products come from
     * buildCartProduct, so lines without IDs are still sent under "none".
     */
    fun trackBeginCheckout(orderNumber: String, cartItems: List<CartItem>) {
        val cartItemsEvent = arrayListOf<ECommerceCartItem>()
        // A cart item is built for each item and added to the order
        cartItems.forEach { item ->
            val product = buildCartProduct(item)
            // The currency is read per item, so a mixed-currency cart yields lines in different
            // currencies.
            val currency = item.price.currencyCode ?: "RUB"
            val itemsPrice = ECommercePrice(ECommerceAmount(item.minPrice.toDouble() * item.quantity, currency))
            cartItemsEvent.add(ECommerceCartItem(product, itemsPrice, item.quantity.toDouble()))
        }

        // The checkout order is keyed by the caller's orderNumber, and an empty cart still sends
        // an order with no lines.
        reportECommerce(ECommerceEvent.beginCheckoutEvent(ECommerceOrder(orderNumber, cartItemsEvent)))
    }
}
