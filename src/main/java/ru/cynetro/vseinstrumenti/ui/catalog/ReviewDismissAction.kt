package ru.cynetro.vseinstrumenti.ui.catalog

import kotlin.jvm.internal.Ref
import ru.cynetro.vseinstrumenti.analytics.events.ActionType2
import ru.cynetro.vseinstrumenti.analytics.events.ListingSource
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReview

/**
 * Implementation of dismissing the review dialog.
 *
 * @property flag                 One-element (hence mutable) flag, set once the user has
 *                                chosen to write the review.
 * @property activity             CatalogActivity.
 * @property review               Product which review is being dismissed.
 */
internal class ReviewDismissAction(
        private val flag: Ref.BooleanRef,
        private val activity: CatalogActivity,
        private val review: ProductForReview
) : () -> Unit {

    override fun invoke() {
        // NORMAL when the user chose to write the review, otherwise SOFT.
        val dismissReason = if (flag.element) DismissReviewDialogReason.NORMAL else DismissReviewDialogReason.SOFT
        val viewModel = CatalogActivity.getBaseViewModel(activity)
        // Without a view model the dismissal is not sent, but the close event below is still
        // tracked.
        if (viewModel != null) {
            viewModel.dismissReview(dismissReason, review.id)
        }
        // Report dismiss event
        if (!flag.element) {
            // Only tracked when the user left without choosing to write.
            activity.analytics.trackEvent(ActionType2.CLOSE.toString(), ListingSource.LISTING.toString())
        }
    }
}
