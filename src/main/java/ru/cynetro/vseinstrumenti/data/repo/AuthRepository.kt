package ru.cynetro.vseinstrumenti.data.repo

import H8.a_2
import H8.o_2
import K8.b_2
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
 * Wraps the auth endpoints. Each flow that yields tokens also writes them, the user id and the
 * user to preferences and the local user cache, so later calls run under that session.
 */
class AuthRepository(
    private val apiService: ApiService,
    private val preferenceStorage: PreferenceStorage,
    private val userCache: LocalDataSource
) {

    fun loginWithPhoneCode(phone: String, code: String, newUser: Boolean): o_2<User> {
        // code.toInt() runs before any request and throws NumberFormatException on non-digits or
        // values beyond Int range; leading zeros are dropped, so "0412" is sent as 412.
        return apiService.checkPhoneCodeForLogin(CheckPhoneCodeRequest(phone, newUser, code.toInt()))
            .u { it.data!! }
            .n { response ->
                saveLoginSession(response)
            }
            .u { it.user }
    }

    fun logout(): a_2 {
        // The response carries a fresh anonymous session rather than an empty body; it.data!!
        // throws if that session is missing.
        return apiService.logout()
            .u { it.data!! }
            .n { session ->
                clearSessionOnLogout(session)
            }
            .s()
    }

    /**
     * isNew is forced to false before caching, so a user who just logged in is never stored as
     * new, whatever the server sent.
     */
    private fun saveLoginSession(response: AuthResponse) {
        val tokens = response.jwtTokens
        val user = response.user.copy(isNew = false)
        
        // jwtTokens may be null, in which case both stored tokens become null.
        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)
        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    /**
     * Wipes local account state, then seeds the anonymous session the server returned. The new
     * tokens are written after preferenceStorage.logout(), so whatever that call resets can't
     * overwrite them.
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
     * Drops the cached user and stores only anonymous tokens; the stored user id is left as it
     * was.
     */
    private fun saveAnonymousSession(session: Session) {
        userCache.removeUser()
        preferenceStorage.setAuthToken(session.token)
        preferenceStorage.setCartTokenIfPresent(session.cartToken)
        preferenceStorage.setJwtAccessToken(session.accessToken)
        preferenceStorage.setJwtRefreshToken(session.refreshToken)
    }

    /**
     * Unlike the login paths, this keeps the server's isNew flag on the stored user.
     */
    private fun saveRegistrationSession(response: AuthResponse) {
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
     * Marks the token as not needing another send; markPushTokenFailed sets the flag back to true
     * on error.
     */
    private fun markPushTokenSent(disposable: b_2) {
        preferenceStorage.setNeedSendPushToken(needSend = false)
    }

    private fun markPushTokenFailed(error: Throwable) {
        preferenceStorage.setNeedSendPushToken(needSend = true)
    }

    private fun saveCheckLoginSession(response: AuthResponse) {
        val tokens = response.jwtTokens
        val user = response.user.copy(isNew = false)

        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)

        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    private fun saveEmailLoginSession(response: AuthResponse) {
        val tokens = response.jwtTokens
        val user = response.user.copy(isNew = false)

        preferenceStorage.setJwtAccessToken(tokens?.accessToken)
        preferenceStorage.setJwtRefreshToken(tokens?.refreshToken)
        preferenceStorage.setUserId(user.id)

        userCache.putUser(user)
        preferenceStorage.setUser(user)
    }

    fun register(registration: UserRegistration): o_2<User> {
        // MANUFACTURER goes in as the device name and MODEL as the device model, the same as in
        // login().
        val deviceModel = Build.MODEL
        val deviceName = Build.MANUFACTURER

        return apiService.registration(RegistrationRequest(registration, deviceName, deviceModel))
            .u { it.data!! }
            .n { response ->
                saveRegistrationSession(response)
            }
            .u { it.user }
    }

    fun restorePassword(login: String): o_2<Empty> {
        return apiService.restorePassword(RestorePasswordRequest(login))
            .u { it.data!! }
    }

    fun sendEmailAuthCode(email: String, isVerifyOnly: Boolean?): o_2<SendAuthCodeToEmailResponse> {
        return apiService.sendAuthCodeToEmail(
            SendAuthCodeToEmailRequest(
                email = email,
                isVerifyOnly = isVerifyOnly
            )
        )
            .u { it.data!! }
    }

    fun anonymousAuth(): o_2<Session> {
        // The stored device id identifies this install to the server for the anonymous session.
        val deviceId = preferenceStorage.getDeviceId()
        return apiService.anonymousAuth(
            AnonymousAuthRequest(
                deviceId = deviceId
            )
        )
            .u { it.data!! }
            .n { session ->
                saveAnonymousSession(session)
            }
    }

    fun sendPhoneAuthCode(phone: String, isVerifyOnly: Boolean? = null,
                          verifyMode: SendAuthCodeMode? = null): o_2<SendAuthCodeToPhoneResponse> {
        return apiService.sendAuthCodeToPhone(
            SendAuthCodeToPhoneRequest(
                phone = phone,
                isVerifyOnly = isVerifyOnly,
                verifyMode = verifyMode?.value
            )
        )
            .u { it.data!! }
    }

    fun login(login: String, password: String): o_2<User> {
        val deviceModel = Build.MODEL
        val deviceName = Build.MANUFACTURER

        return apiService.auth(
            AuthRequest(
                login = login,
                password = password,
                deviceName = deviceName,
                deviceModel = deviceModel
            )
        )
            .u { it.data!! }
            .n { response ->
                saveAuthCodeSession(response)
            }
            .u { it.user }
    }

    /**
     * Returns the raw Call, leaving execution to the caller; unlike sendPushToken, it never
     * changes the need-send flag.
     */
    fun sendInitialPushToken(pushToken: String, platform: Platform): Call<*> {
        return apiService.sendInitialPushToken(
            SendPushTokenRequest(
                pushToken = pushToken,
                platform = platform.toString()
            )
        )
    }

    fun sendPushToken(pushToken: String, platform: Platform = Platform.ANDROID): o_2<Empty> {
        return apiService.sendPushToken(
            SendPushTokenRequest(
                pushToken = pushToken,
                platform = platform.toString()
            )
        )
            .u { it.data!! }
            .m { disposable ->
                markPushTokenSent(disposable)
            }
            .l { error ->
                markPushTokenFailed(error)
            }
    }

    fun loginWithCode(login: String, code: String): o_2<User> {
        return apiService.checkCodeForLogin(CheckCodeRequest(login = login, code = code.toInt()))
            .u { it.data!! }
            .n { response ->
                saveCheckLoginSession(response)
            }
            .u { it.user }
    }

    /**
     * Only checks the code; nothing is stored, so no session exists until register() succeeds.
     */
    fun checkRegistrationCode(emailOrPhone: String, code: String): o_2<CheckCodeResponse> {
        return apiService.checkCodeForRegistration(CheckCodeRequest(login = emailOrPhone, code = code.toInt()))
            .u { it.data!! }
    }

    fun loginWithEmailCode(email: String, code: String, newUser: Boolean): o_2<User> {
        return apiService.checkEmailCodeForLogin(CheckEmailCodeRequest(email, newUser, code.toInt()))
            .u { it.data!! }
            .n { response ->
                saveEmailLoginSession(response)
            }
            .u { it.user }
    }
}
