/*
 * Runs suspending calls that return Result and turns thrown exceptions into Failure results
 * through an ExceptionResolver; executeWithRetry runs its loop inside execute, so an exception
 * from any attempt is resolved too.
 */
package ru.evtatia.sdk.two_fa.exception

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

private const val RETRY_COUNT = 5

suspend fun <T> execute(
    exceptionResolver: ExceptionResolver = baseExceptionResolver,
    block: suspend () -> Result<T>
): Result<T> {
    return try {
        block()
    } catch (exception: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a failure result.
        throw exception
    } catch (exception: Exception) {
        Result.failure(exceptionResolver.resolve(exception))
    }
}

suspend fun <T> executeWithRetry(
    block: suspend () -> Result<T>
): Result<T> {
    return execute {
        var response: Result<T> = block()
        var retryCount = 0
        // Retry only while the server asks to repeat the request after a delay
        while (retryCount < RETRY_COUNT && response.isFailure) {
            val currentResponseException = response.exceptionOrNull()
            // retryAfter goes to delay unchanged, so it is read as milliseconds; five retryable
            // failures in a row mean six calls, and the last failure is returned.
            if (currentResponseException is ProcessingRequestFailure && currentResponseException.retryAfter != null) {
                delay(currentResponseException.retryAfter.toLong())
                response = block()
                retryCount++
            } else {
                break
            }
        }
        response
    }
}
