/*
 * Adds the app's standard headers to every outgoing request and records the server clock offset
 * from each response. Tokens, region, device id and A/B values are read from PreferenceStorage,
 * TokenProvider, AppInfoRepository and RemoteConfigManager on every call, so a changed value takes
 * effect on the next request. The X-Access-Token set here is the header the authenticator compares
 * with the stored token before it replays a request. After the call proceeds, the response's Date
 * header is converted and stored as the server time offset.
 */
package ru.cynetro.vseinstrumenti.data.remote

import android.content.Context
import app.di.TokenProvider.INSTANCE as TokenProvider
import com.google.gson.Gson
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository
import ru.cynetro.vseinstrumenti.extensions.parseDate
import java.io.IOException
import java.util.Locale

class CustomHeadersInterceptor(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val endpointProvider: EndpointProvider,
    private val remoteConfigManager: RemoteConfigManager
) : Interceptor {

    /**
     * Parses the RFC 1123 Date header and passes its epoch milliseconds to updateServerTimeOffset.
     * If the header is missing, requireNotNull throws; that case and an unparseable date both
     * reset the offset to 0 rather than keep an old value.
     */
    private fun calculateServerTimeOffset(response: Response) {
        try {
            /* rfc1123Date = "EEE, dd MMM yyyy HH:mm:ss zzz" */
            val date = requireNotNull(response.headers["Date"]).parseDate(
                "EEE, dd MMM yyyy HH:mm:ss zzz",
                Locale.US
            )
            preferenceStorage.updateServerTimeOffset(date.time)
        } catch (e: Exception) {
            preferenceStorage.serverTimeOffset = 0L
        }
    }

    /**
     * Builds a flat JSON object that maps each A/B parameter key to the Long its getter returns,
     * such as {"key":1,"other":0}. It is rebuilt for every request, so a config change is sent
     * with the next call.
     */
    private fun resolveJsonAbTestsForHeader(): String {

        // Формирование JSON для В ХЕДЕРЕ ЗАПРОСА.
        val abObject: Map<String, Long> = mapOf(
            RemoteConfigParams.AB_MAIN_NEWS.type to remoteConfigManager.getAbMainNewsOrZero(),

            RemoteConfigParams.CATALOG_FAST_FILTERS.type to remoteConfigManager.getCatalogFastFiltersOrZero(),

            RemoteConfigParams.REDESIGN_FILTER.type to remoteConfigManager.getRedesignFilterOrZero(),

            RemoteConfigParams.ARTICLES_AB.type to remoteConfigManager.getArticlesAbOrZero(),

            RemoteConfigParams.TWO_FA_EMAIL.type to remoteConfigManager.getTwoFaEmailOrZero(),

            RemoteConfigParams.SUGGESTION_LIMIT_AB.type to remoteConfigManager.getSuggestionLimitAbOrZero(),

            RemoteConfigParams.ADD_TO_CART_OFFERS.type to remoteConfigManager.getAddToCartOffersOrZero(),

            RemoteConfigParams.PRODUCTS_GRID_MODE.type to remoteConfigManager.getProductsGridModeOrZero(),

            RemoteConfigParams.CATALOG_WORK_TYPES.type to remoteConfigManager.getCatalogWorkTypesOrZero(),

            RemoteConfigParams.DELIVERY_DATE_BUTTON.type to remoteConfigManager.getDeliveryDateButtonOrZero(),

            RemoteConfigParams.NEW_PRODUCT_QUALITY_LABELS.type to remoteConfigManager.getNewProductQualityLabelsOrZero(),

            RemoteConfigParams.PICK_UP_TODAY_FILTER.type to remoteConfigManager.getPickUpTodayFilterOrZero(),

            RemoteConfigParams.CART_CONSUMABLES.type to remoteConfigManager.getCartConsumablesOrZero(),

            RemoteConfigParams.TAGPAGE_IN_RUBRICATOR.type to remoteConfigManager.getTagpageInRubricatorOrZero(),

            RemoteConfigParams.START_ONBOARDING_REDESIGN.type to remoteConfigManager.getStartOnboardingRedesignOrZero(),

            RemoteConfigParams.ADDRESS_WHEN_ORDERING.type to remoteConfigManager.getAddressWhenOrderingOrZero(),

            RemoteConfigParams.REFUSAL_OF_FAST_ORDER.type to remoteConfigManager.getRefusalOfFastOrderOrZero(),

            RemoteConfigParams.PARTIAL_SHIPMENT_WITH_DATES.type to remoteConfigManager.getPartialShipmentWithDatesOrZero(),

            RemoteConfigParams.RECYCLING_BEST_PRICES.type to remoteConfigManager.getRecyclingBestPricesOrZero(),

            RemoteConfigParams.RAISING_LISTINGS_IN_CATALOG.type to remoteConfigManager.getRaisingListingsInCatalogOrZero(),

            RemoteConfigParams.FAST_ADD_TO_CART_FROM_SEARCH.type to remoteConfigManager.getFastAddToCartFromSearchOrZero()
        )

        // Преобразуем Map в JSON строку
        val gson = Gson()
        val jsonString = gson.toJson(abObject)
        return jsonString
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val accessToken = TokenProvider.accessToken(preferenceStorage)

        val originalRequest = chain.request()
        val authToken = preferenceStorage.authToken
        val cartToken = preferenceStorage.cartToken
        val regionId = preferenceStorage.regionId
        val deviceId = preferenceStorage.deviceId
        val mindboxUserToken = preferenceStorage.serverMarketingToken
        val versionCode = AppInfoRepository.getVersionCode(context)
        val versionName = AppInfoRepository.getVersionName(context)
        // header() replaces any existing value, so these fixed headers override whatever the
        // caller set. Accept-Version below is the exception and is added only when the caller left
        // it empty.
        val request = originalRequest
            .newBuilder()
            .header("Content-Type", "application/json")
            .header(
                "X-Exchange-Setup-Id",
                "00000000-0000-0000-0000-000000000000"
            )
            .header("X-App-Version", "android/$versionName/$versionCode")
            .header("X-Device-Id", deviceId)
            .header("X-AB-Tests", resolveJsonAbTestsForHeader())

        if (!mindboxUserToken.isNullOrEmpty()) {
            request.header("X-Marketing-Token", mindboxUserToken)
        }

        // Every endpoint other than the release URL gets HTTP Basic auth built from
        // DevCredentials.
        if (endpointProvider.getEndpoint() != EndpointProvider.RELEASE_ENDPOINT) {
            request.header("Authorization", Credentials.basic(DevCredentials.DEBUG_LOGIN, DevCredentials.DEBUG_PASSWORD))
        }

        if (!regionId.isNullOrEmpty()) request.header(
            "X-Region-Id",
            regionId
        )
        // The cart token takes priority over the auth token, and whichever is non-blank is sent as
        // both X-Auth-Token and X-Cart-Token. If both are blank, neither header is set.
        if (!cartToken.isNullOrBlank()) {
            request.header("X-Auth-Token", cartToken)
            request.header("X-Cart-Token", cartToken)
        } else if (!authToken.isNullOrBlank()) {
            request.header("X-Auth-Token", authToken)
            request.header("X-Cart-Token", authToken)
        }
        // A caller can set its own API version; 2.64 is used only when none is given.
        if (originalRequest.header("Accept-Version").isNullOrEmpty())
            request.header("Accept-Version", "2.64")

        if (preferenceStorage.isCanaryVersionEnable())
            request.header("X-Canary-Version", "always")

        // With no stored token the header is left out. If a token is stored before a challenge,
        // the authenticator sees the missing header and replays the request with that token.
        accessToken?.raw?.let {
            request.header("X-Access-Token", it)
        }

        // The original method and body are kept. calculateServerTimeOffset runs on every response
        // that comes back, error statuses included.
        val response = chain.proceed(
            request
                .method(originalRequest.method, originalRequest.body)
                .build()
        )
        calculateServerTimeOffset(response)
        return response
    }
}
