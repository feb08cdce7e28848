package ru.evtatia.sdk.auth.qrAuth.success

/** The screen shown after a sign-in by a QR code went through. */
object QrAuthSuccess {

    sealed class State {
        data object Content : State()
    }

    sealed class Message

    /** Outcomes handed to the host of the screen. */
    sealed class Effect
}
