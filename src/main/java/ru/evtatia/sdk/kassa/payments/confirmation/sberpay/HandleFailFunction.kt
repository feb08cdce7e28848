/*
 * Adapts the fragment's handleFail into a function value that takes a Throwable.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

internal class HandleFailFunction(
    private val receiver: SberPayConfirmationFragment
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) = receiver.handleFail(throwable)
}
