/*
 * Gson request body for a payment; unannotated fields such as amount and hash use their Kotlin
 * names as JSON keys.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class CreatePaymentRequest(
    @SerializedName("payment_token")
    val paymentToken: String,
    @SerializedName("order_id")
    val orderId: String,
    val amount: Int,
    val email: String?,
    val from: String,
    val hash: String
)
