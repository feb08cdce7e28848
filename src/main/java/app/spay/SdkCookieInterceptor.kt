package app.spay

import okhttp3.Interceptor
import okhttp3.Response

/**
 * SdkCookieInterceptor creates an OkHttp Interceptor responsible for processing
 * and managing cookies in the SDK.
 */
internal class SdkCookieInterceptor {

    companion object {

        private fun intercept(cookieHolder: SdkCookieHolder, handlerG: EmptyHolder, chain: Interceptor.Chain): Response = with(
            cookieHolder as SdkCookieHolderImpl
        ) {
            val preparedRequest = prepareRequest(chain.request())
            preparedRequest.logRequest()
            val response = chain.proceed(preparedRequest)
            response.logResponse()
            // Pick the cookies the SDK keeps out of the Set-Cookie headers
            val setCookies = response.headers.toMultimap()["set-cookie"].toString()
            for (match in cookiesResource.cookieRegex.findAll(setCookies).toList()) {
                // Checks run in order, so a match naming several cookies takes the first listed.
                val cookie = when {
                    match.value.contains("X-Sdk-Refresh-Data") -> RefreshDataCookie
                    match.value.contains("X-Sdk-Id-Key") -> SdkIdKeyCookie
                    match.value.contains("X-Geo-Sticky") -> GeoStickyCookie
                    match.value.contains("X-SP-D-M") -> SpDmCookie
                    else -> null
                }
                if (cookie != null) {
                    val value = match.value
                    when (cookie) {
                        // A blank SP-D-M value keeps the previous one instead of clearing it.
                        SpDmCookie -> cookiesResource.spDm = value.takeUnless { it.isBlank() } ?: cookiesResource.spDm
                        GeoStickyCookie -> cookiesResource.geoSticky = value
                        // Refresh data and id key are persisted to storage; geo sticky stays in
                        // memory only.
                        RefreshDataCookie -> cookiesResource.storage.save("X-Sdk-Refresh-Data", value)
                        SdkIdKeyCookie -> cookiesResource.storage.save("X-Sdk-Id-Key", value)
                    }
                }
            }
            val podSticky = response.headers["x-pod-sticky"]
            // Pod sticky is overwritten only when the response carries the header.
            if (podSticky != null) {
                proxyTokenCookieHolder.podSticky = podSticky
            }
            response
        }

        @JvmStatic
        fun create(cookieHolder: SdkCookieHolder, handlerG: EmptyHolder): Interceptor = Interceptor { chain ->
            intercept(cookieHolder, handlerG, chain)
        }
    }
}
