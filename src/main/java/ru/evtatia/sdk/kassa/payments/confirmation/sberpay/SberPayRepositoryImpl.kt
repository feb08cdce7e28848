/*
 * Turns PaymentsApi results into ApiResult values for the SberPay flow. Each method returns a
 * failed API Result as ApiResult.Failure carrying its exception, rather than throwing it.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDataResponse
import ru.evtatia.sdk.kassa.payments.model.ApiResult
import ru.evtatia.sdk.kassa.payments.model.SberPayDetails
import ru.evtatia.sdk.kassa.payments.model.mapper.toPaymentDetails

internal class SberPayRepositoryImpl(private val api: PaymentsApi) : SberPayRepository {

    suspend fun fetchConfirmationDetails(paymentId: String): ApiResult {
        val response = api.getConfirmationDetails(paymentId).getOrElse { return ApiResult.Failure(it) }
        val confirmationData = response.confirmationData
        // Any other confirmation type is reported as a Failure with a ClassCastException instead
        // of being cast.
        if (confirmationData !is ConfirmationDataResponse.SberPayConfirmationDataResponse) {
            return ApiResult.Failure(ClassCastException())
        }
        // A null or empty apiKey fails with IllegalArgumentException, so the SberPayDetails built
        // below always has a non-empty key.
        if (confirmationData.apiKey.isNullOrEmpty()) {
            return ApiResult.Failure(IllegalArgumentException())
        }
        return ApiResult.Success(
            SberPayDetails(
                paymentId = response.paymentId,
                merchantLogin = confirmationData.merchantLogin,
                orderId = confirmationData.orderId,
                orderNumber = confirmationData.orderNumber,
                apiKey = confirmationData.apiKey
            )
        )
    }

    /**
     * The response is mapped with toPaymentDetails; only a failed API call yields Failure here.
     */
    suspend fun fetchPaymentDetails(paymentId: String): ApiResult {
        val response = api.getPaymentDetails(paymentId).getOrElse { return ApiResult.Failure(it) }
        return ApiResult.Success(response.toPaymentDetails())
    }
}
