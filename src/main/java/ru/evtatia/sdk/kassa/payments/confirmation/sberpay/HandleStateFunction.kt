/*
 * A function value that passes every state it receives to the fragment's handleState.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

internal class HandleStateFunction(
    private val receiver: SberPayConfirmationFragment,
): (SberPayConfirmationContract.State) -> Unit {
    override fun invoke(state: SberPayConfirmationContract.State) {
        receiver.handleState(state)
    }
}
