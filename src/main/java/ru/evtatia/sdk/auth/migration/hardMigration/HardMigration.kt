/*
 * Declares the contract of the hard migration screen's store: one Content state with a loading
 * flag, the actions that drive it, the one-off effects it emits, and the function types that plug
 * logic in. BusinessLogic turns a State and an Action into the next State plus an optional Command
 * and an optional Effect. CommandProcessor runs a Command and answers with an Action, such as
 * MigrationSuccess or ShowFailure.
 */
package ru.evtatia.sdk.auth.migration.hardMigration

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/** The hard migration screen: the user confirms moving the account before the process expires. */
object HardMigration {

    /**
     * Content is the only subclass, so the controller casts every state to it.
     */
    sealed class State {
        data class Content(val isLoading: Boolean = false) : State()
    }

    sealed class Action {
        /** Starts the migration of [uid] in the process [processId] unless it expired at [expireAt]. */
        data class Confirm(
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
            val uid: String
        ) : Action()

        data class MigrationSuccess(val migrationProcess: MigrationProcess) : Action()
        data class ShowFailure(val failure: Failure) : Action()
        data object RestartProcess : Action()
    }

    sealed class Effect {
        data class ShowNextStep(val process: MigrationProcess) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object ResetProcess : Effect()
    }

    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>

    fun interface CommandProcessor {
        suspend operator fun invoke(command: Command): Action
    }

    fun interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }
}
