/*
 * Forwards a review dialog's dismissal reason and comment unchanged to the view model's
 * dismissReview; it shows no dialog itself.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel

class ShowReviewProductDialogFunction(private val viewModel: DismissReviewViewModel) : Function2<DismissReviewDialogReason, String, Unit> {
    override fun invoke(
        reason: DismissReviewDialogReason,
        comment: String
    ) {
        viewModel.dismissReview(reason, comment)
    }
}
