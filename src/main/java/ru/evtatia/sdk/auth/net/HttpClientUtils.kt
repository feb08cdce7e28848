/*
 * Builds the SDK's OkHttp client with 30-second read and connect timeouts, a bounded connection
 * pool and redirects disabled. It also adds a User-Agent interceptor whose device flag is read
 * from the is_tablet boolean resource. Optionally, an application user-agent is wrapped in
 * XApplicationUserAgent.
 */
package ru.evtatia.sdk.auth.net

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.net.interceptor.UserAgentInterceptor

fun isTablet(context: Context) = context.resources.getBoolean(R.bool.is_tablet)

internal fun createHttpClient(
    context: Context,
    applicationUserAgent: String? = null,
    isDebugMode: Boolean
): OkHttpClient {
    // The pool keeps at most 4 idle connections, each dropped after 10 idle minutes. Redirect
    // responses go back to callers rather than being followed.
    val clientBuilder = OkHttpClient.Builder()
        .readTimeout(30L, TimeUnit.SECONDS)
        .connectTimeout(30L, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(4, 10, TimeUnit.MINUTES))
        .followSslRedirects(false)
        .followRedirects(false)
        .addInterceptor(
            UserAgentInterceptor(
                UserAgent(isTablet(context)),
                applicationUserAgent?.let(::XApplicationUserAgent)
            )
        )
        .withAcceptLanguage()
        .applySslSocketFactory(isDebugMode)
    return clientBuilder.buildWithDebugLogger()
}
