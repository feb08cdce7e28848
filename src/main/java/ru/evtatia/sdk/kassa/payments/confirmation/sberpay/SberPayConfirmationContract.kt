package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.ViewModelDependencies

/** Confirmation of a payment in the bank's app. */
internal object SberPayConfirmationContract {

    sealed class State {
        /** The payment's confirmation data is being read. */
        data object Initial : State()

        /** The bank's app was asked to confirm the payment; [details] opens it again. */
        data class WaitingForBank(val details: ConfirmationRequired) : State()

        /** The payment needs nothing more. */
        data object Finished : State()

        data class Failed(val error: Throwable) : State()
    }

    sealed class Action {
        /** What the confirmation use case answered: [PaymentFinished], [ConfirmationRequired] or [ConfirmationFailure]. */
        data class Confirmed(val result: Any) : Action()

        /** The bank's app came back; [confirmed] tells whether the user confirmed the payment there. */
        data class BankAppResult(val confirmed: Boolean) : Action()

        data object Retry : Action()
    }

    sealed class Effect {
        data class StartSberPay(
            val accessToken: String,
            val merchantLogin: String,
            val orderId: String,
            val orderNumber: String
        ) : Effect()

        /** Closes the dialog, which ends the confirmation unconfirmed. */
        data object CloseDialog : Effect()
    }
}

internal data object PaymentFinished

internal data class ConfirmationRequired(
    val apiKey: String,
    val merchantLogin: String,
    val orderId: String,
    val orderNumber: String
)

internal data class ConfirmationFailure(val error: Throwable)

internal typealias SberPayOut = Out<SberPayConfirmationContract.State, SberPayConfirmationContract.Action>

internal typealias SberPayViewModelDependencies =
    ViewModelDependencies<SberPayConfirmationContract.State, SberPayConfirmationContract.Action, SberPayConfirmationContract.Effect>
