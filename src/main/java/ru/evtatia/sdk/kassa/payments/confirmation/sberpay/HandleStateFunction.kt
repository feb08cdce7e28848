package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

internal class HandleStateFunction(
    private val receiver: SberPayConfirmationFragment,
): (SberPayConfirmationContract.State) -> Unit {
    /**
     * Passes each state to the fragment's handleState unchanged.
     */
    override fun invoke(p1: SberPayConfirmationContract.State) {
        receiver.handleState(p1)
    }
}
