package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.march.Command

/**
 * A command executor
 */
internal interface CommandExecutor<out ACTION: Any, in COMMAND: Command> {
    /**
     * Execute command
     *
     * @param command a command
     * @return action produced from the command result
     */
    suspend fun execute(command: COMMAND): ACTION
}
