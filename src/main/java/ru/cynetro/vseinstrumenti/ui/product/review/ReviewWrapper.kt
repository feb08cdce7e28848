/*
 * Wraps one row of the reviews list, tagged with a view type and holding either a review or the
 * reviews settings. The factory methods set only the fields each row type uses, and DIFF_CALLBACK
 * tells the list adapter which rows match and when to rebind them.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings

class ReviewWrapper(
    val viewType: ReviewViewType,
    val review: Review? = null,
    var isExpanded: Boolean = false,
    val reviewsSettings: ReviewsSettings? = null,
    var recyclerViewMediaState: Parcelable? = null
) {
    /**
     * Equality covers every field, including the mutable isExpanded flag and media scroll state,
     * so changing either makes the wrapper unequal to an earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewWrapper) return false

        if (viewType != other.viewType) return false
        if (review != other.review) return false
        if (isExpanded != other.isExpanded) return false
        if (reviewsSettings != other.reviewsSettings) return false
        if (recyclerViewMediaState != other.recyclerViewMediaState) return false

        return true
    }

    /**
     * Combines the same five fields as equals, using 0 for null ones, so equal wrappers share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + (review?.hashCode() ?: 0)
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + (reviewsSettings?.hashCode() ?: 0)
        result = 31 * result + (recyclerViewMediaState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewWrapper(type=$viewType, review=$review, isExpanded=$isExpanded, reviewsSettings=$reviewsSettings, recyclerViewMediaState=$recyclerViewMediaState)"
    }


    companion object {
        fun createReview(
            review: Review,
            mediaRecyclerViewState: Parcelable?
        ) = ReviewWrapper(ReviewViewType.REVIEW, review, recyclerViewMediaState = mediaRecyclerViewState)

        fun createLoader() = ReviewWrapper(ReviewViewType.LOADER)

        fun createSummary(reviewsSettings: ReviewsSettings) =
            ReviewWrapper(ReviewViewType.SUMMARY, reviewsSettings = reviewsSettings)

        fun createChips(reviewsSettings: ReviewsSettings) =
            ReviewWrapper(ReviewViewType.CHIPS, reviewsSettings = reviewsSettings)

        fun createEmptyReviewsBlock(reviewsSettings: ReviewsSettings) =
            ReviewWrapper(ReviewViewType.EMPTY_REVIEWS_BLOCK, reviewsSettings = reviewsSettings)

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReviewWrapper>() {
            // Non-review rows have a null review, so two rows of the same non-review type always
            // count as the same item; review rows also have to match by id.
            override fun areItemsTheSame(oldItem: ReviewWrapper, newItem: ReviewWrapper) =
                oldItem.review?.id == newItem.review?.id && oldItem.viewType == newItem.viewType

            // Only review rows (compared by rating) and empty-reviews blocks (compared by active
            // tab type and total) can report unchanged contents; every other type returns false
            // and is rebound on each diff. For example, a review whose other fields change while
            // its rating stays 4 is not rebound.
            override fun areContentsTheSame(oldItem: ReviewWrapper, newItem: ReviewWrapper) =
                when (oldItem.viewType) {
                    ReviewViewType.REVIEW -> oldItem.review?.rating == newItem.review?.rating
                    ReviewViewType.EMPTY_REVIEWS_BLOCK -> {
                        newItem.reviewsSettings?.tabs?.firstOrNull { it.isActive }?.type == oldItem.reviewsSettings?.tabs?.firstOrNull { it.isActive }?.type &&
                                newItem.reviewsSettings?.total == oldItem.reviewsSettings?.total
                    }

                    else -> false
                }

        }
    }
}
