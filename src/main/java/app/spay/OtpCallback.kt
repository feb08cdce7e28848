package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** After the one-time password is created, the payment goes on with the tool, mode and pay method chosen. */
data class OtpCallback(
    val effectHandler: EffectHandler,
    val paymentTool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    val isFastMode: Boolean,
    val payMethod: PayMethodInfo?,
) : SuccessAction
