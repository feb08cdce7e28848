/*
 * Decides the outcome of a SberPay confirmation with two repository calls in sequence:
 * confirmation details are fetched first, and the payment id they return drives the
 * payment-details fetch. A failure at either step becomes a ConfirmationFailure wrapping the
 * error. If both calls succeed, a FINISHED payment yields PaymentFinished and any other status
 * yields ConfirmationRequired, carrying the SberPay values from the first call.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.model.ApiException
import ru.evtatia.sdk.kassa.payments.model.ApiResult
import ru.evtatia.sdk.kassa.payments.model.PaymentDetails
import ru.evtatia.sdk.kassa.payments.model.PaymentStatus
import ru.evtatia.sdk.kassa.payments.model.SberPayDetails

internal class ConfirmPaymentUseCase(private val repository: SberPayRepository) {

    suspend fun confirm(paymentId: String, shopId: String): Any =
        when (val confirmation = (repository as SberPayRepositoryImpl).fetchConfirmationDetails(paymentId)) {
            is ApiResult.Failure -> handleFailure(confirmation.value, paymentId = paymentId, shopId = shopId)

            is ApiResult.Success -> {
                val mips = confirmation.value as SberPayDetails
                // The second request uses the payment id returned in the confirmation details, not
                // the paymentId argument.
                when (val payment = repository.fetchPaymentDetails(mips.paymentId)) {
                    is ApiResult.Failure -> handleFailure(payment.value, paymentId = paymentId, shopId = shopId)

                    is ApiResult.Success -> {
                        val details = payment.value as PaymentDetails
                        if (details.status == PaymentStatus.FINISHED) {
                            PaymentFinished
                        } else {
                            // Every argument comes from the confirmation details, in the order
                            // apiKey, merchantLogin, orderId, orderNumber.
                            ConfirmationRequired(
                                mips.apiKey,
                                mips.merchantLogin,
                                mips.orderId,
                                mips.orderNumber
                            )
                        }
                    }
                }
            }
        }

    suspend fun handleFailure(e: Throwable, paymentId: String, shopId: String): Any =
        if (e is ApiException) {
            when (e.error) {
                else -> ConfirmationFailure(e)
            }
        } else {
            ConfirmationFailure(e)
        }
}
