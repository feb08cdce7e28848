/*
 * Builds a Ktor HttpClient from a SignInSdkConfig. createHttpClient picks a platform engine using
 * a fixed timeout and the debug flag. It then installs JSON handling, per-request defaults, status
 * validation and logging. The defaults send each request over HTTPS to the configured host under
 * an API prefix, with a bearer token and any optional headers. The validator turns every status
 * except 200 into an exception, so callers only get a value back on 200.
 */
package ru.evtatia.sdk.signInApi

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.receive
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.signInApi.error.ErrorResponse
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.PermissionErrorException
import ru.evtatia.sdk.signInApi.error.ProcessingRequestError
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationError
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException

internal object HttpClientFactory {

    /**
     * Each call creates a new client, and the engine receives DEFAULT_TIMEOUT_SEC and
     * config.isDebug.
     */
    fun createHttpClient(config: SignInSdkConfig) = HttpClient(
        engine = Platform.createHttpEngine(
            DEFAULT_TIMEOUT_SEC,
            config.isDebug
        )
    ) {
        setupJson()
        setupDefaultRequest(config)
        setupHttpResponseValidator()
        setupLogging()
    }

    private fun HttpClientConfig<*>.setupLogging() {
        install(Logging) {
            logger = object : io.ktor.client.features.logging.Logger {
                override fun log(message: String) {
                    Napier.d(message, tag = "HttpClient")
                }
            }
            // LogLevel.ALL logs headers and bodies through Napier at debug level with the tag
            // HttpClient.
            level = LogLevel.ALL
        }
    }

    private fun HttpClientConfig<*>.setupHttpResponseValidator() {
        // Turning expectSuccess off leaves all status handling to the validator below, so error
        // responses reach validateResponse instead of Ktor's default exceptions.
        expectSuccess = false
        HttpResponseValidator {
            validateResponse { response: HttpResponse ->
                when (response.status.value) {
                    // Only 200 passes; other 2xx codes such as 201 or 204 fall to the else branch
                    // and raise TechnicalErrorException.
                    200 -> {
                        // everything is ok
                    }
                    // A 202 is decoded as an error envelope, and its retryAfter value goes into
                    // the exception so the caller learns when to try again.
                    202 -> {
                        val errorResponse: ErrorResponse<ProcessingRequestError> = response.receive()
                        throw ProcessingRequestException(errorResponse.error.retryAfter)
                    }
                    // A 400 body names the violated rule, which is passed to
                    // RuleViolationException.
                    400 -> {
                        val errorResponse: ErrorResponse<RuleViolationError> = response.receive()
                        throw RuleViolationException(errorResponse.error.rule)
                    }
                    // A 401 or 403 response throws without reading the body.
                    401 -> {
                        throw InvalidTokenException()
                    }
                    403 -> {
                        throw PermissionErrorException()
                    }
                    else -> throw TechnicalErrorException(response.toString())
                }
            }
        }
    }

    private fun HttpClientConfig<*>.setupJson() {
        install(JsonFeature) {
            val json = Json {
                // Unknown response keys are skipped, while non-lenient parsing still rejects
                // malformed JSON such as unquoted keys.
                ignoreUnknownKeys = true
                isLenient = false
            }
            serializer = KotlinxSerializer(json)
        }
    }

    private fun HttpClientConfig<*>.setupDefaultRequest(config: SignInSdkConfig) {
        defaultRequest {
            url {
                protocol = URLProtocol.HTTPS
                // the configured host supplies the base, the request's own path goes after the API prefix
                takeFrom(URLBuilder().takeFrom(config.host).apply {
                    // The request path is read here, before the outer takeFrom replaces it, so a
                    // host with an empty path and a request path of /check give
                    // /api/yooid/v1/check.
                    encodedPath = encodedPath + "/api/yooid/v1" + url.encodedPath
                })
            }

            // Every request sends config.token as a Bearer credential.
            header(HttpHeaders.Authorization, "Bearer ${config.token}")

            // Each optional header is added only when its config value is non-null.
            config.userAgent?.let { header(HttpHeaders.UserAgent, it) }

            config.applicationUserAgent?.let { header(HEADER_X_APPLICATION_USER_AGENT, it) }

            config.acceptLanguage?.let { header(HttpHeaders.AcceptLanguage, it) }

            // Marks requests as JSON so that JsonFeature serializes request bodies.
            contentType(ContentType.Application.Json)
        }
    }

    private const val HEADER_X_APPLICATION_USER_AGENT = "X-Application-User-Agent"

    /**
     * Timeout in seconds, passed to the platform engine factory.
     */
    private const val DEFAULT_TIMEOUT_SEC = 30L
}
