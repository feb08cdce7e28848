/*
 * On resume, stores the result, sets label's sign bit, and calls retryConfigLoad with null, 0 and
 * itself. The suppression allows extending the stdlib's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.jalladex.sigma

import app.remoteconfig.ConfigApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RetryContinuation(
    private val owner: ConfigApi,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return owner.retryConfigLoad(null, 0, this)
    }
}
