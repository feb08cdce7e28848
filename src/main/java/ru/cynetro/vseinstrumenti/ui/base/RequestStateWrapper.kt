/*
 * Pairs a request state with an optional error and an optional result count, both null by default.
 */
package ru.cynetro.vseinstrumenti.ui.base

data class RequestStateWrapper(
    val state: RequestState,
    val responseError: Throwable? = null,
    val totalFound: Int? = null,
)
