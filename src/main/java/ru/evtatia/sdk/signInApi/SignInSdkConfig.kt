package ru.evtatia.sdk.signInApi

/**
 * What the sign-in API's client is made with: the service's [host] (a host name or an origin such
 * as "http://127.0.0.1:8080"), the signed-in user's [token], the optional headers and the debug flag.
 */
data class SignInSdkConfig(
    val host: String,
    val token: String,
    val userAgent: String? = null,
    val applicationUserAgent: String? = null,
    val acceptLanguage: String? = null,
    val isDebug: Boolean = false
)
