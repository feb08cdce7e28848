/*
 * Passes a caught exception to the listener's onError when invoked.
 */
package ru.jalladex.sigma

import sigma.SigmaListener

internal class ErrorReportLambda(
    private val store: SigmaListener,
    private val exception : Exception,
) {
    fun invokeSuspend() = store.onError(exception)
}
