package ru.cynetro.vseinstrumenti.ui.home.catalog

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel

/**
 * Bound reference of arity 2 to dismissReview on receiver. Name and signature string must
 * match that method.
 */
class DismissReviewForwarder(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, DismissReviewViewModel::class.java, "dismissReview", "dismissReview(Lru/cynetro/vseinstrumenti/data/remote/request/DismissReviewDialogReason;Ljava/lang/String;)V", 0),
    Function2<DismissReviewDialogReason, String?, Unit> {
    /**
     * Throws ClassCastException if receiver is not a DismissReviewViewModel.
     */
    override fun invoke(reason: DismissReviewDialogReason, dismissReviewReason: String?) {
        (this.receiver as DismissReviewViewModel).dismissReview(reason, dismissReviewReason)
    }
}
