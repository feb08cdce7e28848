@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended execute call on owner. Each resume re-enters execute with this
 * same object.
 */
class OwnerSuspendContinuation(
    val owner: OperationTarget,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var cachedOwner: OperationTarget? = null
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells the owner that this call resumes a suspended one
        resumeState = resumeState or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
