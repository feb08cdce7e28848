/*
 * Renders one review card: author, date and rating from ReviewLight, then one of four body layouts
 * chosen by the TypeForRender subtype, then an answers counter. A caller builds a TypeForRender
 * holding prepared text spans and a height, then calls render with the body height, a scale and
 * the available width. render stores the scale in itemScale before the Images branch calls
 * addThumbnails, which reads it to size thumbnails. Each render clears the body container first,
 * so one view can be bound again and again.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussionsab

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.notissimus.allinstruments.android.R
import databinding.ReviewFullBinding
import databinding.ReviewImagesBinding
import databinding.ReviewItemBinding
import databinding.ReviewShortBinding
import databinding.ReviewTextBinding
import databinding.ThumbnailMediaBinding
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.data.model.Image
import ru.cynetro.vseinstrumenti.data.model.ReviewLight
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.parseDate

class ReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each subclass hands its reviewLight and height to the private base fields, but the bodies
     * read the overriding properties instead. The height is a minimum text height for Images and
     * Brief, a fixed inner container height for Full, and unused for Text.
     */
    sealed class TypeForRender(private val light: ReviewLight, private val minHeight: Int) {
        abstract val reviewLight: ReviewLight
        abstract val height: Int

        class Text(val text: SpannableStringBuilder?, override val reviewLight: ReviewLight, override val height: Int) : TypeForRender(reviewLight, height)
        class Images(val title: SpannableStringBuilder?, val images: List<Image>, override val reviewLight: ReviewLight, override val height: Int) : TypeForRender(reviewLight, height)
        class Full(
            val first: SpannableStringBuilder?,
            val second: SpannableStringBuilder?,
            val third: SpannableStringBuilder?,
            override val reviewLight: ReviewLight,
            override val height: Int
        ) : TypeForRender(reviewLight, height)

        class Brief(val first: SpannableStringBuilder?, val second: SpannableStringBuilder?, override val reviewLight: ReviewLight, override val height: Int) : TypeForRender(reviewLight, height)
    }

    private val binding = ReviewItemBinding.inflate(LayoutInflater.from(context), this)

    private var itemScale = 1f

    // Adds as many thumbnails as fit into the given width; the last shown one is overlaid with the count of the rest.
    private fun addThumbnails(fragment: Fragment, images: List<Image>, imageFrame: ReviewImagesBinding, contentWidth: Int) {
        // A scale below 1 is raised to 1, so thumbnails never drop below 40dp.
        val scale = if (itemScale >= 1f) itemScale else 1f
        val thumbSize = (dp(40) * scale).roundToInt()
        val normalMargin = dp(8)
        // Integer division by thumbnail plus margin: if thumbSize is 80px and the margin 16px, a
        // width of 500 gives 500 / 96 = 5 slots, and the result is capped at MAX_THUMBNAILS. A
        // width too small for one slot gives 0, and nothing is added.
        val thumbnailsInWidth = minOf(contentWidth / (normalMargin + thumbSize), MAX_THUMBNAILS)

        images.forEachIndexed { index, image ->
            if (index > thumbnailsInWidth - 1) return
            // Inflated without attaching, so the next line adds it exactly once.
            val thumbnailMediaBinding = ThumbnailMediaBinding.inflate(LayoutInflater.from(imageFrame.root.context), imageFrame.layoutMedia, false)
            imageFrame.layoutMedia.addView(thumbnailMediaBinding.root)
            with(thumbnailMediaBinding.imageViewMedia) {
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.height = thumbSize
                lp.width = thumbSize
                loadImage(
                    fragment,
                    image.smallUrl,
                    thumbSize,
                )
            }

            // The overlay appears only when the slots run out while images remain: 9 images with 5
            // slots shows 5 thumbnails, the fifth labelled with 9 - 5 = 4. Exactly 5 images in 5
            // slots shows no overlay.
            if (index == thumbnailsInWidth - 1 && index != images.lastIndex) {
                with(thumbnailMediaBinding.textViewCountMore) {
                    val lp = layoutParams as FrameLayout.LayoutParams
                    lp.height = thumbSize
                    lp.width = thumbSize
                    text = fragment.getString(R.string.common_count_more, images.size - thumbnailsInWidth)
                    visibility = View.VISIBLE
                }
                return
            }
        }
    }

    /**
     * previewSize fixes the body container height, while w is used only as the thumbnail row
     * width.
     */
    fun render(typeForRender: TypeForRender, fragment: Fragment, previewSize: Int, scale: Float, w: Int) {
        with(binding) {
            with(typeForRender.reviewLight) {
                textViewUserName.text = userName
                textViewDate.text = parseDate(date).formatDate()
                ratingBar.rating = rating
            }

            // Must be assigned before the when below, because addThumbnails reads itemScale.
            itemScale = scale
            val lp = layoutContent.layoutParams as LinearLayout.LayoutParams
            lp.height = previewSize
            // Clears the body from an earlier render so rebinding doesn't stack layouts.
            layoutContent.removeAllViews()
            val inflater = LayoutInflater.from(root.context)
            when (val type = typeForRender) {
                is TypeForRender.Images -> {
                    // Each body binding attaches itself to layoutContent, which is why the
                    // removeAllViews above is enough to discard it.
                    val images = ReviewImagesBinding.inflate(inflater, this.layoutContent, true)
                    images.textViewText.text = type.title
                    images.textViewText.minHeight = typeForRender.height
                    addThumbnails(fragment, type.images, images, w)
                }
                is TypeForRender.Full -> {
                    val full = ReviewFullBinding.inflate(inflater, this.layoutContent, true)
                    val flp = full.layoutContent.layoutParams as LinearLayout.LayoutParams
                    flp.height = typeForRender.height
                    full.textViewFirst.text = type.first
                    full.textViewSecond.text = type.second
                    full.textViewThird.text = type.third
                }
                is TypeForRender.Brief -> {
                    val brief = ReviewShortBinding.inflate(inflater, this.layoutContent, true)
                    brief.textViewFirst.minHeight = typeForRender.height
                    brief.textViewFirst.text = type.first
                    brief.textViewSecond.text = type.second
                }
                is TypeForRender.Text -> {
                    val text = ReviewTextBinding.inflate(inflater, this.layoutContent, true)
                    text.textViewText.text = type.text
                }
            }

            // A null or empty answers list hides both the icon and the count; otherwise the count
            // shows the list size.
            with(typeForRender.reviewLight.answers) {
                if (this.isNullOrEmpty()) {
                    iconAnswers.visibility = View.GONE
                    textViewAnswersCount.visibility = View.GONE
                } else {
                    iconAnswers.visibility = View.VISIBLE
                    textViewAnswersCount.text = size.toString()
                    textViewAnswersCount.visibility = View.VISIBLE
                }
            }
        }
    }

    private companion object {
        const val MAX_THUMBNAILS = 6
    }
}
