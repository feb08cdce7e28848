/*
 * Reacts to the review settings load state. Loading wipes the adapter, success hands the settings
 * to the fragment, and an error hides the loader and is tracked.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.paging.PagingData
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import app.mvvm.LoadState

class ReviewsStateObserver(private val fragment: ReviewsFragment): (Any) -> Unit {
    override fun invoke(state: Any) {
        when (state) {
            is LoadState.Loading -> {
                fragment.reviewsAdapter?.clearAnswersExpanded()
                // Submitting empty paging data clears the reviews from the previous load while the
                // new one runs.
                fragment.reviewsAdapter?.submitData(fragment.lifecycle, PagingData.empty())
            }
            is LoadState.SuccessState<*> -> {
                fragment.handleSettings(state.data as ReviewsSettings)
            }
            is LoadState.ErrorState -> {
                fragment.hideLoader()
                fragment.analyticsManager.trackReviewsLoadError()
                state.error.printStackTrace()
            }
        }
    }
}
