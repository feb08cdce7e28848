/*
 * Builds a payment order request for the given bill id and passes it to the retry state, which
 * sends it on the IO dispatcher. The client IP is fetched on IO first and sent under the "ip" key.
 * When BNPL is allowed by the user, the BNPL API key and login replace the merchant's.
 */
package app.spay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import spay.sdk.domain.model.BnplPaymentData
import spay.sdk.domain.model.request.PaymentOrderRequestBody

suspend fun OtpFlowViewModel.createPaymentOrder(orderId: String) {
    val ip = withContext(Dispatchers.IO) { fetchIp(ipRepository) }
    val additionalInfo = mapOf("ip" to ip)
    val merchantData = requireMerchantData()
    val authorization = if (paymentScenarioState.isAllowed(PaymentMethod.BNPL, PaymentOptions.BY_USER)) {
        BnplPaymentData.bnplPaymentData.apiKey
    } else {
        merchantData.authorization
    }
    val merchantLogin = if (paymentScenarioState.isAllowed(PaymentMethod.BNPL, PaymentOptions.BY_USER)) {
        BnplPaymentData.bnplPaymentData.merchantLogin
    } else {
        merchantData.merchantLogin
    }

    val paymentOrderRequest = PaymentOrderRequest(
        authorization = authorization,
        body = PaymentOrderRequestBody(
            userStory = UUID.randomUUID().toString().replace("-", ""),
            merchantLogin = merchantLogin,
            upOrderId = sessionData.pendingId ?: merchantData.orderId,
            billId = orderId,
            from = additionalInfo
        )
    )
    retryState.requestPaymentOrder(
        paymentOrderRequest,
        Dispatchers.IO
    )
}
