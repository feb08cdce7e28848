package app.spay

data class PaymentLoading(
    val text: Amount = Amount(
        text = ru.evtatia.sdk.kassa.payments.k_2.j0,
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
