package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.march.a_2

/**
 * A command executor
 */
internal interface CommandExecutor<out ACTION: Any, in COMMAND: a_2> {
    /**
     * Execute command
     *
     * @param command a command
     * @return action produced from the command result
     */
    suspend fun execute(command: COMMAND): ACTION
}
