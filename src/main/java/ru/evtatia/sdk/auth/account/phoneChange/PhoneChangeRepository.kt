/*
 * Wraps the account service's phone change endpoints for one access token. PhoneChangeApi declares
 * the Retrofit POST calls. PhoneChangeRepositoryImpl adds the Authorization header, passes each
 * Response to parseResponse inside execute, and returns the Result through PhoneChangeRepository.
 * changePhone starts a process and is the only call without a process id; every later call names
 * the process in its path.
 */
package ru.evtatia.sdk.auth.account.phoneChange

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneSuccessResponse
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse

/** The PhoneChange process of the account service: each call takes the process a step on. */
internal interface PhoneChangeApi {
    /**
     * Takes only the header. There is no body and no path parameter, and the relative path
     * resolves against the Retrofit base URL.
     */
    @POST("change-phone")
    suspend fun changePhone(@Header("Authorization") token: String): Response<PhoneSuccessResponse>

    /**
     * Retrofit encodes processId into the path. The request becomes the POST body; resend and
     * forgot below send no body.
     */
    @POST("change-phone/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PhoneChangeConfirmPhoneRequest): Response<PhoneChangeConfirmPhoneResponse>

    @POST("change-phone/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PhoneChangeConfirmPhoneResendResponse>

    @POST("change-phone/{processId}/confirm-phone/forgot")
    suspend fun confirmPhoneForgot(@Header("Authorization") token: String, @Path("processId") processId: String): Response<PhoneChangeConfirmPhoneForgotResponse>

    /**
     * setPhone is the last step's call and, like confirmPhone, carries a body.
     */
    @POST("change-phone/{processId}/set-phone")
    suspend fun setPhone(@Header("Authorization") token: String, @Path("processId") processId: String, @Body request: PhoneChangeSetPhoneRequest): Response<PhoneChangeSetPhoneResponse>
}

/** The PhoneChange process, for the signed-in user of the access token. */
internal interface PhoneChangeRepository {
    /**
     * Has the same calls as PhoneChangeApi, minus the token parameter and returning Result instead
     * of Response.
     */
    suspend fun changePhone(): Result<PhoneSuccessResponse>
    suspend fun confirmPhone(processId: String, request: PhoneChangeConfirmPhoneRequest): Result<PhoneChangeConfirmPhoneResponse>
    suspend fun confirmPhoneResend(processId: String): Result<PhoneChangeConfirmPhoneResendResponse>
    suspend fun confirmPhoneForgot(processId: String): Result<PhoneChangeConfirmPhoneForgotResponse>
    suspend fun setPhone(processId: String, request: PhoneChangeSetPhoneRequest): Result<PhoneChangeSetPhoneResponse>
}

/**
 * Fixes one access token at construction; changing the token means making a new instance.
 */
internal class PhoneChangeRepositoryImpl(
    private val api: PhoneChangeApi,
    private val accessToken: String
) : PhoneChangeRepository {
    /**
     * Every method wraps the same three moves (token(), the API call, parseResponse) inside
     * execute.
     */
    override suspend fun changePhone(): Result<PhoneSuccessResponse> =
        execute { api.changePhone(token()).parseResponse() }

    override suspend fun confirmPhone(processId: String, request: PhoneChangeConfirmPhoneRequest): Result<PhoneChangeConfirmPhoneResponse> =
        execute { api.confirmPhone(token(), processId, request).parseResponse() }

    override suspend fun confirmPhoneResend(processId: String): Result<PhoneChangeConfirmPhoneResendResponse> =
        execute { api.confirmPhoneResend(token(), processId).parseResponse() }

    override suspend fun confirmPhoneForgot(processId: String): Result<PhoneChangeConfirmPhoneForgotResponse> =
        execute { api.confirmPhoneForgot(token(), processId).parseResponse() }

    override suspend fun setPhone(processId: String, request: PhoneChangeSetPhoneRequest): Result<PhoneChangeSetPhoneResponse> =
        execute { api.setPhone(token(), processId, request).parseResponse() }

    /**
     * With accessToken "abc", this gives "Bearer abc".
     */
    private fun token() = "Bearer $accessToken"
}
