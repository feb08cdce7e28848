/*
 * Gson models of the payment API's JSON, where each SerializedName gives the field's name on the
 * wire.
 */
package ru.evtatia.sdk.kassa.payments.api.model

import com.google.gson.annotations.SerializedName

/** The body of "tokens": the amount and the data of the way to pay. */
data class TokenRequest(
    @SerializedName("amount") val amount: AmountApi,
    @SerializedName("payment_method_data") val paymentMethodData: PaymentMethodDataApi
)

/**
 * Both value and currency are sent as strings, exactly as given.
 */
data class AmountApi(
    @SerializedName("value") val value: String,
    @SerializedName("currency") val currency: String
)

/**
 * type names the way to pay, while card and phone default to null. Gson leaves null fields out of
 * the JSON by default, so only the one that is filled in is sent.
 */
data class PaymentMethodDataApi(
    @SerializedName("type") val type: String,
    @SerializedName("card") val card: CardApi? = null,
    @SerializedName("phone") val phone: String? = null
)

data class CardApi(
    @SerializedName("number") val number: String,
    @SerializedName("expiry_year") val expiryYear: String,
    @SerializedName("expiry_month") val expiryMonth: String,
    @SerializedName("csc") val csc: String
)

/**
 * Only payment_token is read from the answer of "tokens".
 */
data class TokenResponse(@SerializedName("payment_token") val paymentToken: String)

/** The answer of "payments/{id}". */
data class PaymentDetailsResponse(
    @SerializedName("payment_id") val paymentId: String,
    @SerializedName("status") val status: String
)

/** An error answer of the payment API. */
data class ErrorResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("parameter") val parameter: String?
)
