package app.spay

data class PaymentLoading(
    val text: Amount = Amount(
        text = ru.evtatia.sdk.kassa.payments.R.string.spay_payment_loading,
        linkParts = emptyList()
    )
) : ScreenFactory() {
    /**
     * Always returns the stored text; by default it has no link parts.
     */
    override fun createScreen(): Amount {
        return text
    }
}
