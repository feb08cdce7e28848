/*
 * Runs a PasswordRecoveryChooseAccountCommand against the password recovery repository and turns
 * the outcome into an action through the command's transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest

internal class PasswordRecoveryChooseAccountCommandExecutor<ACTION : Any>(
    private val passwordRecoveryRepository: PasswordRecoveryRepository
) : CommandExecutor<ACTION, PasswordRecoveryChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: PasswordRecoveryChooseAccountCommand<ACTION>): ACTION {
        val processId = command.processId
        // The process id goes to chooseAccount as a separate argument; the request body carries
        // only the uid.
        val request = PasswordRecoveryChooseAccountRequest(command.uid)
        val result = passwordRecoveryRepository.chooseAccount(processId, request)
        return command.transform(result)
    }
}
