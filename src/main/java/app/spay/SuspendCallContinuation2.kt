/*
 * Continuation that resumes the view model's load call. It stores the incoming result and sets the
 * sign bit of resumeState to mark a resumption. It then re-enters load with this continuation and
 * null arguments in place of the original ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation2(
    val owner: PaymentViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var cachedOwner: PaymentViewModel? = null
    var cachedConfig: AppConfig? = null
    var cachedFeature: Feature? = null
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells the owner that this call resumes a suspended one
        resumeState = resumeState or Int.MIN_VALUE
        return owner.load(null, null, null, this)
    }
}
