/*
 * Executes ChooseAccountCommand by calling the login repository's chooseAccount with the process
 * id and a request wrapping the uid. The call is repeated only while the result is an error
 * response of type ErrorProcessingRequest. Between attempts it waits for retryAfter, or not at all
 * when that is null. Any other result, success included, goes straight to transform.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.value
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class ChooseAccountCommandExecutor<ACTION : Any>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, ChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: ChooseAccountCommand<ACTION>): ACTION {
        // Repeats the request while the server is still processing it, at most 5 attempts
        var attemptNumber = 1
        while (attemptNumber <= 5) {
            val result =
                loginRepository.chooseAccount(command.processId, LoginChooseAccountRequest(command.uid))
            val error = (result.value() as? LoginChooseAccountErrorResponse)?.error
            // On the fifth attempt, even a still-processing error is handed to transform
            // unchanged.
            if (error !is ErrorProcessingRequest || attemptNumber >= 5) {
                return command.transform(result)
            }
            delay(timeMillis = error.retryAfter?.toLong() ?: 0)
            attemptNumber++
        }
        return command.transform(Result.Fail(value = TechnicalFailure()))
    }
}
