/*
 * A FrameLayout that renders one review card: a header with author, long-format date and rating,
 * one content block chosen by the ReviewItemType subclass, and an answers count. Each bind call
 * clears contentLayout, inflates a fresh block for the given type and forces contentLayout to the
 * height the caller passes in. For MediaItem, setupMediaRecycler builds a horizontal thumbnail
 * strip sized from the fontScale and outerWidth handed to bind. The media click listener is
 * captured when that strip's adapter is created, so setOnMediaClickListener has to run before
 * bind.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.MediaBlockBinding
import bindings.ReviewBinding
import bindings.TextBlockBinding
import app.ui.binding.TextPairBinding3
import app.ui.binding.ThreeTextLayoutBinding
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.data.model.ReviewLight
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate

class ReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setOnMediaClickListener is called; whatever value it holds at bind time goes to
     * the MediaAdapter.
     */
    private var mediaClickListener: MediaAdapter.MediaClickListener? = null


    /**
     * Passing this as the root attaches the inflated review layout directly into this FrameLayout.
     */
    private val binding = ReviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Works out how many thumbnails fit in outerWidth and passes the surplus as a counter at the
     * end. For example, with itemSize 120 px, fontScale 1.3 and 8dp at 24 px, each slot is 156 +
     * 24 = 180 px; outerWidth 1000 gives 1000 / 180 = 5 by integer division. Eight media then give
     * maxItems 5 and a counter of 3. If outerWidth is narrower than one slot, maxItems is 0 and
     * the counter equals media.size.
     */
    private fun setupMediaRecycler(fragment: Fragment, media: ArrayList<Media>, binding: MediaBlockBinding, outerWidth: Int): RecyclerView {
        val currentSize = MediaSize.SMALL
        // Clamps scales below 1 so thumbnails never shrink under their base size, while larger
        // text scales enlarge them.
        val fontScaleSafe = if (fontScale >= 1f) fontScale else 1f
        val effItemSize = currentSize.itemSize * fontScaleSafe
        // How many thumbnails fit into the row, capped at 6
        val maxVisibleImages = outerWidth / (effItemSize.roundToInt() + 8.dpToPx())
        val maxItems = if(maxVisibleImages > 6 ) 6 else maxVisibleImages
        return binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val counter = media.size - maxItems
            // Null when all media fit; for example, 4 media with maxItems 5 give no counter.
            val counterToShow = if(media.size > maxItems) counter else null
            adapter = MediaAdapter(fragment, currentSize, media, mediaClickListener, counterToShow, CounterPosition.END, maxItems, R.drawable.item_media_round_border_small)
            // Suppresses further layout and scroll calls on this RecyclerView, so the strip stays
            // fixed in place.
            suppressLayout(true)
        }

    }

    /**
     * Written by bind before setupMediaRecycler reads it.
     */
    private var fontScale: Float = 1f

    /**
     * textContentHeight becomes the exact height of contentLayout, whatever block is inflated into
     * it.
     */
    fun bind(typeForRender: ReviewItemType, fragment: Fragment, textContentHeight: Int, fontScale: Float, outerWidth: Int) {
        val light = typeForRender.getLight()
        binding.userNameText.text = light.userName
        binding.dateText.text = light.date.parseIsoDate().formatDateLong()
        binding.ratingBar.rating = light.rating
        this.fontScale = fontScale
        (binding.contentLayout.layoutParams as LinearLayout.LayoutParams).height = textContentHeight
        // Each block below is inflated with attachToParent set to true, so without this every bind
        // would stack another block under the old one.
        binding.contentLayout.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        when (typeForRender) {
            is ReviewItemType.DetailsItem -> {
                val detailsView: ThreeTextLayoutBinding = ThreeTextLayoutBinding.inflate(inflater, binding.contentLayout, true)
                detailsView.apply {
                    (contentLayout.layoutParams as LinearLayout.LayoutParams).height = typeForRender.getMinHeight()
                    titleText.text = typeForRender.getTitle()
                    subtitleText.text = typeForRender.getSubtitle()
                    valueText.text = typeForRender.getDetails()
                }
            }

            is ReviewItemType.SummaryItem -> {
                val summaryView: TextPairBinding3 = TextPairBinding3.inflate(inflater, binding.contentLayout, true)
                summaryView.apply {
                    // For summaries, the min height applies only to the title view.
                    title.minHeight = typeForRender.getMinHeight()
                    title.text = typeForRender.getTitle()
                    subtitle.text = typeForRender.getDetails()
                }
            }

            is ReviewItemType.MediaItem -> {
                val mediaView: MediaBlockBinding = MediaBlockBinding.inflate(inflater, binding.contentLayout, true)
                mediaView.apply {
                    titleText.text = typeForRender.getTitle()
                    titleText.minHeight = typeForRender.getMinHeight()
                    setupMediaRecycler(fragment, typeForRender.getMedia(), mediaView, outerWidth)
                }
            }

            is ReviewItemType.TextItem -> {
                val textBlock: TextBlockBinding = TextBlockBinding.inflate(inflater, binding.contentLayout, true)
                textBlock.apply {
                    textView.text = typeForRender.getText()
                }
            }
        }
        // Both branches set visibility because a reused view may still show the previous review's
        // answers. Three answers display as "3".
        val answers = typeForRender.getLight().answers
        if(!answers.isNullOrEmpty()) {
            binding.answersLayout.visibility = View.VISIBLE
            binding.answersCountText.text = answers.size.toString()
            binding.answersCountText.visibility = View.VISIBLE
        } else {
            binding.answersLayout.visibility = View.GONE
            binding.answersCountText.visibility = View.GONE
        }
    }

    /**
     * Must come before bind, since the strip's adapter receives the listener only when bind builds
     * it.
     */
    fun setOnMediaClickListener(listener: MediaAdapter.MediaClickListener) {
        mediaClickListener = listener
    }

    /**
     * Each subclass pairs its own display texts with the review data and a min height, and
     * overrides getLight with its own copy. Every subclass needs a matching branch in bind's when
     * to render a content block.
     */
    sealed class ReviewItemType(private val light: ReviewLight, private val minHeight: Int) {

        abstract fun getLight(): ReviewLight

        /**
         * getMedia returns the full list, and setupMediaRecycler decides how many of its items are
         * visible.
         */
        class MediaItem(
            private val title: SpannableStringBuilder?,
            private val media: ArrayList<Media>,
            private val light: ReviewLight,
            private val minHeight: Int
        ) : ReviewItemType(light, minHeight) {
            override fun getLight(): ReviewLight {
                return light
            }

            fun getMinHeight(): Int {
                return minHeight
            }

            fun getMedia(): ArrayList<Media> {
                return media
            }

            fun getTitle(): SpannableStringBuilder? {
                return title
            }

        }

        /**
         * details cannot be null, while title and subtitle can.
         */
        class DetailsItem(
            private val title: SpannableStringBuilder?,
            private val subtitle: SpannableStringBuilder?,
            private val details: SpannableStringBuilder,
            private val light: ReviewLight,
            private val minHeight: Int
        ) : ReviewItemType(light, minHeight) {
            override fun getLight(): ReviewLight {
                return light
            }

            fun getTitle(): SpannableStringBuilder? {
                return title
            }

            fun getMinHeight(): Int {
                return minHeight
            }

            fun getSubtitle(): SpannableStringBuilder? {
                return subtitle
            }

            fun getDetails(): SpannableStringBuilder {
                return details
            }

        }

        /**
         * title may be null; details cannot.
         */
        class SummaryItem(
            private val title: SpannableStringBuilder?,
            private val details: SpannableStringBuilder,
            private val light: ReviewLight,
            private val minHeight: Int
        ) : ReviewItemType(light, minHeight) {
            override fun getLight(): ReviewLight {
                return light
            }

            fun getTitle(): SpannableStringBuilder? {
                return title
            }

            fun getMinHeight(): Int {
                return minHeight
            }


            fun getDetails(): SpannableStringBuilder {
                return details
            }
        }

        /**
         * bind reads only the text here, and a null text leaves the TextView empty.
         */
        class TextItem(
            private val text: SpannableStringBuilder?,
            private val light: ReviewLight,
            private val minHeight: Int
        ) : ReviewItemType(light, minHeight) {
            override fun getLight(): ReviewLight {
                return light
            }

            fun getText(): SpannableStringBuilder? {
                return text
            }
        }
    }


    private companion object

}
