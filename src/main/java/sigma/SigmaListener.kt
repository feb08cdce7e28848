package sigma

/**
 * Receives the result of SigmaSource.fetch on the main thread: every feature flag by name, or the
 * failure.
 */
interface SigmaListener {
    fun onSuccess(data: Map<String, Any>)

    fun onError(error: Throwable)
}
