/*
 * Declares the password recovery calls of the service and wraps them into methods that return
 * Result. PasswordRecoveryApi is the Retrofit interface: every call is a POST with an
 * Authorization header, and every call after the first names its process through the processId
 * path segment. PasswordRecoveryRepositoryImpl builds that header again for each call and runs the
 * request and parseResponse inside execute, so callers pass only the process id and the body. The
 * flow starts with passwordRecovery, and the ids for later steps come from the processes the
 * answers carry.
 */
package ru.evtatia.sdk.auth.passwordRecovery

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
import ru.evtatia.sdk.auth.parseResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The PasswordRecovery process of the account service: each call takes the process a step on. */
internal interface PasswordRecoveryApi {
    /**
     * The only call without a process id: it opens the process, and a successful answer carries
     * the first step.
     */
    @POST("password-recovery")
    suspend fun passwordRecovery(@Header("Authorization") token: String, @Body request: PasswordRecoveryRequest): Response<PasswordRecoveryResponse>

    /**
     * processId is the id of the current process step, filled into the path, and the body holds
     * the value the user typed.
     */
    @POST("password-recovery/{processId}/enter-phone")
    suspend fun enterPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordRecoveryEnterPhoneRequest): Response<PasswordRecoveryEnterPhoneResponse>

    @POST("password-recovery/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordRecoveryConfirmPhoneRequest): Response<PasswordRecoveryConfirmPhoneResponse>

    /**
     * Resend calls carry no body, so the process id alone says which code to send again.
     */
    @POST("password-recovery/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordRecoveryConfirmPhoneResendResponse>

    /**
     * Confirm-email has the same shape as confirm-phone: a value body, and an answer that is
     * either a success with a process or an error.
     */
    @POST("password-recovery/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordRecoveryConfirmEmailRequest): Response<PasswordRecoveryConfirmEmailResponse>

    @POST("password-recovery/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordRecoveryConfirmEmailResendResponse>

    /**
     * Sends the picked account as a uid in the body.
     */
    @POST("password-recovery/{processId}/choose-account")
    suspend fun chooseAccount(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordRecoveryChooseAccountRequest): Response<PasswordRecoveryChooseAccountResponse>

    /**
     * Sends the new password as the body value; the answer is either a success with a process or
     * an error.
     */
    @POST("password-recovery/{processId}/set-password")
    suspend fun setPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordRecoverySetPasswordRequest): Response<PasswordRecoverySetPasswordResponse>
}

/** The PasswordRecovery process, signed as the host app. */
internal interface PasswordRecoveryRepository {
    /**
     * Same steps as the API, but without the token and with Result in place of the raw Response.
     */
    suspend fun passwordRecovery(request: PasswordRecoveryRequest): Result<PasswordRecoveryResponse>
    suspend fun enterPhone(processId: String, request: PasswordRecoveryEnterPhoneRequest): Result<PasswordRecoveryEnterPhoneResponse>
    suspend fun confirmPhone(processId: String, request: PasswordRecoveryConfirmPhoneRequest): Result<PasswordRecoveryConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<PasswordRecoveryConfirmPhoneResendResponse>
    suspend fun confirmEmail(processId: String, request: PasswordRecoveryConfirmEmailRequest): Result<PasswordRecoveryConfirmEmailResponse>
    suspend fun confirmEmailResend(processId: String): Result<PasswordRecoveryConfirmEmailResendResponse>
    suspend fun chooseAccount(processId: String, request: PasswordRecoveryChooseAccountRequest): Result<PasswordRecoveryChooseAccountResponse>
    suspend fun setPassword(processId: String, request: PasswordRecoverySetPasswordRequest): Result<PasswordRecoverySetPasswordResponse>
}

/**
 * isDebugMode goes only into the ApiKeyProviderImpl that each header is built with.
 */
internal class PasswordRecoveryRepositoryImpl(
    private val api: PasswordRecoveryApi,
    private val clientAppParams: ClientAppParams,
    private val serverTimeRepository: ServerTimeRepository,
    private val isDebugMode: Boolean
) : PasswordRecoveryRepository {
    /**
     * token() runs inside the execute block, so the header is made when the request goes out, with
     * the server time of that moment.
     */
    override suspend fun passwordRecovery(request: PasswordRecoveryRequest): Result<PasswordRecoveryResponse> =
        execute { api.passwordRecovery(token(), request).parseResponse() }

    override suspend fun enterPhone(processId: String, request: PasswordRecoveryEnterPhoneRequest): Result<PasswordRecoveryEnterPhoneResponse> =
        execute { api.enterPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: PasswordRecoveryConfirmPhoneRequest): Result<PasswordRecoveryConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    /**
     * Resend methods take no request and pass only the process id.
     */
    override suspend fun confirmPhoneResend(processId: String): Result<PasswordRecoveryConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    override suspend fun confirmEmail(processId: String, request: PasswordRecoveryConfirmEmailRequest): Result<PasswordRecoveryConfirmEmailResponse> =
        execute { api.confirmEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmailResend(processId: String): Result<PasswordRecoveryConfirmEmailResendResponse> =
        execute { api.confirmEmailResend(token(), processId).parseResponse() }

    override suspend fun chooseAccount(processId: String, request: PasswordRecoveryChooseAccountRequest): Result<PasswordRecoveryChooseAccountResponse> =
        execute { api.chooseAccount(token(), processId, request).parseResponse() }

    override suspend fun setPassword(processId: String, request: PasswordRecoverySetPasswordRequest): Result<PasswordRecoverySetPasswordResponse> =
        execute { api.setPassword(token(), processId, request).parseResponse() }

    /**
     * Creates a new ApiKeyProviderImpl for each header; the result is the Authorization value
     * every API call takes.
     */
    private fun token() = TokenUtils.generateTokenHeader(ApiKeyProviderImpl(isDebugMode), clientAppParams, serverTimeRepository)
}
