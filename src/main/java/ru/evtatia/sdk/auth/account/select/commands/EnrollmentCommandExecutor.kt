/*
 * Runs EnrollmentCommand through the enrollment repository's suggestAccount. It retries only while
 * the error response carries ErrorProcessingRequest, waiting for retryAfter, or zero when that is
 * absent. The first result that is not that error goes to transform. On the fifth attempt, the
 * result goes to transform whatever it is.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.value
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnrollmentCommandExecutor<ACTION : Any>(
    private val enrollmentRepository: EnrollmentRepository
) : CommandExecutor<ACTION, EnrollmentCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentCommand<ACTION>): ACTION {
        // Repeats the request while the server is still processing it, at most 5 attempts
        var attemptNumber = 1
        while (attemptNumber <= 5) {
            val result = enrollmentRepository.suggestAccount(
                enrollmentProcessId = command.enrollmentProcessId
            )
            val error = (result.value() as? EnrollmentSuggestAccountContinueErrorResponse)?.error
            if (error !is ErrorProcessingRequest || attemptNumber >= 5) {
                return command.transform(result)
            }
            // delay takes milliseconds, so a retryAfter of 500 waits half a second before the next
            // attempt.
            delay(timeMillis = error.retryAfter?.toLong() ?: 0)
            attemptNumber++
        }

        return command.transform(Result.Fail(value = TechnicalFailure()))
    }
}
