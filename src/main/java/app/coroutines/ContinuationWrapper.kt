/*
 * Runs a scoped coroutine and hands its final state to the wrapped continuation, after
 * recoverResult turns that state into a Result.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.recoverResult

/**
 * Scoped coroutine that passes its result on to the wrapped [continuation].
 */
open class ContinuationWrapper(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<Any?>
) : AbstractCoroutine<Any?>(context, true, true), CoroutineStackFrame {
    /**
     * Points stack-frame walking at the wrapped continuation when it is itself a frame.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun isScopedCoroutine(): Boolean = true

    override fun afterResume(value: Any?) {
        continuation.resumeWith(recoverResult(value, continuation))
    }

    /**
     * Final completion resumes through the continuation's interceptor and can be cancelled,
     * whereas afterResume resumes it directly.
     */
    override fun afterCompletion(value: Any?) {
        continuation.intercepted().resumeCancellableWith(recoverResult(value, continuation))
    }
}
