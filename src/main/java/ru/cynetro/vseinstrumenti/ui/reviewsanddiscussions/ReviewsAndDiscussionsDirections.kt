/*
 * Provides an argument-free action by wrapping the id showReviewsFragment in
 * ActionOnlyNavDirections, which supplies an empty argument Bundle.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.vseinstrumenti.R

abstract class ReviewsAndDiscussionsDirections private constructor() {

    companion object {
        fun actionToReviews(): NavDirections = ActionOnlyNavDirections(R.id.showReviewsFragment)
    }
}
