/*
 * Zero-argument action that calls retry on the reviews adapter when one is set.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

class RetryAction(private val fragment: ReviewsFragment): () -> Unit {
    override fun invoke() {
        fragment.reviewsAdapter?.retry()
    }
}
