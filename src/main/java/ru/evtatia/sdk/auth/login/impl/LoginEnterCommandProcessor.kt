/*
 * Passes each command from the login identifier logic to its executor and returns the action it
 * yields. An EnterIdentifierCommand goes to the injected executor, and anything else throws.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.commands.CommandExecutor
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.march.Command

internal class LoginEnterCommandProcessor(
    private val enterIdentifierExecutor: CommandExecutor<LoginEnter.Action,
        EnterIdentifierCommand<LoginEnter.Action>>
) : LoginEnter.CommandProcessor {

    /**
     * The type argument is erased at runtime, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(command: Command): LoginEnter.Action {
        return when (command) {
            is EnterIdentifierCommand<*> -> enterIdentifierExecutor.execute(command as EnterIdentifierCommand<LoginEnter.Action>)
            else -> error("can't execute command $command")
        }
    }
}
