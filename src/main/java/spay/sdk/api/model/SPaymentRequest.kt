package spay.sdk.api.model

import android.content.Context
import spay.sdk.api.PaymentResult

/**
 * An order to pay: the merchant and the order, the sum in kopecks as text, and the callback that
 * is told how the payment ended.
 */
class SPaymentRequest(
    val context: Context,
    val orderId: String,
    val merchantLogin: String,
    val merchantName: String,
    val amount: String,
    val description: String,
    val phoneNumber: String,
    val callback: (PaymentResult) -> Unit,
)
