package spay.sdk.api

/** How a payment started with SPaySdk.pay ended, as told to the request's callback. */
sealed class PaymentResult {
    /** The user left before paying. */
    data class Cancel(
        val orderId: String?,
        val description: String,
    ) : PaymentResult()

    /** The order was paid. */
    data class Success(
        val orderId: String?,
    ) : PaymentResult()
}

/** The outcome of setting the SDK up. */
sealed class InitializationResult {
    object Success : InitializationResult()

    data class ConfigError(val message: String?) : InitializationResult()
}

/** Whether the SDK can take payments on this device. */
sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()

    data class NotReady(val message: String?) : SdkReadyCheckResult()
}
