package ru.evtatia.sdk.kassa.payments.api.model.confirmationdata

/** How a payment is to be confirmed, by its "type" in the payment API. */
sealed class ConfirmationDataResponse {

    /** Confirmation in the bank's app (type "sberpay"). */
    data class SberPayConfirmationDataResponse(
        val merchantLogin: String,
        val orderId: String,
        val orderNumber: String,
        val apiKey: String?
    ) : ConfirmationDataResponse()

    /** Confirmation on a web page (type "redirect"). */
    data class RedirectConfirmationDataResponse(val confirmationUrl: String) : ConfirmationDataResponse()
}

/** The answer of "payments/{id}/confirmation_details". */
data class ConfirmationDetailsResponse(
    val paymentId: String,
    val confirmationData: ConfirmationDataResponse
)
