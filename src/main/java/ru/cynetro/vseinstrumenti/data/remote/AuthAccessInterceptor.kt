/*
 * Intercepts each request in the chain and, from the stored token state, decides whether to send
 * it as is, refresh the JWT pair, or start a new anonymous session through a new AuthAccessHelper.
 * Token work runs while holding a lock on TokenProvider, so concurrent requests take turns. After
 * the call it saves any X-Cart-Token the server sent. On a 403 from a private endpoint it drops
 * the session and fetches an anonymous one for later requests.
 */
package ru.cynetro.vseinstrumenti.data.remote

import app.di.TokenProvider.INSTANCE as TokenProvider

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage

import app.mvvm.ErrorMapper

class AuthAccessInterceptor(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val endpointProvider: EndpointProvider,
    private val errorParser: ErrorMapper,
    private val gson: Gson,
    private val remoteConfigManager: RemoteConfigManager,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request?

        val originalModifiedRequest = chain.request()
        val urlAsString = chain.request().url.toString()

        // Auth calls go out untouched, so the token endpoints are not themselves gated by token
        // checks.
        if (AuthAccessHelper.isAuthRequest(urlAsString)) {
            return chain.proceed(originalModifiedRequest)
        }

        // A new helper, with its own Retrofit client, is built for each intercepted non-auth
        // request.
        val authAccessHelper = AuthAccessHelper(
            context,
            preferenceStorage,
            endpointProvider,
            errorParser,
            gson,
            remoteConfigManager
        )

        val refreshToken = TokenProvider.refreshToken(preferenceStorage)
        val accessToken = TokenProvider.accessToken(preferenceStorage)
        val authToken = preferenceStorage.authToken
        val cartToken = preferenceStorage.cartToken

        val jwtAccessToken = preferenceStorage.jwtAccessToken
        val serverTimeMs = preferenceStorage.serverTimeMs
        // A missing token counts as not expired, and expiry is judged against the stored server
        // time.
        val isTokenExpired = accessToken?.isExpired(serverTimeMs) ?: false
        val isRefreshTokenExpired = refreshToken?.isExpired(serverTimeMs) ?: false
        // An expired access token always leads to a refresh, even when the refresh token has
        // expired too. With valid access and refresh tokens, a jwtAccessToken and a cart token,
        // the request is sent unchanged. Any other case, such as a null jwtAccessToken or only the
        // refresh token expired, starts an anonymous session.
        originalRequest =
            when {
                isTokenExpired -> {
                    // здесь обновляем токены
                    synchronized(TokenProvider) {
                        authAccessHelper.jwtRefreshToken(originalModifiedRequest)
                    }
                }
                !isRefreshTokenExpired && jwtAccessToken != null -> {
                    // There is a JWT but neither an auth nor a cart token, so a new anonymous
                    // session is fetched to supply them.
                    if (authToken == null && cartToken == null) {
                        FirebaseCrashlytics.getInstance().recordException(
                            AuthAccessHelper.Companion.NonFatalAuthException(
                                "AuthAccessInterceptor. auth/device. authToken = null && cartToken = null"
                            )
                        )
                        synchronized(TokenProvider) {
                            authAccessHelper.anonymousReAuth(originalModifiedRequest)
                        }
                    } else {
                        // есть токен, отправим первоначальный оригинал запроса
                        originalModifiedRequest
                    }
                }
                else -> {
                    synchronized(TokenProvider) {
                        authAccessHelper.anonymousReAuth(originalModifiedRequest)
                    }
                }
            }

        // A null from the helper still sends the original request rather than failing the call.
        val response = chain.proceed(originalRequest ?: originalModifiedRequest)

        val cartTokenHeader = response.headers["X-Cart-Token"]
        // The cart token is saved from any response that carries the header, not only from auth
        // responses.
        preferenceStorage.setCartTokenIfPresent(cartTokenHeader)

        // The caller always receives this response, and the recovery below only changes the stored
        // tokens used by later requests.
        if (response.code != 200 && AuthAccessHelper.isPrivateEndPoint(originalModifiedRequest)) {
            // пришла ошибка в ответе и проверяем, приватный ли это запрос
            handlePrivateRequestError(response, authAccessHelper)
        }
        return response
    }

    private fun handlePrivateRequestError(
        response: Response,
        authAccessHelper: AuthAccessHelper
    ) {
        if (response.code == 403) {
            // обработаем ошибку 403
            val error = try {
                // the body is peeked so that the caller can still read the response
                val errorResponseString = response.body?.let { response.peekBody(Long.MAX_VALUE).string() }
                // Only the first error is checked here, whereas the refresh path in
                // AuthAccessHelper uses the last one.
                errorParser.parseErrors(errorResponseString)
                    .errors.firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Any 403 whose first error code is not 179 clears the session, including an
            // unreadable body that leaves error null. Passing false means the new tokens are
            // stored but no request is built.
            if (error?.code != 179) {
                synchronized(TokenProvider) {
                    preferenceStorage.logout()
                    preferenceStorage.setAuthToken(null)
                    preferenceStorage.setCartToken(null)
                    authAccessHelper.anonymousReAuth(response.request, false)
                }
            }
        }
    }

}
