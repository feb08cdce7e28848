package app.spay

/** Effect: how a payment ended; EffectHandler turns it into the screen's stage. */
data class HandlePayResult(val result: PayResult) : AbstractStub()

/** The payment's result from the server's answer: paid when its state is PAID, else unpaid. */
internal fun payResultOf(answer: PaymentStatusBody?) = HandlePayResult(if (answer?.status == "PAID") PaySuccessState else DefaultPayResult)
