package app.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SpasiboBonusesResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * The SDK's server calls as its use cases make them: each answers a ContentResponse, the data or
 * the ErrorEntity of the failure (LoadListOfCardsFlow, PaymentOrderCoroutine). It is the SDK's
 * PaymentStateHolder (DefaultPaymentStateHolder of AppComponent.java).
 */
internal interface OtpApi : PaymentStateHolder {
    suspend fun getListOfCards(body: ListOfCardsRequestBody): ContentResponse<ListOfCardsResponseBody>

    suspend fun createPaymentOrder(body: PaymentOrderRequestBody): ContentResponse<PaymentStatusBody>

    /** All the user's cards and accounts (the order screen's payment-account list). */
    suspend fun getCardsList(body: ListOfCardsRequestBody): ContentResponse<ListOfCardsResponseBody>

    suspend fun fetchBnplPaymentPlan(body: PaymentBnplPlanRequestBody): ContentResponse<PaymentPlanBnplResponseBody>

    suspend fun getSpasiboBonuses(body: SpasiboBonusesRequestBody): ContentResponse<SpasiboBonusesResponseBody>
}
