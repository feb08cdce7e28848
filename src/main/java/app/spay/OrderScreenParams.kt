package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

/**
 * What the order screen loads with (OrderScreenFlowHandler.loadOrderScreen): the merchant's
 * authorization and the card-list request, and for CombineBonusesLambda the order and the
 * requests of the instalment plan and of the bonuses, when the payment asks for them.
 */
data class OrderScreenParams(
    val authorization: String,
    val listOfCardsRequest: ListOfCardsRequestBody,
    val orderId: String,
    val bnplPlanRequestBody: PaymentBnplPlanRequestBody?,
    val bonusesRequestBody: SpasiboBonusesRequestBody?,
)
