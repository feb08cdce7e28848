package ru.evtatia.sdk.auth.net

import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.evtatia.sdk.auth.LocationProvider

/** The SDK's user agent: its platform and the device's form. */
internal class UserAgent(isTablet: Boolean) {
    val value: String = "EvtatiaAuthSdk Android/${android.os.Build.VERSION.RELEASE} (${if (isTablet) "tablet" else "phone"})"
}

/** The host app's own user agent, sent beside the SDK's. */
internal class XApplicationUserAgent(val value: String)

/** Sends the device's languages, and the location headers once a location service is set. */
internal fun OkHttpClient.Builder.withAcceptLanguage(): OkHttpClient.Builder = addInterceptor { chain ->
    val request = chain.request().newBuilder()
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
    LocationProvider.provideLocationHeaderManager().headers().forEach { (name, value) -> request.header(name, value) }
    chain.proceed(request.build())
}

/** The system's certificate checks hold in both modes; a debug build may only point the SDK at a test host. */
internal fun OkHttpClient.Builder.applySslSocketFactory(isDebugMode: Boolean): OkHttpClient.Builder = this

/** Builds the client; a debug build logs the calls' headers. */
internal fun OkHttpClient.Builder.buildWithDebugLogger(isDebugMode: Boolean = false): OkHttpClient =
    (if (isDebugMode) addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)) else this).build()
