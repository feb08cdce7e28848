/*
 * Resolves numeric feature flags and experiment codes from the remote config providers enabled in
 * stored settings. The provider list is built at construction and rebuilt by every
 * fetchAndActivate2 call, which then runs its callback once all providers have answered. Each read
 * checks the stored debug override first, then a forced value, then the providers, with -1 meaning
 * no provider supplied a value. Public accessors wrap that raw Long: OrZero variants turn
 * negatives into 0, and predicates test it against specific codes.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiRemoteConfigImpl
import ru.cynetro.vseinstrumenti.data.model.PreferredRemoteConfigSystem
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.sigma.SigmaRemoteConfigImpl

class RemoteConfigManager(private val context: Context, private val preferenceStorage: PreferenceStorage) {

    /**
     * The copy-on-write list lets getters iterate while fetchAndActivate2 rebuilds the list. The
     * list is replaced whole, so a read never sees it empty mid-rebuild.
     */
    @Volatile
    private var configSources: MutableList<RemoteConfigService> = CopyOnWriteArrayList()

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below configSources;
     * placed above it, the empty-list initializer would overwrite the built list and getters would
     * return -1 until the first fetch.
     */
    init {
        initConfigSources()
    }

    /**
     * Switches on the debug flag, and getAllParamsAsStrings reads every param this way.
     */
    private fun resolveStoredParamR(param: RemoteConfigParams): Long {
        // In debug mode the stored debug value wins even over a forced param, since getRemoteValue
        // is never reached.
        return if (preferenceStorage.isDebugRemoteConfigEnabled()) {
            preferenceStorage.getDebugRemoteConfigParam(param)
        } else getRemoteValue(param)
    }

    /**
     * Switches on the debug flag before using the stored debug value.
     */
    private fun resolveStoredParamT(param: RemoteConfigParams): Long {
        return if (preferenceStorage.isDebugRemoteConfigEnabled()) {
            preferenceStorage.getDebugRemoteConfigParam(param)
        } else getRemoteValue(param)
    }

    /**
     * Each call creates fresh provider instances; the earlier ones are dropped with the old list
     * rather than reused.
     */
    private fun initConfigSources() {
        val sources = mutableListOf<RemoteConfigService>()

        // With the local-settings debug flag set, localRemoteConfigSettings is used; otherwise
        // remoteConfigSettings2 if non-null, else remoteConfigSettings. Disabled entries are
        // filtered out, and the remaining order becomes the provider order that decides which
        // value getRemoteValue keeps.
        val settings = (if (preferenceStorage.isDebugUseLocalRemoteConfig()) {
            preferenceStorage.localRemoteConfigSettings
        } else preferenceStorage.remoteConfigSettings2 ?: preferenceStorage.remoteConfigSettings)
            .filter { it.isEnabled }

        settings.forEach {
            // An id is compared with the toString of each PreferredRemoteConfigSystem value; an id
            // matching none adds no provider, and two enabled entries with the same id add two
            // providers of that kind.
            val configSource = when (it.id) {
                PreferredRemoteConfigSystem.FIREBASE.toString() -> FirebaseRemoteConfigProvider()
                PreferredRemoteConfigSystem.HUAWEI.toString() -> HuaweiRemoteConfigImpl(context)
                PreferredRemoteConfigSystem.VARIOQUB.toString() -> RemoteConfigManager2(context)
                PreferredRemoteConfigSystem.SIGMA.toString() -> SigmaRemoteConfigImpl(preferenceStorage)
                else -> null
            }

            if (configSource != null) {
                sources.add(configSource)
                // Every provider is initialized with the same arguments, 3600 and 60, before any
                // fetch.
                configSource.init(3600L, 60L)
            }
        }

        configSources = CopyOnWriteArrayList(sources)
    }

    /**
     * Reads PreferenceStorage on every access, so a changed forced list applies from the next
     * lookup.
     */
    private val forcedParams
        get() = preferenceStorage.getForcedRemoteParams()

    // Принудительное значение важнее; иначе берётся последний источник, вернувший значение
    private fun getRemoteValue(param: RemoteConfigParams): Long {
        // Takes the first forced entry whose name equals param.type; a value that is null or not a
        // number, such as "on", gives null here and the providers decide.
        val forcedParam = forcedParams?.firstOrNull { it.name == param.type }?.value?.toLongOrNull()
        // For provider answers 5, -1, 7 the fold goes -1, 5, 5, 7 and yields 7; for 5, -1 it
        // yields 5; with no providers it stays -1.
        val remoteValue = configSources.fold(-1L) { acc, s -> s.getLongValue(param).takeUnless { it == -1L } ?: acc }
        return forcedParam ?: remoteValue
    }

    /**
     * Maps the no-value code -1, and any other negative, to 0; zero and positive codes pass
     * through unchanged.
     */
    private fun clampNonNegative(value: Long) = if (value < 0) 0L else value

    private fun getStoredOrRemoteValue(param: RemoteConfigParams): Long =
        if (preferenceStorage.isDebugRemoteConfigEnabled())
            preferenceStorage.getDebugRemoteConfigParam(param)
        else getRemoteValue(param)

    /**
     * Most params follow this pattern: the raw code, an OrZero copy, and an is...Enabled check
     * true only for exactly 1, so 0, 2 and the no-value -1 all read as off.
     */
    fun getRecyclingBestPrices(): Long = getStoredOrRemoteValue(RemoteConfigParams.RECYCLING_BEST_PRICES)
    fun getRecyclingBestPricesOrZero() = clampNonNegative(getRecyclingBestPrices())
    fun isRecyclingBestPricesEnabled() = getRecyclingBestPrices() == 1L

    fun getRefusalOfFastOrder(): Long = getStoredOrRemoteValue(RemoteConfigParams.REFUSAL_OF_FAST_ORDER)
    fun getRefusalOfFastOrderOrZero() = clampNonNegative(getRefusalOfFastOrder())
    fun isRefusalOfFastOrderEnabled() = getRefusalOfFastOrder() == 1L

    fun getDeliveryDateButton(): Long = getStoredOrRemoteValue(RemoteConfigParams.DELIVERY_DATE_BUTTON)
    fun getDeliveryDateButtonOrZero() = clampNonNegative(getDeliveryDateButton())
    fun isDeliveryDateButtonEnabled() = getDeliveryDateButton() == 1L

    fun getCartConsumables(): Long = getStoredOrRemoteValue(RemoteConfigParams.CART_CONSUMABLES)
    fun getCartConsumablesOrZero() = clampNonNegative(getCartConsumables())
    fun isCartConsumablesEnabled() = getCartConsumables() == 1L

    fun getPickUpTodayFilter(): Long = getStoredOrRemoteValue(RemoteConfigParams.PICK_UP_TODAY_FILTER)
    fun getPickUpTodayFilterOrZero() = clampNonNegative(getPickUpTodayFilter())

    fun getRedesignFilter(): Long = getStoredOrRemoteValue(RemoteConfigParams.REDESIGN_FILTER)
    fun getRedesignFilterOrZero() = clampNonNegative(getRedesignFilter())
    fun isRedesignFilterAllowed() = getRedesignFilter() == 1L || getRedesignFilter() == 2L

    fun getRaisingListingsInCatalog(): Long = getStoredOrRemoteValue(RemoteConfigParams.RAISING_LISTINGS_IN_CATALOG)
    fun getRaisingListingsInCatalogOrZero() = clampNonNegative(getRaisingListingsInCatalog())
    fun isRaisingListingsInCatalogEnabled() = getRaisingListingsInCatalog() == 1L

    fun getAbMainNews(): Long = getStoredOrRemoteValue(RemoteConfigParams.AB_MAIN_NEWS)
    fun getAbMainNewsOrZero() = clampNonNegative(getAbMainNews())

    fun getNewProductQualityLabels(): Long = getStoredOrRemoteValue(RemoteConfigParams.NEW_PRODUCT_QUALITY_LABELS)
    fun getNewProductQualityLabelsOrZero() = clampNonNegative(getNewProductQualityLabels())
    fun isNewProductQualityLabelsEnabled() = getNewProductQualityLabels() == 1L

    fun getProductsGridMode(): Long = getStoredOrRemoteValue(RemoteConfigParams.PRODUCTS_GRID_MODE)
    fun getProductsGridModeOrZero() = clampNonNegative(getProductsGridMode())
    /**
     * Goes through resolveStoredParamT, so the debug flag decides whether the stored value
     * is used.
     */
    fun isSearchBarcodeEnabled() = getSearchBarcode() == 1L

    fun getTwoFaEmail(): Long = getStoredOrRemoteValue(RemoteConfigParams.TWO_FA_EMAIL)
    fun getTwoFaEmailOrZero() = clampNonNegative(getTwoFaEmail())
    fun isTwoFaEmailEnabled() = getTwoFaEmail() == 1L

    fun getAddressWhenOrdering(): Long = getStoredOrRemoteValue(RemoteConfigParams.ADDRESS_WHEN_ORDERING)
    fun getAddressWhenOrderingOrZero() = clampNonNegative(getAddressWhenOrdering())

    fun getArticlesAb(): Long = getStoredOrRemoteValue(RemoteConfigParams.ARTICLES_AB)
    fun getArticlesAbOrZero() = clampNonNegative(getArticlesAb())

    fun getSearchBarcode(): Long = resolveStoredParamT(RemoteConfigParams.SEARCH_BARCODE)

    fun getStartOnboardingRedesign(): Long = getStoredOrRemoteValue(RemoteConfigParams.START_ONBOARDING_REDESIGN)
    fun getStartOnboardingRedesignOrZero() = clampNonNegative(getStartOnboardingRedesign())
    fun isStartOnboardingRedesignEnabled() = getStartOnboardingRedesign() == 1L

    fun getSuggestionLimitAb(): Long = getStoredOrRemoteValue(RemoteConfigParams.SUGGESTION_LIMIT_AB)
    fun getSuggestionLimitAbOrZero() = clampNonNegative(getSuggestionLimitAb())
    /**
     * Codes 1, 0, -1 and any other negative count as limited, only 3 counts as max, and 2 is
     * neither.
     */
    fun isSuggestionLimitAbLimited() = getSuggestionLimitAb() <= 1L
    fun isSuggestionLimitAbMax() = getSuggestionLimitAb() == 3L

    fun getPartialShipmentWithDates(): Long = getStoredOrRemoteValue(RemoteConfigParams.PARTIAL_SHIPMENT_WITH_DATES)
    fun getPartialShipmentWithDatesOrZero() = clampNonNegative(getPartialShipmentWithDates())
    fun isPartialShipmentWithDatesEnabled() = getPartialShipmentWithDates() == 1L

    fun getB2bLandingHeader(): Long = resolveStoredParamT(RemoteConfigParams.B2B_LANDING_HEADER)
    fun isB2bLandingHeaderEnabled() = getB2bLandingHeader() == 1L

    fun getPaymentDefermentToggle(): Long = resolveStoredParamT(RemoteConfigParams.PAYMENT_DEFERMENT_TOGGLE)
    /**
     * Unset covers both the no-value -1 and an explicit 0; 1 or any other code returns false.
     */
    fun isPaymentDefermentToggleUnset() = getPaymentDefermentToggle() in listOf(-1L, 0L)

    fun getChangingAppMetricaMethods(): Long = resolveStoredParamT(RemoteConfigParams.CHANGING_APP_METRICA_METHODS)
    fun isChangingAppMetricaMethodsEnabled() = getChangingAppMetricaMethods() == 1L

    fun getFtPersonalManager(): Long = resolveStoredParamT(RemoteConfigParams.FT_PERSONAL_MANAGER)
    fun isFtPersonalManagerEnabled() = getFtPersonalManager() == 1L

    fun getTagpageInRubricator(): Long = getStoredOrRemoteValue(RemoteConfigParams.TAGPAGE_IN_RUBRICATOR)
    fun getTagpageInRubricatorOrZero() = clampNonNegative(getTagpageInRubricator())

    fun getCatalogWorkTypes(): Long = getStoredOrRemoteValue(RemoteConfigParams.CATALOG_WORK_TYPES)
    fun getCatalogWorkTypesOrZero() = clampNonNegative(getCatalogWorkTypes())
    fun isCatalogWorkTypesEnabled() = getCatalogWorkTypes() == 1L

    fun getCatalogFastFilters(): Long = getStoredOrRemoteValue(RemoteConfigParams.CATALOG_FAST_FILTERS)
    fun getCatalogFastFiltersOrZero() = clampNonNegative(getCatalogFastFilters())
    /**
     * Allowed for 1 or 2 and default for -1, 0 or 1, so 1 is both, 2 is allowed but not default,
     * and 0 is default but not allowed.
     */
    fun isCatalogFastFiltersAllowed() = getCatalogFastFilters().let { it == 1L || it == 2L }
    fun isCatalogFastFiltersDefault() = getCatalogFastFilters().let { it in listOf(-1L, 0L) || it == 1L }

    fun getFastAddToCartFromSearch(): Long = getStoredOrRemoteValue(RemoteConfigParams.FAST_ADD_TO_CART_FROM_SEARCH)
    fun getFastAddToCartFromSearchOrZero() = clampNonNegative(getFastAddToCartFromSearch())
    fun isFastAddToCartFromSearchEnabled() = getFastAddToCartFromSearch() == 1L

    fun getAddToCartOffers(): Long = getStoredOrRemoteValue(RemoteConfigParams.ADD_TO_CART_OFFERS)
    fun getAddToCartOffersOrZero() = clampNonNegative(getAddToCartOffers())
    /**
     * Disabled only for -1 and 0; any other code, including another negative such as -2, returns
     * false.
     */
    fun isAddToCartOffersDisabled() = getAddToCartOffers() in listOf(-1L, 0L)

    fun getBfmToggle(): Long = getStoredOrRemoteValue(RemoteConfigParams.BFM_TOGGLE)
    fun isBfmEnabled() = getBfmToggle() == 1L

    /** The order screen's newer layout (dividers and spacing between its blocks). */
    fun isNewOrderUi() = getStoredOrRemoteValue(RemoteConfigParams.NEW_ORDER_FOR_B2B) == 1L

    /** The order screen's pay button is on unless the config turns it off. */
    fun isOrderButtonEnabled() = getStoredOrRemoteValue(RemoteConfigParams.ORDER_BUTTON) != 0L

    /** Checkout from the cart asks for sign-in first. */
    fun isCartAuthRequired() = getStoredOrRemoteValue(RemoteConfigParams.CART_AUTH_REQUIRED) == 1L

    /**
     * True for the no-value -1 or an explicit 0, false for 1 or any other code.
     */
    fun isChatToggleUnset(): Boolean = getChatToggle() in listOf(-1L, 0L)

    fun getChatToggle(): Long = resolveStoredParamT(RemoteConfigParams.CHAT_TOGGLE)

    /**
     * GRID only when the grid-mode code is exactly 1; 0, 2 and the no-value -1 all give
     * LISTING_DEFAULT.
     */
    fun getListingMode(): ListingMode =
        if (getProductsGridMode() == 1L) ListingMode.GRID else ListingMode.LISTING_DEFAULT

    enum class ListingMode {
        LISTING_DEFAULT,
        GRID
    }

    /**
     * Rebuilds the providers first, so settings changed since construction take effect, then
     * fetches on the new instances only.
     */
    fun fetchAndActivate2(complete: () -> Unit) {
        initConfigSources()

        // With no enabled provider, complete runs at once on the caller's thread and nothing is
        // fetched.
        if (configSources.isEmpty()) return complete()

        val sources = configSources
        // Counts down one per callback: with three providers it goes 3, 2, 1, 0 and complete runs
        // on the last callback, whatever order they arrive in; the atomic decrement keeps
        // callbacks on different threads from losing a count.
        val remaining = AtomicInteger(sources.size)
        sources.forEach { source ->
            val callback = { if (remaining.decrementAndGet() == 0) complete() }
            source.fetchAndActivate(callback)
        }
    }

    /**
     * One entry per RemoteConfigParams value keyed by its type, holding the resolved code as
     * decimal text, such as "-1" when nothing supplies it.
     */
    fun getAllParamsAsStrings(): HashMap<String, String> {
        val defaults = RemoteConfigParams.entries
        val hashMap = HashMap<String, String>()

        defaults.forEach {
            hashMap[it.type] = resolveStoredParamR(it).toString()
        }

        return hashMap
    }

    /**
     * Acts on the providers current at call time; a later fetchAndActivate2 replaces them with new
     * instances.
     */
    fun updateAllUserProperties() {
        configSources.forEach {
            it.updateUserProperties()
        }
    }

    companion object {

        /**
         * Maps every param type to -1, the same no-value code getRemoteValue returns when no
         * provider has a value; it needs no instance.
         */
        fun getDefaultValues(): HashMap<String, Long> {
            val defaults = RemoteConfigParams.entries
            val hashMap = HashMap<String, Long>()

            defaults.forEach {
                hashMap[it.type] = -1L
            }

            return hashMap
        }
    }
}
