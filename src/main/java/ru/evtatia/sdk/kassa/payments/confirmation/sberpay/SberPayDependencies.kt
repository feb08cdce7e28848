/*
 * Reduces a state and an action to an Out holding the next state and what runs after it. A payment
 * that needs confirming moves to WaitingForBank and emits StartSberPay. A payment that is
 * finished, or confirmed in the bank's app, moves to Finished, while a declined bank answer keeps
 * the state and closes the dialog. Every branch also adds a SberPayLaunchLambda input, built on
 * this object and the new Out's builder.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayConfirmationContract.Action
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayConfirmationContract.Effect
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayConfirmationContract.State
import ru.evtatia.sdk.march.Out

/**
 * The business logic of the SberPay confirmation, with what it runs on: a payment that needs
 * confirming opens the bank's app, one that is finished, or confirmed there, ends the flow.
 */
internal class SberPayDependencies(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val useCase: ConfirmPaymentUseCase,
    val confirmationData: String,
    val shopId: String
) : (State, Action) -> SberPayOut {

    override fun invoke(state: State, action: Action): SberPayOut = when (action) {
        is Action.Confirmed -> when (val result = action.result) {
            // result is typed Any, so anything other than the three use case answers becomes
            // Failed.
            PaymentFinished -> show(State.Finished)
            is ConfirmationRequired -> startSberPay(result)
            is ConfirmationFailure -> show(State.Failed(result.error))
            else -> show(State.Failed(IllegalStateException("unexpected confirmation result $result")))
        }
        is Action.BankAppResult -> if (action.confirmed) {
            show(State.Finished)
        } else {
            // Keeps the current state and only emits CloseDialog.
            Out(state) {
                output { showEffect(Effect.CloseDialog) }
                input(SberPayLaunchLambda(this@SberPayDependencies, this))
            }
        }
        // From WaitingForBank, a retry reopens the bank's app with the stored details. From any
        // other state, it goes back to Initial, and ParamsEffect asks the use case again, with its
        // answer returning as Confirmed.
        Action.Retry -> when (state) {
            is State.WaitingForBank -> startSberPay(state.details)
            else -> Out(State.Initial) {
                input(SberPayLaunchLambda(this@SberPayDependencies, this))
                input(ParamsEffect(this@SberPayDependencies))
            }
        }
    }

    private fun show(state: State): SberPayOut = Out(state) { input(SberPayLaunchLambda(this@SberPayDependencies, this)) }

    private fun startSberPay(details: ConfirmationRequired): SberPayOut = Out(State.WaitingForBank(details)) {
        output { showEffect(Effect.StartSberPay(details.apiKey, details.merchantLogin, details.orderId, details.orderNumber)) }
        input(SberPayLaunchLambda(this@SberPayDependencies, this))
    }
}
