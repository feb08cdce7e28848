/*
 * Resumption frame for PendingRequest.execute: it records the outcome and marks the label, then
 * re-enters execute with itself as the continuation, so execute resumes at its saved step.
 */
package app.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuationI(
    @JvmField val owner: PendingRequest,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var state: Int = 0
    @JvmField var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Without the sign bit, execute would treat this frame as a fresh call.
        this.state = this.state or Int.MIN_VALUE
        return owner.execute(this)
    }
}
