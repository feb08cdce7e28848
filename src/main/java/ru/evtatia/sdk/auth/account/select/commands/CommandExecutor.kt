/*
 * Runs one command, suspending as needed, and maps its result to an action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<ACTION : Any, COMMAND : Command> {
    suspend fun execute(command: COMMAND): ACTION
}
