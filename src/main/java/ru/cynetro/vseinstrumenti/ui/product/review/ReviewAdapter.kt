/*
 * Renders a paged list of product reviews as cards showing author, date, criterion ratings, pros,
 * cons, comment, media, like counts and a thread of answers. bindReviewItem first marks whether a
 * card is the last review in the list, then hands its ReviewWrapper to bindItem. bindItem fills
 * the text fields and calls the helpers for criteria, likes, media, expand state and answers.
 * Per-card UI state lives in two places: the ReviewWrapper keeps the expand flag and the media
 * scroll position, while the adapter keeps answer-thread open flags keyed by review id. Likes,
 * replies, redirect taps and purchase taps go out through ReviewActionListener, and media taps go
 * to the MediaClickListener handed to each MediaAdapter.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReviewItemBinding
import typography.AppTypography as AppTextStyles
import kotlin.jvm.internal.Ref
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.ReviewType
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.formatDotDate
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaSize
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog
import theme.AppColors

/**
 * The fragment is only passed on to each MediaAdapter, and ReviewWrapper.DIFF_CALLBACK decides how
 * paged items are compared between list updates.
 */
class ReviewAdapter(
    private val fragment: Fragment,
    private val listener: ReviewActionListener,
    private val mediaListener: MediaAdapter.MediaClickListener
) : PagingDataAdapter<ReviewWrapper, ReviewAdapter.ReviewViewHolder>(ReviewWrapper.DIFF_CALLBACK) {

    /**
     * Set in onAttachedToRecyclerView and cleared on detach. onAnswersToggleClick uses it to
     * scroll, so no scroll happens while the adapter is detached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Assigned from outside. Only ReviewsTabType.ALL lets bindItem show a review's redirect line.
     */
    var tabType: ReviewsTabType? = null
    var expanded = false

    /**
     * Answer-thread open flags keyed by review id. They are kept in the adapter rather than in
     * holders so they survive view recycling. A missing id reads as closed, and
     * clearAnswersExpanded drops all of them.
     */
    private val answersExpanded = HashMap<String, Boolean>()

    /**
     * Binds one review card. Holders are reused across positions, so every bind step resets
     * visibility, text, listeners and child views instead of relying on the freshly inflated
     * layout.
     */
    inner class ReviewViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ReviewItemBinding.bind(view)
        private val answersToggle = itemView.findViewById<LinearLayout>(R.id.answersToggle)
        private val answersArrow = itemView.findViewById<ImageView>(R.id.answersArrow)
        private val answersList = itemView.findViewById<RecyclerView>(R.id.answersList)
        private val answersCountText = itemView.findViewById<TextView>(R.id.txtAnswers)
        private var mediaScrollListener: RecyclerView.OnScrollListener? = null
        // bindItem reads this to pick the background, so setHighlighted must run before bindItem.
        // bindReviewItem keeps that order.
        private var highlighted = false

        // Entry point from the base holder; the cast throws if the item is not a ReviewWrapper.
        override fun bind(item: Any) {
            bindItem(item as ReviewWrapper)
        }

        fun bindItem(data: ReviewWrapper) = with(binding) {
            // A wrapper without a review returns before any view is touched.
            val review = data.review ?: return@with

            if (highlighted) {
                itemView.setBackgroundResource(R.drawable.newbie_review)
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_white_transparent))
            }

            // review.date is parsed with this fixed pattern and then rendered by formatDotDate.
            val date = review.date.parseDate("yyyy-MM-dd'T'HH:mm:ss+SSS").formatDotDate()

            textDate.text = date
            textName.text = review.userName
            textCity.setTextOrHide(review.city)
            // The logo shows only for YANDEX reviews and is hidden otherwise, so a reused card
            // does not keep it.
            yaLogo.visibility = if (review.type == ReviewType.YANDEX) View.VISIBLE else View.GONE
            val redirect = review.redirect
            // The redirect line shows only on the ALL tab and only when the review has a redirect.
            // The Compose content is replaced on each such bind, and the click captures this
            // review's redirect.
            if (tabType == ReviewsTabType.ALL && redirect != null) {
                redirectComposeView.visibility = View.VISIBLE
                redirectComposeView.setContent {
                    Text(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 16.dp, top = 6.dp, end = 16.dp)
                            .clickable { listener.onRedirectClick(redirect) },
                        text = redirect.title.orEmpty(),
                        color = AppColors.textPrimary(),
                        style = AppTextStyles.Body.regular()
                    )
                }
            } else {
                redirectComposeView.visibility = View.GONE
            }
            // Label and value are shown or hidden together. Null and empty strings hide them.
            if (review.experience.isNullOrEmpty()) {
                txtExperience.visibility = View.GONE
                txtExperienceLabel.visibility = View.GONE
            } else {
                txtExperience.text = review.experience
                txtExperienceLabel.visibility = View.VISIBLE
                txtExperience.visibility = View.VISIBLE
            }
            txtReviewAdvantage.text = review.advantages
            txtReviewLimitations.text = review.limitations
            txtReviewExperience.text = review.boughtFor
            // Null or blank comments fall back to the no_comment string. The comment section
            // therefore always has text, which lets collapseReview use it as the last-resort
            // section.
            txtReviewComment.text = review.comment?.takeIf { it.isNotBlank() } ?: itemView.context.getString(R.string.no_comment)

            // Only advantages, limitations and boughtFor count as details, so a review with just a
            // comment gets no expand toggle.
            val hasDetails =
                !review.advantages.isNullOrBlank() ||
                    !review.limitations.isNullOrBlank() ||
                    !review.boughtFor.isNullOrBlank()

            toggleExpand.visibility = if (hasDetails) View.VISIBLE else View.GONE

            // The binding view is cast to NameplateView, which throws if the layout holds another
            // type. The nameplate appears only when isPurchasedInVI is exactly true, so null hides
            // it.
            with(vipContainer as NameplateView) {
                if (review.isPurchasedInVI == true) {
                    bindNameplate(
                        text = rootView.resources.getString(R.string.purchased_in_vi),
                        namePlateType = LayoutSpec.Standard(),
                        textColorRes = R.color.colorTextContrast,
                        actionIcon = R.drawable.ic_chevron_right,
                        backgroundColorRes = R.color.colorOnSecondary,
                        onClick = {
                            handlePurchasedClick(it)
                        },
                    )
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // Direct replies use REVIEW_DIRECT_REPLY, while replies to answers use
            // REVIEW_THREAD_REPLY in replyToAnswer.
            txtRespond.setOnClickListener { replyToReview(review, it) }

            // The criterion built from review.rating is always the first row, followed by the
            // review's own criteria in their given order. For example, a review with two criteria
            // yields three rows.
            val criteria = mutableListOf<Criterion>()
            criteria.add(Criterion.getProductRatingCriterion(itemView.context, review.rating))
            criteria.addAll(review.criteria)
            bindCriteria(criteria)

            bindLikes(review)
            bindMedia(data)
            bindExpandToggle(data)

            // Bound last. bindAnswers reads the open flag from the adapter map, not from the
            // wrapper.
            bindAnswers(review)
        }

        private fun bindAnswers(review: Review) = with(binding) {
            // A null answers list counts as zero.
            val count = review.answers?.size ?: 0
            updateAnswersState(
                this@ReviewAdapter.readAnswerExpanded(review.id),
                count
            )

            // The click passes the count captured at bind time.
            answersToggle.setOnClickListener {
                onAnswersToggleClick(review, count, it)
            }

            // list
            val answers = review.answers
            // A new DiscussionAdapter is built on each bind. Nested scrolling is turned off so the
            // inner list does not scroll on its own inside the outer list. With no answers, the
            // toggle is hidden.
            if (!answers.isNullOrEmpty()) {
                val adapter = DiscussionAdapter(answers, adminAnswersEnabled = true)
                answersToggle.visibility = View.VISIBLE
                answersList.apply {
                    layoutManager = LinearLayoutManager(itemView.context)
                    this.adapter = adapter
                    isNestedScrollingEnabled = false
                }
                adapter.clickListener = { discussion ->
                    replyToAnswer(discussion)
                }
            } else {
                answersToggle.visibility = View.GONE
            }
        }

        private fun bindMedia(wrapper: ReviewWrapper) = with(binding) {
            val review = wrapper.review ?: return@with
            val media = review.media
            // The listener from the previous bind is removed first. Otherwise a recycled holder
            // would keep writing scroll positions into the wrapper it showed before.
            mediaScrollListener?.let {
                mediaRecyclerView.removeOnScrollListener(it)
            }
            if (!media.isNullOrEmpty()) {
                with(mediaRecyclerView) {
                    // Each bind builds a fresh MediaAdapter, with maxItems set to the full media
                    // count.
                    removeAllViews()
                    adapter = MediaAdapter(
                        fragment = fragment,
                        size = MediaSize.NORMAL,
                        items = media,
                        listener = mediaListener,
                        maxItems = media.size
                    )
                    layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Restores the horizontal offset saved in the wrapper, so a card scrolled
                    // earlier reopens at the same place after recycling.
                    layoutManager?.onRestoreInstanceState(wrapper.recyclerViewMediaState)
                }
                val scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only horizontal movement saves state. Calls with dx of 0, such as those
                        // RecyclerView makes after a layout pass, leave the saved position alone.
                        if (dx != 0) {
                            wrapper.recyclerViewMediaState = recyclerView.layoutManager?.onSaveInstanceState()
                        }
                    }
                }
                mediaScrollListener = scrollListener
                mediaRecyclerView.addOnScrollListener(scrollListener)

                mediaRecyclerView.visibility = View.VISIBLE
            } else {
                mediaRecyclerView.visibility = View.GONE
            }
        }

        private fun bindExpandToggle(wrapper: ReviewWrapper) = with(binding) {
            val review = wrapper.review ?: return@with
            // The flag lives on the wrapper, so it follows the review rather than the holder.
            if (wrapper.isExpanded) {
                expandReview(review)
            } else {
                collapseReview(review)
            }
            toggleExpand.setOnClickListener {
                onExpandToggleClick(wrapper)
            }
        }

        private fun bindCriteria(criteria: List<Criterion>) = with(binding) {
            // Old rows are removed first because the holder is recycled; without this, rows from
            // earlier binds would pile up.
            layoutCriteria.removeAllViews()
            if (criteria.isNotEmpty()) {
                layoutCriteria.visibility = View.VISIBLE
                criteria.forEach { addCriterionRow(it) }
            } else {
                layoutCriteria.visibility = View.GONE
            }
        }

        private fun bindLikes(review: Review) = with(binding) {
            // One mutable cell is shared by both click lambdas, so a like tap is seen by a later
            // dislike tap on the same bind. True means liked, false means disliked, and null means
            // neither.
            val liked = Ref.ObjectRef<Boolean?>()
            liked.element = review.liked
            updateLikeButtons(liked, review)
            btnLike.setOnClickListener {
                onLikeClick(
                    liked,
                    review
                )
            }
            btnDislike.setOnClickListener {
                onDislikeClick(
                    liked,
                    review
                )
            }
        }

        private fun addCriterionRow(criterion: Criterion) = with(binding) {
            // Inflated without attaching, then given explicit full-width, wrap-content params
            // before it is added.
            val criteriaRow =
                LayoutInflater.from(itemView.context).inflate(R.layout.widget_criterion, layoutCriteria, false).apply {
                    findViewById<TextView>(R.id.criterionTitle).text = criterion.name
                    findViewById<RatingBar>(R.id.criterionRatingBar).apply {
                        rating = criterion.rating
                        // The rating also goes into the content description so screen readers
                        // announce it.
                        this.contentDescription = itemView.resources.getString(R.string.ratingBarUserRating, criterion.rating)
                    }
                }
            criteriaRow.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutCriteria.addView(criteriaRow)
        }

        // Collapsed mode shows exactly one section: advantages if non-blank, else limitations if
        // non-blank, else the comment; boughtFor never shows here. For example, blank advantages
        // with limitations "heavy" show only the negative section.
        private fun collapseReview(review: Review) = with(binding) {
            // Limits the advantages text to two lines; expandReview lifts the limit to
            // Int.MAX_VALUE.
            txtReviewAdvantage.maxLines = 2

            lblReviewPositive.visibility = View.GONE
            txtReviewAdvantage.visibility = View.GONE

            lblReviewNegative.visibility = View.GONE
            txtReviewLimitations.visibility = View.GONE

            lblReviewComment.visibility = View.GONE
            txtReviewComment.visibility = View.GONE

            lblReviewExperience.visibility = View.GONE
            txtReviewExperience.visibility = View.GONE

            when {
                !review.advantages.isNullOrBlank() -> {
                    lblReviewPositive.visibility = View.VISIBLE
                    txtReviewAdvantage.visibility = View.VISIBLE
                }
                !review.limitations.isNullOrBlank() -> {
                    lblReviewNegative.visibility = View.VISIBLE
                    txtReviewLimitations.visibility = View.VISIBLE
                }
                else -> {
                    lblReviewComment.visibility = View.VISIBLE
                    txtReviewComment.visibility = View.VISIBLE
                }
            }

            toggleDetails.text = itemView.context.getString(R.string.show_more)
            toggleArrow.rotation = 0f
        }

        // Expanded mode shows every non-blank section plus the comment, and turns the arrow by
        // -180 degrees.
        private fun expandReview(review: Review) = with(binding) {
            txtReviewAdvantage.maxLines = Int.MAX_VALUE
            bindReviewDetails(review)
            toggleDetails.text = itemView.context.getString(R.string.hide_details)
            toggleArrow.rotation = -180f
        }

        private fun bindReviewDetails(review: Review) = with(binding) {
            if (review.advantages.isNullOrBlank()) {
                txtReviewAdvantage.visibility = View.GONE
                lblReviewPositive.visibility = View.GONE
            } else {
                txtReviewAdvantage.visibility = View.VISIBLE
                lblReviewPositive.visibility = View.VISIBLE
            }

            if (review.limitations.isNullOrBlank()) {
                txtReviewLimitations.visibility = View.GONE
                lblReviewNegative.visibility = View.GONE
            } else {
                txtReviewLimitations.visibility = View.VISIBLE
                lblReviewNegative.visibility = View.VISIBLE
            }

            if (review.boughtFor.isNullOrBlank()) {
                txtReviewExperience.visibility = View.GONE
                lblReviewExperience.visibility = View.GONE
            } else {
                txtReviewExperience.visibility = View.VISIBLE
                lblReviewExperience.visibility = View.VISIBLE
            }

            // The comment is always shown when expanded, since bindItem fills it with fallback
            // text when it is empty.
            txtReviewComment.visibility = View.VISIBLE
            lblReviewComment.visibility = View.VISIBLE
        }

        private fun handlePurchasedClick(id: String) {
            listener.onPurchasedClick(id)
        }

        private fun replyToReview(review: Review, view: View) {
            listener.onReply(review.userName, review.id, WriteDiscussionType.REVIEW_DIRECT_REPLY)
        }

        // Updates the review locally, then notifies the listener, which gets only the id. From
        // null: liked becomes true and likes go up by 1. From liked: back to null and likes go
        // down by 1. From disliked: liked becomes true, likes go up by 1 and dislikes down by 1,
        // so 3 likes and 5 dislikes become 4 and 4.
        private fun onLikeClick(like: Ref.ObjectRef<Boolean?>, review: Review) {
            if (like.element == true) {
                review.liked = null
                review.likesCount--
                listener.onLike(review.id)
            } else if (like.element == false) {
                review.liked = true
                review.likesCount++
                review.dislikesCount--
                listener.onLike(review.id)
            } else {
                review.liked = true
                review.likesCount++
                listener.onLike(review.id)
            }
            updateLikeButtons(like, review)
        }

        // Mirrors onLikeClick for dislikes. From null: liked becomes false and dislikes go up by
        // 1. From disliked: back to null and dislikes go down by 1. From liked: liked becomes
        // false, dislikes go up by 1 and likes down by 1.
        private fun onDislikeClick(dislike: Ref.ObjectRef<Boolean?>, review: Review) {
            if (dislike.element == true) {
                review.liked = false
                review.dislikesCount++
                review.likesCount--
                listener.onDislike(review.id)
            } else if (dislike.element == false) {
                review.liked = null
                review.dislikesCount--
                listener.onDislike(review.id)
            } else {
                review.liked = false
                review.dislikesCount++
                listener.onDislike(review.id)
            }
            updateLikeButtons(dislike, review)
        }

        // Syncs the shared cell from review.liked first, so the next tap branches on the new
        // state.
        private fun updateLikeButtons(liked: Ref.ObjectRef<Boolean?>, review: Review) = with(binding) {
            liked.element = review.liked
            // mutate() gives this drawable its own state, so tinting it does not recolor other
            // uses of the same icon resource.
            val likeDrawable = requireNotNull(ContextCompat.getDrawable(itemView.context, R.drawable.ic_like)).mutate()
            val likeIcon = DrawableCompat.wrap(likeDrawable)
            val dislikeDrawable = requireNotNull(ContextCompat.getDrawable(itemView.context, R.drawable.ic_dislike)).mutate()
            val dislikeIcon = DrawableCompat.wrap(dislikeDrawable)

            DrawableCompat.setTint(
                likeDrawable,
                ContextCompat.getColor(
                    itemView.context,
                    if (liked.element == true) {
                        ReviewBottomDialog.ACTIVE_LIKE_COLOR
                    } else {
                        ReviewBottomDialog.INACTIVE_LIKE_COLOR
                    }
                )
            )
            // The content description uses a liked or unliked plural resource depending on state,
            // with the count as both quantity and format argument.
            with(btnLike) {
                contentDescription = if (liked.element == true) {
                    resources.getQuantityString(
                        R.plurals.liked_review,
                        review.likesCount,
                        review.likesCount
                    )
                } else {
                    resources.getQuantityString(
                        R.plurals.like_review,
                        review.likesCount,
                        review.likesCount
                    )
                }
                text = review.likesCount.toString()
                setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null)
            }

            DrawableCompat.setTint(
                dislikeDrawable,
                ContextCompat.getColor(
                    itemView.context,
                    if (liked.element == false) {
                        ReviewBottomDialog.ACTIVE_DISLIKE_COLOR
                    } else {
                        ReviewBottomDialog.INACTIVE_LIKE_COLOR
                    }
                )
            )
            with(btnDislike) {
                contentDescription = if (liked.element == false) {
                    resources.getQuantityString(
                        R.plurals.disliked_review,
                        review.dislikesCount,
                        review.dislikesCount
                    )
                } else {
                    resources.getQuantityString(
                        R.plurals.dislike_review,
                        review.dislikesCount,
                        review.dislikesCount
                    )
                }
                text = review.dislikesCount.toString()
                setCompoundDrawablesWithIntrinsicBounds(dislikeIcon, null, null, null)
            }
        }

        // Changes the views first, then stores the new flag on the wrapper so the next bind
        // restores it. A wrapper without a review leaves the flag as it was.
        private fun onExpandToggleClick(wrapper: ReviewWrapper) = with(binding) {
            if (wrapper.isExpanded) {
                collapseReview(wrapper.review ?: return@with)
                wrapper.isExpanded = false
            } else {
                expandReview(wrapper.review ?: return@with)
                wrapper.isExpanded = true
            }
        }

        // When opening, the toggle's on-screen Y is compared with half the screen height, and the
        // list scrolls by the difference if it is positive. For example, a toggle at 1500 on a
        // 2000px screen scrolls down 500px, while at 800 nothing scrolls. Closing never scrolls.
        private fun onAnswersToggleClick(review: Review, count: Int, view: View) = with(binding) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            // Read from the adapter map, so the flag set here is what later binds of any holder
            // see.
            val expanded = this@ReviewAdapter.readAnswerExpanded(review.id)
            if (!expanded) {
                val screenHeight = itemView.resources.displayMetrics.heightPixels
                val scrollValue = location[1] - screenHeight / 2
                if (scrollValue > 0) this@ReviewAdapter.recyclerView?.smoothScrollBy(0, scrollValue)
            }

            updateAnswersState(!expanded, count)
            this@ReviewAdapter.putAnswerExpanded(review.id, !expanded)
        }

        // The count text uses the answers plural when open and view_answers when closed, with
        // count as both quantity and argument.
        private fun updateAnswersState(expanded: Boolean, count: Int) = with(binding) {
            if (expanded) {
                answersList.visibility = View.VISIBLE
                answersArrow.rotation = -180f
                answersArrow.contentDescription = itemView.resources.getString(R.string.hide_answers)
                answersCountText.text = itemView.context.resources.getQuantityString(R.plurals.answers, count, count)
            } else {
                answersList.visibility = View.GONE
                answersArrow.rotation = 0f
                answersArrow.contentDescription = itemView.resources.getString(R.string.show_more_answers)
                answersCountText.text = itemView.context.resources.getQuantityString(R.plurals.view_answers, count, count)
            }
        }

        private fun replyToAnswer(discussion: Discussion) {
            // A null author name becomes an empty string.
            listener.onReply(discussion.userName ?: "", discussion.id, WriteDiscussionType.REVIEW_THREAD_REPLY)
        }

        // Only stores the flag; it takes effect on the next bindItem.
        fun setHighlighted(highlighted: Boolean) {
            this.highlighted = highlighted
        }
    }

    /**
     * Returns true when no later item has viewType REVIEW, so a review followed only by other
     * kinds of items counts as last. A null item at a later position does not count as a review.
     */
    private fun isLastReview(position: Int): Boolean {
        for (i in (position + 1) until itemCount) {
            val item = getItem(i)
            if (item?.viewType == ReviewViewType.REVIEW) return false
        }

        return true
    }

    private fun putAnswerExpanded(id: String, expanded: Boolean) {
        answersExpanded[id] = expanded
    }

    private fun readAnswerExpanded(id: String): Boolean = answersExpanded[id] ?: false

    private fun bindReviewItem(holder: ReviewViewHolder, position: Int) {
        val item = getItem(position)
        // A null item gets highlighted set to false and is not bound.
        holder.setHighlighted(item?.viewType == ReviewViewType.REVIEW && isLastReview(position))
        if (item != null) {
            holder.bindItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // Every view type inflates the same review_item layout.
        val view = inflateItem(R.layout.review_item, parent)
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        bindReviewItem(holder, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * itemCount counts the items the paging adapter currently presents.
     */
    fun isEmpty() = itemCount == 0

    /**
     * Threads read as closed on their next bind; cards already on screen are not redrawn by this
     * call.
     */
    fun clearAnswersExpanded() {
        answersExpanded.clear()
    }

    /**
     * Callbacks the host implements. onLike and onDislike fire after the review's counts were
     * already changed locally, and they pass only the review id.
     */
    interface ReviewActionListener {
        fun onLike(id: String)
        fun onDislike(id: String)
        fun onReply(userName: String, reviewId: String, type: WriteDiscussionType)
        fun onRedirectClick(redirect: Redirect)
        fun onPurchasedClick(id: String)
    }
}
