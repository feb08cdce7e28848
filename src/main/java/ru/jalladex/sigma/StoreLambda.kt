/*
 * Hands the loaded flag map to the listener's onSuccess, with an unchecked cast to String keys.
 */
package ru.jalladex.sigma

import sigma.SigmaListener

internal class StoreLambda(
    private val store: SigmaListener,
    private val state: Map<*, *>,
) {
    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend() = store.onSuccess(state as Map<String, Any>)
}
