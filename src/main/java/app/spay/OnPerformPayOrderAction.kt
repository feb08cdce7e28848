package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Действие для выполнения платежа по заказу.
 */
internal data class OnPerformPayOrderAction(
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val bnplEnabled: Boolean,
) : Stage()
