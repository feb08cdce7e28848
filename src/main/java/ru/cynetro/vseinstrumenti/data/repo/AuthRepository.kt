/*
 * Signs users in, registers them, logs them out and sends verification codes and push tokens
 * through ApiService, then saves the session that comes back. Every request that returns a session
 * unwraps the response's data with !!, so a missing body fails the Single with a
 * NullPointerException. After a successful response a doOnSuccess step writes the JWT pair, user
 * id and user into PreferenceStorage and LocalDataSource. Only after that step does the chain map
 * the response to the User it emits. Logout and anonymous auth store the server's replacement
 * session the same way, so stored state always follows the latest successful call.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import android.os.Build
import retrofit2.Call
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.model.Session
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.AnonymousAuthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AuthRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CheckCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CheckEmailCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CheckPhoneCodeRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RegistrationRequest
import ru.cynetro.vseinstrumenti.data.remote.request.RestorePasswordRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendAuthCodeToEmailRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendAuthCodeToPhoneRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendPushTokenRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UserRegistration
import ru.cynetro.vseinstrumenti.data.remote.response.AuthResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CheckCodeResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse

/**
 * Holds no state of its own: preferenceStorage and userCache keep the session, and every save
 * helper writes to both so they stay in step.
 */
class AuthRepository(
    private val apiService: ApiService,
    private val preferenceStorage: PreferenceStorage,
    private val userCache: LocalDataSource
) {

    /**
     * code.toInt() runs when this method is called, before any subscription, so a code such as
     * "12a4" throws NumberFormatException to the caller rather than failing the returned Single.
     */
    fun loginWithPhoneCode(phone: String, code: String, newUser: Boolean): Single<User> {
        return apiService.checkPhoneCodeForLogin(CheckPhoneCodeRequest(phone, newUser, code.toInt()))
            .map { it.data!! }
            .doOnSuccess { response ->
                saveLoginSession(response)
            }
            .map { it.user }
    }

    /**
     * The server answers logout with a fresh Session. Its tokens replace the user's tokens, and
     * the caller only sees completion or error.
     */
    fun logout(): Completable {
        return apiService.logout()
            .map { it.data!! }
            .doOnSuccess { session ->
                clearSessionOnLogout(session)
            }
            .ignoreElement()
    }

    /**
     * Stores the user with isNew forced to false. Null jwtTokens pass null to both token setters.
     */
    private fun saveLoginSession(response: AuthResponse) {
        val tokens = response.jwtTokens
        val user = response.user.copy(isNew = false)
        
        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)
        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    /**
     * preferenceStorage.logout() runs first and every later write follows it, so any value it
     * resets is replaced by the new session's. The stored comparison collections, search history
     * and cached user are also dropped.
     */
    private fun clearSessionOnLogout(session: Session) {
        preferenceStorage.logout()
        preferenceStorage.setAuthToken(session.token)
        preferenceStorage.setCartTokenIfPresent(session.cartToken)
        preferenceStorage.clearLocalComparisonCollections()
        preferenceStorage.clearLocalSearchHistory()
        userCache.removeUser()
        preferenceStorage.setJwtAccessToken(session.accessToken)
        preferenceStorage.setJwtRefreshToken(session.refreshToken)
    }

    /**
     * Removes any cached user before storing the anonymous token, cart token and JWT pair, so an
     * earlier login's user does not stay alongside an anonymous session.
     */
    private fun saveAnonymousSession(session: Session) {
        userCache.removeUser()
        preferenceStorage.setAuthToken(session.token)
        preferenceStorage.setCartTokenIfPresent(session.cartToken)
        preferenceStorage.setJwtAccessToken(session.accessToken)
        preferenceStorage.setJwtRefreshToken(session.refreshToken)
    }

    /**
     * Unlike the login savers, this keeps isNew exactly as the server sent it.
     */
    private fun saveRegistrationSession(response: AuthResponse) {
        // If a write throws, the steps after it are skipped, but the Single still emits the user
        // as if saving had succeeded.
        try {
            val user = response.user
            val tokens = response.jwtTokens

            preferenceStorage.setJwtAccessToken(tokens?.accessToken)
            preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
            preferenceStorage.setUserId(user.id)

            userCache.putUser(user)
            preferenceStorage.setUser(user)
        } catch (e: Exception) {
            // Errors while saving the session are ignored
        }
    }

    /**
     * Used by password login. The user is stored with the server's isNew value, unchanged.
     */
    private fun saveAuthCodeSession(response: AuthResponse) {
        val user = response.user
        val tokens = response.jwtTokens

        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)

        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    /**
     * Runs at subscription, before the request has a result, so the flag reads false while the
     * request is in flight.
     */
    private fun markPushTokenSent(disposable: Disposable) {
        preferenceStorage.setNeedSendPushToken(needSend = false)
    }

    /**
     * Sets the flag back to true so the token is sent again later. This only runs on failure, so a
     * success leaves it false.
     */
    private fun markPushTokenFailed(error: Throwable) {
        preferenceStorage.setNeedSendPushToken(needSend = true)
    }

    /**
     * Same writes as saveLoginSession, including isNew = false. Used after loginWithCode.
     */
    private fun saveCheckLoginSession(response: AuthResponse) {
        val tokens = response.jwtTokens
        val user = response.user.copy(isNew = false)

        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)

        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    /**
     * Same writes as saveLoginSession, for email-code login.
     */
    private fun saveEmailLoginSession(response: AuthResponse) {
        val tokens = response.jwtTokens
        val user = response.user.copy(isNew = false)

        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)

        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    /**
     * Build.MANUFACTURER is passed as the vendor name and Build.MODEL as the model. They go to
     * RegistrationRequest by position, vendor before model.
     */
    fun register(registration: UserRegistration): Single<User> {
        val deviceModel = Build.MODEL
        val deviceName = Build.MANUFACTURER

        return apiService.registration(RegistrationRequest(registration, deviceName, deviceModel))
            .map { it.data!! }
            .doOnSuccess { response ->
                saveRegistrationSession(response)
            }
            .map { it.user }
    }

    /**
     * Returns the server's Empty payload and stores nothing locally.
     */
    fun restorePassword(login: String): Single<Empty> {
        return apiService.restorePassword(RestorePasswordRequest(login))
            .map { it.data!! }
    }

    /**
     * isVerifyOnly is sent as toAssociatedPhone. A null value passes through unchanged.
     */
    fun sendEmailAuthCode(email: String, isVerifyOnly: Boolean?): Single<SendAuthCodeToEmailResponse> {
        return apiService.sendAuthCodeToEmail(
            SendAuthCodeToEmailRequest(
                email = email,
                toAssociatedPhone = isVerifyOnly
            )
        )
            .map { it.data!! }
    }

    /**
     * The request uses the device id from preferences. On success the cached user is cleared and
     * the anonymous session's tokens are stored.
     */
    fun anonymousAuth(): Single<Session> {
        val deviceId = preferenceStorage.getDeviceId()
        return apiService.anonymousAuth(
            AnonymousAuthRequest(
                deviceId = deviceId
            )
        )
            .map { it.data!! }
            .doOnSuccess { session ->
                saveAnonymousSession(session)
            }
    }

    /**
     * verifyMode is sent as its value, or null when no mode is given. isVerifyOnly is sent as
     * toAssociatedEmail.
     */
    fun sendPhoneAuthCode(phone: String, isVerifyOnly: Boolean? = null,
                          verifyMode: SendAuthCodeMode? = null): Single<SendAuthCodeToPhoneResponse> {
        return apiService.sendAuthCodeToPhone(
            SendAuthCodeToPhoneRequest(
                phone = phone,
                toAssociatedEmail = isVerifyOnly,
                mode = verifyMode?.value
            )
        )
            .map { it.data!! }
    }

    /**
     * The login string goes into the request's email field whatever form it has. The session is
     * saved by saveAuthCodeSession, which keeps isNew from the response.
     */
    fun login(login: String, password: String): Single<User> {
        val deviceModel = Build.MODEL
        val deviceName = Build.MANUFACTURER

        return apiService.auth(
            AuthRequest(
                email = login,
                password = password,
                vendor = deviceName,
                model = deviceModel
            )
        )
            .map { it.data!! }
            .doOnSuccess { response ->
                saveAuthCodeSession(response)
            }
            .map { it.user }
    }

    /**
     * Returns the Retrofit Call without running it. The caller must execute or enqueue it, and no
     * push-token flag is updated on this path.
     */
    fun sendInitialPushToken(pushToken: String, platform: Platform): Call<*> {
        return apiService.sendInitialPushToken(
            SendPushTokenRequest(
                token = pushToken,
                platform = platform.toString()
            )
        )
    }

    /**
     * Flag handling runs only for this Single: it goes false on subscribe and back to true on
     * error.
     */
    fun sendPushToken(pushToken: String, platform: Platform = Platform.ANDROID): Single<Empty> {
        return apiService.sendPushToken(
            SendPushTokenRequest(
                token = pushToken,
                platform = platform.toString()
            )
        )
            .map { it.data!! }
            .doOnSubscribe { disposable ->
                markPushTokenSent(disposable)
            }
            .doOnError { error ->
                markPushTokenFailed(error)
            }
    }

    /**
     * The login string, phone or email, is sent in the phone field. code.toInt() throws
     * synchronously on non-numeric input.
     */
    fun loginWithCode(login: String, code: String): Single<User> {
        return apiService.checkCodeForLogin(CheckCodeRequest(phone = login, authCode = code.toInt()))
            .map { it.data!! }
            .doOnSuccess { response ->
                saveCheckLoginSession(response)
            }
            .map { it.user }
    }

    /**
     * Only verifies the code and returns the server's answer. No session is stored, unlike the
     * login variants.
     */
    fun checkRegistrationCode(emailOrPhone: String, code: String): Single<CheckCodeResponse> {
        return apiService.checkCodeForRegistration(CheckCodeRequest(phone = emailOrPhone, authCode = code.toInt()))
            .map { it.data!! }
    }

    /**
     * newUser goes into the request, but the stored user always has isNew set to false by
     * saveEmailLoginSession.
     */
    fun loginWithEmailCode(email: String, code: String, newUser: Boolean): Single<User> {
        return apiService.checkEmailCodeForLogin(CheckEmailCodeRequest(email, newUser, code.toInt()))
            .map { it.data!! }
            .doOnSuccess { response ->
                saveEmailLoginSession(response)
            }
            .map { it.user }
    }
}
