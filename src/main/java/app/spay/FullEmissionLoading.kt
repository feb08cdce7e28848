package app.spay

/** The loading text shown while the full emission is asked for. */
data class FullEmissionLoading(
    val text: Amount = Amount(
        ru.evtatia.sdk.kassa.payments.R.string.spay_payment_loading,
        emptyList()
    )
) : ScreenFactory() {
    override fun getAmount(): Amount = text
}
