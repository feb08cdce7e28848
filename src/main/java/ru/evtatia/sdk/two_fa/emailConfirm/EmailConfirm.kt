package ru.evtatia.sdk.two_fa.emailConfirm

import ru.evtatia.sdk.two_fa.domain.SessionEmail
import ru.evtatia.sdk.two_fa.exception.Failure

/** Confirmation by a code sent to the e-mail. */
object EmailConfirm {

    sealed class State {
        /** The screen opened; no code was sent yet. */
        data object Init : State()

        data class Content(val session: SessionEmail, val code: String = "", val attemptsLeft: Int = session.attemptsLeft) : State()
    }

    sealed class Action {
        data object SendAnalyticsForScreen : Action()
        data class UpdateCode(val code: String) : Action()
        data class ConfirmCode(val code: String) : Action()
        data object ConfirmSuccess : Action()
        data class ConfirmFail(val failure: Failure, val attemptsLeft: Int) : Action()
        data class TechnicalFail(val failure: Failure) : Action()
        data class SessionStartSuccess(val session: SessionEmail) : Action()
        data class SessionStartFail(val failure: Failure) : Action()
    }

    /** Logs the analytics of a state and action pair. */
    interface AnalyticsLogger : (State, Action) -> Unit
}
