/*
 * Talks to the migration endpoints of the account service. MigrationApi declares the Retrofit POST
 * calls, and MigrationRepositoryImpl wraps each one so that callers get a Result instead of a raw
 * Response. Every call carries an Authorization header that token() builds anew for that request
 * from an ApiKeyProviderImpl, the host app's parameters and the server time repository. The first
 * call, migration, takes no process id; every later call names the process by processId in the URL
 * path.
 */
package ru.evtatia.sdk.auth.migration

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
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.parseResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The Migration process of the account service: each call takes the process a step on. */
internal interface MigrationApi {
    /**
     * The only call with no processId in its path, so the request body and the header are all the
     * service gets.
     */
    @POST("migration")
    suspend fun migration(@Header("Authorization") token: String, @Body request: MigrationRequest): Response<MigrationResponse>

    /**
     * The path is relative: Retrofit resolves it against the client's base URL and fills
     * {processId} from the argument, URL-encoding it.
     */
    @POST("migration/{processId}/set-phone")
    suspend fun setPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: MigrationSetPhoneRequest): Response<MigrationSetPhoneResponse>

    /**
     * Sends the confirmation for the phone step of the given process in the request body.
     */
    @POST("migration/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: MigrationConfirmPhoneRequest): Response<MigrationConfirmPhoneResponse>

    /**
     * Sends no body, only the header and the process id in the path.
     */
    @POST("migration/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<MigrationConfirmPhoneResendResponse>

    @POST("migration/{processId}/set-email")
    suspend fun setEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: MigrationSetEmailRequest): Response<MigrationSetEmailResponse>

    /**
     * Body-carrying call like confirmPhone, for the e-mail step.
     */
    @POST("migration/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: MigrationConfirmEmailRequest): Response<MigrationConfirmEmailResponse>

    /**
     * Has the same shape as the phone resend, for the e-mail step.
     */
    @POST("migration/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<MigrationConfirmEmailResendResponse>

    @POST("migration/{processId}/set-password")
    suspend fun setPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: MigrationSetPasswordRequest): Response<MigrationSetPasswordResponse>

    /**
     * Sends its request body to the process named in the path, like setPassword.
     */
    @POST("migration/{processId}/set-yandex-token")
    suspend fun setYandexToken(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: MigrationSetYandexTokenRequest): Response<MigrationSetYandexTokenResponse>

    /**
     * Sends no body, like the resend calls.
     */
    @POST("migration/{processId}/acquire-authorization")
    suspend fun acquireAuthorization(@Header("Authorization") token: String, @Path("processId") processId: String): Response<MigrationAcquireAuthorizationResponse>
}

/** The Migration process, signed as the host app. */
internal interface MigrationRepository {
    /**
     * Hides Retrofit from callers: they pass only ids and request bodies and get back a Result,
     * never a Response or the header.
     */
    suspend fun migration(request: MigrationRequest): Result<MigrationResponse>
    suspend fun setPhone(processId: String, request: MigrationSetPhoneRequest): Result<MigrationSetPhoneResponse>
    suspend fun confirmPhone(processId: String, request: MigrationConfirmPhoneRequest): Result<MigrationConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<MigrationConfirmPhoneResendResponse>
    suspend fun setEmail(processId: String, request: MigrationSetEmailRequest): Result<MigrationSetEmailResponse>
    suspend fun confirmEmail(processId: String, request: MigrationConfirmEmailRequest): Result<MigrationConfirmEmailResponse>
    suspend fun confirmEmailResend(processId: String): Result<MigrationConfirmEmailResendResponse>
    suspend fun setPassword(processId: String, request: MigrationSetPasswordRequest): Result<MigrationSetPasswordResponse>
    suspend fun setYandexToken(processId: String, request: MigrationSetYandexTokenRequest): Result<MigrationSetYandexTokenResponse>
    suspend fun acquireAuthorization(processId: String): Result<MigrationAcquireAuthorizationResponse>
}

/**
 * isDebugMode reaches only ApiKeyProviderImpl, which is built anew on each token() call.
 */
internal class MigrationRepositoryImpl(
    private val api: MigrationApi,
    private val clientAppParams: ClientAppParams,
    private val serverTimeRepository: ServerTimeRepository,
    private val isDebugMode: Boolean
) : MigrationRepository {
    /**
     * Every method has the same shape: build the header, make the API call, and parse the Response
     * inside execute, which yields the Result.
     */
    override suspend fun migration(request: MigrationRequest): Result<MigrationResponse> =
        execute { api.migration(token(), request).parseResponse() }

    override suspend fun setPhone(processId: String, request: MigrationSetPhoneRequest): Result<MigrationSetPhoneResponse> =
        execute { api.setPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: MigrationConfirmPhoneRequest): Result<MigrationConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    /**
     * processId is not checked here; it goes into the path as given.
     */
    override suspend fun confirmPhoneResend(processId: String): Result<MigrationConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    override suspend fun setEmail(processId: String, request: MigrationSetEmailRequest): Result<MigrationSetEmailResponse> =
        execute { api.setEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmail(processId: String, request: MigrationConfirmEmailRequest): Result<MigrationConfirmEmailResponse> =
        execute { api.confirmEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmailResend(processId: String): Result<MigrationConfirmEmailResendResponse> =
        execute { api.confirmEmailResend(token(), processId).parseResponse() }

    override suspend fun setPassword(processId: String, request: MigrationSetPasswordRequest): Result<MigrationSetPasswordResponse> =
        execute { api.setPassword(token(), processId, request).parseResponse() }

    override suspend fun setYandexToken(processId: String, request: MigrationSetYandexTokenRequest): Result<MigrationSetYandexTokenResponse> =
        execute { api.setYandexToken(token(), processId, request).parseResponse() }

    override suspend fun acquireAuthorization(processId: String): Result<MigrationAcquireAuthorizationResponse> =
        execute { api.acquireAuthorization(token(), processId).parseResponse() }

    /**
     * Runs inside each execute block, so a new ApiKeyProviderImpl and header are made for every
     * request, and whatever execute does with failures also covers building the header.
     */
    private fun token() = TokenUtils.generateTokenHeader(ApiKeyProviderImpl(isDebugMode), clientAppParams, serverTimeRepository)
}
