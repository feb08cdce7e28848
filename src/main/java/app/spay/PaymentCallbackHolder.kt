package app.spay

import spay.sdk.api.PaymentResult

/** Holds the merchant's callback of the payment under way (SPaySdk.pay sets it, the sheet tells it the end). */
object PaymentCallbackHolder {
    @JvmField
    var callback: ((PaymentResult) -> Unit)? = null
}
