package ru.evtatia.sdk.auth.confirmationHelp

/** The help screen of a confirmation step: where the code is sent and a link to the support. */
object ConfirmationHelp {

    sealed class State {
        data object Content : State()
    }

    sealed class Action {
        /** The user asks for the support. */
        data object ShowSupport : Action()
    }

    sealed class Effect {
        /** Opens the support page. */
        data object ShowSupport : Effect()
    }
}
