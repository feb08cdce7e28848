/*
 * Adapts AuthenticatorService to domain types. Each public method builds the API request,
 * converting domain enums with mapTo. It runs the call through call, which does the IO dispatch
 * and retries. toResult then maps a success value to domain objects and an error to a Failure.
 * Times arrive as ISO local date-time strings and are parsed with LocalDateTime.parse.
 */
package ru.evtatia.sdk.two_fa.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDateTime
import ru.evtatia.sdk.core_api.ApiResponse
import ru.evtatia.sdk.core_api.RuleViolationErrorResponse
import ru.evtatia.sdk.core_api.TechnicalErrorResponse
import ru.evtatia.sdk.two_fa.api.AuthenticatorService
import ru.evtatia.sdk.two_fa.api.create2faApi
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.ListAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.model.ActiveSessionApiType
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.api.model.SessionApi
import ru.evtatia.sdk.two_fa.domain.ActiveSession
import ru.evtatia.sdk.two_fa.domain.ActiveSessionType
import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.Session
import ru.evtatia.sdk.two_fa.domain.SessionEmail
import ru.evtatia.sdk.two_fa.domain.SessionPushCode
import ru.evtatia.sdk.two_fa.domain.SessionSms
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.ProcessingRequestFailure
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.exception.TechnicalFailure
import ru.evtatia.sdk.two_fa.exception.execute
import ru.evtatia.sdk.two_fa.exception.executeWithRetry
import ru.evtatia.sdk.two_fa.utils.mapTo

/**
 * The authenticator at {host}/api/authenticator/v1/. Error answers become [Failure]s: a rule
 * violation by its rule's type, a technical error with a retry time as [ProcessingRequestFailure]
 * (retried by [executeWithRetry]), any other as [TechnicalFailure].
 */
class AuthenticatorRepositoryImpl internal constructor(private val api: AuthenticatorService) : AuthenticatorRepository {

    /**
     * Builds the Retrofit service from the host and the given OkHttp client. The internal
     * constructor takes a ready service instead.
     */
    constructor(host: String, httpClient: OkHttpClient) : this(create2faApi(host, httpClient))

    /**
     * Only the offered session types are kept; the context's processType is not carried into the
     * domain AuthContext.
     */
    override suspend fun getAuthContext(authProcessId: String): Result<AuthContext> = call {
        // The mapping lambda runs only on a success answer.
        api.getAuthContext(authProcessId).toResult { AuthContext(it.context.sessionTypes.map { type -> type.mapTo<SessionType>() }) }
    }

    /**
     * The requested types are converted to their API enum for the request.
     */
    override suspend fun getAuthSessionList(sessionTypes: List<ActiveSessionType>): Result<List<ActiveSession>> = call {
        // Each active session's validUntil must parse as an ISO local date-time.
        api.listAuthSession(ListAuthSessionApiRequest(sessionTypes.map { it.mapTo<ActiveSessionApiType>() })).toResult { response ->
            response.activeSessions.map { ActiveSession(it.type.mapTo(), LocalDateTime.parse(it.validUntil)) }
        }
    }

    /**
     * The result is the domain Session subtype that matches the type the service answers with.
     */
    override suspend fun startAuthSession(authProcessId: String, type: SessionType): Result<Session> = call {
        // The domain type is converted to ApiSessionType for the request body.
        api.startAuthSession(StartAuthSessionApiRequest(authProcessId, type.mapTo<ApiSessionType>())).toResult { it.session.toSession() }
    }

    /**
     * The secret is sent as entered. On success the result is the process id the service returns.
     */
    override suspend fun checkAuthSession(authProcessId: String, secret: String): Result<String> = call {
        // Only authProcessId is taken from the success answer.
        api.checkAuthSession(CheckAuthSessionApiRequest(authProcessId, secret)).toResult { it.authProcessId }
    }

    /**
     * The IO switch sits inside the retry, so each retried attempt sends the blocking request
     * again.
     */
    private suspend fun <T> call(block: () -> Result<T>): Result<T> =
        executeWithRetry { withContext(Dispatchers.IO) { block() } }

    /**
     * A technical error with retryAfter 5 becomes ProcessingRequestFailure(description, 5).
     * Without a retryAfter it becomes TechnicalFailure(description).
     */
    private fun <T, R> ApiResponse<T, TechnicalErrorResponse, RuleViolationErrorResponse>.toResult(map: (T) -> R): Result<R> = when (this) {
        is ApiResponse.Success -> Result.success(map(value))
        is ApiResponse.TechnicalError -> Result.failure(
            error.retryAfter?.let { ProcessingRequestFailure(error.description, it) } ?: TechnicalFailure(error.description)
        )
        is ApiResponse.RuleViolationError -> Result.failure(error.toFailure())
    }

    /**
     * Jackson's path does not throw on a missing "type" field. Any type not listed here falls to
     * TechnicalFailure with the error's description.
     */
    private fun RuleViolationErrorResponse.toFailure(): Failure = when (rule.path("type").asText()) {
        "ActiveSessionIsExpired" -> RulesViolationFailure.ActiveSessionIsExpiredFailure
        "InvalidSecret" -> RulesViolationFailure.InvalidSecretFailure
        "NoAttemptsLeft" -> RulesViolationFailure.NoAttemptsLeftFailure
        "VelocityCheck" -> RulesViolationFailure.VelocityCheckFailure
        else -> TechnicalFailure(description)
    }

    /**
     * Builds the domain session from the API variant. The variant was picked by Jackson from the
     * JSON "type" property.
     */
    private fun SessionApi.toSession(): Session {
        // Both times are parsed before the branch, so a bad string fails for every variant.
        val valid = LocalDateTime.parse(validUntil)
        // nextAvailableFrom is the earliest time a new code can be requested.
        val next = LocalDateTime.parse(nextAvailableFrom)
        // Push carries no address, so its domain session has only the times, the code length and
        // the attempts.
        return when (this) {
            is SessionApi.Sms -> SessionSms(SessionType.SMS, valid, next, phone, codeLength, attemptsLeft)
            is SessionApi.Email -> SessionEmail(SessionType.EMAIL, valid, next, email, codeLength, attemptsLeft)
            is SessionApi.Push -> SessionPushCode(SessionType.PUSH, valid, next, codeLength, attemptsLeft)
        }
    }
}
