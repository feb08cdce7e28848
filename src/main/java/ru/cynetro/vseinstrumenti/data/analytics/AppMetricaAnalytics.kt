/*
 * Turns the app's tracking calls into AppMetrica reports of three kinds: ecommerce events built
 * from product, cart and order models, revenue records, and named custom events with parameter
 * maps. Every report first sets the AppMetrica user profile id from the stored user and then
 * sends. Custom events go through reportEventWithParams, which adds an environment map built fresh
 * from preferences, the given UTM values, the Firebase session id and all remote config values.
 * Lists of key/value pairs become maps through toParamMap, which drops null and blank values, so
 * optional fields are simply left out of the payload. The Firebase session id arrives
 * asynchronously after construction, so events sent before then carry no session id.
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
import ru.cynetro.vseinstrumenti.data.model.Configuration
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
import ru.cynetro.vseinstrumenti.extensions.orZero

/**
 * Implements AnalyticsTracker on top of the AppMetrica SDK. Its only state of its own is the
 * session id. User, region, device and cart data are read from preferenceStorage when each event
 * is sent, so reports show the preferences at send time, not at construction.
 */
class AppMetricaAnalytics(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val remoteConfigManager: RemoteConfigManager
) : AnalyticsTracker {

    /**
     * Firebase Analytics session id as text. It stays null until the lookup started in init
     * succeeds with a non-null id, and while it is null buildAppEnvironment leaves SESSION_ID out.
     */
    private var sessionId: String? = null

    /**
     * Starts the session id lookup once per instance. Only a success listener is attached, so a
     * failed lookup leaves sessionId null for the life of this object.
     */
    init {
        FirebaseAnalytics.getInstance(context).sessionId.addOnSuccessListener {
            saveSessionId(it)
        }
    }

    /**
     * Passes the stored user's id to AppMetrica, or null when no user is stored. Every report path
     * calls this first, so each event is tied to whoever is signed in at send time.
     */
    private fun setUserProfile(user: User?) {
        AppMetrica.setUserProfileID(user?.id)
    }

    /**
     * Converts the Long from Firebase to a String. A null id is ignored and any earlier value is
     * kept.
     */
    private fun saveSessionId(id: Long?) {
        if (id != null) {
            sessionId = id.toString()
        }
    }

    /**
     * Shared path for every ecommerce event: refresh the profile id, then hand the event to
     * AppMetrica.
     */
    private fun reportECommerce(event: ECommerceEvent) {
        setUserProfile(preferenceStorage.user)
        AppMetrica.reportECommerce(event)
    }

    /**
     * Sends a custom event whose attributes are params plus an APP_ENV entry. The caller's map is
     * changed in place, and the environment map replaces any value params already held under the
     * APP_ENV key.
     */
    private fun reportEventWithParams(event: AnalyticsEvent, params: HashMap<String, Any?>, utmParams: UtmParams?) {
        setUserProfile(preferenceStorage.user)
        val appEnvironmentParams = buildAppEnvironment(utmParams)
        params[AnalyticsProperty.APP_ENV.toString()] = appEnvironmentParams
        AppMetrica.reportEvent(event.toString(), params)
    }

    /**
     * Sends a custom event whose only attribute is the APP_ENV map. Events that carry no
     * parameters of their own use this path.
     */
    private fun reportEventWithEnvironment(event: AnalyticsEvent, utmParams: UtmParams?) {
        setUserProfile(preferenceStorage.user)
        AppMetrica.reportEvent(
            event.toString(),
            hashMapOf<String, Any>(
                AnalyticsProperty.APP_ENV.toString() to buildAppEnvironment(utmParams)
            )
        )
    }

    /**
     * Applies the same profile refresh as the other report paths before calling
     * AppMetrica.reportRevenue.
     */
    private fun reportRevenue(revenue: Revenue) {
        setUserProfile(preferenceStorage.user)
        AppMetrica.reportRevenue(revenue)
    }

    /**
     * Reports an add-to-cart for a compact product. The cart item's price is the product's unit
     * actual price, and the quantity is passed as a Double, so 3 becomes 3.0.
     */
    fun reportCompactAddedToCart(productCompact: ProductCompact, quantity: Int) {
        val product = compactToECommerceProduct(productCompact)
        val price = product.actualPrice ?: return
        val cartItem = ECommerceCartItem(product, price, quantity.toDouble())
        reportECommerce(ECommerceEvent.addCartItemEvent(cartItem))
    }

    /**
     * Counterpart of reportCompactAddedToCart that sends a remove-cart-item event with the same
     * product mapping.
     */
    fun reportCompactRemovedFromCart(productCompact: ProductCompact, quantity: Int) {
        val product = compactToECommerceProduct(productCompact)
        val price = product.actualPrice ?: return
        val cartItem = ECommerceCartItem(product, price, quantity.toDouble())
        reportECommerce(ECommerceEvent.removeCartItemEvent(cartItem))
    }

    /**
     * Converts the AnalyticsProduct through toAnalyticsCartItem and reports it as added to the
     * cart.
     */
    fun reportAnalyticsProductAddedToCart(product: AnalyticsProduct) {
        reportECommerce(ECommerceEvent.addCartItemEvent(toAnalyticsCartItem(product)))
    }

    /**
     * Reports the start of checkout for one product as an order with at most one item. When
     * toProductCartItem returns null because the product has no quantity, an order with an empty
     * item list is still reported. A null transactionId becomes an empty identifier.
     */
    fun reportBeginCheckoutProduct(transactionId: String?, product: Product) {
        val cartItems = mutableListOf<ECommerceCartItem>()
        val item = toProductCartItem(product)
        if (item != null) cartItems.add(item)
        reportECommerce(ECommerceEvent.beginCheckoutEvent(ECommerceOrder(transactionId.orEmpty(), cartItems)))
    }

    /**
     * Reports the start of checkout for a list of cart items. Items that toCartItem cannot map,
     * because they have neither digitalId nor productId, are skipped, so the order may hold fewer
     * items than the input, or none at all.
     */
    fun reportBeginCheckoutList(transactionId: String?, item: List<CartItem>) {
        val cartItems = mutableListOf<ECommerceCartItem>()
        item.forEach { cartItem ->
            toCartItem(cartItem)?.let { cartItems.add(it) }
        }
        reportECommerce(ECommerceEvent.beginCheckoutEvent(ECommerceOrder(transactionId.orEmpty(), cartItems)))
    }

    /**
     * Sends two kinds of AppMetrica data for a finished order: one ecommerce purchase event
     * holding all items, then one Revenue record per item. A null items list gives a purchase
     * event with no items and no revenue records. The total argument is not read.
     */
    override fun rrECommercePurchaseEvent(transactionId: String?, total: Price?, items: List<OrderListItem>?, couponCode: String?) {
        val cartItems = mutableListOf<ECommerceCartItem>()
        items?.forEach { orderListItem ->
            val itemId = orderListItem.digitalId ?: orderListItem.productId ?: "none"
            val product = createECommerceProduct(itemId, orderListItem.productCategoryName)
            // The SKU goes into the payload only when it is non-empty. The payload is attached
            // only if it ends up with an entry, so products without a SKU carry no payload.
            val payload = mutableMapOf<String, String?>().apply {
                if (!orderListItem.productSku.isNullOrEmpty()) {
                    this[AnalyticsParam.PRODUCT_SKU.toString()] = orderListItem.productSku
                }
            }
            product.setName(orderListItem.productName)
            if (payload.isNotEmpty()) {
                product.setPayload(payload)
            }
            // Uses the line's revenue price, with RUB as the currency when the line has no
            // currency code. The quantity is passed as a Double, so 2 becomes 2.0.
            val cartItem = ECommerceCartItem(
                product,
                ECommercePrice(
                    ECommerceAmount(
                        orderListItem.revenue.price.toDouble(),
                        orderListItem.revenue.currencyCode ?: "RUB"
                    )
                ),
                orderListItem.quantity.toDouble()
            )
            cartItems.add(cartItem)
        }
        val order = ECommerceOrder(couponCode ?: transactionId.orEmpty(), cartItems)
        reportECommerce(ECommerceEvent.purchaseEvent(order))
        // Second pass over the same items, made after the purchase event. Each revenue record
        // again refreshes the profile id in reportRevenue.
        items?.forEach {
            // Currency.getInstance throws for codes it does not recognise, so an unknown
            // currencyCode falls back to RUB. Without the fallback the loop would stop and the
            // remaining revenue records would be lost.
            val currency = try {
                Currency.getInstance(it.revenue.currencyCode ?: "RUB")
            } catch (e: Exception) {
                Currency.getInstance("RUB")
            }
            // AppMetrica Revenue takes the price in micros, which is why it is multiplied by
            // 1000000L: a price of 1500 becomes 1500000000. The payload is a small JSON object
            // that carries the transaction id as OrderID.
            reportRevenue(
                Revenue.newBuilder(it.revenue.price * 1000000L, currency)
                    .withProductID(it.productId)
                    .withQuantity(it.quantity)
                    .withPayload("{\"OrderID\":\"$transactionId\"}")
                    .build()
            )
        }
    }

    /**
     * Builds a bare ECommerceProduct. A given category name becomes a one-element category path;
     * with null the path stays unset.
     */
    private fun createECommerceProduct(id: String, categoryName: String?): ECommerceProduct {
        val product = ECommerceProduct(id)
        if (categoryName != null) {
            product.setCategoriesPath(listOf(categoryName))
        }
        return product
    }

    /**
     * Maps a ProductCompact to an ECommerceProduct. The actual price comes from minPrice and the
     * original price from value, both in the product's currency or RUB. The identifier prefers
     * digitalId over id. Only showProductDetails passes includeIsAvailableForOrder as true, which
     * adds an availability flag to the payload.
     */
    private fun compactToECommerceProduct(productCompact: ProductCompact, includeIsAvailableForOrder: Boolean = false): ECommerceProduct {
        val price = ECommerceAmount(
            productCompact.minPrice.orZero().toDouble(),
            productCompact.price?.currencyCode ?: "RUB"
        )
        val oldPrice = ECommerceAmount(
            productCompact.value.orZero().toDouble(),
            productCompact.price?.currencyCode ?: "RUB"
        )
        val product = ECommerceProduct(productCompact.digitalId ?: productCompact.id)
            .setName(productCompact.name)
            .setActualPrice(ECommercePrice(price))
            .setOriginalPrice(ECommercePrice(oldPrice))
        // The category path has one level, the category's own name, and is set only when a
        // category is present.
        productCompact.category?.let {
            product.setCategoriesPath(listOf(it.name))
        }
        // SITE_ID is added only when digitalId exists, while PRODUCT_SKU and GUID are always put,
        // and the SKU may be a null value. IS_AVAILABLE_FOR_ORDER is the text true or false, the
        // inverse of isOutOfStock; for example, an out-of-stock product gives false.
        product.setPayload(mutableMapOf<String, String?>().apply {
            if (productCompact.digitalId != null) this[AnalyticsParam.SITE_ID.toString()] = productCompact.digitalId
            this[AnalyticsParam.PRODUCT_SKU.toString()] = productCompact.sku
            if (includeIsAvailableForOrder) this[AnalyticsParam.IS_AVAILABLE_FOR_ORDER.toString()] = (!productCompact.isOutOfStock).toString()
            this[AnalyticsParam.GUID.toString()] = productCompact.id
        })
        return product
    }

    /**
     * Builds the ecommerce product for a HiddenProduct from id, name and a payload of SKU and GUID
     * only. No prices or category are set, so the details event sent for it carries none.
     */
    private fun hiddenProductToECommerce(product: HiddenProduct): ECommerceProduct {
        val ecommerceProduct = ECommerceProduct(product.id)
            .setName(product.name)
        val payload = mutableMapOf<String, String?>()
        payload[AnalyticsParam.PRODUCT_SKU.toString()] = product.sku
        payload[AnalyticsParam.GUID.toString()] = product.id
        ecommerceProduct.setPayload(payload)
        return ecommerceProduct
    }

    /**
     * Reports a product details view for the first product in the list only; an empty list sends
     * nothing. The referrer screen is named with screenType.toString().
     */
    fun showProductDetails(products: List<ProductLight>, screenType: ScreenType) {
        val product = products.firstOrNull()?.let { compactToECommerceProduct(it.toProductCompact(), true) } ?: return
        val screen = ECommerceScreen()
            .setName(screenType.toString())
        val referrer = ECommerceReferrer()
            .setScreen(screen)
        reportECommerce(ECommerceEvent.showProductDetailsEvent(product, referrer))
    }

    /**
     * Sends the same product-details event as showProductDetails, but for a HiddenProduct. There
     * is no price or list check, so the event is always sent.
     */
    fun showHiddenProductDetails(product: HiddenProduct, screenType: ScreenType) {
        val screen = ECommerceScreen()
            .setName(screenType.toString())
        val referrer = ECommerceReferrer()
            .setScreen(screen)
        val ecommerceProduct = hiddenProductToECommerce(product)
        reportECommerce(ECommerceEvent.showProductDetailsEvent(ecommerceProduct, referrer))
    }

    /**
     * Reports a screen view named by screenType.type, while the product-details referrers above
     * use screenType.toString(). The two names can differ depending on ScreenType.
     */
    fun showScreen(screenType: ScreenType) {
        reportECommerce(ECommerceEvent.showScreenEvent(ECommerceScreen().setName(screenType.type)))
    }

    /**
     * Reports a quantity added to the cart. The given quantity replaces the item's own quantity in
     * toCartItem, and nothing is sent when the item has no usable identifier.
     */
    fun reportCartItemAdded(item: CartItem, quantity: Int) {
        val cartItem = toCartItem(item, quantity) ?: return
        reportECommerce(ECommerceEvent.addCartItemEvent(cartItem))
    }

    /**
     * Counterpart of reportCartItemAdded for removals. It uses the same quantity override and
     * sends nothing when no identifier exists.
     */
    fun reportCartItemRemoved(item: CartItem, quantity: Int) {
        val cartItem = toCartItem(item, quantity) ?: return
        reportECommerce(ECommerceEvent.removeCartItemEvent(cartItem))
    }

    /**
     * Builds the environment map attached to custom events. The map is rebuilt on every call, so
     * it reflects the current preferences, UTM values, session id and remote config.
     */
    private fun buildAppEnvironment(utmParams: UtmParams?): HashMap<String, Any?> {
        val appEnvironmentParams = hashMapOf<String, Any?>()
        // Region and Adjust device id are added only when stored. DEVICE_ID is always put, even
        // when its stored value is null.
        preferenceStorage.regionId?.run { appEnvironmentParams[AnalyticsProperty.REGION.toString()] = this }
        preferenceStorage.adjustDeviceId?.run { appEnvironmentParams[AnalyticsProperty.ADJUST_DEVICE_ID.toString()] = this }
        appEnvironmentParams[AnalyticsProperty.DEVICE_ID.toString()] = preferenceStorage.deviceId
        // Each UTM-style value is added only when it is non-null and non-empty. A null utmParams
        // adds none of them; every caller in this class passes null except eCommercePurchaseEvent.
        if (!utmParams?.utmSource.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.UTM_SOURCE.toString()] = utmParams?.utmSource
        if (!utmParams?.utmMedium.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.UTM_MEDIUM.toString()] = utmParams?.utmMedium
        if (!utmParams?.utmCampaign.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.UTM_CAMPAIGN.toString()] = utmParams?.utmCampaign
        if (!utmParams?.utmContent.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.UTM_CONTENT.toString()] = utmParams?.utmContent
        if (!utmParams?.utmTerm.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.UTM_TERM.toString()] = utmParams?.utmTerm
        if (!utmParams?.erid.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.ERID.toString()] = utmParams?.erid
        if (!utmParams?.yclid.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.YCLID.toString()] = utmParams?.yclid
        if (!utmParams?.referer.isNullOrEmpty()) appEnvironmentParams[AnalyticsParam.REFERER.toString()] = utmParams?.referer
        if (!sessionId.isNullOrEmpty()) appEnvironmentParams[AnalyticsProperty.SESSION_ID.toString()] = sessionId
        // Cart quantity is stored as text, so 3 items become "3".
        appEnvironmentParams[AnalyticsProperty.CART_AMOUNT.toString()] = preferenceStorage.cartQuantity.toString()
        // Every remote config parameter is copied with an exp_ prefix, so a key named variant
        // becomes exp_variant. These keys share the map with the fields above and are written
        // after them.
        remoteConfigManager.getAllParamsAsStrings().forEach {
            appEnvironmentParams["exp_${it.key}"] = it.value
        }
        val user = preferenceStorage.user
        if (user != null) {
            // Member type order of precedence: an attached juridicalPerson gives B2B; otherwise a
            // positive juridicalPersonsCount gives B2C; otherwise INDIVIDUAL. For example, no
            // juridicalPerson and a count of 2 gives B2C.
            appEnvironmentParams[AnalyticsProperty.MEMBER_TYPE.toString()] = when {
                user.juridicalPerson != null -> MemberType.B2B
                user.juridicalPersonsCount > 0 -> MemberType.B2C
                else -> MemberType.INDIVIDUAL
            }.toString()
            appEnvironmentParams[AnalyticsProperty.CLIENT_TYPE.toString()] = ClientType.LOGIN.toString()
            // JURISTIC_CRM_ID is added only when the user has a juridicalPerson whose crmId is
            // set.
            user.juridicalPerson?.crmId?.let {
                appEnvironmentParams[AnalyticsProperty.JURISTIC_CRM_ID.toString()] = it
            }
        } else {
            // With no stored user the client is reported as GUEST with member type NO, and no crm
            // id is added.
            appEnvironmentParams[AnalyticsProperty.CLIENT_TYPE.toString()] = ClientType.GUEST.toString()
            appEnvironmentParams[AnalyticsProperty.MEMBER_TYPE.toString()] = MemberType.NO.toString()
        }
        return appEnvironmentParams
    }

    /**
     * Builds a cart item from an AnalyticsProduct. The product's actual price is the unit price
     * and the cart item's price is the line total; for example, a price of 250 and a quantity of 4
     * give a total of 1000.0.
     */
    private fun toAnalyticsCartItem(product: AnalyticsProduct): ECommerceCartItem {
        val currencyCode = product.productId ?: "RUB"
        val price = ECommerceAmount(
            product.price.toDouble(),
            currencyCode
        )
        val totalPrice = ECommerceAmount(
            (product.price.toDouble() * product.quantity.toDouble()),
            currencyCode
        )
        val ecommerceProduct = ECommerceProduct(product.brandId ?: product.digitalId.orEmpty())
            .setName(product.name)
            .setActualPrice(ECommercePrice(price))
        product.oldPrice?.let {
            ecommerceProduct.setOriginalPrice(ECommercePrice(ECommerceAmount(it.toInt().toDouble(), currencyCode)))
        }
        // The payload is attached only when a SKU exists; otherwise the product has no payload.
        val payload = mutableMapOf<String, String?>()
        product.sku?.let { payload[AnalyticsParam.PRODUCT_SKU.toString()] = it }
        if (payload.isNotEmpty()) {
            ecommerceProduct.setPayload(payload)
        }
        return ECommerceCartItem(ecommerceProduct, ECommercePrice(totalPrice), product.quantity.toDouble())
    }

    /**
     * Builds a checkout cart item from a Product. The unit price is the lower of the sale price
     * and the regular price. The original price is oldPrice, or the regular price when there is
     * none, and the total is unit price times quantity. Example: sale 900, price 1000, oldPrice
     * 1200 and quantity 2 give actual 900, original 1200 and total 1800.0. Returns null when the
     * product has no quantity.
     */
    private fun toProductCartItem(product: Product): ECommerceCartItem? {
        // Without a sale the sale price equals the regular price, so minOf leaves the regular
        // price as it is.
        val salePrice = product.sale?.price?.price ?: product.price?.price.orZero()
        val minPrice = minOf(salePrice, product.price?.price.orZero())
        val maxPrice = (product.oldPrice ?: product.price)?.price.orZero()
        val quantity = product.quantity ?: return null
        val currencyCode = product.price?.currencyCode ?: "RUB"
        val price = ECommerceAmount(
            minPrice.toDouble(),
            currencyCode
        )
        val oldPrice = ECommerceAmount(
            maxPrice.toDouble(),
            currencyCode
        )
        val totalPrice = ECommerceAmount(
            (minPrice.toDouble() * quantity.toDouble()),
            currencyCode
        )
        // The identifier prefers digitalId over id. The SKU is always put in the payload, even
        // when it is null.
        val ecommerceProduct = ECommerceProduct((product.digitalId ?: product.id))
            .setName(product.name)
            .setActualPrice(ECommercePrice(price))
            .setOriginalPrice(ECommercePrice(oldPrice))
        val payload = mutableMapOf<String, String?>()
        payload[AnalyticsParam.PRODUCT_SKU.toString()] = product.sku
        ecommerceProduct.setPayload(payload)
        return ECommerceCartItem(
            ecommerceProduct,
            ECommercePrice(totalPrice),
            quantity.toDouble()
        )
    }

    /**
     * Builds an ecommerce cart item from a CartItem; a given quantity replaces item.quantity. The
     * unit price is the lower of the sale and regular price, and the total is unit price times
     * quantity. For example, price 1000, sale 800 and quantity 3 give 800 and 2400.0. Returns null
     * when the item has neither digitalId nor productId.
     */
    private fun toCartItem(item: CartItem, quantity: Int? = null): ECommerceCartItem? {
        // With no sale, salePrice is the regular Price object itself, so the minOf below compares
        // the price with itself.
        val salePrice = item.sale?.price ?: item.price
        val minPrice = minOf(salePrice.price, item.price.price)
        val oldPrice = item.oldPrice?.price
        val quantity = quantity ?: item.quantity
        val currencyCode = item.price.currencyCode ?: "RUB"
        val price = ECommerceAmount(
            minPrice.toDouble(),
            currencyCode
        )
        val totalPrice = ECommerceAmount(
            (minPrice.toDouble() * quantity.toDouble()),
            currencyCode
        )
        val ecommerceProduct = ECommerceProduct((item.digitalId ?: item.productId) ?: return null)
            .setName(item.name)
            .setActualPrice(ECommercePrice(price))
        // The original price is set only when the item has an oldPrice. Unlike toProductCartItem,
        // there is no fallback to the regular price.
        if (oldPrice != null) {
            ecommerceProduct.setOriginalPrice(ECommercePrice(ECommerceAmount(oldPrice.toDouble(), currencyCode)))
        }
        val payload = mutableMapOf<String, String?>()
        // As in toAnalyticsCartItem, a missing SKU leaves the product without a payload.
        item.sku?.let { payload[AnalyticsParam.PRODUCT_SKU.toString()] = it }
        if (payload.isNotEmpty()) {
            ecommerceProduct.setPayload(payload)
        }
        return ECommerceCartItem(ecommerceProduct, ECommercePrice(totalPrice), quantity.toDouble())
    }

    /**
     * App start event that carries only the environment map.
     */
    override fun appOpenedEvent() {
        reportEventWithEnvironment(AnalyticsEvent.APP_OPENED, null)
    }

    /**
     * Deep-link open event. The four fixed fields go first and extraFields are added after them.
     * toParamMap keeps the last pair for a repeated key, so an extra field whose key matches the
     * text of a fixed key replaces that field. Null or blank values are left out.
     */
    override fun dpOpenEvent(deeplink: String?, category: String?, keyword: String?, filters: String?, extraFields: List<Pair<String, Any?>>) {
        val params = mutableListOf<Pair<*, *>>().apply {
            add(AnalyticsParam.REDIRECT_TYPE to deeplink)
            add(AnalyticsParam.PRIMARY_ID to category)
            add(AnalyticsParam.ADDITIONAL_ID to keyword)
            add(AnalyticsParam.FILTERS to filters)
            addAll(extraFields)
        }
        reportEventWithParams(AnalyticsEvent.DP_OPEN, params.toParamMap(), null)
    }

    /**
     * Variant that sends only caller-supplied fields, with their string keys used as given.
     */
    override fun dpOpenEvent(extraFields: List<Pair<String, Any?>>) {
        reportEventWithParams(AnalyticsEvent.DP_OPEN, extraFields.toParamMap(), null)
    }

    /**
     * IS_BANNER is a Boolean and is always kept, false included. The other three fields are
     * dropped when null or blank.
     */
    override fun adActionEvent(action: String?, eridToken: String?, from: ScreenType, isBanner: Boolean) {
        val params = listOf(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.ERID_TOKEN to eridToken,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.IS_BANNER to isBanner
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.AD_ACTION, params, null)
    }

    /**
     * Push open event, with the message key under ID and the push source's value under TYPE.
     */
    override fun openPush(messageUniqueKey: String?, pushSource: PushSource) {
        val params = listOf(
            AnalyticsParam.ID to messageUniqueKey,
            AnalyticsParam.TYPE to pushSource.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.OPEN_PUSH, params, null)
    }

    override fun pushClick(messageUniqueKey: String?, buttonUniqueKey: String?) {
        val params = listOf(
            AnalyticsParam.MESSAGE_UNIQUE_KEY to messageUniqueKey,
            AnalyticsParam.BUTTON_UNIQUE_KEY to buttonUniqueKey
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PUSH_CLICK, params, null)
    }

    /**
     * Checkout start as a custom event, with cart totals and one nested map per cart item. The
     * currency is fixed to RUB at both levels. A null or blank coupon, a null old total and a null
     * or blank detailed element are left out of the payload.
     */
    override fun beginCheckout(checkoutId: String?, itemsCount: Int, oldTotalPrice: Int?, totalPrice: Int, weight: Float, couponCode: String?, items: List<CartItem>, type: PurchaseType, from: ScreenType, detailedElement: String?, filledInfo: Boolean) {
        val params = listOf(
            AnalyticsParam.CART_ID to checkoutId,
            AnalyticsParam.ITEM_AMOUNT to itemsCount,
            AnalyticsParam.ORDER_WEIGHT to weight,
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.IS_FILLED_DELIVERY_AND_ADDRESS to filledInfo,
            AnalyticsParam.OLD_PRICE to oldTotalPrice,
            "value" to totalPrice,
            "currency" to "RUB",
            "coupon" to couponCode,
            "items" to items.map {
                // Each nested item also goes through toParamMap, so a cart item without oldPrice,
                // digitalId or sku simply lacks those keys.
                listOf(
                    "item_id" to it.sku,
                    AnalyticsParam.GUID to it.productId,
                    AnalyticsParam.SITE_ID to it.digitalId,
                    "item_name" to it.name,
                    AnalyticsParam.OLD_PRICE to it.oldPrice,
                    "value" to it.price.price,
                    "currency" to "RUB",
                    "quantity" to it.quantity
                ).toParamMap()
            }
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.BEGIN_CHECKOUT, params, null)
    }

    /**
     * Single-product checkout. The product becomes one nested map under items, a map rather than a
     * list of maps as in the cart variant. IS_FILLED_DELIVERY_AND_ADDRESS is always false. With a
     * null product the nested map keeps only the fixed currency entry.
     */
    override fun beginCheckout(checkoutId: String?, itemsCount: Int?, totalPrice: Int?, weight: Float?, couponCode: String?, item: Product?, type: PurchaseType, from: ScreenType, detailedElement: String?, currency: String?) {
        val singleItem = listOf(
            "item_id" to item?.sku,
            AnalyticsParam.GUID to item?.id,
            AnalyticsParam.SITE_ID to item?.digitalId,
            "item_name" to item?.name,
            AnalyticsParam.OLD_PRICE to item?.oldPrice,
            AnalyticsParam.SITE_ID to item?.digitalId,
            "value" to item?.price?.price,
            "currency" to "RUB",
            "quantity" to item?.quantity
        ).toParamMap()

        // Here the top-level currency comes from the caller and is left out when null or blank.
        val params = listOf(
            AnalyticsParam.CART_ID to checkoutId,
            AnalyticsParam.ITEM_AMOUNT to itemsCount,
            AnalyticsParam.ORDER_WEIGHT to weight,
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.IS_FILLED_DELIVERY_AND_ADDRESS to false,
            AnalyticsParam.OLD_PRICE to item?.oldPrice,
            "value" to totalPrice,
            "currency" to currency,
            "coupon" to couponCode,
            "items" to singleItem
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.BEGIN_CHECKOUT, params, null)
    }

    /**
     * Purchase custom event, the only event in this class sent with utmParams, so its APP_ENV map
     * can carry UTM, erid, yclid and referer values. CURRENCY appears twice. When
     * info.amount.currencyCode is present it replaces the fixed RUB. When it is null or blank that
     * pair is filtered out first and RUB remains.
     */
    override fun eCommercePurchaseEvent(info: OrderReceipt, deliveryType: String?, paymentType: String?, items: List<OrderListItem>?, transactionId: String?, type: PurchaseType, utmParams: UtmParams?, couponCode: String?, from: ScreenType) {
        val params = listOf(
            AnalyticsParam.PROMOCODE to couponCode,
            AnalyticsParam.TRANSACTION_ID to info.number,
            AnalyticsParam.VALUE to info.amount.price,
            AnalyticsParam.CURRENCY to "RUB",
            AnalyticsParam.QUANTITY to info.quantity,
            AnalyticsParam.PAYMENT_TYPE to paymentType,
            AnalyticsParam.DELIVERY_TYPE to deliveryType,
            AnalyticsParam.ORDER_WEIGHT to info.weight,
            AnalyticsParam.CURRENCY to info.amount.currencyCode,
            AnalyticsParam.BASKET_ID to transactionId,
            AnalyticsParam.ITEMS to (
                items?.map {
                    // One nested map per order line. QUANTITY and IN_CART_QUANTITY both carry the
                    // line quantity, and the currency is the order's, not the line's. A null items
                    // list becomes an empty list under ITEMS.
                    listOf(
                        AnalyticsParam.GUID to it.productId,
                        AnalyticsParam.SITE_ID to it.digitalId,
                        AnalyticsParam.ITEM_ID to it.productSku,
                        AnalyticsParam.ITEM_NAME to it.productName,
                        AnalyticsParam.ITEM_CATEGORY to it.productCategoryName,
                        AnalyticsParam.ITEM_BRAND to it.productBrandName,
                        AnalyticsParam.QUANTITY to it.quantity,
                        AnalyticsParam.IN_CART_QUANTITY to it.quantity,
                        AnalyticsParam.PRICE to it.revenue.price,
                        AnalyticsParam.CURRENCY to info.amount.currencyCode,
                        AnalyticsParam.ITEM_CATEGORY_GUID to it.categoryId,
                        AnalyticsParam.ITEM_BRAND_GUID to it.brandId
                    ).toParamMap()
                } ?: listOf<HashMap<String, Any?>>()
                ),
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.FROM to from.toString()
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PURCHASE, params, utmParams)
    }

    /**
     * Screen view with an optional BRAND. The brand is added after filtering, so an empty brandId
     * string would still be sent.
     */
    override fun viewScreenEvent(screenName: ScreenType, brandId: String?) {
        val params = listOf(
            AnalyticsParam.SCREEN_TYPE to screenName.toString()
        ).toParamMap().apply {
            if (brandId != null) this[AnalyticsParam.BRAND.toString()] = brandId
        }
        reportEventWithParams(AnalyticsEvent.VIEW, params, null)
    }

    /**
     * Fast-order screen view. A null sku, guid or siteId becomes an empty string, which toParamMap
     * then drops, so absent ids are left out instead of being sent empty. The keys are already
     * strings, and toParamMap leaves them as they are.
     */
    override fun fastOrderViewScreenEvent(screenName: ScreenType, from: ScreenType?, guid: String?, siteId: String?, sku: String?) {
        val params = listOf(
            AnalyticsParam.SCREEN_TYPE to screenName.toString(),
            AnalyticsParam.ITEM_ID.toString() to (sku ?: ""),
            AnalyticsParam.GUID.toString() to (guid ?: ""),
            AnalyticsParam.SITE_ID.toString() to (siteId ?: ""),
            AnalyticsParam.FROM.toString() to from.toString()
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.VIEW, params, null)
    }

    /**
     * Single-product list view. A missing digitalId becomes an empty string and is dropped, and
     * FROM_DETAILED_ELEMENT is added only when non-null.
     */
    override fun viewItemList(product: Product, descriptor: String?, screenName: String?, detailedElement: String?) {
        val list = listOf<Pair<AnalyticsParam, String?>>(
            AnalyticsParam.FROM to screenName,
            AnalyticsParam.ALGORITHM to descriptor,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to product.digitalId.orEmpty()
        )
        val params = list.toParamMap().apply {
            if (detailedElement != null) this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = detailedElement
        }
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM_LIST, params, null)
    }

    /**
     * Multi-product list view. Each product gets one nested map with SKU, ids, name and price, and
     * the list name, screen and hitType go at the top level.
     */
    override fun viewItemList(items: List<Product>, listName: String?, screenName: String?, hitType: String?) {
        val selectedItems = items.map {
            listOf(
                AnalyticsParam.ITEM_ID to it.sku,
                AnalyticsParam.GUID to it.id,
                AnalyticsParam.SITE_ID to (it.digitalId ?: ""),
                "item_name" to it.name,
                "price" to it.price?.price
            ).toParamMap()
        }
        val params = listOf(
            "item_list_id" to listName,
            "items" to selectedItems,
            AnalyticsParam.FROM to screenName,
            AnalyticsParam.ITEM_NAME to hitType
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM_LIST, params, null)
    }

    /**
     * View of a hidden product, sent as a one-element ITEMS list. IS_AVAILABLE_IN_REGION is fixed
     * to false for this event.
     */
    override fun hiddenProductViewItemEvent(product: HiddenProduct, screenName: ScreenType, detailedElement: String?) {
        val item = listOf(
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.SITE_ID to product.digitalId,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.ITEM_NAME to product.name,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.brandId
        ).toParamMap()
        val params = listOf(
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.ITEMS to listOf(item),
            AnalyticsParam.IS_AVAILABLE_IN_REGION to false,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM, params, null)
    }

    /**
     * Carries only the environment map, like the other parameterless events below.
     */
    override fun firstPurchaseEvent() {
        reportEventWithEnvironment(AnalyticsEvent.FIRST_PURCHASE, null)
    }

    override fun deleteAccountEvent() {
        reportEventWithEnvironment(AnalyticsEvent.DELETE_LK, null)
    }

    override fun accountFound() {
        reportEventWithEnvironment(AnalyticsEvent.ACCOUNT_FOUND, null)
    }

    /**
     * Single ACTION field. A null or blank action leaves the event with only APP_ENV.
     */
    override fun buyAsJuristicScreenEvent(action: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.BUY_AS_JURISTIC_SCREEN, params, null)
    }

    override fun buyAsJuristicEvent(action: String?, from: String?, detailedElement: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.BUY_AS_JURISTIC, params, null)
    }

    /**
     * Same field set as buyAsJuristicEvent, sent under a different event name.
     */
    override fun juristicDefermentEvent(action: String?, from: String?, detailedElement: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.JURISTIC_DEFERMENT, params, null)
    }

    override fun juristicDefermentFormEvent(action: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.JURISTIC_DEFERMENT_FORM, params, null)
    }

    /**
     * Both enum-like arguments are sent through their value property, not toString.
     */
    override fun bottomSheetExtendedAccessAction(action: BottomSheetExtendedAccessAction, typeExtendedAccess: TypeExtendedAccess, from: String?, detailedElement: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.TYPE_EXTENDED_ACCESS to typeExtendedAccess.value,
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.BOTTOM_SHEET_EXTENDED_ACCESS_ACTION, params, null)
    }

    override fun chat(from: ScreenType) {
        val params = listOf(
            AnalyticsParam.FROM to from.toString()
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.CHAT, params, null)
    }

    override fun productReviewPopup(action: String?, type: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM to type
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PRODUCT_REVIEW_POPUP, params, null)
    }

    /**
     * Product card action, identified by SKU, GUID and site id. A missing digitalId is dropped by
     * toParamMap.
     */
    override fun productCardAction(action: ProductCardAction, product: ProductLight) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to product.digitalId
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_ACTION, params, null)
    }

    /**
     * The counts are Ints and are kept when non-null, 0 included. An absent digitalId becomes an
     * empty string and is then dropped.
     */
    override fun productCardContent(action: ProductCardAction, product: ProductLight, contentNumber: Int?, videosCount: Int?, imagesCount: Int?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to product.sku,
            AnalyticsParam.GUID to product.id,
            AnalyticsParam.SITE_ID to (product.digitalId ?: ""),
            AnalyticsParam.CONTENT_NUMBER to contentNumber,
            AnalyticsParam.COUNT_VIDEOS to videosCount,
            AnalyticsParam.COUNT_IMAGES to imagesCount
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_CONTENT, params, null)
    }

    override fun productCardFeatures(action: ProductCardAction, guid: String?, id: String?, sku: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.GUID to id,
            AnalyticsParam.SITE_ID to sku,
            AnalyticsParam.ITEM_ID to guid
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_FEATURES, params, null)
    }

    /**
     * The feature state is sent through state.type. The three identifiers are optional and are
     * left out when null or blank.
     */
    override fun productCardGroupEvent(featureName: String?, featureValue: String?, guid: String?, siteId: String?, sku: String?, state: Configuration.State) {
        val params = listOf(
            AnalyticsParam.FEATURE_NAME to featureName,
            AnalyticsParam.FEATURE_VALUE to featureValue,
            AnalyticsParam.GUID to guid,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to sku,
            AnalyticsParam.FEATURE_STATE to state.type
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_GROUP, params, null)
    }

    override fun productCardReviews(action: ProductCardAction, guid: String?, itemName: String?, option: String?, id: String?, sku: String?, fromDetailedElement: ScreenType, fromElement: String?, isPromo: Boolean?, haveImages: Boolean?, haveVideos: Boolean?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ITEM_ID to guid,
            AnalyticsParam.SITE_ID to sku,
            AnalyticsParam.GUID to id,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromElement,
            AnalyticsParam.FROM to fromDetailedElement.type,
            AnalyticsParam.IS_GOOD_WITH_PROMO_FOR_REVIEW to isPromo,
            AnalyticsParam.HAVE_VIDEO to haveImages,
            AnalyticsParam.HAVE_IMAGES to haveVideos
        ).toParamMap().apply {
            if (itemName != null) this[AnalyticsParam.OPTION.toString()] = itemName
            if (option != null) this[AnalyticsParam.NAME.toString()] = option
        }
        reportEventWithParams(AnalyticsEvent.PRODUCT_CARD_REVIEWS, params, null)
    }

    override fun banners(itemName: String?, screenName: String?, detailedElement: String?) {
        val params = listOf(
            AnalyticsParam.BANNER_ID to itemName,
            AnalyticsParam.FROM to screenName,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.BANNERS, params, null)
    }

    /**
     * Catalog level open. FROM_DETAILED_ELEMENT comes from fromDetailedElement's toString when
     * given, otherwise from comesFromSearch, and is left out when both are null. CATALOG_LEVEL_ID
     * is added only for a non-empty id.
     */
    override fun catalogLevelOpenEvent(id: String?, name: String?, parentId: String?, parentName: String?, from: ScreenType?, fromDetailedElement: FromDetailed?, fromDetailedElementId: String?, screenType: ScreenType, comesFromSearch: String?, categoryGuid: String?, tagPageId: String?) {
        val params = listOf(
            AnalyticsParam.CATALOG_LEVEL_NAME to name,
            AnalyticsParam.CATALOG_LEVEL_PARENT_ID to parentId,
            AnalyticsParam.CATALOG_LEVEL_PARENT_NAME to parentName,
            AnalyticsParam.FROM to from?.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to fromDetailedElementId,
            AnalyticsParam.SCREEN_TYPE to screenType.type,
            AnalyticsParam.GUID_CATEGORY to categoryGuid,
            AnalyticsParam.ID_TAGPAGE to tagPageId
        ).toParamMap().apply {
            val detailedElement = fromDetailedElement?.toString() ?: comesFromSearch
            if (detailedElement != null) this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = detailedElement
            if (!id.isNullOrEmpty()) this[AnalyticsParam.CATALOG_LEVEL_ID.toString()] = id
        }
        reportEventWithParams(AnalyticsEvent.CATALOG_LEVEL_OPEN, params, null)
    }

    /**
     * Listing open. FROM_DETAILED_ELEMENT is type.type when type is given, otherwise
     * productSearchType, and is skipped when the result is null or empty. HAVE_CHILD_CATEGORIES is
     * a Boolean and is kept when false.
     */
    override fun listingWithGoodsOpen(mode: String?, origin: String?, modeId: String?, originId: String?, fromScreen: ScreenType?, type: FromDetailed?, screenName: String?, item: ScreenType, goodsFromSubcategories: Boolean?, categoryGuid: String?, tagPageId: String?, productSearchType: String?) {
        val params = listOf(
            AnalyticsParam.CATALOG_LEVEL_ID to mode,
            AnalyticsParam.CATALOG_LEVEL_NAME to origin,
            AnalyticsParam.CATALOG_LEVEL_PARENT_ID to modeId,
            AnalyticsParam.CATALOG_LEVEL_PARENT_NAME to originId,
            AnalyticsParam.FROM to fromScreen?.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to screenName,
            AnalyticsParam.SCREEN_TYPE to item.type,
            AnalyticsParam.HAVE_CHILD_CATEGORIES to goodsFromSubcategories,
            AnalyticsParam.GUID_CATEGORY to categoryGuid,
            AnalyticsParam.ID_TAGPAGE to tagPageId
        ).toParamMap().apply {
            val detailedElement = type?.type ?: productSearchType
            if (!detailedElement.isNullOrEmpty()) this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = detailedElement
        }
        reportEventWithParams(AnalyticsEvent.LISTING_WITH_GOODS_OPEN, params, null)
    }

    override fun productOffers(action: ProductOfferActionType) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PRODUCT_OFFERS, params, null)
    }

    /**
     * The pairs are typed as String?, so every value is text; the nameplate action goes under
     * NAME.
     */
    override fun nameplates(action: String?, screenName: ScreenType, detailedElement: String?) {
        val params = listOf<Pair<AnalyticsParam, String?>>(
            AnalyticsParam.NAME to action,
            AnalyticsParam.FROM to screenName.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.NAMEPLATES, params, null)
    }

    /**
     * The optional fields are added after filtering, each only when non-null. isEmpty is kept
     * whether it is true or false.
     */
    override fun notificationsAction(action: NotificationsAction, isEmpty: Boolean?, pushId: String?, buttonTitle: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.toString()
        ).toParamMap().apply {
            if (isEmpty != null) this[AnalyticsParam.IS_EMPTY.toString()] = isEmpty
            if (pushId != null) this[AnalyticsParam.PUSH_ID.toString()] = pushId
            if (buttonTitle != null) this[AnalyticsParam.BUTTON_TITLE.toString()] = buttonTitle
        }
        reportEventWithParams(AnalyticsEvent.NOTIFICATIONS_ACTION, params, null)
    }

    override fun oldVersionEvent(action: OldVersionAction) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.OLD_VERSION, params, null)
    }

    override fun onboardingAction(action: OnboardingAction, screenName: ScreenType) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.ONBOARDING_NAME to screenName.type
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ONBOARDING_ACTION, params, null)
    }

    /**
     * Error event that carries only the environment map.
     */
    override fun errorEvent() {
        reportEventWithEnvironment(AnalyticsEvent.ERROR, null)
    }

    override fun emptyEvent(screenName: ScreenType) {
        val params = listOf(
            AnalyticsParam.SCREEN_TYPE to screenName.type
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.VIEW_EMPTY, params, null)
    }

    override fun elementClick(type: ElementType) {
        val params = listOf(
            AnalyticsParam.TYPE to type.toString()
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ELEMENT_CLICK, params, null)
    }

    /**
     * Promo code use with cart totals, in RUB. IS_SUCCESSFUL is always sent, while errorMessage is
     * left out when null or blank.
     */
    override fun cartPromocodeUse(promocodeName: String?, isSuccessful: Boolean, errorMessage: String?, checkoutId: String?, itemsCount: Int, oldTotalPrice: Int?, totalPrice: Int, weight: Float) {
        val params = listOf(
            AnalyticsParam.CART_ID to checkoutId,
            AnalyticsParam.IS_SUCCESSFUL to isSuccessful,
            AnalyticsParam.ERROR_TEXT to errorMessage,
            AnalyticsParam.ITEM_AMOUNT to itemsCount,
            AnalyticsParam.ORDER_WEIGHT to weight,
            AnalyticsParam.OLD_PRICE to oldTotalPrice,
            AnalyticsParam.PROMOCODE_NAME to promocodeName,
            "value" to totalPrice,
            "currency" to "RUB"
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.CART_PROMOCODE_USE, params, null)
    }

    override fun cityChoiceEvent(from: ScreenType, newRegion: String?, type: CityChoiceAction) {
        val params = listOf(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.NEW_REGION to newRegion,
            AnalyticsParam.ACTION to type.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.CITY_CHOICE, params, null)
    }

    override fun comparisonAction(action: ComparisonAction, screenName: ScreenType, detailedElement: String?) {
        val params = listOf(
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.COMPARISON_ACTION, params, null)
    }

    /**
     * Both enums are sent through their value property.
     */
    override fun reportIssue(screenName: ReportIssuesType, action: ReportIssuesAction) {
        val params = listOf(
            AnalyticsParam.TYPE to screenName.value,
            AnalyticsParam.ACTION to action.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.REPORT_ISSUE, params, null)
    }

    override fun organizationsListOpen(from: String?, detailedElement: String?) {
        val params = listOf<Pair<AnalyticsParam, String?>>(
            AnalyticsParam.FROM to from,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ORGANIZATIONS_LIST_OPEN, params, null)
    }

    /**
     * Organization action, with organizationId sent under JURISTIC_ID.
     */
    override fun organizationAction(action: String?, detailedElement: String?, organizationId: String?, from: String?) {
        val params = listOf<Pair<AnalyticsParam, String?>>(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.JURISTIC_ID to organizationId,
            AnalyticsParam.FROM to from
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ORGANIZATION_ACTION, params, null)
    }

    override fun addOrganizationEvent(mode: ViewOrganizationMode, fromScreen: ScreenType) {
        val params = listOf(
            AnalyticsParam.MODE to mode.value,
            AnalyticsParam.FROM to fromScreen.toString()
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ADD_ORGANIZATION, params, null)
    }

    /**
     * Preview of an organization, sent as PREVIEW_ORGANIZATION with only the mode value.
     */
    override fun viewOrganizationEvent(mode: ViewOrganizationMode) {
        val params = listOf(
            AnalyticsParam.MODE to mode.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PREVIEW_ORGANIZATION, params, null)
    }

    override fun goToCompareEvent(product: AnalyticsProduct, screenName: ScreenType, detailedElement: String?, detailedElementId: String?) {
        val params = listOf(
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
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
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.categoryName
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.GO_TO_COMPARE, params, null)
    }

    override fun viewOrderWithPartDelivery(orderNumber: String?) {
        val params = listOf(
            AnalyticsParam.TRANSACTION_ID to orderNumber
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.VIEW_ORDER_WITH_PART_DELIVERY, params, null)
    }

    /**
     * Add-to-cart custom event with one nested map per product and a total value.
     */
    override fun addToCart(products: List<AnalyticsProduct>, basketId: String?, screenName: ScreenType, detailedElement: String?, detailedElementId: String?) {
        val items = products.map {
            listOf(
                AnalyticsParam.GUID to it.digitalId,
                AnalyticsParam.SITE_ID to it.brandId,
                AnalyticsParam.ITEM_ID to it.sku,
                AnalyticsParam.ITEM_BRAND to it.breadcrumbName,
                AnalyticsParam.ITEM_CATEGORY to it.name,
                AnalyticsParam.ITEM_NAME to it.name,
                AnalyticsParam.RATING to it.rating,
                AnalyticsParam.REVIEWS to it.reviewsCount,
                AnalyticsParam.QUANTITY to it.quantity,
                AnalyticsParam.IN_CART_QUANTITY to it.cartQuantity,
                AnalyticsParam.OLD_PRICE to it.oldPrice,
                AnalyticsParam.PRICE to it.price,
                AnalyticsParam.CURRENCY to it.productId,
                AnalyticsParam.ITEM_CATEGORY_GUID to it.categoryId,
                AnalyticsParam.ITEM_BRAND_GUID to it.categoryName
            ).toParamMap()
        }

        // The total is the sum of price times quantity over all products. For example, 500×2 plus
        // 300×1 gives 1300, and an empty list gives 0.
        val totalPrice = products.sumOf { it.price * it.quantity }
        val params = listOf(
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.VALUE to totalPrice,
            AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
            AnalyticsParam.ITEMS to items
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ADD_TO_CART, params, null)
    }

    override fun addToCompareEvent(product: AnalyticsProduct, screenName: ScreenType, detailedElement: String?, detailedElementId: String?) {
        val params = listOf(
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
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
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
            AnalyticsParam.ITEM_CATEGORY_GUID to product.categoryId,
            AnalyticsParam.ITEM_BRAND_GUID to product.categoryName
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ADD_TO_COMPARE, params, null)
    }

    /**
     * Favorite addition, sent as one flat product description instead of a nested items list.
     */
    override fun addToFavorite(product: AnalyticsProduct, screenName: ScreenType, detailedElement: String?, detailedElementId: String?) {
        val params = listOf(
            AnalyticsParam.CURRENCY to product.productId,
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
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
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ADD_TO_FAVORITE, params, null)
    }

    override fun socialMedia(socialMedia: String?, from: String?) {
        val params = listOf(
            AnalyticsParam.TYPE to socialMedia,
            AnalyticsParam.FROM to from
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.SOCIAL_MEDIA, params, null)
    }

    /**
     * Uses from.type, unlike the events here that send from.toString().
     */
    override fun orderAction(action: OrderAction, from: ScreenType) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM to from.type
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ORDER_ACTION, params, null)
    }

    /**
     * Share-cart action, with the sharing id under SHARING_HASH and the status under RESULT.
     */
    override fun shareCartAction(action: String?, sharingId: String?, shareStatus: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.SHARING_HASH to sharingId,
            AnalyticsParam.RESULT to shareStatus
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.SHARE_CART_ACTION, params, null)
    }

    override fun mainPromoPopup(action: MainPromoPopupAction) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.MAIN_PROMO_POPUP, params, null)
    }

    override fun promoPopup(type: PopupType) {
        val params = listOf(
            AnalyticsParam.TYPE to type.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PROMO_POPUP, params, null)
    }

    override fun promocodeCopy(promocode: String?, from: String?) {
        val params = listOf(
            AnalyticsParam.PROMOCODE to promocode,
            AnalyticsParam.FROM to from
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PROMOCODE_COPY, params, null)
    }

    /**
     * Favorite removal. From the product card, one event without product fields is sent even for
     * an empty list. Otherwise one event is sent per product, with that product's fields, so an
     * empty list sends nothing. IS_REMOVED_ALL is the text true in both branches.
     */
    override fun removeFromFavorite(products: List<AnalyticsProduct>, screenName: ScreenType, detailedElement: String?, fromProductCard: Boolean, detailedElementId: String?) {
        if (fromProductCard) {
            val params = listOf(
                AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                AnalyticsParam.IS_REMOVED_ALL to "true",
                AnalyticsParam.FROM to screenName.toString(),
                AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
                AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId
            ).toParamMap()
            reportEventWithParams(AnalyticsEvent.REMOVE_FROM_FAVORITE, params, null)
        } else {
            products.forEach {
                val params = listOf(
                    AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
                    AnalyticsParam.IS_REMOVED_ALL to "true",
                    AnalyticsParam.FROM to screenName.toString(),
                    AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
                    AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
                    AnalyticsParam.GUID to it.digitalId,
                    AnalyticsParam.SITE_ID to it.brandId,
                    AnalyticsParam.ITEM_ID to it.sku,
                    AnalyticsParam.ITEM_BRAND to it.breadcrumbName,
                    AnalyticsParam.ITEM_CATEGORY to it.name,
                    AnalyticsParam.ITEM_NAME to it.name,
                    AnalyticsParam.RATING to it.rating,
                    AnalyticsParam.REVIEWS to it.reviewsCount,
                    AnalyticsParam.OLD_PRICE to it.oldPrice,
                    AnalyticsParam.PRICE to it.price,
                    AnalyticsParam.CURRENCY to it.productId,
                    AnalyticsParam.ITEM_CATEGORY_GUID to it.categoryId,
                    AnalyticsParam.ITEM_BRAND_GUID to it.categoryName
                ).toParamMap()
                reportEventWithParams(AnalyticsEvent.REMOVE_FROM_FAVORITE, params, null)
            }
        }
    }

    /**
     * Cart removal. When isRemovedAll is true, ITEMS is null and is dropped, so only the totals
     * are sent; otherwise each product gets one nested map. IS_REMOVED_ALL is always present as a
     * Boolean.
     */
    override fun removeFromCart(products: List<AnalyticsProduct>, basketId: String?, screenName: ScreenType, detailedElement: String?, detailedElementId: String?, isRemovedAll: Boolean) {
        // The value is computed as in addToCart, and it is computed even when everything was
        // removed.
        val totalPrice = products.sumOf { it.price * it.quantity }
        val items = if (isRemovedAll) {
            null
        } else {
            products.map {
                listOf(
                    AnalyticsParam.GUID to it.digitalId,
                    AnalyticsParam.SITE_ID to it.brandId,
                    AnalyticsParam.ITEM_ID to it.sku,
                    AnalyticsParam.ITEM_BRAND to it.breadcrumbName,
                    AnalyticsParam.ITEM_CATEGORY to it.name,
                    AnalyticsParam.ITEM_NAME to it.name,
                    AnalyticsParam.RATING to it.rating,
                    AnalyticsParam.REVIEWS to it.reviewsCount,
                    AnalyticsParam.QUANTITY to it.quantity,
                    AnalyticsParam.IN_CART_QUANTITY to it.cartQuantity,
                    AnalyticsParam.OLD_PRICE to it.oldPrice,
                    AnalyticsParam.PRICE to it.price,
                    AnalyticsParam.CURRENCY to it.productId,
                    AnalyticsParam.ITEM_CATEGORY_GUID to it.categoryId,
                    AnalyticsParam.ITEM_BRAND_GUID to it.categoryName
                ).toParamMap()
            }
        }

        val params = listOf(
            AnalyticsParam.BASKET_ID to basketId,
            AnalyticsParam.VALUE to totalPrice,
            AnalyticsParam.CURRENCY to products.firstOrNull()?.productId,
            AnalyticsParam.FROM to screenName.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
            AnalyticsParam.IS_REMOVED_ALL to isRemovedAll,
            AnalyticsParam.ITEMS to items
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.REMOVE_FROM_CART, params, null)
    }

    override fun chooseBrandEvent(brandName: String?) {
        val params = listOf(
            AnalyticsParam.BRAND_ID to brandName
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.CHOOSE_BRAND, params, null)
    }

    override fun personalManagerAction(action: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PERSONAL_MANAGER_ACTION, params, null)
    }

    /**
     * AMOUNT is an Int and is always sent, 0 included.
     */
    override fun paySelection(type: PaySectionType, status: PaySectionStatus, payType: String?, amount: Int) {
        val params = listOf(
            AnalyticsParam.TYPE to type.toString(),
            AnalyticsParam.STATUS to status.toString(),
            AnalyticsParam.PAY_TYPE to payType,
            AnalyticsParam.AMOUNT to amount
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.PAY_SELECTION, params, null)
    }

    /**
     * Filter action, with the detailed element sent under NAME.
     */
    override fun filtersAction(action: FiltersAction, screenName: ScreenType, detailedElement: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.FROM to screenName.type,
            AnalyticsParam.NAME to detailedElement
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.FILTERS_ACTION, params, null)
    }

    /**
     * Converts the product with AnalyticsProduct.fromProduct and reads the identifiers from the
     * result. ITEM_ID is added after filtering, only when the SKU is non-null.
     */
    override fun requestOutOfStock(screenName: ScreenType, type: FastOrderFormType, product: Product, action: RequestOutOfStockAction) {
        val analyticsProduct = AnalyticsProduct.fromProduct(product)
        val params = listOf(
            AnalyticsParam.TYPE to type.type,
            AnalyticsParam.FROM to screenName.type,
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.GUID to analyticsProduct.digitalId,
            AnalyticsParam.SITE_ID to analyticsProduct.brandId
        ).toParamMap().apply {
            if (analyticsProduct.sku != null) {
                this[AnalyticsParam.ITEM_ID.toString()] = analyticsProduct.sku
            }
        }
        reportEventWithParams(AnalyticsEvent.REQUEST_OUT_OF_STOCK, params, null)
    }

    override fun unifiedCommerceCheckbox(action: CheckboxAction, siteId: String?, itemId: String?, guid: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.ITEM_ID to itemId,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.GUID to guid
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.UNIFIED_COMMERCE_CHECKBOX, params, null)
    }

    /**
     * Builds the map directly instead of through toParamMap. With a null or empty crmId the event
     * carries only APP_ENV.
     */
    override fun openLkWithPostpay(crmId: String?) {
        val params = hashMapOf<String, Any?>()
        if (!crmId.isNullOrEmpty()) {
            params[AnalyticsParam.JURISTIC_CRM_ID.toString()] = crmId
        }
        reportEventWithParams(AnalyticsEvent.OPEN_LK_WITH_POSTPAY, params, null)
    }

    /**
     * FROM_DETAILED_ELEMENT is added after filtering, using the enum's toString, and only when
     * given.
     */
    override fun searchScreenOpen(from: ScreenType, fromDetailedElement: SearchFromDetailed?) {
        val params = listOf(
            AnalyticsParam.FROM to from.toString()
        ).toParamMap().apply {
            if (fromDetailedElement != null) this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = fromDetailedElement.toString()
        }
        reportEventWithParams(AnalyticsEvent.SEARCH_SCREEN_OPEN, params, null)
    }

    /**
     * Both counters are Ints and are always sent.
     */
    override fun searchHistoryClickEvent(count: Int, historyRank: Int) {
        val params = listOf(
            AnalyticsParam.COUNT to count,
            AnalyticsParam.HISTORY_RANK to historyRank
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.SEARCH_HISTORY_CLICK, params, null)
    }

    override fun searchOrganizationEvent(count: Int) {
        val params = listOf(
            AnalyticsParam.COUNT to count
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.SEARCH_ORGANIZATION, params, null)
    }

    /**
     * Search results. The enum-like arguments send their type property and are dropped when null,
     * and a totalFound of 0 is kept.
     */
    override fun searchResultsOpenEvent(query: String?, selectedItem: String?, additionalId: String?, typeSearch: TypeSearch?, type: String?, totalFound: Int?, typeListing: SearchTypeListing?, categoryGuid: String?, makerGuid: String?, productGuid: String?, tagPageId: String?) {
        val params = listOf(
            AnalyticsParam.SEARCH_QUERY to query,
            AnalyticsParam.SELECTED_ITEM to selectedItem,
            AnalyticsParam.TYPE to type,
            AnalyticsParam.TYPE_SEARCH to typeSearch?.type,
            AnalyticsParam.TOTAL_FOUND to totalFound,
            AnalyticsParam.ADDITIONAL_ID to additionalId,
            AnalyticsParam.TYPE_LISTING to typeListing?.type,
            AnalyticsParam.GUID_CATEGORY to categoryGuid,
            AnalyticsParam.GUID_MAKER to makerGuid,
            AnalyticsParam.GUID_PRODUCT to productGuid,
            AnalyticsParam.ID_TAGPAGE to tagPageId
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.SEARCH_RESULTS_OPEN, params, null)
    }

    override fun articleEvent(articleId: String?, articleName: String?) {
        val params = listOf(
            AnalyticsParam.ARTICLE_ID to articleId,
            AnalyticsParam.CATEGORY_ID to articleName
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.ARTICLE, params, null)
    }

    /**
     * Same payload as viewItemEvent, sent as VIEW_ITEM_WITH_VIDEO_REVIEW. FROM_DETAILED_ELEMENT is
     * added after filtering, only when non-null.
     */
    override fun viewItemWithVideoReview(itemId: List<ProductLight>, groupItem: Boolean, from: ScreenType, detailedElement: String?, isAvailableOutOfStockReplacement: Boolean?, isAvailableOutOfStockProductBlock: Boolean?, outOfStockPriceTitle: String?, detailedElementId: String?, isQualityLabel: Boolean?) {
        val ydAnalyticsList = mutableListOf<Map<String, Any?>>()
        // Availability for the whole event is read from the last product in the list. The list
        // must not be empty, because last() throws on an empty list.
        val isAvailable = !itemId.last().isOutOfStock
        itemId.forEach {
            // The sale price and sale old price come before the regular ones. For example, a sale
            // price of 800 is sent as PRICE even when the price is 1000.
            val price = it.sale?.price ?: it.price
            val numberPrice = price?.price
            val oldPrice = it.sale?.oldPrice ?: it.oldPrice
            val numberOldPrice = oldPrice?.price
            // The category id prefers the category object's id over the product's own categoryId,
            // and the brand is the name of the first breadcrumb.
            val catIdSecond = it.category?.id ?: it.categoryId
            val brandBreadcrumb = it.breadcrumbs?.firstOrNull()
            val brand = brandBreadcrumb?.name
            val quantity = it.cartItemQuantity
            // A missing currency code becomes an empty string, which toParamMap then drops from
            // the item.
            val currencyCode = it.price?.currencyCode ?: ""
            ydAnalyticsList.add(
                listOf(
                    AnalyticsParam.GUID to it.id,
                    AnalyticsParam.SITE_ID to it.digitalId,
                    AnalyticsParam.ITEM_ID to it.sku,
                    AnalyticsParam.ITEM_CATEGORY to it.category?.name,
                    AnalyticsParam.ITEM_BRAND to brand,
                    AnalyticsParam.ITEM_NAME to it.name,
                    AnalyticsParam.RATING to it.rating,
                    AnalyticsParam.REVIEWS to it.reviewsCount,
                    AnalyticsParam.QUANTITY to (quantity ?: 0),
                    AnalyticsParam.IN_CART_QUANTITY to (quantity ?: 0),
                    AnalyticsParam.OLD_PRICE to numberOldPrice,
                    AnalyticsParam.PRICE to numberPrice,
                    AnalyticsParam.CURRENCY to currencyCode,
                    AnalyticsParam.ITEM_CATEGORY_GUID to catIdSecond,
                    AnalyticsParam.ITEM_BRAND_GUID to it.brandId
                ).toParamMap()
            )
        }
        val params = listOf(
            AnalyticsParam.IS_AVAILABLE_FOR_ORDER to isAvailable,
            AnalyticsParam.IS_AVAILABLE_IN_REGION to true,
            AnalyticsParam.IS_GROUP_ITEM to groupItem,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
            AnalyticsParam.ITEMS to ydAnalyticsList,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT to isAvailableOutOfStockReplacement,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK to isAvailableOutOfStockProductBlock,
            AnalyticsParam.OUT_OF_STOCK_PRICE_TITLE to outOfStockPriceTitle,
            AnalyticsParam.HAVE_QUALITY_LABELS to isQualityLabel
        ).toParamMap().apply {
            if (detailedElement != null) this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = detailedElement
        }
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM_WITH_VIDEO_REVIEW, params, null)
    }

    /**
     * Product view event with one nested map per product. IS_AVAILABLE_IN_REGION is always true,
     * and IS_AVAILABLE_FOR_ORDER comes from the last product only.
     */
    override fun viewItemEvent(itemId: List<ProductLight>, groupItem: Boolean, from: ScreenType, detailedElement: String?, isAvailableOutOfStockReplacement: Boolean?, isAvailableOutOfStockProductBlock: Boolean?, outOfStockPriceTitle: String?, detailedElementId: String?, isQualityLabel: Boolean?) {
        val ydAnalyticsList = mutableListOf<Map<String, Any?>>()
        // Needs a non-empty list, as in viewItemWithVideoReview.
        val isAvailable = !itemId.last().isOutOfStock
        itemId.forEach {
            val price = it.sale?.price ?: it.price
            val numberPrice = price?.price
            val oldPrice = it.sale?.oldPrice ?: it.oldPrice
            val numberOldPrice = oldPrice?.price
            val catIdSecond = it.category?.id ?: it.categoryId
            val brandBreadcrumb = it.breadcrumbs?.firstOrNull()
            val brand = brandBreadcrumb?.name
            // The cart quantity fills both QUANTITY and IN_CART_QUANTITY, and is 0 when the
            // product is not in the cart.
            val quantity = it.cartItemQuantity
            val currencyCode = it.price?.currencyCode ?: ""
            ydAnalyticsList.add(
                listOf(
                    AnalyticsParam.GUID to it.id,
                    AnalyticsParam.SITE_ID to it.digitalId,
                    AnalyticsParam.ITEM_ID to it.sku,
                    AnalyticsParam.ITEM_CATEGORY to it.category?.name,
                    AnalyticsParam.ITEM_BRAND to brand,
                    AnalyticsParam.ITEM_NAME to it.name,
                    AnalyticsParam.RATING to it.rating,
                    AnalyticsParam.REVIEWS to it.reviewsCount,
                    AnalyticsParam.QUANTITY to (quantity ?: 0),
                    AnalyticsParam.IN_CART_QUANTITY to (quantity ?: 0),
                    AnalyticsParam.OLD_PRICE to numberOldPrice,
                    AnalyticsParam.PRICE to numberPrice,
                    AnalyticsParam.CURRENCY to currencyCode,
                    AnalyticsParam.ITEM_CATEGORY_GUID to catIdSecond,
                    AnalyticsParam.ITEM_BRAND_GUID to it.brandId
                ).toParamMap()
            )
        }
        val params = listOf(
            AnalyticsParam.IS_AVAILABLE_FOR_ORDER to isAvailable,
            AnalyticsParam.IS_AVAILABLE_IN_REGION to true,
            AnalyticsParam.IS_GROUP_ITEM to groupItem,
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT_ID to detailedElementId,
            AnalyticsParam.ITEMS to ydAnalyticsList,
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT to isAvailableOutOfStockReplacement,
            AnalyticsParam.IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK to isAvailableOutOfStockProductBlock,
            AnalyticsParam.OUT_OF_STOCK_PRICE_TITLE to outOfStockPriceTitle,
            AnalyticsParam.HAVE_QUALITY_LABELS to isQualityLabel
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.VIEW_ITEM, params, null)
    }

    override fun cartAuthOffer(action: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.CART_AUTH_OFFER, params, null)
    }

    override fun listingAuthOffer() {
        reportEventWithEnvironment(AnalyticsEvent.LISTING_AUTH_OFFER, null)
    }

    /**
     * A null type is dropped, leaving only FROM.
     */
    override fun abDiscountForAuthUsersPlaceClick(from: ScreenType, type: AbDiscountForAuthUsersPlaceClick?) {
        val params = listOf(
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.TYPE to type?.value
        )
        reportEventWithParams(AnalyticsEvent.AB_DISCOUNT_FOR_AUTH_USERS_PLACE_CLICK, params.toParamMap(), null)
    }

    /**
     * Sent as PURCHASE_CLICK with only the environment map.
     */
    override fun abAuthRequiredForOrderPlaceOrderClick() {
        reportEventWithEnvironment(AnalyticsEvent.PURCHASE_CLICK, null)
    }

    /**
     * TOTAL is kept when 0 and dropped when null.
     */
    override fun filterApply(from: ScreenType, total: Int?, fromDetailedElement: FromDetailed, name: String?) {
        val params = listOf(
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.TOTAL to total,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement.type,
            AnalyticsParam.NAME to name
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.FILTER_APPLY, params, null)
    }

    override fun landingB2BAction(action: LandingB2BAction) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value
        ).toParamMap()
        reportEventWithParams(AnalyticsEvent.LANDING_B2B_ACTION, params, null)
    }

    override fun landingOpen(from: ScreenType, fromDetailedElement: String?, typeLanding: TypeLanding) {
        val params = listOf(
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.TYPE_LANDING to typeLanding.value
        )
        reportEventWithParams(AnalyticsEvent.LANDING_OPEN, params.toParamMap(), null)
    }

    /**
     * FROM_DETAILED_ELEMENT carries childKey and is added after filtering, only when non-null. The
     * fromDetailedElement argument goes under DATA_TYPE.
     */
    override fun filterChange(from: ScreenType, name: String?, fromDetailedElement: String?, childKey: String?, isChecked: Boolean?, key: String?) {
        val params = listOf(
            AnalyticsParam.NAME to name,
            AnalyticsParam.DATA_TYPE to fromDetailedElement,
            AnalyticsParam.IS_CHECKED to isChecked,
            AnalyticsParam.VALUE to key,
            AnalyticsParam.FROM to from.type
        ).toParamMap().apply {
            if (childKey != null) this[AnalyticsParam.FROM_DETAILED_ELEMENT.toString()] = childKey
        }
        reportEventWithParams(AnalyticsEvent.FILTER_CHANGE, params, null)
    }

    override fun listHeader(action: CatalogFilterAction, detailedElement: ScreenType, childKey: String?, keyId: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action.value,
            AnalyticsParam.VALUE to childKey,
            AnalyticsParam.FROM to detailedElement.type,
            AnalyticsParam.ITEM_CATEGORY to keyId
        )
        reportEventWithParams(AnalyticsEvent.LIST_HEADER, params.toParamMap(), null)
    }

    override fun viewIndividualAnalogItem(fromScreen: ScreenType, fromDetailedElement: FromDetailed, nameGuid: String?, siteId: String?, idPn: String?) {
        val params = listOf(
            AnalyticsParam.FROM to fromScreen.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement.type,
            AnalyticsParam.GUID to nameGuid,
            AnalyticsParam.SITE_ID to siteId,
            AnalyticsParam.ITEM_ID to idPn
        )
        reportEventWithParams(AnalyticsEvent.VIEW_INDIVIDUAL_ANALOG_ITEM, params.toParamMap(), null)
    }

    /**
     * Checkout step event. Both enums are sent through toString, and option is left out when null
     * or blank.
     */
    override fun checkout(screenName: CheckoutType, field: CheckoutAction, option: String?) {
        val params = listOf(
            AnalyticsParam.TYPE to screenName.toString(),
            AnalyticsParam.ACTION to field.toString(),
            AnalyticsParam.VALUE to option
        )
        reportEventWithParams(AnalyticsEvent.CHECKOUT, params.toParamMap(), null)
    }

    override fun streams(action: String?, streamName: String?, fromScreen: String?, fromDetailedElement: String?) {
        val params = listOf(
            AnalyticsParam.ACTION to action,
            AnalyticsParam.STREAM_ID to streamName,
            AnalyticsParam.FROM to fromScreen,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement
        )
        reportEventWithParams(AnalyticsEvent.STREAMS, params.toParamMap(), null)
    }

    /**
     * The rating value is an Int and is always sent.
     */
    override fun sendRatingEvent(value: Int) {
        val params = listOf(
            AnalyticsParam.RATING to value
        )
        reportEventWithParams(AnalyticsEvent.RATE_APP, params.toParamMap(), null)
    }

    override fun sendBlockEvent(from: ScreenType, action: CommonAction, detailedElement: String?, type: String?, id: String?) {
        val params = listOf(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.ACTION to action.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to detailedElement,
            AnalyticsParam.TYPE to type,
            AnalyticsParam.ITEM_ID to id
        )
        reportEventWithParams(AnalyticsEvent.BLOCK, params.toParamMap(), null)
    }

    override fun signUpSuccess(from: String?) {
        val params = listOf(
            AnalyticsParam.FROM to from
        )
        reportEventWithParams(AnalyticsEvent.SIGN_UP_SUCCESS, params.toParamMap(), null)
    }

    override fun signInSuccess(from: ScreenType, type: SignInType) {
        val params = listOf(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.TYPE to type.value
        )
        reportEventWithParams(AnalyticsEvent.SIGN_IN_SUCCESS, params.toParamMap(), null)
    }

    override fun rubricatorRedirectEvent(type: String?, id: String?, screenType: ScreenType) {
        val params = listOf(
            AnalyticsParam.TYPE to type,
            AnalyticsParam.ID to id,
            AnalyticsParam.FROM to screenType.type
        )
        reportEventWithParams(AnalyticsEvent.RUBRICATOR_REDIRECT, params.toParamMap(), null)
    }

    override fun orderedProduct(idOrder: String?, guidPn: String?, idPn: String?, namePn: String?, pricePn: Int?, colPn: Int?, idGuid: String?, idTagPage: String?) {
        val params = listOf(
            AnalyticsParam.TRANSACTION_ID to idOrder,
            AnalyticsParam.SITE_ID to guidPn,
            AnalyticsParam.ITEM_ID to idPn,
            AnalyticsParam.GUID to namePn,
            AnalyticsParam.PRICE to pricePn,
            AnalyticsParam.QUANTITY to colPn,
            AnalyticsParam.ITEM_CATEGORY_GUID to idGuid,
            AnalyticsParam.ITEM_BRAND_GUID to idTagPage
        )
        reportEventWithParams(AnalyticsEvent.ORDERED_PRODUCT, params.toParamMap(), null)
    }

    /**
     * The block name goes under FROM_DETAILED_ELEMENT.
     */
    override fun viewBlockEvent(block: String?, from: ScreenType) {
        val params = listOf(
            AnalyticsParam.FROM to from.toString(),
            AnalyticsParam.FROM_DETAILED_ELEMENT to block
        )
        reportEventWithParams(AnalyticsEvent.VIEW_BLOCK, params.toParamMap(), null)
    }

    override fun mainSalesFeed(type: HomeDiscountType, action: MainSalesFeedAction) {
        val params = listOf(
            AnalyticsParam.TYPE to type.value,
            AnalyticsParam.ACTION to action.value
        )
        reportEventWithParams(AnalyticsEvent.MAIN_SALES_FEED, params.toParamMap(), null)
    }

    /**
     * STATUS carries the Boolean switch state and is kept when false.
     */
    override fun switchAllOrdersByOrganizationChange(isSwitch: Boolean) {
        val params = listOf(
            AnalyticsParam.STATUS to isSwitch
        )
        reportEventWithParams(AnalyticsEvent.SWITCH_ALL_ORDERS_BY_ORGANIZATION_CHANGE, params.toParamMap(), null)
    }

    /**
     * Cart view. Each nested item has quantity fixed to 0 and its real count under
     * IN_CART_QUANTITY, and OLD_PRICE is added only for items with an oldPrice. A null items list
     * drops the items key.
     */
    override fun viewCart(cartId: String?, itemAmount: Int, oldPrice: Int?, value: Int, weight: Float, items: List<CartItem>?, from: ScreenType, fromDetailedElement: String?) {
        val itemList = items?.map {
            listOf(
                "item_id" to it.sku,
                "item_name" to it.name,
                "price" to it.price.price,
                "currency" to "RUB",
                "quantity" to 0,
                AnalyticsParam.GUID to it.productId,
                AnalyticsParam.SITE_ID to it.digitalId,
                AnalyticsParam.IN_CART_QUANTITY to it.quantity
            ).toParamMap().apply {
                it.oldPrice?.let { old ->
                    this[AnalyticsParam.OLD_PRICE.toString()] = old.price
                }
            }
        }
        val params = listOf(
            AnalyticsParam.CART_ID to cartId,
            AnalyticsParam.ITEM_AMOUNT to itemAmount,
            AnalyticsParam.ORDER_WEIGHT to weight,
            AnalyticsParam.FROM to from.type,
            AnalyticsParam.FROM_DETAILED_ELEMENT to fromDetailedElement,
            AnalyticsParam.OLD_PRICE to oldPrice,
            "value" to value,
            "currency" to "RUB",
            "items" to itemList
        )

        reportEventWithParams(AnalyticsEvent.VIEW_CART, params.toParamMap(), null)
    }

    // Drops pairs whose value is null or a blank string and turns the keys into strings.
    private fun List<Pair<*, *>>.toParamMap(): HashMap<String, Any?> = filter {
        // A value is kept when it is non-null and not a blank string. Non-string values such as
        // false, 0 or an empty list are always kept; for example, "" and " " are dropped but 0
        // stays.
        when (val value = it.second) {
            null -> false
            is String -> value.isNotBlank()
            else -> true
        }
    }.associate {
        // Keys become their toString text, so enum keys and plain strings can be mixed. associate
        // keeps the last value for a repeated key. The result is a mutable HashMap, so callers can
        // add entries afterwards.
        val key = it.first.toString()
        key to it.second as Any?
    }.toMap(HashMap())
}
