package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Effect: the user chose a payment tool. Missing fields are taken from the last complete one
 * (EffectHandler.cachedToolInfo).
 */
data class ToolInfo(
    val isOtp: Boolean,
    val paymentTool: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isFastMode: Boolean?,
    val payMethod: PayMethodInfo?,
) : AbstractStub()
