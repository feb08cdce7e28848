/*
 * Pulls the tool list out of a cards response; returns null when the body or its paymentToolInfo
 * is null.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class ToolListLambda : suspend (ListOfCardsResponseBody?) -> List<Any>? {
    override suspend fun invoke(it: ListOfCardsResponseBody?): List<Any>? {
        return it?.paymentToolInfo?.toolList
    }
}
