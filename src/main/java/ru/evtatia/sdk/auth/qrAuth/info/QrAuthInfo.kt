package ru.evtatia.sdk.auth.qrAuth.info

/** The screen of signing in by a QR code: what asks for the sign-in, to accept or deny. */
object QrAuthInfo {

    sealed class State {
        data object Loading : State()
    }

    sealed class Action {
        data class LoadInfo(val processId: String) : Action()
        data class Accept(val processId: String) : Action()
        data object Deny : Action()
    }

    /** Outcomes handed to the host of the screen. */
    sealed class Effect
}
