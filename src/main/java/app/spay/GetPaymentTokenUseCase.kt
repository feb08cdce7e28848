package app.spay

import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.response.ContentResponse

/**
 * The payment with the card chosen (PayOrderWithMethodAction): the server's payment token with the fraud check; its
 * verdict goes to the session's EffectHandler (FraudMonEvent, the review screen), else the order is paid with the card,
 * whose answer is the payment's result (HandlePayResult: paid, or unpaid).
 */
internal class GetPaymentTokenUseCase(private val api: OtpApiImpl, private val eventChannel: EffectHandler) {

    suspend operator fun invoke(params: GetPaymentTokenParams) {
        val body = params.paymentTokenRequestBody
        eventChannel.handleEffect(ResultChannel(PaymentLoading()))
        val token = api.getPaymentTokenWithFraud(body)
        val verdict = (token as? ContentResponse.Success)?.data?.fraudMonCheckResult
        if (token !is ContentResponse.Success || verdict != null) {
            return eventChannel.handleAnswer(token, { invoke(params) }, { ErrorResult(it) }) { FraudMonEvent(FraudMonActionMapper.map(verdict)) }
        }
        val pay = PayOnlineRequestBody(body.sessionId, body.paymentId, body.orderId, body.merchantLogin)
        eventChannel.handleAnswer(api.payOnline(pay), { invoke(params) }, { ErrorResult(it) }) { payResultOf(it) }
    }
}
