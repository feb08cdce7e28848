/*
 * Adapts a two-argument dismiss callback to the view model, handing the dismissal reason and the
 * optional extra text straight to dismissReview.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel

class ViewedProductsDismissReviewAction(
    private val viewModel: DismissReviewViewModel
) : Function2<DismissReviewDialogReason, String?, Unit> {

    override fun invoke(reason: DismissReviewDialogReason, reasonAdditional: String?) {
        viewModel.dismissReview(reason, reasonAdditional)
    }
}
