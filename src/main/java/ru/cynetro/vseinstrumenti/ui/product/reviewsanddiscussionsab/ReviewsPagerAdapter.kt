/*
 * Binds reviews to RecyclerView items that all share one precomputed height, scale and text width.
 * setReviews clears the layout states, lets computeWidths turn each review into exactly one
 * ReviewItemView.State in list order, then submits the reviews to the list adapter. computeWidths
 * also derives the column widths and the text width left by the screen, and through
 * measureItemHeight the common item height and scale. When a holder binds, it reads the state at
 * its adapter position from items, so items must stay parallel to the submitted list.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussionsab

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ReviewItemBinding
import kotlin.math.max
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.extensions.concat
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.orEmptyString
import ru.cynetro.vseinstrumenti.extensions.staticLayoutHeight
import ru.cynetro.vseinstrumenti.ui.utils.BaseListAdapter

class ReviewsPagerAdapter(
    private val fragment: Fragment
) : BaseListAdapter<Review, ReviewsPagerAdapter.ViewHolder>(fragment, Review.diffCallback) {

    companion object {
        /**
         * Dimension resource ids, read in measureTextHeight and multiplied by scale.
         */
        private const val TEXT_LINE_SPACING = R.dimen.text_line_spacing
        private const val TEXT_SMALL_BODY = R.dimen.text_small_body
    }

    /**
     * Shared by every item and set only through computeWidths, so it stays 0 until setReviews has
     * run.
     */
    private var itemHeight: Int = 0
    private var fullWidth: Int = 0
    private var smallWidth: Int = 0
    private var mediumWidth: Int = 0
    /**
     * Screen width in pixels minus the side margins, and also the wrap width for measured text.
     */
    private var availableWidth: Int = 0
    /**
     * Stored by measureItemHeight and passed to every bound item.
     */
    private var scale: Float = 1f

    /**
     * Called with the tapped review; the default does nothing.
     */
    var onReviewClick: (Review) -> Unit = {}

    /**
     * One state per review, in the same order as the submitted list, so a holder finds its state
     * by adapter position.
     */
    val items: MutableList<ReviewItemView.State> = ArrayList()

    inner class ViewHolder(private val binding: ReviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindReview(review: Review) {
            // The listener is replaced on each bind, so a recycled holder reports the review it
            // now shows.
            binding.reviewItemView.setOnClickListener {
                onReviewClick(review)
            }

            // Without a position the lookup would use index -1, so such binds leave the view as it
            // is.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                binding.reviewItemView.bind(
                    items[bindingAdapterPosition],
                    fragment,
                    itemHeight,
                    scale,
                    availableWidth
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val review = getItem(position)
        holder.bindReview(review)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun computeWidths(
        list: ArrayList<Review>,
        textScale: Float,
        advantagesLimitationsMaxLength: Int,
        advantagesLimitationsMaxLines: Int
    ) {
        // The icon width grows with text scale while the padding does not. At textScale 1,
        // fullWidth is 42 + 3 * 8 = 66 dp and mediumWidth is 42 + 2 * 8 = 58 dp, both converted to
        // pixels; smallWidth uses the same formula as fullWidth.
        val iconWidthPx = 42.dp.toFloat() * textScale
        val paddingPx = 8.dp

        fullWidth = (iconWidthPx + 3 * paddingPx).roundToInt()
        mediumWidth = (iconWidthPx + 2 * paddingPx).roundToInt()
        smallWidth = (iconWidthPx + 3 * paddingPx).roundToInt()

        for (review in list) {
            val comment = SpannableStringBuilder(review.comment)
            val advantages = review.getAdvantages(advantagesLimitationsMaxLength, advantagesLimitationsMaxLines)
            val limitations = review.getLimitations(advantagesLimitationsMaxLength, advantagesLimitationsMaxLines)
            val boughtFor = review.getBoughtFor(advantagesLimitationsMaxLength, advantagesLimitationsMaxLines)

            // Each later text starts one section further on, chosen by which single section the
            // previous joined text equals. When none matches, that text is null, and a null
            // advantages text also makes the limitations text null.
            val commentLayoutText = joinSections(comment, advantages, limitations, boughtFor, StartWith.Comment)
            val advantagesLayoutText = when (commentLayoutText) {
                comment -> { joinSections(comment, advantages, limitations, boughtFor, StartWith.Advantages) }
                advantages -> { joinSections(comment, advantages, limitations, boughtFor, StartWith.Limitations) }
                limitations -> { joinSections(comment, advantages, limitations, boughtFor, StartWith.BoughtFor) }
                else -> { null }
            }
            val limitationsLayoutText = when (advantagesLayoutText) {
                advantages -> { joinSections(comment, advantages, limitations, boughtFor, StartWith.Limitations) }
                limitations -> { joinSections(comment, advantages, limitations, boughtFor, StartWith.BoughtFor) }
                else -> { null }
            }

            // Exactly one state is added per review, and the first match wins: images, then a
            // non-blank limitations text, then a non-blank advantages text, else comment only.
            if (!review.images.isNullOrEmpty()) {
                // Image items have no separate columns, so the advantages and limitations texts
                // are appended to the comment on new lines.
                commentLayoutText?.let {
                    if (!advantagesLayoutText.isNullOrBlank()) commentLayoutText.append("\n").append(advantagesLayoutText)
                    if (!limitationsLayoutText.isNullOrBlank()) commentLayoutText.append("\n").append(limitationsLayoutText)
                }
                items.add(
                    ReviewItemView.State.ImagesState(
                        commentLayoutText,
                        review.images,
                        review.reviewLight,
                        fullWidth
                    )
                )
            } else if (!limitationsLayoutText.isNullOrBlank()) {
                items.add(
                    ReviewItemView.State.NoneImagesStateFullColumns(
                        commentLayoutText,
                        advantagesLayoutText,
                        limitationsLayoutText,
                        review.reviewLight,
                        mediumWidth
                    )
                )
            } else if (!advantagesLayoutText.isNullOrBlank()) {
                items.add(
                    ReviewItemView.State.NoneImagesStateHalfColumns(
                        commentLayoutText,
                        advantagesLayoutText,
                        review.reviewLight,
                        smallWidth
                    )
                )
            } else {
                // Comment-only items get width 0.
                items.add(
                    ReviewItemView.State.NoneImagesStateCommentOnly(
                        commentLayoutText,
                        review.reviewLight,
                        0
                    )
                )
            }
        }

        // Split by kind so measureItemHeight can take the longest text of each kind.
        val imagesStateItems = items.mapNotNull { it as? ReviewItemView.State.ImagesState }
        val noneImagesFullColumnsStateItems = items.mapNotNull { it as? ReviewItemView.State.NoneImagesStateFullColumns }
        val noneImagesHalfColumnsStateItems = items.mapNotNull { it as? ReviewItemView.State.NoneImagesStateHalfColumns }
        val noneImagesCommentOnlyStateItems = items.mapNotNull { it as? ReviewItemView.State.NoneImagesStateCommentOnly }

        // Side margin in dp: a lone item gets 32 + 32 = 64, several items get 40 + 48 = 88.
        val sideWidth = if (items.size == 1) {
            32 + 32
        } else {
            40 + 48
        }
        availableWidth =
            fragment.requireContext().resources.displayMetrics.widthPixels - sideWidth.dp

        // Runs after availableWidth is set, because measureTextHeight wraps text to it.
        itemHeight =
            measureItemHeight(
                fragment.requireContext(),
                imagesStateItems,
                noneImagesFullColumnsStateItems,
                noneImagesHalfColumnsStateItems,
                noneImagesCommentOnlyStateItems,
                textScale
            )
    }

    /**
     * Joins the sections from startWith to the end in the fixed order comment, advantages,
     * limitations, bought for.
     */
    private fun joinSections(
        comment: SpannableStringBuilder,
        advantages: SpannableStringBuilder,
        limitations: SpannableStringBuilder,
        boughtFor: SpannableStringBuilder,
        startWith: StartWith
    ) =
        when (startWith) {
            StartWith.Comment -> comment.concat(advantages).concat(limitations).concat(boughtFor)
            StartWith.Advantages -> advantages.concat(limitations).concat(boughtFor)
            StartWith.Limitations -> limitations.concat(boughtFor)
            StartWith.BoughtFor -> boughtFor
        }

    // Common height for all pages: enough for the tallest item of each kind.
    private fun measureItemHeight(
        context: Context,
        imageStateCandidates: List<ReviewItemView.State.ImagesState>,
        noneImagesStateStateFullColumnsCandidates: List<ReviewItemView.State.NoneImagesStateFullColumns>,
        noneImagesStateStateHalfColumnsCandidates: List<ReviewItemView.State.NoneImagesStateHalfColumns>,
        noneImagesStateStateCommentOnlyCandidates: List<ReviewItemView.State.NoneImagesStateCommentOnly>,
        textScale: Float
    ): Int {
        // Stored first because measureTextHeight reads scale.
        scale = textScale
        // Any image item fixes the height at fullWidth plus 40 dp. The 40 dp is scaled only when
        // scale is at least 1, so at 1.3 it becomes 40.dp * 1.3 while at 0.8 it stays 40.dp, and
        // text lengths are not measured.
        val imagesHeight =
            if (imageStateCandidates.isNotEmpty()) {
                if (scale >= 1f) {
                    (fullWidth + 40.dp.times(scale)).roundToInt()
                } else {
                    40.dp + fullWidth
                }
            } else {
                // The longest comment is picked by character count, not by measured height. An
                // empty list yields null, which goes through orEmptyString.
                val maxCommentLength =
                    noneImagesStateStateFullColumnsCandidates.maxByOrNull { it.commentSpannable.toString().length }
                // Two-column items: up to 2 lines of the longest comment plus mediumWidth.
                val commentHeight =
                    mediumWidth + measureTextHeight(
                        orEmptyString(maxCommentLength?.commentSpannable),
                        context,
                        2
                    )

                val maxAdvantagesLength =
                    noneImagesStateStateHalfColumnsCandidates.maxByOrNull { it.advantagesSpannable.toString().length }
                // One-column items: up to 2 lines of the longest advantages text plus smallWidth.
                val advantagesHeight =
                    smallWidth + measureTextHeight(
                        orEmptyString(maxAdvantagesLength?.advantagesSpannable),
                        context,
                        2
                    )

                // Comment-only items are measured with up to 5 lines and no added width.
                val maxLimitationsLength =
                    noneImagesStateStateCommentOnlyCandidates.maxByOrNull { it.commentSpannable.toString().length }
                val limitationsHeight =
                    measureTextHeight(
                        orEmptyString(maxLimitationsLength?.commentSpannable),
                        context,
                        5
                    )

                max(commentHeight, max(advantagesHeight, limitationsHeight))
            }

        // A 4 dp margin, times scale and rounded, is added in both branches.
        return imagesHeight + 4.dp.times(scale).roundToInt()
    }

    private fun measureTextHeight(
        text: String,
        context: Context,
        maxLines: Int
    ): Int {

        val typeface = Typeface.create("sans-serif", Typeface.NORMAL)

        // On API 23 and above the height comes from a static layout wrapped to availableWidth and
        // capped at maxLines, with both dimension resources multiplied by scale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.staticLayoutHeight(
                textSize = context.resources.getDimensionPixelSize(TEXT_SMALL_BODY)
                    .times(scale).toFloat(),
                lineSpacing = context.resources.getDimensionPixelSize(TEXT_LINE_SPACING)
                    .times(scale).toFloat(),
                typeface = typeface,
                availableWidth = availableWidth,
                maxLines = maxLines
            ).height
        } else {
            // Below API 23 the height is the bounds of the whole string drawn by a Paint at 14 dp
            // times scale; availableWidth and maxLines are not used here.
            val bounds = Rect()
            val paint = Paint()
            paint.typeface = typeface
            paint.textSize = 14.dp * scale
            paint.getTextBounds(text, 0, text.length, bounds)
            bounds.height()
        }
    }

    fun setReviews(
        list: ArrayList<Review>,
        textScale: Float,
        advantagesLimitationsMaxLength: Int,
        advantagesLimitationsMaxLines: Int
    ) {
        // Cleared first because computeWidths only appends, and items must match the new list
        // index for index.
        items.clear()
        computeWidths(list, textScale, advantagesLimitationsMaxLength, advantagesLimitationsMaxLines)

        // Submitted only after the states and shared sizes exist, so binding finds them ready.
        submitList(list)
    }

    /**
     * Where joinSections begins; each value drops the sections before it.
     */
    private enum class StartWith {
        Comment,
        Advantages,
        Limitations,
        BoughtFor
    }

}
