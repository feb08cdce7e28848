package app.spay

class ExtractResultLambda : suspend (LoadingState) -> LoadingStatus {
    override suspend fun invoke(event: LoadingState): LoadingStatus {
        // Only the status is passed on, and the event itself is not kept.
        return event.loadingStatus
    }
}
