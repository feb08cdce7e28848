/*
 * Suspending helper that calls request with null and returns its result.
 */
package app.spay

suspend fun OtpApi.requestContinuation(): Any =
    request(null)
