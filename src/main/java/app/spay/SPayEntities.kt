package app.spay

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SpasiboBonusesResponseBody
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import spay.sdk.domain.model.response.paymentToken.successResponse.PaymentTokenResponseBody

/** The envelope of the SDK server's answers: {"data": ...}. */
internal open class DataEntity<T>(val data: T?) : DataDtoInterface {
    override fun toModel(): Any? = data
}

internal class BnplPaymentPlanEntity(data: PaymentPlanBnplResponseBody?) : DataEntity<PaymentPlanBnplResponseBody>(data)

internal class BonusesEntity(data: SpasiboBonusesResponseBody?) : DataEntity<SpasiboBonusesResponseBody>(data)

/** A payment token, or the fraud check's verdict that keeps the payment from getting one. */
internal class PaymentTokenEntity(
    data: PaymentTokenResponseBody?,
    val fraudMonCheckResult: FraudMonCheckResult?,
) : DataEntity<PaymentTokenResponseBody>(data) {
    override fun toModel(): Any? = this
}

/** The state of the order after a payment call. */
internal class CheckUserEntity(data: PaymentStatusBody?) : DataEntity<PaymentStatusBody>(data)

/** The state of an order: PAID, or UNPAID while the payment is not through. */
internal data class PaymentStatusBody(
    val orderId: String,
    val status: String,
)

/** Where a one-time password was sent: the masked phone and, for a card binding, the card. */
internal data class OtpBody(
    val mobilePhone: String,
    val cardNumber: String?,
)
