package app.spay

import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

/** What createBindingOtp asks the server with: the request body and the flag passed on with it. */
data class BindingOtpRequestParams(val body: CreateBindingOtpRequestBody, val flag: Boolean = false)
