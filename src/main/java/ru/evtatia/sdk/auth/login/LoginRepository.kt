/*
 * Calls the account service's Login process over Retrofit and returns each answer as a Result.
 * LoginApi declares the HTTP calls. The first call starts a process, and each later call names
 * that process by id in its path. LoginRepositoryImpl sends every call with a freshly generated
 * Authorization header. It runs the call and parses the response inside execute, so callers get
 * Success or Fail instead of raw Responses.
 */
package ru.evtatia.sdk.auth.login

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.TokenUtils
import ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordResponse
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.parseResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The Login process of the account service: each call takes the process a step on. */
internal interface LoginApi {
    /**
     * The only call without a process id. It starts a process, whose id the later calls put into
     * their path. The path is relative and resolves against the Retrofit base URL.
     */
    @POST("login")
    suspend fun login(@Header("Authorization") token: String, @Body request: LoginRequest): Response<LoginResponse>

    /**
     * Retrofit URL-encodes the processId it puts into the path.
     */
    @POST("login/{processId}/enter-identifier")
    suspend fun enterIdentifier(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: LoginEnterIdentifierRequest): Response<LoginEnterIdentifierResponse>

    @POST("login/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: LoginConfirmPhoneRequest): Response<LoginConfirmPhoneResponse>

    /**
     * Resend calls carry no body; the process id in the path is enough.
     */
    @POST("login/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<LoginConfirmPhoneResendResponse>

    @POST("login/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: LoginConfirmEmailRequest): Response<LoginConfirmEmailResponse>

    @POST("login/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<LoginConfirmEmailResendResponse>

    @POST("login/{processId}/choose-account")
    suspend fun chooseAccount(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: LoginChooseAccountRequest): Response<LoginChooseAccountResponse>

    @POST("login/{processId}/enter-password")
    suspend fun enterPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: LoginEnterPasswordRequest): Response<LoginEnterPasswordResponse>

    /**
     * Also bodyless. It ends the process with the account's authorization.
     */
    @POST("login/{processId}/acquire-authorization")
    suspend fun acquireAuthorization(@Header("Authorization") token: String, @Path("processId") processId: String): Response<LoginAcquireAuthorizationResponse>

    /**
     * Sends the code of an OAuth sign-in to the process.
     */
    @POST("login/{processId}/enter-oauth-code")
    suspend fun enterOauthCode(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: LoginEnterOauthCodeRequest): Response<LoginEnterOauthCodeResponse>
}

/** The Login process, signed as the host app. */
internal interface LoginRepository {
    /**
     * Every method mirrors a LoginApi call, without the token argument, which the implementation
     * adds.
     */
    suspend fun login(request: LoginRequest): Result<LoginResponse>
    suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse>
    suspend fun confirmPhone(processId: String, request: LoginConfirmPhoneRequest): Result<LoginConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<LoginConfirmPhoneResendResponse>
    suspend fun confirmEmail(processId: String, request: LoginConfirmEmailRequest): Result<LoginConfirmEmailResponse>
    suspend fun confirmEmailResend(processId: String): Result<LoginConfirmEmailResendResponse>
    suspend fun chooseAccount(processId: String, request: LoginChooseAccountRequest): Result<LoginChooseAccountResponse>
    suspend fun enterPassword(processId: String, request: LoginEnterPasswordRequest): Result<LoginEnterPasswordResponse>
    /**
     * The finishing screen calls this for any process type not handled by the enrollment or
     * migration services.
     */
    suspend fun acquireAuthorization(processId: String): Result<LoginAcquireAuthorizationResponse>
    suspend fun enterOauthCode(processId: String, request: LoginEnterOauthCodeRequest): Result<LoginEnterOauthCodeResponse>
}

/**
 * isDebugMode chooses the key provider that the Authorization header is built with.
 * serverTimeRepository is handed to the header generator.
 */
internal class LoginRepositoryImpl(
    private val api: LoginApi,
    private val clientAppParams: ClientAppParams,
    private val serverTimeRepository: ServerTimeRepository,
    private val isDebugMode: Boolean
) : LoginRepository {
    /**
     * The same pattern holds for every call: header, request, parseResponse, all wrapped by
     * execute into a Result.
     */
    override suspend fun login(request: LoginRequest): Result<LoginResponse> =
        execute { api.login(token(), request).parseResponse() }

    override suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse> =
        execute { api.enterIdentifier(token(), processId, request).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: LoginConfirmPhoneRequest): Result<LoginConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhoneResend(processId: String): Result<LoginConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    override suspend fun confirmEmail(processId: String, request: LoginConfirmEmailRequest): Result<LoginConfirmEmailResponse> =
        execute { api.confirmEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmailResend(processId: String): Result<LoginConfirmEmailResendResponse> =
        execute { api.confirmEmailResend(token(), processId).parseResponse() }

    override suspend fun chooseAccount(processId: String, request: LoginChooseAccountRequest): Result<LoginChooseAccountResponse> =
        execute { api.chooseAccount(token(), processId, request).parseResponse() }

    override suspend fun enterPassword(processId: String, request: LoginEnterPasswordRequest): Result<LoginEnterPasswordResponse> =
        execute { api.enterPassword(token(), processId, request).parseResponse() }

    override suspend fun acquireAuthorization(processId: String): Result<LoginAcquireAuthorizationResponse> =
        execute { api.acquireAuthorization(token(), processId).parseResponse() }

    override suspend fun enterOauthCode(processId: String, request: LoginEnterOauthCodeRequest): Result<LoginEnterOauthCodeResponse> =
        execute { api.enterOauthCode(token(), processId, request).parseResponse() }

    /**
     * Runs inside each call's execute block, so a new header and a new key provider are made for
     * every request and none is cached.
     */
    private fun token() = TokenUtils.generateTokenHeader(ApiKeyProviderImpl(isDebugMode), clientAppParams, serverTimeRepository)
}
