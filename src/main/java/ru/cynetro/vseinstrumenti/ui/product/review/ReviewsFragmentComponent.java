/*
 * Declares the one method that injects a ReviewsFragment's members.
 */
package ru.cynetro.vseinstrumenti.ui.product.review;

public interface ReviewsFragmentComponent {
    void injectReviewsFragment(ReviewsFragment fragment);
}
