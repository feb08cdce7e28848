/*
 * Builds its own Retrofit service over a separate OkHttp client and uses it to get tokens
 * synchronously for an interceptor. jwtRefreshToken trades the stored refresh token for a new
 * access/refresh pair and falls back to anonymousReAuth. anonymousReAuth asks for a new anonymous
 * session by device id, stores all its tokens and can return a copy of the request carrying them
 * as headers. Both block the calling thread with runBlocking and return null when they cannot
 * produce a request, including when a response matches the captcha check. The companion holds URL
 * tests that AuthAccessInterceptor also uses.
 */
package ru.cynetro.vseinstrumenti.data.remote

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.Retrofit

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.AnonymousAuthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RefreshTokenRequest

import app.mvvm.ErrorMapper

class AuthAccessHelper(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val endpointProvider: EndpointProvider,
    private val errorParser: ErrorMapper,
    private val gson: Gson,
    private val remoteConfigManager: RemoteConfigManager,
) {

    /**
     * The service is built once per helper instance and uses the client from createHttpClient
     * rather than any client passed in.
     */
    private val apiService = Retrofit.Builder().baseUrl(endpointProvider.provideEndpoint())
        .client(createHttpClient(context, errorParser, preferenceStorage, endpointProvider, remoteConfigManager))
        .addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService::class.java)

    companion object {
        // This is a plain substring test on the whole URL, so a marker anywhere in the path or
        // query matches.
        fun isAuthRequest(url: String): Boolean {
            return url.contains("auth/device/") || url.contains("issue-access-token/")
        }

        // Since && binds tighter than ||, this is true for a GET to any URL containing "user/", or
        // for any method on URLs containing "user/addresses/" or "user/product-for-review/". For
        // example, POST .../user/addresses/ gives true and POST .../user/profile gives false.
        fun isPrivateEndPoint(request: Request) = request.url.toString()
            .contains("user/") && request.method == "GET" ||
            request.url.toString().contains("user/subscriptions/") && request.method == "GET"||
            (request.url.toString().contains("user/addresses/")) ||
            (request.url.toString().contains("user/product-for-review/"))

        // Here it is only handed to Crashlytics as a non-fatal record and is never thrown.
        class NonFatalAuthException(private val _message: String) : Exception(_message)
    }

    private fun createHttpClient(
        context: Context,
        errorParser: ErrorMapper,
        preferenceStorage: PreferenceStorage,
        endpointProvider: EndpointProvider,
        remoteConfigManager: RemoteConfigManager,
    ): OkHttpClient {
        val requestHeadersInterceptor =
            CustomHeadersInterceptor(context, preferenceStorage, endpointProvider, remoteConfigManager)
        val builder = OkHttpClient.Builder()
            .addInterceptor(requestHeadersInterceptor)
            .addInterceptor(CaptchaInterceptor(context))
            .addInterceptor(com.chuckerteam.chucker.api.ChuckerInterceptor(context))
        // At BODY level full headers and bodies are logged, and only the three token headers below
        // are masked.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // token headers are kept out of the log
        loggingInterceptor.redactHeader("X-Auth-Token")
        loggingInterceptor.redactHeader("X-Cart-Token")
        loggingInterceptor.redactHeader("X-Access-Token")
        builder.addNetworkInterceptor(loggingInterceptor)
        // 60000 ms, i.e. one minute, is applied to connect, read and write separately.
        val timeoutMs: Long = 60000

        return builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
    }

    private fun isCaptchaResponse(response: Response): Boolean {
        // response.request is the request that actually produced the response, so a redirect onto
        // the matched segment is caught too; the comparison uses the encoded form.
        val lastPathSegment = response.request.url.encodedPathSegments.lastOrNull()
        return lastPathSegment == "xpvnsulc"
    }

    /**
     * On success it stores the new session and, when proceedRequest is true, returns a copy of
     * request with the new token headers. With proceedRequest false it saves the tokens but
     * returns null. A captcha match, a missing session or any exception also gives null.
     */
    fun anonymousReAuth(request: Request, proceedRequest: Boolean = true): Request? = runBlocking {
        try {
            val deviceId = preferenceStorage.getDeviceId()
            val apiResponse =
                apiService.anonymousAuthSync(AnonymousAuthRequest(deviceId)).execute()
            // The captcha check runs before the body is read, so a captcha response leaves the
            // stored tokens as they were.
            if (isCaptchaResponse(apiResponse.raw())) {
                return@runBlocking null
            }
            val session = apiResponse.body()?.data
            session?.let {
                with(it) {
                    val authToken = it.token
                    val authInfo = it.accessToken
                    val refreshToken = it.refreshToken
                    val cartToken = it.cartToken
                    preferenceStorage.logout()
                    preferenceStorage.setAuthTokenIfPresent(authToken)
                    preferenceStorage.setCartTokenIfPresent(cartToken)
                    preferenceStorage.setJwtAccessToken(authInfo)
                    preferenceStorage.setJwtRefreshToken(refreshToken)
                    if (proceedRequest) {
                        request.newBuilder().also { newRequest ->
                            when {
                                // The cart token wins when both exist and fills both headers:
                                // cartToken "c" with authToken "a" gives X-Auth-Token c and
                                // X-Cart-Token c. With neither, both headers keep what request
                                // already had.
                                cartToken != null -> {
                                    newRequest.header("X-Auth-Token", cartToken)
                                    newRequest.header("X-Cart-Token", cartToken)
                                }
                                authToken != null -> {
                                    newRequest.header("X-Auth-Token", authToken)
                                    newRequest.header("X-Cart-Token", authToken)
                                }
                            }
                            // A null or blank access token leaves any X-Access-Token already on
                            // the request in place.
                            if (authInfo != null && authInfo.isNotBlank()) {
                                newRequest.header("X-Access-Token", authInfo)
                            }
                            // This returns from inside let/also; without it, execution would fall
                            // through to the final null.
                            return@runBlocking newRequest.build()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return@runBlocking null
        }
        // Reached when the body has no session or proceedRequest is false.
        return@runBlocking null
    }

    /**
     * Returns the request with a new X-Access-Token after a good refresh. Otherwise it returns
     * whatever anonymousReAuth gives. A captcha match or an exception from the refresh call gives
     * null directly.
     */
    fun jwtRefreshToken(request: Request): Request? = runBlocking {
        try {
            val refreshToken = preferenceStorage.getJwtRefreshToken()
            if (!refreshToken.isNullOrBlank()) {
                val refreshTokenRequest = RefreshTokenRequest(refreshToken)
                val apiResponse =
                    apiService.refreshTokenSync(refreshTokenRequest).execute()
                if (isCaptchaResponse(apiResponse.raw())) {
                    return@runBlocking null
                }
                val jwtTokensResponse = apiResponse.body()?.data
                val jwtTokens = jwtTokensResponse?.jwtTokens

                // Body and tokens are read before this check, so jwtTokens is also null for an
                // error response, and the success branch tests it separately.
                if (apiResponse.isSuccessful) {
                    if (jwtTokens != null) {
                        val newAccessToken = jwtTokens.accessToken
                        val newRefreshToken = jwtTokens.refreshToken
                        preferenceStorage.setJwtAccessToken(newAccessToken)
                        preferenceStorage.setJwtRefreshToken(newRefreshToken)
                        // Only X-Access-Token is replaced, and the auth and cart headers keep
                        // whatever the request already carried.
                        return@runBlocking request.newBuilder().header("X-Access-Token", newAccessToken).build()
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(
                            Companion.NonFatalAuthException(
                                "JwtRefreshToken, response successful, but jwt tokens - null"
                            )
                        )
                        return@runBlocking anonymousReAuth(request)
                    }
                } else {
                    // Only these two statuses have their error body parsed, and the last error in
                    // the list decides.
                    if (apiResponse.code() == 400 || apiResponse.code() == 401) {
                        try {
                            val errorResponseString = apiResponse.errorBody()?.string()
                            val error = errorParser.parseErrors(errorResponseString)
                                .errors.lastOrNull()
                            // For code 180 the old tokens are dropped before a new anonymous
                            // session is fetched. For a private endpoint proceedRequest is false,
                            // so this path returns null even when the new session is saved.
                            if (error?.code == 180) {
                                preferenceStorage.logout()
                                preferenceStorage.setAuthToken(null)
                                preferenceStorage.setCartToken(null)
                                return@runBlocking anonymousReAuth(request, !isPrivateEndPoint(request))
                            } else {
                                FirebaseCrashlytics.getInstance().recordException(
                                    Companion.NonFatalAuthException(
                                        "JwtRefreshToken, response not successful and wrong error code ${error?.code}"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // A parse failure is recorded and then falls through to the anonymous
                            // fallback below, like any other rejected refresh.
                            FirebaseCrashlytics.getInstance().log("JwtRefreshToken, response not successful")
                            FirebaseCrashlytics.getInstance()
                                .recordException(e)
                            e.printStackTrace()
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(
                            Companion.NonFatalAuthException(
                                "JwtRefreshToken, response not successful and with response code ${apiResponse.code()}"
                            )
                        )
                    }
                    // Every unsuccessful refresh except the code-180 case ends here.
                    return@runBlocking anonymousReAuth(request)
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                    Companion.NonFatalAuthException(
                        "JwtRefreshToken. Auth/device. Current refresh token is null or blank"
                    )
                )
                // The if/else is the value of runBlocking, so this result is returned without an
                // explicit return.
                anonymousReAuth(request)
            }
        } catch (e: Exception) {
            // This catches failures of the refresh call itself, since anonymousReAuth already
            // turns its own exceptions into null.
            e.printStackTrace()
            return@runBlocking null
        }
    }
}
