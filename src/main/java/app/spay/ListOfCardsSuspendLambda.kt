/*
 * Suspend mapper from an order-screen response to its listOfCardsResponseBody, returning null when
 * the response itself is null.
 */
package app.spay

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class ListOfCardsSuspendLambda : suspend (OrderScreenDataResponse?) -> Any? {

    override suspend fun invoke(response: OrderScreenDataResponse?): Any? {
        val orderScreenData = response ?: return null
        return orderScreenData.listOfCardsResponseBody
    }
}
