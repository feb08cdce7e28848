/*
 * Declares the contract of the account choice screen. BusinessLogic maps a state and an action to
 * the next state, an optional Command and an optional Effect. CommandProcessor suspends on a
 * Command and returns an Action, which can feed back into BusinessLogic. AnalyticsLogger observes
 * each state and action pair.
 */
package ru.evtatia.sdk.auth.account.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.march.Command

/** The account choice of a flow: one of the user's accounts, a new one, or one to migrate. */
object SelectAccount {

    sealed class State {
        data object Content : State()
    }

    sealed class Action {
        /** Creates a new account in the process [processId] unless it expired at [expireAt]. */
        data class CreateNewAccount(val processId: String, val expireAt: OffsetDateTime) : Action()

        /** Goes on with the account [uid] unless the process expired at [expireAt]. */
        data class SelectAccount(
            val processType: ProcessType,
            val processId: String,
            val uid: String,
            val expireAt: OffsetDateTime
        ) : Action()

        /**
         * Carries the same fields, in the same order, as Effect.ShowMigrationStep, so the effect
         * can be built field for field.
         */
        data class MigrateAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()

        data class SelectAccountSuccess(val loginProcess: LoginProcess) : Action()
        data class EnrollmentSuccess(val enrollmentProcess: EnrollmentProcess) : Action()
        data class PasswordRecoverySelectAccountSuccess(val passwordRecoveryProcess: PasswordRecoveryProcess) : Action()
        data class ShowFailure(val failure: Failure) : Action()
        /**
         * RestartProcess is an action the screen receives, while ResetProcess below is the effect
         * it emits.
         */
        data object RestartProcess : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    sealed class Effect {
        data class ShowLoginStep(val loginProcess: LoginProcess) : Effect()
        data class ShowEnrollmentStep(val enrollmentProcess: EnrollmentProcess) : Effect()
        data class ShowPasswordRecoveryStep(val passwordRecoveryProcess: PasswordRecoveryProcess) : Effect()

        data class ShowMigrationStep(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object ResetProcess : Effect()
    }

    /**
     * Because the interface extends a function type, an instance can be called directly. A null
     * Command or Effect in the Triple means there is none for this step.
     */
    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>

    fun interface CommandProcessor {
        suspend operator fun invoke(command: Command): Action
    }

    fun interface AnalyticsLogger {
        /**
         * This is SelectAccount.AnalyticsLogger, a separate type from
         * ru.evtatia.sdk.auth.analytics.AnalyticsLogger. It is not suspend and returns nothing.
         */
        operator fun invoke(state: State, action: Action)
    }
}
