package app.spay

import okhttp3.OkHttpClient

/** Hands the SDK's image loader the OkHttp client it was given, when the loader first needs one. */
class OkHttpClientInitializer(private val client: OkHttpClient) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = client
}
