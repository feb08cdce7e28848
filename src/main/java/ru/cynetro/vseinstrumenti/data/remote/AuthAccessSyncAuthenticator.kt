/*
 * Decides, when OkHttp gets an authentication challenge, whether to retry the request with new
 * credentials or give up. It first replays the request with the stored access token if the request
 * carried a different one. It then skips the auth endpoints themselves. Otherwise, holding a lock
 * on TokenProvider, it reads the first server error and picks anonymous re-authentication, a JWT
 * refresh or no retry, and AuthAccessHelper does the network work. Returning null tells OkHttp to
 * stop retrying and hand the failed response back.
 */
package ru.cynetro.vseinstrumenti.data.remote

import android.content.Context
import app.di.TokenProvider.INSTANCE as TokenProvider
import app.mvvm.ErrorMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors

class AuthAccessSyncAuthenticator(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val endpointProvider: EndpointProvider,
    private val errorParser: ErrorMapper,
    private val gson: Gson,
    private val remoteConfigManager: RemoteConfigManager
) : Authenticator {

    /**
     * Matches the device-auth and token-issue endpoints by substring, so a failure of either is
     * not answered by another auth round that would call them again.
     */
    private fun isAuthRequest(url: String) =
        url.contains("auth/device/") || url.contains("issue-access-token/")

    override fun authenticate(route: Route?, response: Response): Request? {

        val oldRequest = response.request
        val headerTokenRaw = oldRequest.header("X-Access-Token")
        val accessToken = TokenProvider.accessToken(preferenceStorage)
        val refreshToken = TokenProvider.refreshToken(preferenceStorage)

        // Access токен изменился перехватываем запрос
        if (accessToken != null && (headerTokenRaw == null || headerTokenRaw != accessToken.raw)) {
            // Covers a token that was replaced while this request was in flight: the request is
            // sent again with the current token and no auth call is made. Example: the header
            // holds token A and storage now holds B, so a copy carrying B is returned.
            val builder = oldRequest.headers.newBuilder()
                .set("X-Access-Token", accessToken.raw)
                .build()
            return Request.Builder()
                .url(oldRequest.url)
                .method(oldRequest.method, oldRequest.body)
                .headers(builder)
                .build()
        }

        if (isAuthRequest(oldRequest.url.toString())) {
            return null
        }

        // Locking on the shared TokenProvider object makes concurrent challenges take turns, so
        // each one sees any token stored by the previous holder.
        synchronized(TokenProvider) {
            val helper = AuthAccessHelper(
                context,
                preferenceStorage,
                endpointProvider,
                errorParser,
                gson,
                remoteConfigManager
            )
            // Only the first parsed error picks the branch. A parse failure gives null, which the
            // 401 branch below treats like any error other than 179.
            val error: Errors.Error? = try {
                errorParser.parseErrors(response.body?.string()).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val url = response.request.url.toString()

            /* Анонимный доступ */
            if (response.code == 401 && (error == null || error.code != 179)) {
                // A 401 that is not error 179 clears the session and both stored tokens before
                // anonymous re-authentication, with false passed to the helper.
                preferenceStorage.logout()
                preferenceStorage.run {
                    authToken = null
                    cartToken = null
                }
                return helper.anonymousReAuth(oldRequest, false)

                /* обновление токена */
            } else if (error != null && error.code == 179 && preferenceStorage.jwtRefreshToken != null) {
                // For error 179 with a stored JWT refresh token, an expired refresh token (checked
                // against server time) cannot be used, so anonymous re-auth runs with the flag set
                // only for non-private endpoints; otherwise the access token is refreshed.
                return if (refreshToken != null && refreshToken.isExpired(preferenceStorage.serverTimeMs)) {
                    helper.anonymousReAuth(oldRequest, !AuthAccessHelper.isPrivateEndPoint(oldRequest))
                } else {
                    helper.jwtRefreshToken(oldRequest)
                }
            } else if (!isAuthRequest(url)) {
                // Any other outcome is logged as a non-fatal with whether the refresh token is
                // missing and the error code, then anonymous re-auth runs with the helper's
                // default arguments.
                FirebaseCrashlytics.getInstance().recordException(
                    AuthAccessHelper.Companion.NonFatalAuthException("Authenticate. auth/device. Jwt is null = ${preferenceStorage.jwtRefreshToken == null}, with code: ${error?.code.toString()}")
                )
                return helper.anonymousReAuth(oldRequest)
            }
            return null
        }
    }
}
