/*
 * Holds the SSL config, OkHttp builder and Retrofit converter factory, plus mutable slots for the
 * flow state, the built client, interceptor data and the API. Reading paymentFlowSPayApi before it
 * is assigned throws.
 */
package app.spay

import okhttp3.OkHttpClient

internal class PaymentFlowHolder(
    val repository: SslConfig,
    val httpClientBuilder: OkHttpClient.Builder,
    val converterFactory: retrofit2.Converter.Factory,
) {
    var paymentFlowState: PaymentFlowState? = null
    var httpClient: OkHttpClient? = null
    var interceptorConfig: DataHolder? = null
    lateinit var paymentFlowSPayApi: PaymentFlowSPayApi
}
