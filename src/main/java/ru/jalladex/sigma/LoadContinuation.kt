/*
 * Carries a suspended getAllFeatureFlags call across suspension: the delivered result, a label,
 * and lateinit fields that throw if read before being assigned. On resume, it stores the result,
 * sets label's sign bit, and passes itself back to getAllFeatureFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.jalladex.sigma

import app.remoteconfig.SigmaManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadContinuation(
    private val owner: SigmaManager,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var cache1: SigmaManager? = null

    lateinit var headers: Map<*, *>
    lateinit var iterator: Iterator<*>
    lateinit var entry: Map<*, *>
    lateinit var key: String

    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return owner.getAllFeatureFlags(this)
    }
}
