/*
 * Runs one command type, suspending as needed, and returns an action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.march.Command

interface CommandExecutor<ACTION, COMMAND: Command> {

    suspend fun execute(command: COMMAND): ACTION
}
