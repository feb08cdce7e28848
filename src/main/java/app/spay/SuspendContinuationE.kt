/*
 * Resumption frame for OperationTarget.perform: it stores the outcome and the label, then calls
 * perform again with null and itself, so perform continues from where it suspended.
 */
package app.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuationE(
    @JvmField val ownerRef: OperationTarget,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var owner: OperationTarget? = null
    @JvmField var state: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags the label as a resume, telling perform to reuse this frame rather
        // than start afresh.
        this.state = this.state or Int.MIN_VALUE
        return ownerRef.perform(null, this)
    }
}
