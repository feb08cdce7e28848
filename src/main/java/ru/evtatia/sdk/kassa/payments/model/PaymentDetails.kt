package ru.evtatia.sdk.kassa.payments.model

/** Where a payment stands. */
enum class PaymentStatus { PENDING, WAITING_FOR_CAPTURE, FINISHED, CANCELED }

data class PaymentDetails(val paymentId: String, val status: PaymentStatus)

/** What the bank's app needs to confirm a payment. */
data class SberPayDetails(
    val paymentId: String,
    val merchantLogin: String,
    val orderId: String,
    val orderNumber: String,
    val apiKey: String
)
