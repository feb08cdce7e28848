/*
 * Sends an enter-identifier request through LoginRepository and passes the result to the command's
 * transform. It repeats the request while the reply carries an ErrorProcessingRequest error.
 * Attempts start at 1 with a limit of 5, so the repository is called at most five times with at
 * most four waits between calls, and the fifth reply goes to transform as is.
 */
package ru.evtatia.sdk.auth.login.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.value
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnterIdentifierCommandExecutor<ACTION : Any>(private val loginRepository: LoginRepository) :
    CommandExecutor<ACTION, EnterIdentifierCommand<ACTION>> {
    override suspend fun execute(command: EnterIdentifierCommand<ACTION>): ACTION {
        var attempts = 1
        val maxAttempts = 5
        do {
            val commandResult = loginRepository.enterIdentifier(
                command.processId,
                LoginEnterIdentifierRequest(command.value)
            )

            val commandError = (commandResult.value() as? LoginEnterIdentifierErrorResponse)?.error
            // Retry while the server is still processing, the last attempt returns its result as is
            if (commandError is ErrorProcessingRequest && attempts < maxAttempts) {
                // A null retryAfter retries at once; delay reads the value as milliseconds.
                delay((commandError.retryAfter ?: 0).toLong())
                attempts++
            } else {
                return command.transform(commandResult)
            }
        } while (attempts <= maxAttempts)
        return Result.Fail(TechnicalFailure()).let { command.transform(it) }
    }
}
