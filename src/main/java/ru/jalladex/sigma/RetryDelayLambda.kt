package ru.jalladex.sigma

import kotlinx.coroutines.delay

internal class RetryDelayLambda(
    private val maxRetries: Int,
) {
    var retryCount: Long = 0

    // Waits before a retry is allowed to proceed
    suspend fun invokeSuspend(): Boolean {
        // With maxRetries 3, a retry is allowed while retryCount is 0 through 3. A maxRetries of
        // zero or less never retries.
        val shouldRetry = maxRetries > 0 && retryCount <= maxRetries
        if (shouldRetry) delay(2000)
        return shouldRetry
    }
}
