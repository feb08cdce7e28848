@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended process call on owner. Each resume re-enters process with this
 * same object.
 */
class ProcessContinuation(
    val owner: OtpApi,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var cachedOwner: OtpApi? = null
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells the owner that this call resumes a suspended one
        resumeState = resumeState or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
