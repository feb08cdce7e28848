package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** What the order screen shows: the cards, the instalment plan and the bonuses. */
data class OrderScreenDataResponse(
    val listOfCardsResponseBody: ListOfCardsResponseBody,
    val paymentPlanBnplResponseBody: PaymentPlanBnplResponseBody?,
    val spasiboBonusesResponseBody: SpasiboBonusesResponseBody?,
    val moreThanOneCard: Boolean = false,
)
