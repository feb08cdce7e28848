/*
 * Shows a paged list of the user's own reviews, and every row uses one layout bound by
 * ItemViewHolder. The adapter holds host callbacks for product, media and answer clicks. Holders
 * call these callbacks and read shared adapter state: a map of answer-list expansion keyed by
 * review id, and the attached RecyclerView, which is scrolled when answers open. Each bind fills
 * text and product image, then criteria, likes, media, text expansion and answers. Text expansion
 * lives on the MyReviewItem, while answer expansion lives in the adapter map, which clearExpanded
 * resets.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListMyReviewBinding
import databinding.ItemMyReviewAnswersBinding
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.MyReview
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.load
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.ui.base.requestManager
import ru.cynetro.vseinstrumenti.ui.product.discussions.AnswersAdapter
import ru.cynetro.vseinstrumenti.ui.product.review.ProductReviewMediaAdapter

/**
 * Rows are compared with the given DiffUtil callback. The fragment is passed to requestManager for
 * product images and to every ProductReviewMediaAdapter.
 */
class MyReviewsAdapter(diffCallback: DiffUtil.ItemCallback<MyReviewItem>, private val fragment: Fragment) :
    androidx.paging.PagingDataAdapter<MyReviewItem, MyReviewsAdapter.ItemViewHolder>(diffCallback) {

    /**
     * Receives the tapped position and the whole media list of that review. Defaults are no-ops,
     * so holders can call any callback before the host assigns it.
     */
    var onMediaClick: (Int, ArrayList<ProductMedia>) -> Unit = { _, _ -> }
    var onHistoryClick: () -> Unit = { }
    var onProductClick: (String) -> Unit = { }
    /**
     * Arguments in order: product id, the answered user's name (empty when null), and the answer
     * id, as sent from bindAnswers.
     */
    var onAnswerClick: (String, String, String) -> Unit = { _, _, _ -> }
    /**
     * Kept in the adapter rather than in holders, so a review's answer state survives holder
     * reuse. A missing id counts as collapsed, and only clearExpanded removes entries.
     */
    private val expandedReviews = HashMap<String, Boolean>()
    /**
     * Non-null only between attach and detach, and toggleExpanded scrolls it only while set.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * True whenever itemCount is zero, including before any page has been submitted.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    private fun setExpanded(reviewId: String, expanded: Boolean) {
        expandedReviews[reviewId] = expanded
    }

    private fun isExpanded(reviewId: String): Boolean {
        return expandedReviews[reviewId] ?: false
    }

    /**
     * viewType is not read, so every row inflates item_list_my_review. It is not attached here
     * because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_list_my_review,
            parent,
            false
        )
        return ItemViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindReview(holder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Collapses every answer list on the next bind. Text expansion stored on MyReviewItem is not
     * touched.
     */
    fun clearExpanded() {
        expandedReviews.clear()
    }

    fun bindReview(holder: ItemViewHolder, position: Int) {
        // getItem may return null, for example for a placeholder. bind then returns early and the
        // holder keeps the views of its previous item.
        val item = getItem(position)
        holder. bind(item)
    }


    /**
     * Inner class so that holders can reach the adapter callbacks, fragment, expandedReviews and
     * recyclerView.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val reviewBinding: ItemListMyReviewBinding = ItemListMyReviewBinding.bind(view)
        /**
         * Both bindings wrap the same root view, so the answers views are found inside the review
         * layout.
         */
        private val answersBinding: ItemMyReviewAnswersBinding =
            ItemMyReviewAnswersBinding.bind(reviewBinding.root)

        private val criteriaLayout: LinearLayout =
            view.findViewById(R.id.linearLayoutReviewCriteria)
        /**
         * Line limit applied to advantagesText while the review is collapsed. expandReview lifts
         * it.
         */
        private val collapsedMaxLines = 2
        /**
         * The listener added on the last bind. The next bind removes it first, so an old listener
         * cannot keep writing scroll state into the item previously shown here.
         */
        private var scrollListener: RecyclerView.OnScrollListener? = null

        private fun notifyProductClick(review: MyReview, view: View) {
            onProductClick(review.product.id)
        }

        /**
         * Appends one inflated row, and the caller clears the layout beforehand. The rating also
         * goes into the bar's content description through a formatted string.
         */
        private fun addCriterionView(criterion: Criterion) {
            val view = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_list_product_criterion, criteriaLayout, false)
            val nameView = view.findViewById<TextView>(R.id.textViewCriterionName)
            val bar = view.findViewById<RatingBar>(R.id.ratingBarCriterion)

            nameView.text = criterion.name
            bar.rating = criterion.rating
            bar.contentDescription = itemView.resources.getString(
                R.string.product_rating_description, criterion.rating
            )
            view.layoutParams =
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            criteriaLayout.addView(view)
        }

        /**
         * First restores the arrow and list from the adapter map so a recycled holder shows this
         * review's state. The count falls back to 0 when answers is null, and the plural text is
         * still set. With no answers the header is hidden, so toggleExpanded cannot be reached.
         */
        private fun bindAnswers(review: MyReview) {
            updateAnswersVisibility(isExpanded(review.id))
            answersBinding.answersHeader.setOnClickListener { view -> toggleExpanded(review, view) }
            val count = review.answers?.size ?: 0
            answersBinding.answersCountText.text = itemView.context.resources
                .getQuantityString(R.plurals.discussions_answers, count, count)
            answersBinding.answersDivider.visibility = View.GONE
            val reviewAnswers = review.answers
            if (!reviewAnswers.isNullOrEmpty()) {
                // A fresh AnswersAdapter is created on every bind, so no answer rows carry over
                // from a previous review.
                val answersAdapter = AnswersAdapter(review.answers)
                answersBinding.answersHeader.visibility = View.VISIBLE
                answersBinding.answersList.let {
                    it.layoutManager = LinearLayoutManager(itemView.context)
                    it.adapter = answersAdapter
                    // Turning off nested scrolling keeps the inner list from taking scroll
                    // gestures from the outer list.
                    it.isNestedScrollingEnabled = false
                }

                // Forwards the review's product id with the tapped answer, and a null userName
                // becomes an empty string.
                answersAdapter.answerClickListener = { discussion ->
                    var answerTo: String = discussion.userName ?: ""
                    onAnswerClick(review.product.id, answerTo, discussion.id)
                }
            } else {
                answersBinding.answersHeader.visibility = View.GONE
            }
        }

        /**
         * Reads the stored state before changing it. When opening, it scrolls so the clicked
         * header sits at mid-screen. Example: header at y=1500 on a 2000-px screen gives deltaY =
         * 1500 - 1000 = 500, so the list scrolls 500 px. A header at y=800 gives -200 and no
         * scroll. Closing never scrolls.
         */
        private fun toggleExpanded(review: MyReview, view: View) {
            val positions = IntArray(2)
            view.getLocationOnScreen(positions)
            val expanded = isExpanded(review.id)
            if (!expanded) {
                // Scroll the list so the header moves up to the middle of the screen before the answers open
                val deltaY = positions[1] - itemView.resources.displayMetrics.heightPixels / 2
                if (deltaY > 0) {
                    recyclerView?.smoothScrollBy(0, deltaY)
                }
            }
            // Both lines use the value read above, so the views and the map flip together.
            updateAnswersVisibility(!expanded)
            setExpanded(review.id, !expanded)
        }

        /**
         * The container is cleared first because holders are reused and would otherwise pile up
         * rows from earlier reviews. An empty list hides the container.
         */
        private fun bindCriteria(criteria: List<Criterion>) {
            criteriaLayout.removeAllViews()
            if (criteria.isNotEmpty()) {
                criteriaLayout.visibility = View.VISIBLE
                for (criterion in criteria) {
                    addCriterionView(criterion)
                }
            } else {
                criteriaLayout.visibility = View.GONE
            }
        }

        /**
         * The state is stored on the item, so it survives recycling as long as the same item
         * object is presented. The click listener is replaced on each bind and closes over the
         * current item and review.
         */
        private fun bindExpandState(item: MyReviewItem, review: MyReview) {
            if (item.isExpanded) {
                expandReview(review)
            } else {
                collapseReview(review)
            }
            reviewBinding.expandContainer.setOnClickListener { _ ->
                if (item.isExpanded) {
                    collapseReview(review)

                    item.isExpanded = false
                } else {
                    expandReview(review)

                    item.isExpanded = true
                }
            }
        }

        /**
         * A review with null images is treated like an empty list and hides the media strip.
         */
        private fun bindImages(item: MyReviewItem) {
            val reviewImages = item.review?.images ?: emptyList()

            // Copied into an ArrayList because onMediaClick takes an ArrayList.
            val medias = ArrayList(reviewImages.map { it.toProductMedia(false) })

            // The old listener is removed before either branch, so it is gone even when this
            // review has no media.
            scrollListener?.let { oldScrollListener ->
                reviewBinding.mediaRecycler.removeOnScrollListener(oldScrollListener)
            }

            if (medias.isNotEmpty()) {
                val mediaAdapter =
                    ProductReviewMediaAdapter(
                        fragment,
                        object : ProductReviewMediaAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                onMediaClick(position, medias)
                            }
                        },
                        medias
                    )

                reviewBinding.mediaRecycler.let {
                    // Clears child views left from the previous adapter before the new one is set.
                    it.removeAllViews()
                    it.adapter = mediaAdapter
                    // Orientation 0 is horizontal, not reversed.
                    it.layoutManager = LinearLayoutManager(itemView.context, 0, false)
                    // Restores the position saved by the listener below when this item was shown
                    // earlier.
                    it.layoutManager?.onRestoreInstanceState(item.layoutManagerState)

                    // Keeps the horizontal scroll position of the media list in the item
                    val newScrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Only horizontal movement saves state, since the strip scrolls only
                            // horizontally.
                            if (dx != 0) {
                                item.layoutManagerState = recyclerView.layoutManager?.onSaveInstanceState()
                            }
                        }
                    }
                    scrollListener = newScrollListener

                    it.addOnScrollListener(newScrollListener)
                    it.visibility = View.VISIBLE
                }
            } else {
                reviewBinding.mediaRecycler.visibility = View.GONE
            }
        }

        /**
         * Three states: true highlights like in scarlet and greys out dislike. False does the
         * reverse. Null greys out both. Every branch sets both icons and both colours, so no
         * styling carries over from a reused holder.
         */
        private fun bindLikes(review: MyReview) {
            if (review.liked != null) {
                if (review.liked!!) {
                    reviewBinding.likeIcon.setImageResource(R.drawable.ic_like_selected)
                    reviewBinding.likesCountText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.scarlet
                        )
                    )
                    reviewBinding.dislikeIcon.setImageResource(R.drawable.ic_dislike_disabled)
                    reviewBinding.dislikesCountText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.silver
                        )
                    )
                } else {
                    reviewBinding.dislikeIcon.setImageResource(R.drawable.ic_dislike_selected)
                    reviewBinding.dislikesCountText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.scarlet
                        )
                    )
                    reviewBinding.likeIcon.setImageResource(R.drawable.ic_like_disabled)
                    reviewBinding.likesCountText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, R.color.silver
                        )
                    )
                }
            } else {
                reviewBinding.dislikeIcon.setImageResource(R.drawable.ic_dislike_disabled)
                reviewBinding.dislikesCountText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.silver
                    )
                )
                reviewBinding.likeIcon.setImageResource(R.drawable.ic_like_disabled)
                reviewBinding.likesCountText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.silver
                    )
                )
            }
            // Counts are shown in every liked state.
            reviewBinding.likesCountText.text = review.likesCount.toString()
            reviewBinding.dislikesCountText.text = review.dislikesCount.toString()
        }

        /**
         * Hides every section, then shows only the first non-blank one: advantages, else
         * limitations, else comment. Example: blank advantages and non-blank limitations show only
         * limitations. boughtFor never shows while collapsed.
         */
        private fun collapseReview(review: MyReview) {
            reviewBinding.advantagesText.maxLines = collapsedMaxLines
            reviewBinding.advantagesTitle.visibility = View.GONE
            reviewBinding.advantagesText.visibility = View.GONE
            reviewBinding.limitationsTitle.visibility = View.GONE
            reviewBinding.limitationsText.visibility = View.GONE
            reviewBinding.commentTitle.visibility = View.GONE
            reviewBinding.commentText.visibility = View.GONE
            reviewBinding.boughtForTitle.visibility = View.GONE
            reviewBinding.boughtForText.visibility = View.GONE
            if (!review.advantages.isNullOrBlank()) {
                reviewBinding.advantagesTitle.visibility = View.VISIBLE
                reviewBinding.advantagesText.visibility = View.VISIBLE
            } else if (!review.limitations.isNullOrBlank()) {
                reviewBinding.limitationsTitle.visibility = View.VISIBLE
                reviewBinding.limitationsText.visibility = View.VISIBLE
            } else {
                reviewBinding.commentTitle.visibility = View.VISIBLE
                reviewBinding.commentText.visibility = View.VISIBLE
            }
            reviewBinding.expandText.text =
                itemView.context.getString(R.string.common_read_completely)
            reviewBinding.expandIcon.setImageResource(R.drawable.ic_next_small_black_bottom)
        }

        /**
         * Shows or hides the answer list and switches the arrow icon and its content description
         * to match.
         */
        private fun updateAnswersVisibility(visible: Boolean) {
            if (visible) {
                answersBinding.answersList.visibility = View.VISIBLE
                answersBinding.answersArrow.setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        itemView.context, R.drawable.ic_next_small_grey_top
                    )
                )
                answersBinding.answersArrow.contentDescription =
                    itemView.resources.getString(R.string.common_collapse)
            } else {
                answersBinding.answersList.visibility = View.GONE
                answersBinding.answersArrow.setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        itemView.context, R.drawable.ic_next_small_grey_bottom
                    )
                )
                answersBinding.answersArrow.contentDescription =
                    itemView.resources.getString(R.string.common_show_all)
            }
        }

        /**
         * Int.MAX_VALUE removes the line limit that collapseReview set on advantagesText.
         */
        private fun expandReview(review: MyReview) {
            reviewBinding.advantagesText.maxLines = Int.MAX_VALUE
            showFullDetails(review)
            reviewBinding.expandText.text = itemView.context.getString(R.string.common_hide)
            reviewBinding.expandIcon.setImageResource(R.drawable.ic_next_small_black_top)
        }

        /**
         * Each section is shown only when its text is non-blank. The comment is always shown,
         * because bind fills it with a fallback string when blank.
         */
        private fun showFullDetails(review: MyReview) {
            if (!review.advantages.isNullOrBlank()) {
                reviewBinding.advantagesText.visibility = View.VISIBLE
                reviewBinding.advantagesTitle.visibility = View.VISIBLE
            } else {
                reviewBinding.advantagesText.visibility = View.GONE
                reviewBinding.advantagesTitle.visibility = View.GONE
            }
            if (!review.limitations.isNullOrBlank()) {
                reviewBinding.limitationsText.visibility = View.VISIBLE
                reviewBinding.limitationsTitle.visibility = View.VISIBLE
            } else {
                reviewBinding.limitationsText.visibility = View.GONE
                reviewBinding.limitationsTitle.visibility = View.GONE
            }
            if (!review.boughtFor.isNullOrBlank()) {
                reviewBinding.boughtForText.visibility = View.VISIBLE
                reviewBinding.boughtForTitle.visibility = View.VISIBLE
            } else {
                reviewBinding.boughtForText.visibility = View.GONE
                reviewBinding.boughtForTitle.visibility = View.GONE
            }
            reviewBinding.commentText.visibility = View.VISIBLE
            reviewBinding.commentTitle.visibility = View.VISIBLE
        }

        /**
         * Returns without touching the views when the item or its review is null.
         */
        fun bind(item: MyReviewItem?) {
            item ?: return
            val review = item.review ?: return

            // The stored date is parsed with the given pattern and then reformatted for display.
            reviewBinding.dateText.text =
                formatDate(parseDate(review.date, "yyyy-MM-dd'T'HH:mm:ss+SSS"))
            reviewBinding.productNameText.text = review.product.name
            reviewBinding.productContainer.setOnClickListener { view -> notifyProductClick(review, view) }
            // With an image URL, the placeholder is shown while loading and on error. Without one,
            // the placeholder itself is loaded into the view so a reused holder does not keep the
            // previous product's picture.
            if (review.product.image.isNullOrEmpty().not()) {
                load(requestManager(fragment), review.product.image)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
                    .into(reviewBinding.productImage)
            } else {
                requestManager(fragment).load(R.drawable.product_placeholder)
                    .into(reviewBinding.productImage)
            }

            if (review.experience.isNullOrEmpty()) {
                reviewBinding.experienceTitle.visibility = View.GONE
                reviewBinding.experienceText.visibility = View.GONE
            } else {
                reviewBinding.experienceText.text = review.experience
                reviewBinding.experienceTitle.visibility = View.VISIBLE
                reviewBinding.experienceText.visibility = View.VISIBLE
            }

            reviewBinding.advantagesText.text = review.advantages
            reviewBinding.limitationsText.text = review.limitations
            reviewBinding.boughtForText.text = review.boughtFor
            // A null or blank comment shows the common_no string instead.
            reviewBinding.commentText.text = review.comment.takeUnless { it.isNullOrBlank() }
                ?: itemView.context.getString(R.string.common_no)

            // When advantages, limitations and boughtFor are all blank, collapsed and expanded
            // both show only the comment. The toggle would then change nothing, so it is hidden.
            val expandable = review.advantages.isNullOrBlank()
                    && review.limitations.isNullOrBlank()
                    && review.boughtFor.isNullOrBlank()
            reviewBinding.expandContainer.visibility =
                if (expandable) View.GONE else View.VISIBLE

            // The overall product rating goes first, followed by the review's own criteria.
            val criteria =
                mutableListOf(Criterion.getProductRatingCriterion(itemView.context, review.rating))
            criteria.addAll(review.criteria)

            bindCriteria(criteria)
            // The badge shows only when isPurchasedInVI is exactly true, and null hides it.
            reviewBinding.purchasedBadge.visibility =
                if (review.isPurchasedInVI != true) View.GONE else View.VISIBLE

            // Text must be set before bindExpandState decides what is visible. bindImages takes
            // the item because it stores scroll state there.
            bindLikes(review)
            bindImages(item)
            bindExpandState(item, review)
            bindAnswers(review)
        }
    }
}
