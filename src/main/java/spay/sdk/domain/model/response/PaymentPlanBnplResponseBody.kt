package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.ButtonBnpl

/** A plan to pay the order in parts: the button that offers it, the dates and sums of the parts, and whether the bank offers it. */
data class PaymentPlanBnplResponseBody(
    val buttonBnpl: ButtonBnpl?,
    val graphBnpl: GraphBnpl?,
    val isBnplEnabled: Boolean = false,
) {
    data class GraphBnpl(
        val payments: List<Payment?>,
    ) {
        /** One part: its date and its sum in kopecks. */
        data class Payment(
            val date: String,
            val amount: Long,
        )
    }
}

/** The plan as the parts-payment call returns it. */
data class PartsPaymentPlanBnplResponseBody(
    val header: String?,
    val content: String?,
    val payments: List<PaymentPlanBnplResponseBody.GraphBnpl.Payment>,
)

/** The parts-payment plan in the form the order screen uses. */
fun mapToPaymentPlanBnplResponseBody(body: PartsPaymentPlanBnplResponseBody): PaymentPlanBnplResponseBody =
    PaymentPlanBnplResponseBody(
        buttonBnpl = ButtonBnpl(body.header, body.content),
        graphBnpl = PaymentPlanBnplResponseBody.GraphBnpl(body.payments),
    )
