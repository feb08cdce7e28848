package ru.evtatia.sdk.auth.email.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.ProcessError

/** The e-mail screen of a flow: the typed address, whether it is valid, and the last error. */
object EmailEnter {

    sealed class State {
        data class Content(
            val email: String = "",
            val emailIsValid: Boolean = false,
            val error: ProcessError? = null
        ) : State()

        data class Loading(val content: Content) : State()
    }

    sealed class Action {
        /** The typed address, to be checked. */
        data class ChangeEmail(val email: String) : Action()

        /** The checked address. */
        data class EmailChanged(val email: String, val isValid: Boolean) : Action()

        /** Sends the address unless the process expired at [expireAt]. */
        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime?) : Action()
        data class SendEmail(val processType: ProcessType, val processId: String) : Action()
        data object Expired : Action()
        data class EmailSent(val process: Process) : Action()
        data class Fail(val failure: Failure) : Action()
        data object RestartProcess : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    sealed class Effect {
        data class ShowNextStep(val process: Process) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object ResetProcess : Effect()
    }
}
