/*
 * Dispatches a command from the select-account business logic to the executor for its type and
 * returns the action that executor produces, which the business logic then reduces into an effect.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.march.Command

/**
 * Holds one executor per command type this screen issues; each is typed to produce
 * SelectAccount.Action.
 */
internal class SelectAccountCommandProcessor(
    private val chooseAccountCommandExecutor: CommandExecutor<SelectAccount.Action, ChooseAccountCommand<SelectAccount.Action>>,
    private val enrollmentCommandExecutor: CommandExecutor<SelectAccount.Action, EnrollmentCommand<SelectAccount.Action>>,
    private val enrollmentLoginCommandExecutor: CommandExecutor<SelectAccount.Action, EnrollmentLoginCommand<SelectAccount.Action>>,
    private val passwordRecoveryChooseAccountCommandExecutor: CommandExecutor<SelectAccount.Action, PasswordRecoveryChooseAccountCommand<SelectAccount.Action>>
) : SelectAccount.CommandProcessor {

    /**
     * Generic arguments are erased at runtime, so the is-checks match only the command class; the
     * casts rely on the business logic building every command with a transform that returns
     * SelectAccount.Action.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(command: Command): SelectAccount.Action {
        // A command of any other class fails with IllegalStateException through error.
        return when (command) {
            is ChooseAccountCommand<*> -> chooseAccountCommandExecutor.execute(command as ChooseAccountCommand<SelectAccount.Action>)
            is EnrollmentCommand<*> -> enrollmentCommandExecutor.execute(command as EnrollmentCommand<SelectAccount.Action>)
            is EnrollmentLoginCommand<*> -> enrollmentLoginCommandExecutor.execute(command as EnrollmentLoginCommand<SelectAccount.Action>)
            is PasswordRecoveryChooseAccountCommand<*> -> passwordRecoveryChooseAccountCommandExecutor.execute(command as PasswordRecoveryChooseAccountCommand<SelectAccount.Action>)
            else -> error("can't execute command $command")
        }
    }
}
