package ru.evtatia.sdk.auth.oauth.failure

/** The screen shown when signing in through another service failed. */
object OauthFailure {

    sealed class State {
        data object Content : State()
    }

    sealed class Action {
        /** The user leaves the screen. */
        data object Exit : Action()
    }

    /** Outcomes handed to the host of the screen. */
    sealed class Effect
}
