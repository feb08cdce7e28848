/*
 * Talks to the payment API over HTTP, where each public call names a path relative to host and
 * hands the answer's JSON object to a parser of its own. The shared call helper runs on the IO
 * dispatcher and builds a GET or a POST depending on whether a body is given. It wraps failures
 * raised inside it, from a bad host to an HTTP error or a missing field, in a failed Result.
 * create takes the host from the SDK's shared preferences, falling back to the built-in default.
 */
package ru.evtatia.sdk.kassa.payments.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.evtatia.sdk.kassa.payments.api.model.ErrorResponse
import ru.evtatia.sdk.kassa.payments.api.model.PaymentDetailsResponse
import ru.evtatia.sdk.kassa.payments.api.model.TokenRequest
import ru.evtatia.sdk.kassa.payments.api.model.TokenResponse
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDataResponse
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDetailsResponse
import ru.evtatia.sdk.kassa.payments.model.ApiException

/** The payment API over HTTP at [host], a base URL ending with "/". */
internal class PaymentsApiImpl(
    private val host: String,
    private val client: OkHttpClient = OkHttpClient(),
    private val gson: Gson = Gson()
) : PaymentsApi {

    /**
     * A POST, since a body is given, and Gson writes the SerializedName field names.
     */
    override suspend fun tokenize(request: TokenRequest): Result<TokenResponse> =
        call("tokens", gson.toJson(request)) { gson.fromJson(it, TokenResponse::class.java) }

    /**
     * Parsed by hand because the type of confirmation_data is chosen by its "type" field.
     */
    override suspend fun getConfirmationDetails(paymentId: String): Result<ConfirmationDetailsResponse> =
        call("payments/$paymentId/confirmation_details", null) { json ->
            val data = json.getAsJsonObject("confirmation_data")
            // api_key may be absent or JSON null, and then becomes null. The other sberpay fields
            // and redirect's confirmation_url must be present, and an unknown type throws, so
            // either case fails the Result.
            ConfirmationDetailsResponse(
                paymentId = json.get("payment_id").asString,
                confirmationData = when (val type = data.get("type")?.asString) {
                    "sberpay" -> ConfirmationDataResponse.SberPayConfirmationDataResponse(
                        merchantLogin = data.get("merchant_login").asString,
                        orderId = data.get("order_id").asString,
                        orderNumber = data.get("order_number").asString,
                        apiKey = data.get("api_key")?.takeUnless { it.isJsonNull }?.asString
                    )
                    "redirect" -> ConfirmationDataResponse.RedirectConfirmationDataResponse(data.get("confirmation_url").asString)
                    else -> throw IllegalStateException("unknown confirmation type $type")
                }
            )
        }

    override suspend fun getPaymentDetails(paymentId: String): Result<PaymentDetailsResponse> =
        call("payments/$paymentId", null) { gson.fromJson(it, PaymentDetailsResponse::class.java) }

    /** GET when [body] is null, else POST of the JSON body; an error answer fails with [ApiException]. */
    private suspend fun <T> call(path: String, body: String?, parse: (JsonObject) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching {
                // resolve needs host to end with "/". Without it, for a host ending in "v3", the
                // path "tokens" would replace "v3" instead of following it.
                val builder = Request.Builder().url(host.toHttpUrl().resolve(path)!!)
                // Without a body the builder stays a GET.
                if (body != null) builder.post(body.toRequestBody(JSON))
                // execute blocks, which is why call runs on Dispatchers.IO, and use closes the
                // response on every path.
                client.newCall(builder.build()).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        // Carries the HTTP status and the error body as an ErrorResponse, or null
                        // when the body can't be read as one.
                        throw ApiException(response.code, runCatching { gson.fromJson(text, ErrorResponse::class.java) }.getOrNull())
                    }
                    parse(gson.fromJson(text, JsonObject::class.java))
                }
            }
        }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private const val PREFERENCES = "ru.evtatia.sdk.kassa.payments"
        private const val KEY_HOST = "host"
        private const val DEFAULT_HOST = "https://payment.evtatia.ru/api/frontend/v3/"

        /** The API at the host of the SDK's settings, or the payment service's own. */
        fun create(context: Context): PaymentsApiImpl = PaymentsApiImpl(
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_HOST, null) ?: DEFAULT_HOST
        )
    }
}
