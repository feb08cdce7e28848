/*
 * Sends some API requests to another host taken from stored settings. On each call, intercept
 * reads BFMSettings from PreferenceStorage. shouldSwitchToBfmHost turns the request into a method
 * signature and tests it against methodRegex, and it also needs the remote-config flag. On a
 * match, the URL gets the settings host and a prefixed path. If that call throws, the unchanged
 * request is sent.
 */
package ru.cynetro.vseinstrumenti.data.remote

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.BFMSettings
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage

class BFMInterceptor(
    private val preferenceStorage: PreferenceStorage,
    private val remoteConfigManager: RemoteConfigManager
) : Interceptor {

    /**
     * Example: "/api/cart/items/" with prefix "/bfm/" becomes "/bfm/cart/items/". Every "/api/" is
     * replaced, and a null prefix keeps the path.
     */
    private fun getEncodedPathWithPrefix(request: Request, bfmSettings: BFMSettings?) =
        bfmSettings?.pathPrefix?.let { prefix -> request.url.encodedPath.replace("/api/", prefix) }
            ?: request.url.encodedPath

    // Signature is "<method>_<path segments joined by '_'>"; underscores already in the path become '€'
    private fun getRequestMethodSignature(request: Request): String {
        // Example: GET "/api/order_list/items/" yields "order€list_items", so the signature is
        // "get_order€list_items".
        val method = request.url.encodedPath
            .removePrefix("/api/")
            .removeSuffix("/")
            .replace('_', '€')
            .replace('/', '_')
        return "${request.method.lowercase()}_$method"
    }

    private fun shouldSwitchToBfmHost(request: Request, bfmSettings: BFMSettings?): Boolean {
        if (bfmSettings == null || bfmSettings.host.isNullOrEmpty() || bfmSettings.methods.isNullOrEmpty()) return false
        val requestSignature = getRequestMethodSignature(request)
        // A partial regex match is enough, and isBfmEnabled is queried only after one matches.
        bfmSettings.methodRegex?.forEach { regex ->
            if (regex.containsMatchIn(requestSignature) && this.remoteConfigManager.isBfmEnabled()) return true
        }
        return false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val settings = preferenceStorage.getBfmSettings()
        if (shouldSwitchToBfmHost(request, settings)) {
            // The host is non-empty here because shouldSwitchToBfmHost checked it.
            val host = settings?.host ?: ""
            val newPath = getEncodedPathWithPrefix(request, settings)
            return try {
                chain.proceed(
                    request.newBuilder()
                        .url(
                            request.url.newBuilder()
                                .host(host)
                                .encodedPath(newPath)
                                .build()
                        )
                        .build()
                )
            } catch (ex: Exception) {
                // If the rewritten request throws, the call is retried once against the original
                // URL.
                chain.proceed(request)
            }
        }
        return chain.proceed(request)
    }
}
