package ru.cynetro.vseinstrumenti.ui.base

/**
 * The state of a paged or plain request, with the error that ended it, if any.
 */
data class LoadState(
    val state: RequestState,
    val error: Throwable? = null,
) {
    val errorBody: Throwable?
        get() = error
}
