/*
 * Runs an EnrollmentLoginCommand by building a login request from its process id and uid, calling
 * the login repository, and handing the result to the command's transform to get the action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest

internal class EnrollmentLoginCommandExecutor<ACTION : Any>(
    val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnrollmentLoginCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentLoginCommand<ACTION>): ACTION {
        val request = LoginEnrollmentRequest(command.processId, command.uid)
        val result = loginRepository.login(request)
        return command.transform(result)
    }
}
