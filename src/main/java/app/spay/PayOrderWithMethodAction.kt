package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** Stage: pay the order with the tool and the pay method chosen (every strategy but the deprecated one). */
data class PayOrderWithMethodAction(
    val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    val isFastMode: Boolean,
    val payMethod: PayMethodInfo?,
) : Stage()
