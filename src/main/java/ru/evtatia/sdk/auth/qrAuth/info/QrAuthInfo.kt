package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/** The screen of signing in by a QR code: what asks for the sign-in, to accept or deny. */
object QrAuthInfo {

    sealed class State {
        data object Loading : State()

        /** The sign-in [info] of the process [processId], to accept or deny. */
        data class Content(val processId: String, val info: SigninQrCheckResponse) : State()
        data class ErrorInfo(val failure: Failure) : State()
        data class ErrorAccept(val failure: Failure) : State()
    }

    sealed class Action {
        data class LoadInfo(val processId: String) : Action()
        data class Accept(val processId: String) : Action()
        data object Deny : Action()

        data class InfoLoaded(val processId: String, val info: SigninQrCheckResponse) : Action()
        data class InfoFailed(val failure: Failure) : Action()
        data object Accepted : Action()
        data class AcceptFailed(val failure: Failure) : Action()
        data object Declined : Action()
    }

    /** Outcomes handed to the host of the screen. */
    sealed class Effect {
        /** The other device is signed in. */
        data object ShowSuccess : Effect()

        /** The sign-in was denied. */
        data object Close : Effect()
    }
}
