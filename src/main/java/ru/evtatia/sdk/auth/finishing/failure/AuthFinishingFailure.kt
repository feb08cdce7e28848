package ru.evtatia.sdk.auth.finishing.failure

/** The screen shown when the last step of signing in failed, with the way to the support. */
object AuthFinishingFailure {

    sealed class State {
        data class Content(val showSupportButton: Boolean) : State()
    }

    sealed class Action {
        data object OpenContacts : Action()
        data object OpenEmail : Action()
        data object OpenPhone : Action()
        data object Confirm : Action()
    }

    sealed class Effect {
        data object ShowContactsDialog : Effect()
        data object CallPhone : Effect()
        data object SendEmail : Effect()
        data object Finish : Effect()
    }
}
