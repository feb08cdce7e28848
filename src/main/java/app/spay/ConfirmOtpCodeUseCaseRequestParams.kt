/*
 * Immutable bundle of the authorization, the OTP confirmation body, the mobile phone and the timer
 * time, passed together as one request's parameters.
 */
package app.spay

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

data class ConfirmOtpCodeUseCaseRequestParams(
    val authorization: String,
    val confirmOtpRequest: ConfirmOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long,
)
