/*
 * Runs a command produced by the business logic and returns the action it yields, sending each
 * command to the enrollment or login executor by its type. The executors are injected, so this
 * class only routes; any other command type fails through error() with IllegalStateException.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.commands.CommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.march.Command

internal class HardMigrationCommandProcessor(
    private val migrationEnrollmentCommandExecutor: CommandExecutor<HardMigration.Action, MigrationEnrollmentCommand<HardMigration.Action>>,
    private val migrationLoginCommandExecutor: CommandExecutor<HardMigration.Action, MigrationLoginCommand<HardMigration.Action>>
) : HardMigration.CommandProcessor {

    /**
     * Suspends until the chosen executor finishes; the casts are unchecked because generics are
     * erased, so the type checks confirm only the class.
     */
    override suspend fun invoke(command: Command): HardMigration.Action {
        return when (command) {
            is MigrationEnrollmentCommand<*> -> migrationEnrollmentCommandExecutor.execute(command as MigrationEnrollmentCommand<HardMigration.Action>)
            is MigrationLoginCommand<*> -> migrationLoginCommandExecutor.execute(command as MigrationLoginCommand<HardMigration.Action>)

            else -> error("can't execute command $command")
        }
    }
}
