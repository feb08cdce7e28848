/*
 * Computes the next hard-migration state, plus an optional command and an optional one-shot
 * effect, from the current state and an incoming action. A Confirm before its deadline switches to
 * a loading Content and issues an enrollment or login command. A Confirm past its deadline keeps
 * the state and shows the expiry dialog. The command's outcome comes back as MigrationSuccess or
 * ShowFailure; these, like RestartProcess, replace the state with a default Content and emit an
 * effect.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.with

internal class HardMigrationBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: HardMigration.AnalyticsLogger?
) : HardMigration.BusinessLogic {

    override fun invoke(
        state: HardMigration.State,
        action: HardMigration.Action
    ): Triple<HardMigration.State, Command?, HardMigration.Effect?> {
        // Logging happens before the transition, so the logger sees the incoming state rather than
        // the new one.
        analyticsLogger?.invoke(state, action)

        return when (state) {
            is HardMigration.State.Content -> when (action) {
                is HardMigration.Action.Confirm -> {
                    // Requires expireAt to be strictly after server time, so a deadline equal to
                    // the current time counts as expired.
                    return if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                        val newState = HardMigration.State.Content(isLoading = true)
                        // Any process type other than ENROLLMENT or LOGIN throws
                        // IllegalArgumentException; migrationTransform later turns each command's
                        // result into the next action.
                        val command: Command = when (action.processType) {
                            ProcessType.ENROLLMENT -> MigrationEnrollmentCommand(action.uid, action.processId, ::migrationTransform)
                            ProcessType.LOGIN -> MigrationLoginCommand(action.uid, action.processId, ::migrationTransform)
                            else -> throw IllegalArgumentException("no command for process $this")
                        }
                        newState with command
                    } else {
                        state with HardMigration.Effect.ShowExpireDialog
                    }

                }

                is HardMigration.Action.MigrationSuccess -> {
                    HardMigration.State.Content() with
                            HardMigration.Effect.ShowNextStep(action.migrationProcess)
                }

                is HardMigration.Action.ShowFailure -> {
                    HardMigration.State.Content() with
                            HardMigration.Effect.ShowFailure(action.failure)
                }

                HardMigration.Action.RestartProcess -> {
                    HardMigration.State.Content() with
                            HardMigration.Effect.ResetProcess
                }
            }
        }
    }
}
