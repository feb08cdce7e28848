/*
 * Resumption frame for OtpApi.loadListOfCards: it keeps the suspended call's saved owner, body,
 * label and result, and on resume it calls loadListOfCards again with itself as the continuation,
 * so the call carries on where it suspended.
 */
package app.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import spay.sdk.domain.model.request.ListOfCardsRequestBody

class ListOfCardsContinuation3(
    @JvmField val ownerRef: OtpApi,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var owner: OtpApi? = null
    @JvmField var body: ListOfCardsRequestBody? = null
    @JvmField var state: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the label as a resume, so loadListOfCards reuses this frame
        // instead of starting again.
        this.state = this.state or Int.MIN_VALUE
        return ownerRef.loadListOfCards(null, this)
    }
}
