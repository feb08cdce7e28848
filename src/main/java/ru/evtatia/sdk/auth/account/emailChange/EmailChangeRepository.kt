/*
 * Sends the steps of the e-mail change process to the account service. The Retrofit interface
 * names each endpoint, and the repository adds the user's token as a Bearer header. The repository
 * turns every answer or thrown error into a Result. changeEmail is the only call without a process
 * id; every other call names a process by the id in its path.
 */
package ru.evtatia.sdk.auth.account.emailChange

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailSuccessResponse
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse

/** The EmailChange process of the account service: each call takes the process a step on. */
internal interface EmailChangeApi {
    /**
     * This endpoint has no process id and posts nothing but the token header.
     */
    @POST("change-email")
    suspend fun changeEmail(@Header("Authorization") token: String): Response<EmailSuccessResponse>

    /**
     * The request goes as the body, and the process id fills the {processId} path segment.
     */
    @POST("change-email/{processId}/enter-password")
    suspend fun enterPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EmailChangeEnterPasswordRequest): Response<EmailChangeEnterPasswordResponse>

    @POST("change-email/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EmailChangeConfirmPhoneRequest): Response<EmailChangeConfirmPhoneResponse>

    /**
     * The resend and forgot calls carry no body; the token and the process id are all they send.
     */
    @POST("change-email/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EmailChangeConfirmPhoneResendResponse>

    @POST("change-email/{processId}/confirm-phone/forgot")
    suspend fun confirmPhoneForgot(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EmailChangeConfirmPhoneForgotResponse>

    @POST("change-email/{processId}/set-email")
    suspend fun setEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EmailChangeSetEmailRequest): Response<EmailChangeSetEmailResponse>

    /**
     * Mirrors the phone endpoints under confirm-email: a request body for the step, plus the
     * body-less resend and forgot calls below.
     */
    @POST("change-email/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: EmailChangeConfirmEmailRequest): Response<EmailChangeConfirmEmailResponse>

    @POST("change-email/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EmailChangeConfirmEmailResendResponse>

    @POST("change-email/{processId}/confirm-email/forgot")
    suspend fun confirmEmailForgot(@Header("Authorization") token: String, @Path("processId") processId: String): Response<EmailChangeConfirmEmailForgotResponse>
}

/** The EmailChange process, for the signed-in user of the access token. */
internal interface EmailChangeRepository {
    /**
     * Each method returns a Result rather than throwing; only coroutine cancellation escapes,
     * because execute rethrows CancellationException.
     */
    suspend fun changeEmail(): Result<EmailSuccessResponse>
    suspend fun enterPassword(processId: String, request: EmailChangeEnterPasswordRequest): Result<EmailChangeEnterPasswordResponse>
    suspend fun confirmPhone(processId: String, request: EmailChangeConfirmPhoneRequest): Result<EmailChangeConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<EmailChangeConfirmPhoneResendResponse>
    suspend fun confirmPhoneForgot(processId: String): Result<EmailChangeConfirmPhoneForgotResponse>
    suspend fun setEmail(processId: String, request: EmailChangeSetEmailRequest): Result<EmailChangeSetEmailResponse>
    suspend fun confirmEmail(processId: String, request: EmailChangeConfirmEmailRequest): Result<EmailChangeConfirmEmailResponse>
    suspend fun confirmEmailResend(processId: String): Result<EmailChangeConfirmEmailResendResponse>
    suspend fun confirmEmailForgot(processId: String): Result<EmailChangeConfirmEmailForgotResponse>
}

/**
 * The access token is fixed at construction, so every call of an instance sends the same token; a
 * changed token needs a new instance.
 */
internal class EmailChangeRepositoryImpl(
    private val api: EmailChangeApi,
    private val accessToken: String
) : EmailChangeRepository {
    /**
     * A non-2xx answer, or a 2xx answer with no body, becomes Fail. Its Failure is the one the
     * error body maps to, or TechnicalFailure when that body is missing or unreadable.
     */
    override suspend fun changeEmail(): Result<EmailSuccessResponse> =
        execute { api.changeEmail(token()).parseResponse() }

    /**
     * An illegal-parameters error answer becomes IllegalParametersFailure, carrying the parameter
     * names the service listed.
     */
    override suspend fun enterPassword(processId: String, request: EmailChangeEnterPasswordRequest): Result<EmailChangeEnterPasswordResponse> =
        execute { api.enterPassword(token(), processId, request).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: EmailChangeConfirmPhoneRequest): Result<EmailChangeConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhoneResend(processId: String): Result<EmailChangeConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    /**
     * A technical error answer with retryAfter becomes a ProcessingRequestFailure that carries it;
     * without retryAfter, it becomes TechnicalFailure.
     */
    override suspend fun confirmPhoneForgot(processId: String): Result<EmailChangeConfirmPhoneForgotResponse> =
        execute { api.confirmPhoneForgot(token(), processId).parseResponse() }

    /**
     * An invalid-token answer becomes InvalidTokenFailure; since the token is fixed, a retry on
     * this instance sends the same token again.
     */
    override suspend fun setEmail(processId: String, request: EmailChangeSetEmailRequest): Result<EmailChangeSetEmailResponse> =
        execute { api.setEmail(token(), processId, request).parseResponse() }

    /**
     * A rules-violation answer that has no rule falls back to TechnicalFailure.
     */
    override suspend fun confirmEmail(processId: String, request: EmailChangeConfirmEmailRequest): Result<EmailChangeConfirmEmailResponse> =
        execute { api.confirmEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmailResend(processId: String): Result<EmailChangeConfirmEmailResendResponse> =
        execute { api.confirmEmailResend(token(), processId).parseResponse() }

    override suspend fun confirmEmailForgot(processId: String): Result<EmailChangeConfirmEmailForgotResponse> =
        execute { api.confirmEmailForgot(token(), processId).parseResponse() }

    /**
     * Built on each call from the constructor token; for example, "abc" gives "Bearer abc".
     */
    private fun token() = "Bearer $accessToken"
}
