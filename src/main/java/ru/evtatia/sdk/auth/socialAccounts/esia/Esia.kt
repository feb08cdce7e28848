package ru.evtatia.sdk.auth.socialAccounts.esia

/** Binding the state services account: the screen waits while the user signs in there. */
object Esia {

    sealed class State {
        data object Empty : State()

        /** The sign-in page is open and the screen waits for its answer. */
        data object Waiting : State()
    }

    sealed class Action {
        data object Open : Action()

        data object Cancel : Action()
    }

    sealed class Effect {
        /** Opens the sign-in page. */
        data object Open : Effect()

        data object Finish : Effect()
    }
}
