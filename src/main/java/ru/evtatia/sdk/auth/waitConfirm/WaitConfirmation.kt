package ru.evtatia.sdk.auth.waitConfirm

import org.threeten.bp.OffsetDateTime

/** Tells the user to wait until [State.Content.estimation] before a new code can be sent. */
object WaitConfirmation {
    sealed class State {
        data class Content(val estimation: OffsetDateTime) : State()
    }

    sealed class Action {
        data object Close : Action()
    }

    sealed class Effect {
        data object Close : Effect()
    }
}
