/*
 * The fragment component implements this, letting Hilt fill the fragment's fields.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions;

public interface ReviewsAndDiscussionsFragmentInjector {
  void injectReviewsAndDiscussionsFragment(ReviewsAndDiscussionsFragment fragment);
}
