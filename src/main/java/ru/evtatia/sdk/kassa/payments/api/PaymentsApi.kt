/*
 * Declares the three payment API calls the SDK makes, each answering a Result instead of throwing.
 */
package ru.evtatia.sdk.kassa.payments.api

import ru.evtatia.sdk.kassa.payments.api.model.PaymentDetailsResponse
import ru.evtatia.sdk.kassa.payments.api.model.TokenRequest
import ru.evtatia.sdk.kassa.payments.api.model.TokenResponse
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDetailsResponse

/** The payment API the SDK calls. */
internal interface PaymentsApi {
    /**
     * Trades the amount and the data of the way to pay for a payment token.
     */
    suspend fun tokenize(request: TokenRequest): Result<TokenResponse>

    suspend fun getConfirmationDetails(paymentId: String): Result<ConfirmationDetailsResponse>

    suspend fun getPaymentDetails(paymentId: String): Result<PaymentDetailsResponse>
}
