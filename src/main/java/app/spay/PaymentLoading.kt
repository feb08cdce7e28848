/*
 * Screen factory whose amount defaults to the payment-loading string resource with no format
 * arguments; getAmount returns it unchanged.
 */
package app.spay

data class PaymentLoading(
    val text: Amount = Amount(
        ru.evtatia.sdk.kassa.payments.R.string.spay_payment_loading,
        emptyList()
    )
) : ScreenFactory() {
    override fun getAmount(): Amount {
        return text
    }
}
