/*
 * Declares the contract of the sign-in password screen: two states that both carry the typed
 * password, actions from the UI and the command processor, and effects for the host. Content holds
 * an optional FeatureFailure shown with the field. Progress marks a password in flight, during
 * which the reducer ignores further CheckExpiration actions.
 */
package ru.evtatia.sdk.auth.password.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.march.Command

/** The password screen of signing in: the typed password and the error of the last try. */
object PasswordEnter {

    sealed class State {
        abstract val password: String

        data class Content(override val password: String = "", val error: FeatureFailure? = null) : State()
        data class Progress(override val password: String) : State()
    }

    sealed class Action {
        data class PasswordChanged(val password: String) : Action()
        data object PasswordRecovery : Action()
        data object RestartProcess : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        /** Sends the password the user submitted ([actionType]) unless the process expired at [expiresAt]. */
        data class CheckExpiration(
            val actionType: String,
            val processType: ProcessType,
            val processId: String?,
            val expiresAt: OffsetDateTime?
        ) : Action()
        /**
         * PasswordSuccess and PasswordFailure are produced by PasswordEnterCommandProcessor from
         * the service's answer, not by the UI.
         */
        data class PasswordSuccess(val process: Process) : Action()
        data class PasswordFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object SendEmail : Effect()
        data class ShowNextStep(val process: Process) : Effect()
        data object ResetProcess : Effect()
        data object ShowPasswordRecovery : Effect()
    }

    /**
     * The reducer's shape: a state and an action go in, and a new state comes out with an optional
     * Command and Effect.
     */
    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>
}
