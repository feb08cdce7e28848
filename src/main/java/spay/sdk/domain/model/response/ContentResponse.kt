package spay.sdk.domain.model.response

/** The outcome of a server call: its data, or why it failed. */
sealed class ContentResponse<out T> {
    data class Success<out T>(val data: T?) : ContentResponse<T>()

    data class Failure(val error: ErrorEntity) : ContentResponse<Nothing>()
}
