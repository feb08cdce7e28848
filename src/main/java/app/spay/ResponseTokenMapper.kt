/*
 * Returns the token, passed through nullIfMinusOne, for content, error and finished states, and
 * for loading states in initial or retry status. Any other state or loading status gives null.
 */
package app.spay

class ResponseTokenMapper(
    private val token: String,
    private val state: FlowWrapper
) {
    fun invoke(): String? =
        when {
            state.state is LoadingState && (state.state.loadingStatus is InitialLoading || state.state.loadingStatus is RetryLoading) -> token.nullIfMinusOne()
            state.state is ContentState -> token.nullIfMinusOne()
            state.state is ErrorState -> token.nullIfMinusOne()
            state.state is FinishedState -> token.nullIfMinusOne()
            else -> null
        }
}
