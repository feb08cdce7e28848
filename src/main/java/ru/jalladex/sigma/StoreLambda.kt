package ru.jalladex.sigma

import app.remoteconfig.SigmaStore

internal class StoreLambda(
    private val store: SigmaStore,
    private val state: Map<*, *>,
) {
    /**
     * Saves the loaded map; LoadLambda runs this on the main dispatcher.
     */
    fun invokeSuspend() = store.save(state)
}
