package ru.evtatia.sdk.auth.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.evtatia.sdk.auth.net.UserAgent
import ru.evtatia.sdk.auth.net.XApplicationUserAgent

/** Sends the SDK's user agent, and the host app's when it gave one. */
internal class UserAgentInterceptor(
    private val userAgent: UserAgent,
    private val applicationUserAgent: XApplicationUserAgent?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("User-Agent", userAgent.value)
        applicationUserAgent?.let { request.header("X-Application-User-Agent", it.value) }
        return chain.proceed(request.build())
    }
}
