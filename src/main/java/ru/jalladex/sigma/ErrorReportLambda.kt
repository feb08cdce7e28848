package ru.jalladex.sigma

import app.remoteconfig.SigmaStore

internal class ErrorReportLambda(
    private val store: SigmaStore,
    private val exception : Exception,
) {
    /**
     * Passes the failure to the store; LoadLambda runs this on the main dispatcher.
     */
    fun invokeSuspend() = store.onError(exception)
}
