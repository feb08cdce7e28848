/*
 * Defines the row models for the reviews and discussions screen as a sealed hierarchy, where each
 * subclass fixes its Type tag. It also holds the shared State values and two DiffUtil callbacks.
 * typeDiffCallback matches any two rows by their tag and compares their contents by equality.
 * myReviewDiffCallback matches review rows by review id and rating. BlockStateItem carries the
 * State shown by the single-row state block adapter.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.MyReview
import ru.cynetro.vseinstrumenti.data.model.ProductForReview

/**
 * type is set by each subclass and acts as the row identity in typeDiffCallback.
 */
sealed class ReviewsAndDiscussionsItem(val type: Type) {

    data class TabsItem(val reviewsCount: Int?, val discussionsCount: Int?) : ReviewsAndDiscussionsItem(Type.TABS)

    /**
     * productsForReview and errorMessage default to null, so a LOADING item needs only its state.
     */
    data class ProductsForReviewItem(val state: State, val productsForReview: List<ProductForReview>? = null, val errorMessage: String? = null) : ReviewsAndDiscussionsItem(Type.PRODUCTS_FOR_REVIEW)

    data object MyReviewsHeaderItem : ReviewsAndDiscussionsItem(Type.MY_REVIEWS_HEADER)

    /**
     * isExpanded and recyclerViewMediaState are mutable constructor properties, so both count in
     * equals. If one object is changed in place while it sits in both the old and new lists,
     * DiffUtil sees equal items and misses the change.
     */
    data class MyReviewItem(val review: MyReview, var isExpanded: Boolean = false, var recyclerViewMediaState: Parcelable? = null) : ReviewsAndDiscussionsItem(Type.MY_REVIEW)

    enum class Type {
        PRODUCTS_FOR_REVIEW,
        TABS,
        MY_REVIEWS_HEADER,
        MY_REVIEW,
        MY_DISCUSSION,
        BLOCK_STATE,
    }

    companion object {

        @Suppress("RedundantVisibilityModifier")
        public val typeDiffCallback = object : DiffUtil.ItemCallback<ReviewsAndDiscussionsItem>() {
            // Any two rows with the same tag are treated as the same item; for example, two
            // MyReviewItem rows always match, and their contents then decide whether a rebind
            // happens.
            override fun areItemsTheSame(oldItem: ReviewsAndDiscussionsItem, newItem: ReviewsAndDiscussionsItem): Boolean =
                    oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: ReviewsAndDiscussionsItem, newItem: ReviewsAndDiscussionsItem): Boolean =
                    oldItem == newItem
        }

        @Suppress("RedundantVisibilityModifier")
        public val myReviewDiffCallback = object : DiffUtil.ItemCallback<MyReviewItem>() {
            // Because rating is part of identity, a rating change makes DiffUtil treat the row as
            // removed and inserted rather than changed.
            override fun areItemsTheSame(oldItem: MyReviewItem, newItem: MyReviewItem): Boolean =
                    oldItem.review.id == newItem.review.id && oldItem.review.rating == newItem.review.rating

            // Contents compare the whole review and isExpanded, so any change in either counts
            // as a change here.
            override fun areContentsTheSame(oldItem: MyReviewItem, newItem: MyReviewItem): Boolean =
                    oldItem.review == newItem.review && oldItem.isExpanded == newItem.isExpanded
        }
    }

    data class BlockStateItem(val state: State, val errorMessage: String? = null) : ReviewsAndDiscussionsItem(Type.BLOCK_STATE)

    /**
     * SUCCESS makes StateViewHolder hide the block.
     */
    enum class State {
        SUCCESS,
        LOADING,
        ERROR,
        EMPTY
    }
}
