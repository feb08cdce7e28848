/*
 * Shows a paged list of the user's own reviews, each with the product, criterion ratings, like and
 * dislike counts, a horizontal media strip, a collapsible details block and an expandable list of
 * replies. Two separate expansion states exist: the adapter-wide expandedStates map, keyed by
 * review id, controls the replies list, while the isExpanded flag on each MyReviewItem controls
 * the details block. Both live outside the view holder, so a recycled view is restored from them
 * on every bind. The media strip's scroll position is saved into the item by MediaScrollListener
 * and restored on bind. Product, nameplate and reply taps are forwarded to ReviewActionListener,
 * and media taps go to the MediaClickListener handed to MediaAdapter.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryListBinding
import app.ui.binding.ProductListItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.MyReview
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.formatDotDate
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaSize
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem

/**
 * Items are diffed with myReviewDiffCallback, and getItem returns null for positions that are not
 * loaded yet.
 */
class ReviewsAdapter(
    private val fragment: Fragment,
    private val listener: ReviewActionListener,
    private val mediaListener: MediaAdapter.MediaClickListener
) : PagingDataAdapter<ReviewsAndDiscussionsItem.MyReviewItem, ReviewsAdapter.ReviewViewHolder>(
    ReviewsAndDiscussionsItem.myReviewDiffCallback
) {

    /**
     * Set on attach and cleared on detach; while it is null, the smooth scroll in
     * handleExpandClick is skipped.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Maps a review id to whether its replies list is open. Reviews sharing an id share one entry,
     * and the map lasts until clearExpandedStates is called or it is replaced.
     */
    var expandedStates: HashMap<String, Boolean> = HashMap()

    private fun putExpanded(id: String, isExpanded: Boolean) {
        expandedStates[id] = isExpanded
    }

    /**
     * A review with no entry counts as collapsed.
     */
    private fun isExpanded(id: String): Boolean {
        return expandedStates[id] ?: false
    }

    /**
     * Based on itemCount, so it reflects only the items the adapter currently presents.
     */
    fun isEmpty(): Boolean = itemCount == 0

    fun clearExpandedStates() {
        expandedStates.clear()
    }

    /**
     * Every view type inflates the same layout; viewType is ignored here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(
            inflateItem(R.layout.my_reviews_list_item, parent)
        )
    }

    /**
     * A null item is not bound, so the holder keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Returns the ordinal of the item's type, or DEFAULT_VIEW_TYPE for a null item or type. Since
     * creation ignores the type, this only splits holders into separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return DEFAULT_VIEW_TYPE

        return item.type?.ordinal ?: DEFAULT_VIEW_TYPE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The product list item binding and the replies binding below are both bound over the same
         * root view.
         */
        private val binding = ProductListItemBinding.bind(itemView)

        private val answersBinding = CategoryListBinding.bind(binding.root)
        private val criteriaContainer = itemView.findViewById<LinearLayout>(R.id.criteria_container)
        /**
         * The listener added for the currently bound item. It is kept so the next bind can remove
         * it; otherwise scrolling a recycled strip would write into the previous item's saved
         * state.
         */
        private var mediaScrollListener: RecyclerView.OnScrollListener? = null

        /**
         * Fills every part of the row from the item on each bind, because the holder is reused for
         * different reviews.
         */
        fun bind(item: ReviewsAndDiscussionsItem.MyReviewItem) = with(binding) {
            val review = item.review

            // The review date string is parsed with this fixed pattern, reformatted, and shown in
            // brandText.
            val degreeExpert = review.date
                .parseDate("yyyy-MM-dd'T'HH:mm:ss+SSS")
                .formatDotDate()
            brandText.text = degreeExpert
            footerText.text = review.product.name
            // When there is no image, the stub is loaded through Glide too, so a recycled view
            // does not keep the previous product's picture.
            if (!review.product.image.isNullOrEmpty()) {
                GlideAccess.with(fragment).loadAuthorizedImage(review.product.image)
                    .placeholder(R.drawable.ic_product_stub)
                    .error(R.drawable.ic_product_stub)
                    .into(avatarImage)
            } else {
                GlideAccess.with(fragment).load(R.drawable.ic_product_stub).into(avatarImage)
            }

            // The experience text and its label are shown or hidden together.
            if (!review.experience.isNullOrEmpty()) {
                skuText.text = review.experience
                categoryText.isVisible = true
                skuText.isVisible = true
            } else {
                categoryText.isVisible = false
                skuText.isVisible = false
            }
            nameText.text = review.advantages
            stockText.text = review.limitations
            oldPriceText.text = review.boughtFor
            // A null or blank comment is replaced by a placeholder string, so ratingText is never
            // empty.
            ratingText.text = review.comment.takeIf { !it.isNullOrBlank() } ?: itemView.context.getString(R.string.reviews_and_discussions_no_reviews)
            // True when at least one of advantages, limitations or boughtFor has text; the comment
            // is not part of this test.
            val isTextsVisible = !review.advantages.isNullOrBlank() || !review.limitations.isNullOrBlank() || !review.boughtFor.isNullOrBlank()
            topContainer.isVisible = isTextsVisible
            nameplate.run {
                // A null flag is treated like false, which hides the nameplate.
                if (review.isPurchasedInVI == true) {
                    bindNameplate(
                        text = rootView.resources.getString(R.string.nameplate_in_vi),
                        namePlateType = LayoutSpec.Standard(),
                        textColorRes = R.color.white,
                        icon = R.drawable.small_checked_circle,
                        backgroundColorRes = R.color.purple,
                        onClick = { text -> handleNameplateClick(text) }
                    )
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
            contentLayout.setOnClickListener { handleProductClick(review, it) }
            // The overall rating comes first as a synthetic criterion, followed by the review's
            // own criteria. The list therefore always has at least one entry, and the criteria
            // container is shown.
            val items = buildList {
                add(Criterion.getProductRatingCriterion(itemView.context, review.rating))
                addAll(review.criteria)
            }
            bindCriteria(items)
            bindLikeButtons(review)
            bindMediaList(item)
            bindExpandableText(item)
            bindAnswers(review)
        }

        private fun bindAnswers(review: MyReview): Unit = with(answersBinding) {
            // The replies list is reopened or closed from the shared map, so recycling does not
            // lose the user's choice.
            val expanded = isExpanded(review.id)
            setAnswersVisible(expanded)
            container.setOnClickListener { handleExpandClick(review, it) }

            // A null answers list counts as 0 for the plural title.
            val count = review.answers?.size ?: 0
            titleText.text = itemView.context.resources
                .getQuantityString(R.plurals.my_reviews_answers_count, count, count)

            val list = review.answers
            // An adapter is built only for a non-empty list; a new DiscussionAdapter is created on
            // each bind.
            val adapter = list?.takeIf { it.isNotEmpty() }
                ?.let {
                    DiscussionAdapter(it, true).apply {
                        clickListener = { item ->
                            handleReplyClick(review, item)
                        }
                    }
                }

            if (adapter != null) {
                container.isVisible = true
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(itemView.context)
                    this.adapter = adapter
                    // Nested scrolling is turned off, so the inner list does not scroll on its own
                    // inside the outer list.
                    isNestedScrollingEnabled = false
                }
            } else {
                // With no replies, the whole replies block, including its header, is hidden.
                container.isVisible = false
            }
        }

        /**
         * Passes the review's product id, the replier's name (empty if null) and the discussion id
         * as a thread reply.
         */
        private fun handleReplyClick(review: MyReview, discussion: Discussion) {
            listener.onReplyClick(
                review.product.id,
                discussion.userName.orEmpty(),
                discussion.id,
                WriteDiscussionType.REVIEW_THREAD_REPLY
            )
        }

        /**
         * On expanding, the list scrolls so the tapped header moves up toward mid-screen. For
         * example, with a screen height of 2000 and the header top at y = 1400, the offset is 1400
         * − 1000 = 400 and the list scrolls 400 px. A header at y = 800 gives −200, so no scroll
         * happens. Collapsing never scrolls.
         */
        private fun handleExpandClick(review: MyReview, v: View) {
            // Filled by getLocationOnScreen as [x, y]; only y is used.
            val itemViewLocation = IntArray(2)
            v.getLocationOnScreen(itemViewLocation)

            val isExpanded = isExpanded(review.id)
            if (!isExpanded) {
                val screenHeight = itemView.resources.displayMetrics.heightPixels

                val offset = itemViewLocation[1] - screenHeight / 2

                if (offset > 0) recyclerView?.smoothScrollBy(0, offset)
            }

            setAnswersVisible(!isExpanded)

            // Stored after the views change so that later binds of this review restore the new
            // state.
            putExpanded(review.id, !isExpanded)
        }

        /**
         * The arrow icon points up (rotated −180°) while the list is open.
         */
        private fun setAnswersVisible(isVisible: Boolean) = with(answersBinding) {
            if (isVisible) {
                recyclerView.isVisible = true
                imageView.rotation = -180f
            } else {
                recyclerView.isVisible = false
                imageView.rotation = 0f
            }
        }

        private fun handleNameplateClick(text: String) {
            listener.onNameplateClick(text)
        }

        private fun handleProductClick(review: MyReview, it: View?) {
            listener.onProductClick(review.product.id)
        }

        private fun bindCriteria(criteria: List<Criterion>) {
            // Old criterion views are removed first because the container is reused across bound
            // reviews.
            criteriaContainer.removeAllViews()

            if (criteria.isNotEmpty()) {
                criteria
                    .forEach { criterion ->
                        addCriterionView(criterion)
                    }

                criteriaContainer.isVisible = true
            } else {
                criteriaContainer.isVisible = false
            }
        }

        /**
         * Inflated without attaching, then added with explicit full-width, wrap-height parameters.
         */
        private fun addCriterionView(criterion: Criterion) = with(criteriaContainer) {
            val criterionLayout =
                LayoutInflater.from(itemView.context).inflate(R.layout.criterion_item, this, false)

            val tvCriteriaTitle = criterionLayout.findViewById<TextView>(R.id.criterion_title)
            tvCriteriaTitle.text = criterion.name

            val criterionRatingBar = criterionLayout.findViewById<RatingBar>(R.id.rating_bar)
            criterionRatingBar.rating = criterion.rating
            criterionRatingBar.contentDescription = itemView.resources.getString(R.string.product_details_reviews_cd_rating_star, criterion.rating)

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            criterionLayout.layoutParams = layoutParams
            addView(criterionLayout)
        }

        /**
         * The details block follows item.isExpanded, which is independent of the replies state in
         * expandedStates.
         */
        private fun bindExpandableText(item: ReviewsAndDiscussionsItem.MyReviewItem) = with(binding) {
            if (item.isExpanded) {
                expandDetails(item.review)
            } else {
                collapseDetails(item.review)
            }
            // The click toggles the same flag, so the next bind shows the state the user left.
            topContainer.setOnClickListener { handleDescriptionClick(item, it) }
        }

        /**
         * Collapsed mode shows only the first non-blank section, in the order advantages,
         * limitations, comment. For example, blank advantages and limitations of "heavy" show only
         * the limitations pair. The boughtFor pair is never shown while collapsed.
         */
        private fun collapseDetails(review: MyReview) = with(binding) {
            nameText.maxLines = 2
            priceText.isVisible = false
            nameText.isVisible = false
            deliveryText.isVisible = false
            stockText.isVisible = false
            reviewCountText.isVisible = false
            ratingText.isVisible = false
            discountText.isVisible = false
            oldPriceText.isVisible = false
            when {
                !review.advantages.isNullOrBlank() -> {
                    priceText.isVisible = true
                    nameText.isVisible = true
                }
                !review.limitations.isNullOrBlank() -> {
                    deliveryText.isVisible = true
                    stockText.isVisible = true
                }
                else -> {
                    reviewCountText.isVisible = true
                    ratingText.isVisible = true
                }
            }
            titleText.text = itemView.context.getString(R.string.product_details_reviews_details)
            iconImage.rotation = 0f
        }

        /**
         * Expanded mode lifts the line limit and shows every non-blank section plus the comment.
         */
        private fun expandDetails(
            review: MyReview
        ) = with(binding) {
            nameText.maxLines = Integer.MAX_VALUE
            showSections(review)
            titleText.text = itemView.context.getString(R.string.product_details_reviews_hide)
            iconImage.rotation = -180f
        }

        private fun showSections(review: MyReview) = with(binding) {
            if (!review.advantages.isNullOrBlank()) {
                nameText.isVisible = true
                priceText.isVisible = true
            } else {
                nameText.isVisible = false
                priceText.isVisible = false
            }
            if (!review.limitations.isNullOrBlank()) {
                stockText.isVisible = true
                deliveryText.isVisible = true
            } else {
                stockText.isVisible = false
                deliveryText.isVisible = false
            }
            if (!review.boughtFor.isNullOrBlank()) {
                oldPriceText.isVisible = true
                discountText.isVisible = true
            } else {
                oldPriceText.isVisible = false
                discountText.isVisible = false
            }
            // The comment row is always shown when expanded, since ratingText falls back to a
            // placeholder.
            reviewCountText.isVisible = true
            ratingText.isVisible = true
        }

        private fun bindMediaList(item: ReviewsAndDiscussionsItem.MyReviewItem) = with(binding) {
            val images = item.review.media

            // The previous item's listener is detached before anything else, whether or not this
            // review has media.
            mediaScrollListener?.let(binding.itemList::removeOnScrollListener)

            if (images.isNullOrEmpty()) {
                itemList.isVisible = false
            } else {
                itemList.removeAllViews()
                // maxItems is set to the list size, so every media entry is offered to the strip.
                itemList.adapter = MediaAdapter(fragment, MediaSize.NORMAL, images, mediaListener, maxItems = images.size)
                itemList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                // Restores the position MediaScrollListener last saved for this item, so the strip
                // reopens where the user left it.
                itemList.layoutManager?.onRestoreInstanceState(item.recyclerViewMediaState)
                mediaScrollListener = MediaScrollListener(item).also { itemList.addOnScrollListener(it) }
                itemList.isVisible = true
            }
        }

        /**
         * liked == true highlights the like button, liked == false highlights the dislike button,
         * and null leaves both in their inactive color. Content descriptions follow the same three
         * cases.
         */
        private fun bindLikeButtons(
            review: MyReview
        ): Button = with(binding) {
            // mutate() gives this row its own drawable state, so tinting does not recolor other
            // views that use the same resource.
            val likeDrawable =
                requireNotNull(ContextCompat.getDrawable(itemView.context, R.drawable.ic_thumb_up_small)).mutate()
            val likeWrappedDrawable = DrawableCompat.wrap(likeDrawable)
            val dislikeDrawable =
                requireNotNull(ContextCompat.getDrawable(itemView.context, R.drawable.ic_thumb_down_small)).mutate()
            val dislikeWrappedDrawable = DrawableCompat.wrap(dislikeDrawable)
            // like
            DrawableCompat.setTint(
                likeDrawable,
                ContextCompat.getColor(
                    itemView.context,
                    when (review.liked) {
                        true -> ReviewBottomDialog.ACTIVE_LIKE_COLOR
                        else -> ReviewBottomDialog.INACTIVE_LIKE_COLOR
                    }
                )
            )
            secondaryButton.apply {
                // The plural form and count follow likesCount, and the fill or empty wording
                // follows whether the review is liked.
                contentDescription = when (review.liked) {
                    true -> {
                        resources.getQuantityString(
                            R.plurals.product_details_reviews_cd_useful_fill,
                            review.likesCount,
                            review.likesCount
                        )
                    }
                    else -> {
                        resources.getQuantityString(
                            R.plurals.product_details_reviews_cd_useful_empty,
                            review.likesCount,
                            review.likesCount
                        )
                    }
                }
                text = review.likesCount.toString()
                setCompoundDrawablesWithIntrinsicBounds(
                    likeWrappedDrawable, null, null, null
                )
            }
            // dislike
            DrawableCompat.setTint(
                dislikeDrawable,
                ContextCompat.getColor(
                    itemView.context,
                    when (review.liked) {
                        false -> ReviewBottomDialog.ACTIVE_DISLIKE_COLOR
                        else -> ReviewBottomDialog.INACTIVE_LIKE_COLOR
                    }
                )
            )
            primaryButton.apply {
                contentDescription = when (review.liked) {
                    false -> {
                        resources.getQuantityString(
                            R.plurals.product_details_reviews_cd_against_fill,
                            review.dislikesCount,
                            review.dislikesCount
                        )
                    }
                    else -> {
                        resources.getQuantityString(
                            R.plurals.product_details_reviews_cd_against_empty,
                            review.dislikesCount,
                            review.dislikesCount
                        )
                    }
                }
                text = review.dislikesCount.toString()
                setCompoundDrawablesWithIntrinsicBounds(
                    dislikeWrappedDrawable, null, null, null
                )
            }
        }

        /**
         * Updates the views immediately and records the new state on the item for later binds.
         */
        private fun handleDescriptionClick(item: ReviewsAndDiscussionsItem.MyReviewItem, view: View) {
            if (item.isExpanded) {
                collapseDetails(item.review)
                item.isExpanded = false
            } else {
                expandDetails(item.review)
                item.isExpanded = true
            }
        }
    }

    // Remembers the media list scroll state of the item so it can be restored on rebind
    private class MediaScrollListener(
        private val item: ReviewsAndDiscussionsItem.MyReviewItem,
    ) : RecyclerView.OnScrollListener() {
        /**
         * RecyclerView also calls onScrolled with zero deltas after layout passes. Returning on dx
         * == 0 keeps those calls from overwriting the saved position.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dx == 0) return
            item.recyclerViewMediaState = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * Implemented by the host to react to taps; the adapter itself only forwards the values.
     */
    interface ReviewActionListener {
        fun onProductClick(productId: String)
        /**
         * Receives the text shown on the nameplate.
         */
        fun onNameplateClick(userName: String)
        fun onReplyClick(
            productId: String,
            userName: String,
            id: String,
            type: WriteDiscussionType
        )
    }

    companion object {

        /**
         * Negative, so it cannot match an enum ordinal, since ordinals start at 0.
         */
        private const val DEFAULT_VIEW_TYPE: Int = -2
    }
}
