/*
 * Builds the reviews summary header. It passes the rating, tabs and product info from the
 * wrapper's settings to ReviewsSummary, along with three lambdas that forward rating, write-review
 * and tab taps to the adapter's listener.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reviews.ui.ReviewsSummary
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType

@Composable
fun SummaryContent(
    rating: Float?,
    item: ReviewWrapper?,
    adapter: ReviewsAdapter
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp)
    // A missing rating is shown as 0.
    val rating = rating ?: 0f
    val tabs = item?.reviewsSettings?.tabs
    val productInfo = item?.reviewsSettings?.productInfo

    // Arguments are passed by position, so the three lambdas must stay in the order ReviewsSummary
    // expects.
    ReviewsSummary(
        modifier,
        rating,
        tabs,
        productInfo,
        { notifySettingsChanged(adapter, item) },
        { notifySummaryWriteReview(adapter) },
        { tab -> notifyTabSelected(adapter, tab) }
    )
}

private fun notifySettingsChanged(adapter: ReviewsAdapter, item: ReviewWrapper?) {
    // Sends the whole settings object, or null when the item or its settings are missing.
    adapter.getListener()?.onRatingClick(item?.reviewsSettings)
}

private fun notifySummaryWriteReview(adapter: ReviewsAdapter) {
    val listener = adapter.getListener() ?: return
    listener.onWriteReviewClick()
}

private fun notifyTabSelected(adapter: ReviewsAdapter, tab: ReviewsTabType) {
    adapter.getListener()?.onTabSelected(tab)
}
