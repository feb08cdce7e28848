/*
 * Defines the two screen tabs, each pairing a tab index with a title string resource.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import ru.cynetro.vseinstrumenti.R

enum class RevAndDiskTab(val position: Int, val titleResId: Int) {

    REVIEWS(0, R.string.screen_reviews_and_discussions_tab_reviews),
    DISCUSSIONS(1, R.string.screen_reviews_and_discussions_tab_discussions);

    val isReviews get() = this == REVIEWS

    companion object {
        /**
         * Returns the tab at that index, or null for any index but 0 and 1.
         */
        fun fromPosition(position: Int): RevAndDiskTab? {
            return when(position) {
                REVIEWS.position -> REVIEWS
                DISCUSSIONS.position -> DISCUSSIONS
                else -> null
            }
        }
    }
}
