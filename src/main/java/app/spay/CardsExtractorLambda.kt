package app.spay

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Maps order screen data to its list of cards.
 */
class CardsExtractorLambda : suspend (OrderScreenDataResponse?) -> ListOfCardsResponseBody? {
    /**
     * A null response yields null instead of throwing.
     */
    override suspend fun invoke(response: OrderScreenDataResponse?): ListOfCardsResponseBody? =
        response?.listOfCardsResponseBody
}
