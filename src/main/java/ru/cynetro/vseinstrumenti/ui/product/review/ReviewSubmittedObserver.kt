/*
 * Shows the thanks dialog with the review-submitted message whenever it fires, ignoring the
 * emitted value.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import ru.cynetro.vseinstrumenti.R

class ReviewSubmittedObserver(private val fragment: ReviewsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.showCustomThanksSuccessDialog(R.string.dialog_review_submitted_message)
    }
}
