/*
 * Wraps the account service's password change endpoints for one access token. PasswordChangeApi
 * declares the Retrofit POST calls. PasswordChangeRepositoryImpl adds the Authorization header
 * from token() to each call, passes the Retrofit Response to parseResponse inside execute, and
 * returns that Result to callers of PasswordChangeRepository. changePassword is the only call
 * without a process id. Every other call puts an id into its path, so it needs an id for a process
 * already under way. Each confirmation step has a main call with a body, plus resend and forgot
 * calls that take only the header and the id.
 */
package ru.evtatia.sdk.auth.account.passwordChange

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordSuccessResponse
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse

/** The PasswordChange process of the account service: each call takes the process a step on. */
internal interface PasswordChangeApi {
    /**
     * Starts a process with no path parameter and no body, only the header. The path is relative,
     * so Retrofit resolves it against the base URL the API was built with. Because the return type
     * is a Retrofit Response, an HTTP error status comes back as a value rather than a thrown
     * exception.
     */
    @POST("change-password")
    suspend fun changePassword(@Header("Authorization") token: String): Response<PasswordSuccessResponse>

    @POST("change-password/{processId}/enter-password")
    suspend fun enterPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordChangeEnterPasswordRequest): Response<PasswordChangeEnterPasswordResponse>

    /**
     * Like every forgot and resend call here, this takes no body: the header and the process id
     * are all the server receives.
     */
    @POST("change-password/{processId}/enter-password/forgot")
    suspend fun enterPasswordForgot(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordChangeEnterPasswordForgotResponse>

    /**
     * The phone confirmation sends a body. Its resend and forgot siblings below share the same
     * path prefix.
     */
    @POST("change-password/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordChangeConfirmPhoneRequest): Response<PasswordChangeConfirmPhoneResponse>

    @POST("change-password/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordChangeConfirmPhoneResendResponse>

    @POST("change-password/{processId}/confirm-phone/forgot")
    suspend fun confirmPhoneForgot(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordChangeConfirmPhoneForgotResponse>

    /**
     * The email confirmation mirrors the phone one: a body here, and none on its resend and forgot
     * calls.
     */
    @POST("change-password/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordChangeConfirmEmailRequest): Response<PasswordChangeConfirmEmailResponse>

    @POST("change-password/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordChangeConfirmEmailResendResponse>

    @POST("change-password/{processId}/confirm-email/forgot")
    suspend fun confirmEmailForgot(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PasswordChangeConfirmEmailForgotResponse>

    /**
     * This is the last call with a body. The endpoint path ends in set-password under the same
     * process id as every earlier step.
     */
    @POST("change-password/{processId}/set-password")
    suspend fun setPassword(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PasswordChangeSetPasswordRequest): Response<PasswordChangeSetPasswordResponse>
}

/** The PasswordChange process, for the signed-in user of the access token. */
internal interface PasswordChangeRepository {
    /**
     * Has the same calls as PasswordChangeApi, minus the token parameter and with Result in place
     * of Response, so callers never build the header themselves.
     */
    suspend fun changePassword(): Result<PasswordSuccessResponse>
    suspend fun enterPassword(processId: String, request: PasswordChangeEnterPasswordRequest): Result<PasswordChangeEnterPasswordResponse>
    suspend fun enterPasswordForgot(processId: String): Result<PasswordChangeEnterPasswordForgotResponse>
    suspend fun confirmPhone(processId: String, request: PasswordChangeConfirmPhoneRequest): Result<PasswordChangeConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<PasswordChangeConfirmPhoneResendResponse>
    suspend fun confirmPhoneForgot(processId: String): Result<PasswordChangeConfirmPhoneForgotResponse>
    suspend fun confirmEmail(processId: String, request: PasswordChangeConfirmEmailRequest): Result<PasswordChangeConfirmEmailResponse>
    suspend fun confirmEmailResend(processId: String): Result<PasswordChangeConfirmEmailResendResponse>
    suspend fun confirmEmailForgot(processId: String): Result<PasswordChangeConfirmEmailForgotResponse>
    suspend fun setPassword(processId: String, request: PasswordChangeSetPasswordRequest): Result<PasswordChangeSetPasswordResponse>
}

/**
 * Keeps one access token for its whole lifetime. accessToken is a val that token() reads on every
 * call, so using a different token means making a new instance.
 */
internal class PasswordChangeRepositoryImpl(
    private val api: PasswordChangeApi,
    private val accessToken: String
) : PasswordChangeRepository {
    /**
     * Every method here has the same shape: token(), then the API call, then parseResponse on its
     * Response, all inside execute. A change to error handling therefore belongs in those two
     * helpers, not in each method.
     */
    override suspend fun changePassword(): Result<PasswordSuccessResponse> =
        execute { api.changePassword(token()).parseResponse() }

    /**
     * The caller's request object is passed to the API as it is; nothing is added or checked here.
     */
    override suspend fun enterPassword(processId: String, request: PasswordChangeEnterPasswordRequest): Result<PasswordChangeEnterPasswordResponse> =
        execute { api.enterPassword(token(), processId, request).parseResponse() }

    override suspend fun enterPasswordForgot(processId: String): Result<PasswordChangeEnterPasswordForgotResponse> =
        execute { api.enterPasswordForgot(token(), processId).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: PasswordChangeConfirmPhoneRequest): Result<PasswordChangeConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhoneResend(processId: String): Result<PasswordChangeConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    override suspend fun confirmPhoneForgot(processId: String): Result<PasswordChangeConfirmPhoneForgotResponse> =
        execute { api.confirmPhoneForgot(token(), processId).parseResponse() }

    override suspend fun confirmEmail(processId: String, request: PasswordChangeConfirmEmailRequest): Result<PasswordChangeConfirmEmailResponse> =
        execute { api.confirmEmail(token(), processId, request).parseResponse() }

    override suspend fun confirmEmailResend(processId: String): Result<PasswordChangeConfirmEmailResendResponse> =
        execute { api.confirmEmailResend(token(), processId).parseResponse() }

    override suspend fun confirmEmailForgot(processId: String): Result<PasswordChangeConfirmEmailForgotResponse> =
        execute { api.confirmEmailForgot(token(), processId).parseResponse() }

    override suspend fun setPassword(processId: String, request: PasswordChangeSetPasswordRequest): Result<PasswordChangeSetPasswordResponse> =
        execute { api.setPassword(token(), processId, request).parseResponse() }

    /**
     * Built anew on each call. With accessToken "abc", the header value is "Bearer abc".
     */
    private fun token() = "Bearer $accessToken"
}
