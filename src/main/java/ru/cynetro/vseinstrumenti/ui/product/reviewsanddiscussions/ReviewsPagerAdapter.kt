/*
 * Feeds review pages to a pager. Each Review in the submitted list becomes one ReviewItemType,
 * chosen by whether it has media and by how many of its text blocks (comment, advantages,
 * limitations, bought-for) are used. Once the list is committed, buildItems fills items in list
 * order, then computes one page width and one common page height, so all pages get the same size.
 * Binding pairs the Review at a position with the entry in items at that same position, and passes
 * itemHeight, scale and itemWidth to the item view. scale enlarges the paddings, the text size and
 * the line spacing used when measuring.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReviewItemBinding4
import kotlin.math.max
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.extensions.buildStaticLayout
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.firstNonEmpty
import ru.cynetro.vseinstrumenti.extensions.toStringOrEmpty
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewItemView.ReviewItemType
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class ReviewsPagerAdapter(
    private val fragment: Fragment,
    private val mediaClickListener: MediaAdapter.MediaClickListener
) : FragmentLifecycleListAdapter<Review, ReviewsPagerAdapter.ReviewViewHolder>(fragment, Review.diffCallback) {

    private companion object

    /**
     * Receives the Review of the tapped page. It is read at click time, so it can be replaced at
     * any point.
     */
    var clickListener: (Review) -> Unit = {}

    /**
     * These fields are written by buildItems and measureHeight and then read by every bind. They
     * hold the values of the last committed list.
     */
    private var scale: Float = 1f
    private var itemHeight: Int = 0
    private var mediaPadding: Int = 0
    private var limitationsPadding: Int = 0
    private var commentPadding: Int = 0
    private var itemWidth: Int = 0

    /**
     * One entry per review, in the same order as the submitted list, so the adapter position
     * indexes both.
     */
    val items = arrayListOf<ReviewItemType>()

    // Common page height: a fixed block when any review has media, otherwise the tallest text block.
    private fun measureHeight(
        context: Context,
        mediaItems: List<ReviewItemType.MediaItem>,
        detailsItems: List<ReviewItemType.DetailsItem>,
        summaryItems: List<ReviewItemType.SummaryItem>,
        textItems: List<ReviewItemType.TextItem>,
        scale: Float,
    ): Int {
        // The value is stored in the field because measureTextHeight reads the field scale, not a
        // parameter.
        this.scale = scale
        val height = if (mediaItems.isNotEmpty()) {
            // Below scale 1 the media height is not shrunk. For example, if dpToPx(40) were 120
            // and mediaPadding 150, scale 1.5 gives 330, while scale 0.8 stays 270.
            if (scale >= 1f) (dpToPx(40) * scale + mediaPadding).roundToInt() else dpToPx(40) + mediaPadding
        } else {
            // The longest text by character count stands in for the tallest. It is laid out with
            // at most 2 lines, plus that item type's padding.
            val detail = detailsItems.maxByOrNull { "${it.getDetails()}".length }
            val maxDetailsHeight = commentPadding + measureTextHeight(detail?.getDetails().toStringOrEmpty(), context, 2)
            val summary = summaryItems.maxByOrNull { "${it.getDetails()}".length }
            val maxSummaryHeight = limitationsPadding + measureTextHeight(summary?.getDetails().toStringOrEmpty(), context, 2)
            val text = textItems.maxByOrNull { "${it.getText()}".length }
            // Plain text items get up to 5 lines and no extra padding. The largest of the three
            // measured heights wins.
            val maxTextHeight = measureTextHeight(text?.getText().toStringOrEmpty(), context, 5)
            max(maxDetailsHeight, max(maxSummaryHeight, maxTextHeight))
        }

        // A small gap of 4dp, scaled, is added on top. At scale 1 with dpToPx(4) = 12, the height
        // grows by 12.
        return height + (dpToPx(4) * scale).roundToInt()
    }

    /**
     * Lays the text out at itemWidth, which buildItems sets before calling measureHeight, with at
     * most the given number of lines. The result is the height of that layout.
     */
    private fun measureTextHeight(text: String, context: Context, lines: Int): Int {
        val font = Typeface.create("sans-serif", Typeface.NORMAL)
        val fontSize = context.resources.getDimensionPixelSize(R.dimen.review_text_size) * scale
        val lineSpacingExtra = context.resources.getDimensionPixelSize(R.dimen.review_line_spacing_extra) * scale

        return text.buildStaticLayout(
            lineSpacingExtra = lineSpacingExtra,
            textSize = fontSize,
            typeface = font,
            width = itemWidth,
            maxLines = lines
        ).height
    }

    /**
     * Chooses where in the order comment, advantages, limitations, bought-for the buildText chain
     * starts.
     */
    private enum class StartWith {
        Comment, Advantages, Limitations, BoughtFor
    }

    /**
     * Fills items from the list. The paddings are computed first because each new item stores the
     * current padding value.
     */
    private fun buildItems(list: ArrayList<Review>, scale: Float, widthPx: Int, spacePx: Int) {
        // For example, with scale 1 and dpToPx(42) = 126, dpToPx(8) = 24, mediaPadding and
        // limitationsPadding are 198 and commentPadding is 174.
        val magnifier = scale * dpToPx(42).toFloat()
        mediaPadding = (magnifier + 3 * dpToPx(8)).roundToInt()
        commentPadding = (magnifier + 2 * dpToPx(8)).roundToInt()
        limitationsPadding = (magnifier + 3 * dpToPx(8)).roundToInt()

        list.forEach { review ->
            val comment = SpannableStringBuilder(review.comment)
            val advantages = review.getAdvantages(widthPx, spacePx)
            val limitations = review.getLimitations(widthPx, spacePx)
            val boughtFor = review.getBoughtFor(widthPx, spacePx)
            val summary: SpannableStringBuilder? = buildText(comment, advantages, limitations, boughtFor, StartWith.Comment)
            // Each following block starts right after the part already used by the previous one.
            val details: SpannableStringBuilder? = if (summary == comment) {
                buildText(comment, advantages, limitations, boughtFor, StartWith.Advantages)
            } else {
                if (summary == advantages) {
                    buildText(comment, advantages, limitations, boughtFor, StartWith.Limitations)
                } else {
                    if (summary == limitations) {
                        buildText(comment, advantages, limitations, boughtFor, StartWith.BoughtFor)
                    } else {
                        null
                    }
                }
            }
            // A third block exists only when details came from advantages or from limitations.
            // Otherwise bought is null.
            val bought: SpannableStringBuilder? = if (details == advantages) {
                buildText(comment, advantages, limitations, boughtFor, StartWith.Limitations)
            } else {
                if (details == limitations) {
                    buildText(comment, advantages, limitations, boughtFor, StartWith.BoughtFor)
                } else {
                    null
                }
            }

            val media = review.media
            // The media item gets a single text: summary with the non-blank details and bought
            // appended after newlines. The append changes the summary builder in place.
            if (media != null && media.isNotEmpty()) {
                items.add(
                    ReviewItemType.MediaItem(
                        summary?.apply {
                            details?.takeUnless { it.isNullOrBlank() }?.let {
                                append("\n").append(it)
                            }
                            bought?.takeUnless { it.isNullOrBlank() }?.let {
                                append("\n").append(it)
                            }
                        },
                        media, review.getReviewLight(), mediaPadding
                    )
                )
            } else if (!bought.isNullOrBlank()) {
                // Three blocks give a DetailsItem, two give a SummaryItem, and one gives a
                // TextItem with no padding.
                items.add(
                    ReviewItemType.DetailsItem(
                        summary, details, bought,
                        review.getReviewLight(), commentPadding
                    )
                )
            } else if (!details.isNullOrBlank()) {
                items.add(ReviewItemType.SummaryItem(summary, details, review.getReviewLight(), limitationsPadding))
            } else {
                items.add(ReviewItemType.TextItem(summary, review.getReviewLight(), 0))
            }
        }
        // Items are split by type so that each type is measured with its own padding and line
        // limit.
        val mediaItems = items.filterIsInstance<ReviewItemType.MediaItem>()
        val detailsItems = items.filterIsInstance<ReviewItemType.DetailsItem>()
        val summaryItems = items.filterIsInstance<ReviewItemType.SummaryItem>()
        val textItems = items.filterIsInstance<ReviewItemType.TextItem>()
        // A single review leaves 64dp of the screen width unused, while several leave 88dp.
        val windowSize = if (items.size == 1) 64 else 88
        itemWidth = fragment.requireContext().resources.displayMetrics.widthPixels - dpToPx(windowSize)
        // The height is measured only after all items and itemWidth exist, and that one height is
        // shared by every page.
        itemHeight = measureHeight(fragment.requireContext(), mediaItems, detailsItems, summaryItems, textItems, scale)
    }

    /**
     * Chains the blocks through firstNonEmpty, starting at with and going on in a fixed order.
     * BoughtFor is the last block, so it returns boughtFor as it is.
     */
    private fun buildText(
        comment: SpannableStringBuilder?, advantages: SpannableStringBuilder?,
        limitations: SpannableStringBuilder?, boughtFor: SpannableStringBuilder?, with: StartWith
    ): SpannableStringBuilder? = when (with) {
        StartWith.Comment -> comment.firstNonEmpty(advantages).firstNonEmpty(limitations).firstNonEmpty(boughtFor)
        StartWith.Advantages -> advantages.firstNonEmpty(limitations).firstNonEmpty(boughtFor)
        StartWith.Limitations -> limitations.firstNonEmpty(boughtFor)
        StartWith.BoughtFor -> boughtFor
    }

    fun setReviews(list: ArrayList<Review>, scale: Float, widthPx: Int, spacePx: Int) {
        // Rebuilt once the list is committed, so items, itemWidth and itemHeight match the list
        // being shown at every bind.
        submitList(list) {
            // buildItems only appends, so without this clear a new list would stack on top of the
            // old items and positions would point at stale entries.
            items.clear()
            buildItems(list, scale, widthPx, spacePx)
        }
    }

    inner class ReviewViewHolder(private val binding: ReviewItemBinding4) : RecyclerView.ViewHolder(binding.root) {
        // A pager page must fill the ViewPager2; the review item at review_item4's root wraps its height.
        init { binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT) }

        /**
         * Both listeners are set again on every bind because holders are reused across pages.
         */
        fun bind(review: Review) {
            binding.reviewItem.setOnClickListener { clickListener(review) }
            binding.reviewItem.setOnMediaClickListener(mediaClickListener)
            // The review's view data is taken from items at adapterPosition, not from review. The
            // NO_POSITION check skips holders that have no position.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                binding.reviewItem.bind(items[adapterPosition], fragment, itemHeight, scale, itemWidth)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(ReviewItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * getItem returns the Review from the committed list. It is used for clicks, while the page
     * content comes from items.
     */
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
