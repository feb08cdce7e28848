package app.spay

import kotlinx.coroutines.awaitCancellation

class RetryLambda(
    private val retryState: RetryController,
    private val request: RetryRequest,
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher
) {

    suspend fun invoke(): Any? {
        val currentRetry = retryState.attempts
        // Give up after three attempts; otherwise retry and stay suspended until cancelled.
        if (currentRetry >= 3) {
            return HandlePayResult(DefaultPayResult)
        }
        // Counted before perform, so a perform that throws still uses an attempt.
        retryState.attempts = currentRetry + 1
        retryState.perform(request, dispatcher)
        awaitCancellation()
    }
}
