/*
 * Declares the enrollment HTTP calls and wraps them in a repository that signs each request and
 * returns a `Result`. `EnrollmentApi` maps each step to a POST. The first call starts a process,
 * and the other calls name one process by id in the path. `EnrollmentRepositoryImpl` builds a
 * fresh Authorization header per call from the client params, the server time repository and the
 * debug flag. It then runs the call, turns its response with `parseResponse`, and wraps the whole
 * step in `execute`.
 */
package ru.evtatia.sdk.auth.enrollment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.TokenUtils
import ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcceptTermsResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The Enrollment process of the account service: each call takes the process a step on. */
internal interface EnrollmentApi {
    /**
     * This is the only call without a process id in its path. Its answer is a plain
     * `EnrollmentResponse` rather than a success-or-error sealed type.
     */
    @POST("enrollment")
    suspend fun enrollment(@Header("Authorization") token: String, @Body request: EnrollmentRequest): Response<EnrollmentResponse>

    /**
     * The body carries the entered value, and the answer is read by the sealed type's own
     * deserializer into a success or error variant.
     */
    @POST("enrollment/{processId}/set-phone")
    suspend fun setPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EnrollmentSetPhoneRequest): Response<EnrollmentSetPhoneResponse>

    @POST("enrollment/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EnrollmentConfirmPhoneRequest): Response<EnrollmentConfirmPhoneResponse>

    /**
     * Resend calls send no body, only the header and the process id.
     */
    @POST("enrollment/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EnrollmentConfirmPhoneResendResponse>

    /**
     * `EmailEnterInteractor` reaches this call through the repository for every process type
     * except an e-mail change.
     */
    @POST("enrollment/{processId}/set-email")
    suspend fun setEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EnrollmentSetEmailRequest): Response<EnrollmentSetEmailResponse>

    @POST("enrollment/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EnrollmentConfirmEmailRequest): Response<EnrollmentConfirmEmailResponse>

    @POST("enrollment/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EnrollmentConfirmEmailResendResponse>

    @POST("enrollment/{processId}/set-password")
    suspend fun setPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EnrollmentSetPasswordRequest): Response<EnrollmentSetPasswordResponse>

    /**
     * The path ends in `suggest-account/continue`, and like the resend calls it sends no body.
     */
    @POST("enrollment/{processId}/suggest-account/continue")
    suspend fun suggestAccount(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EnrollmentSuggestAccountContinueResponse>

    /**
     * Accepting the terms, like acquiring authorization below, needs only the process id.
     */
    @POST("enrollment/{processId}/accept-terms")
    suspend fun acceptTerms(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EnrollmentAcceptTermsResponse>

    @POST("enrollment/{processId}/acquire-authorization")
    suspend fun acquireAuthorization(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EnrollmentAcquireAuthorizationResponse>
}

/** The Enrollment process, signed as the host app. */
internal interface EnrollmentRepository {
    /**
     * Each method suspends and returns a `Result`, so callers handle failures by matching
     * `Success` or `Fail` instead of catching exceptions from these methods.
     */
    suspend fun enrollment(request: EnrollmentRequest): Result<EnrollmentResponse>
    suspend fun setPhone(processId: String, request: EnrollmentSetPhoneRequest): Result<EnrollmentSetPhoneResponse>
    suspend fun confirmPhone(processId: String, request: EnrollmentConfirmPhoneRequest): Result<EnrollmentConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<EnrollmentConfirmPhoneResendResponse>
    suspend fun setEmail(processId: String, request: EnrollmentSetEmailRequest): Result<EnrollmentSetEmailResponse>
    suspend fun confirmEmail(processId: String, request: EnrollmentConfirmEmailRequest): Result<EnrollmentConfirmEmailResponse>
    suspend fun confirmEmailResend(processId: String): Result<EnrollmentConfirmEmailResendResponse>
    suspend fun setPassword(processId: String, request: EnrollmentSetPasswordRequest): Result<EnrollmentSetPasswordResponse>
    /**
     * The parameter is named `enrollmentProcessId` here, but it plays the same role as `processId`
     * in the other methods.
     */
    suspend fun suggestAccount(enrollmentProcessId: String): Result<EnrollmentSuggestAccountContinueResponse>
    suspend fun acceptTerms(processId: String): Result<EnrollmentAcceptTermsResponse>
    suspend fun acquireAuthorization(processId: String): Result<EnrollmentAcquireAuthorizationResponse>
}

/**
 * Holds only what the header needs (client params, server time and the debug flag) beside the
 * Retrofit API.
 */
internal class EnrollmentRepositoryImpl(
    private val api: EnrollmentApi,
    private val clientAppParams: ClientAppParams,
    private val serverTimeRepository: ServerTimeRepository,
    private val isDebugMode: Boolean
) : EnrollmentRepository {
    /**
     * Every method below has this shape. `token()` is evaluated inside the `execute` block, so the
     * header is built when the call runs.
     */
    override suspend fun enrollment(request: EnrollmentRequest): Result<EnrollmentResponse> =
        execute { api.enrollment(token(), request).parseResponse() }

    override suspend fun setPhone(processId: String, request: EnrollmentSetPhoneRequest): Result<EnrollmentSetPhoneResponse> =
        execute { api.setPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: EnrollmentConfirmPhoneRequest): Result<EnrollmentConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhoneResend(processId: String): Result<EnrollmentConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    /**
     * Its answer is the sealed set-email response that `EmailEnterInteractor` reads as success or
     * error.
     */
    override suspend fun setEmail(processId: String, request: EnrollmentSetEmailRequest): Result<EnrollmentSetEmailResponse> =
        execute { api.setEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmail(processId: String, request: EnrollmentConfirmEmailRequest): Result<EnrollmentConfirmEmailResponse> =
        execute { api.confirmEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmailResend(processId: String): Result<EnrollmentConfirmEmailResendResponse> =
        execute { api.confirmEmailResend(token(), processId).parseResponse() }

    override suspend fun setPassword(processId: String, request: EnrollmentSetPasswordRequest): Result<EnrollmentSetPasswordResponse> =
        execute { api.setPassword(token(), processId, request).parseResponse() }

    /**
     * Forwards `enrollmentProcessId` as the path's `processId`.
     */
    override suspend fun suggestAccount(enrollmentProcessId: String): Result<EnrollmentSuggestAccountContinueResponse> =
        execute { api.suggestAccount(token(), enrollmentProcessId).parseResponse() }

    override suspend fun acceptTerms(processId: String): Result<EnrollmentAcceptTermsResponse> =
        execute { api.acceptTerms(token(), processId).parseResponse() }

    override suspend fun acquireAuthorization(processId: String): Result<EnrollmentAcquireAuthorizationResponse> =
        execute { api.acquireAuthorization(token(), processId).parseResponse() }

    /**
     * A function, not a stored value, so each request gets a newly built header and a new
     * `ApiKeyProviderImpl` made with the debug flag.
     */
    private fun token() = TokenUtils.generateTokenHeader(ApiKeyProviderImpl(isDebugMode), clientAppParams, serverTimeRepository)
}
