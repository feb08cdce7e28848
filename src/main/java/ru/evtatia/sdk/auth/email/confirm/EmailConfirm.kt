package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/** The e-mail confirmation screen: the typed code, sent by the confirm button. */
object EmailConfirm {

    sealed class State {
        abstract val confirmCode: String
        abstract val codeLength: Int

        data class Content(override val confirmCode: String = "", override val codeLength: Int = 0, val error: Failure? = null) : State()
        data class Progress(override val confirmCode: String, override val codeLength: Int) : State()
    }

    sealed class Action {
        data class CodeChanged(val code: String, val codeLength: Int) : Action()
        data class OffersChecked(val isChecked: Boolean) : Action()

        /** Sends the typed code unless the process expired at [expiresAt]. */
        data class CheckExpiration(val processType: ProcessType, val processId: String, val expiresAt: OffsetDateTime) : Action()

        /** Sends the code again. */
        data class Retry(val processType: ProcessType, val processId: String) : Action()
        data object ToEmailEntered : Action()
        data object ShowHelp : Action()
        data class Forgot(val processType: ProcessType, val processId: String) : Action()
        data object RestartProcess : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
        data class ConfirmSuccess(val process: Process) : Action()
        data class ConfirmFailure(val failure: Failure) : Action()
        data object ResendSuccess : Action()
        data class ResendFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowNextStep(val process: Process) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object ResetProcess : Effect()

        /** Back to the step that took the e-mail. */
        data object ToEmailEnter : Effect()

        /** Help on a code that does not come (asked by help or by "forgot"). */
        data object ShowHelp : Effect()
    }

    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>
}
