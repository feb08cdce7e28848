package ru.cynetro.vseinstrumenti.ui.catalog

import kotlin.jvm.internal.Ref
import ru.cynetro.vseinstrumenti.analytics.events.ActionType2
import ru.cynetro.vseinstrumenti.analytics.events.ListingSource
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReview
import ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewActivity

/**
 * Implementation of what happens when writing a review for a product is accepted.
 *
 * @property flag                 One-element (hence mutable) flag, set once the user has
 *                                chosen to write the review.
 * @property activity             CatalogActivity responsible for opening activity.
 */
internal class ReviewOpener(
        private val flag: Ref.BooleanRef,
        private val activity: CatalogActivity) : (ProductForReview) -> Unit {

    override fun invoke(product: ProductForReview) {
        // Set first, so a ReviewDismissAction holding the same flag reports NORMAL instead of SOFT
        // and skips its close event.
        flag.element = true
        activity.analytics.trackEvent(ActionType2.TRANS.toString(), ListingSource.LISTING.toString())
        activity.startActivity(WriteReviewActivity.newIntent(activity, product.id, true))
    }
}
