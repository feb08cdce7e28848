/*
 * Returns the order amount's currency, or null when the response or any link in the chain is null.
 */
package app.spay

import spay.sdk.domain.model.response.OrderScreenDataResponse

class OrderCurrencyExtractor : suspend (OrderScreenDataResponse?) -> String? {
    override suspend fun invoke(response: OrderScreenDataResponse?): String? =
        response?.listOfCardsResponseBody?.orderInfo?.orderAmount?.currency
}
