/*
 * Suspend function object returning the loadingStatus of the given LoadingState.
 */
package app.spay

class ExtractResultLambda : suspend (LoadingState) -> ScreenFactory {
    override suspend fun invoke(event: LoadingState): ScreenFactory {
        return event.loadingStatus
    }
}
