/*
 * Maps each emitted ListOfCardsResponseBody to a MerchantHeader with the formatted merchant name
 * and logo URL, and forwards that header to the delegate collector.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class MerchantInfoCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val response = value as ListOfCardsResponseBody
        val merchantInfo = response.merchantInfo

        // Missing merchant info or a null name both become an empty string before formatting.
        val merchantNameText = (merchantInfo?.merchantName).orEmpty()
        val merchantNameSpannable = TextFormatter.format(merchantNameText, "text", merchantNameText)

        val merchantHeader = MerchantHeader(
            merchantName = merchantNameSpannable,
            merchantLogoUrl = response.merchantInfo?.merchantLogoUrl
        )

        delegate.emit(merchantHeader)
    }
}
