/*
 * Declares the second-factor endpoints as a Retrofit interface. Each path is relative to the base
 * URL that create2faApi builds from the host. Every call returns an ApiResponse that is a success,
 * a technical error or a rule violation, and AuthenticatorRepositoryImpl.toResult turns it into a
 * Result. These are plain, non-suspending functions, so the repository runs them on
 * Dispatchers.IO.
 */
package ru.evtatia.sdk.two_fa.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.evtatia.sdk.core_api.ApiResponse
import ru.evtatia.sdk.core_api.RuleViolationErrorResponse
import ru.evtatia.sdk.core_api.TechnicalErrorResponse
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiResponse
import ru.evtatia.sdk.two_fa.api.method.GetAuthContextApiResponse
import ru.evtatia.sdk.two_fa.api.method.ListAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.ListAuthSessionApiResponse
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiResponse

/** The authenticator (second factor) API; each call runs at once and blocks. */
internal interface AuthenticatorService {
    /**
     * The process id goes in the query string, as in auth-context?authProcessId=abc.
     */
    @GET("auth-context")
    fun getAuthContext(
        @Query("authProcessId") authProcessId: String
    ): ApiResponse<GetAuthContextApiResponse, TechnicalErrorResponse, RuleViolationErrorResponse>

    /**
     * The request body lists the kinds of active first factor to report.
     */
    @POST("auth-sessions/list")
    fun listAuthSession(
        @Body request: ListAuthSessionApiRequest
    ): ApiResponse<ListAuthSessionApiResponse, TechnicalErrorResponse, RuleViolationErrorResponse>

    /**
     * Answers with a session whose JSON "type" picks its SessionApi subtype.
     */
    @POST("auth-sessions/start")
    fun startAuthSession(
        @Body request: StartAuthSessionApiRequest
    ): ApiResponse<StartAuthSessionApiResponse, TechnicalErrorResponse, RuleViolationErrorResponse>

    /**
     * Checks the entered secret. A wrong one comes back as a rule violation, not a success.
     */
    @POST("auth-sessions/check")
    fun checkAuthSession(
        @Body request: CheckAuthSessionApiRequest
    ): ApiResponse<CheckAuthSessionApiResponse, TechnicalErrorResponse, RuleViolationErrorResponse>
}
