package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * The SDK's server calls as its use cases make them: each answers a ContentResponse, the data or
 * the ErrorEntity of the failure (LoadListOfCardsFlow, PaymentOrderCoroutine). It is the SDK's
 * PaymentStateHolder (DefaultPaymentStateHolder of AppComponent.java).
 */
internal interface OtpApi : PaymentStateHolder {
    suspend fun getListOfCards(body: ListOfCardsRequestBody): ContentResponse<ListOfCardsResponseBody>

    suspend fun createPaymentOrder(body: PaymentOrderRequestBody): ContentResponse<PaymentStatusBody>
}
