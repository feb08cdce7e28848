/*
 * Extracts the card list body from an order screen response, yielding null when the response
 * itself is null.
 */
package app.spay

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class ListOfCardsMapper : suspend (OrderScreenDataResponse?) -> ListOfCardsResponseBody? {
    override suspend fun invoke(response: OrderScreenDataResponse?): ListOfCardsResponseBody? =
        response?.listOfCardsResponseBody
}
