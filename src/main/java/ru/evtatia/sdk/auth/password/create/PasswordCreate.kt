package ru.evtatia.sdk.auth.password.create

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.march.Command

/**
 * The new password screen (registration, password recovery, migration): the password typed twice,
 * which of the two fails its check, and whether it is being sent.
 */
object PasswordCreate {

    data class State(
        val firstPassword: String = "",
        val secondPassword: String = "",
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
        val offersChecked: Boolean = true,
        val isProgress: Boolean = false
    )

    sealed class Action {
        data class FirstPasswordChanged(val password: String) : Action()
        data class SecondPasswordChanged(val password: String) : Action()

        /** The user showed or hid a password (analytics of [processType] only). */
        data class DisplayPassword(val processType: ProcessType) : Action()

        /** A generated [password] fills both fields. */
        data class SetGeneratedPassword(val password: String) : Action()

        /** Checks both fields and sends the password unless the process expired at [expiresAt]. */
        data class ValidateBeforeSubmit(val processType: ProcessType, val email: String, val expiresAt: OffsetDateTime?) : Action()
        data class OffersChecked(val checked: Boolean) : Action()
        data object RestartProcess : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
        data class PasswordSuccess(val process: Process) : Action()
        data class PasswordFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data object ShowExpireDialog : Effect()

        /** An error of the step the screen explains itself (rules of the password, an expired process). */
        data class ShowError(val error: ProcessError) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
        data class ShowNextStep(val process: Process) : Effect()
        data object ResetProcess : Effect()
    }

    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>
}
