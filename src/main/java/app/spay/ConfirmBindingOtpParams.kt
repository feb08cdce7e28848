package app.spay

import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody

/** What ConfirmBindingOtpLambda confirms: the phone the code went to, the request, and the code timer's time (ms). */
data class ConfirmBindingOtpParams(
    val stateKey: String,
    val requestBody: ConfirmBindingOtpRequestBody,
    val payload: Long,
)
