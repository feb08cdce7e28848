/*
 * Shows a product card's header as the only row of a RecyclerView: name, SKU, labels with optional
 * tap-to-show hints, a media pager with page indicator, a videos button, a gift block,
 * breadcrumbs, a selling offer and rating. The host pushes a ProductHeader through updateHeader,
 * which stores it and rebinds row 0; the holder's bind then runs its bind steps in a fixed order,
 * each filling its views or hiding them. User actions are forwarded through the nullable callback
 * properties, which the host sets; an unset callback makes the tap do nothing. The media adapter
 * and the selected page live on the outer adapter, so they outlive holder rebinds, while the
 * holder shows at most one label hint at a time.
 */
package ru.cynetro.vseinstrumenti.ui.product.header

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.notissimus.allinstruments.android.R
import databinding.ItemBreadcrumbBinding
import databinding.ItemProductLabelBinding
import databinding.ProductHeaderBinding
import databinding.ProductLabelHintBinding
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductHeader
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.ProductVideoAb
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.isSingle
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.loadWithGlide
import ru.cynetro.vseinstrumenti.extensions.setLabelHintIcon
import ru.cynetro.vseinstrumenti.extensions.setRatingStyle
import ru.cynetro.vseinstrumenti.ui.product.media.MediaPagerAdapter
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewPager

/**
 * The fragment scopes the Glide loads for label icons and gift images and is handed to the media
 * pager adapter.
 */
class ProductHeaderAdapter(private val fragment: Fragment) :
    RecyclerView.Adapter<ProductHeaderAdapter.ProductHeaderViewHolder>() {
    /**
     * Null until the first updateHeader; while null, binding leaves the row's views as inflated.
     */
    private var header: ProductHeader? = null

    /**
     * Kept across binds: bindVideos first offers the new list through updateMedia and builds a
     * fresh adapter only when that call does not return true.
     */
    var mediaAdapter: MediaPagerAdapter? = null
    var onHintShown: (() -> Unit)? = null
    var onPictureClick: (() -> Unit)? = null
    var onLabelClick: ((String?) -> Unit)? = null
    /**
     * Points at the pager of the holder that bound last; reassigned on every bindVideos.
     */
    var mediaPager: MediaViewPager? = null
    /**
     * Zero-based page the pager shows; written by the page-change listener and read on rebinds to
     * restore the page, so it outlives a holder.
     */
    var currentPosition: Int = 0
    var onVideoClick: ((ProductMedia) -> Unit)? = null
    var onVideoListClick: ((List<ProductMedia>) -> Unit)? = null

    var onAddPhotoClick: (() -> Unit)? = null
    var onVideosShown: (() -> Unit)? = null
    /**
     * Receives an analytics action and a position; swipes pass the zero-based page being left,
     * taps pass the page plus one.
     */
    var onProductCardAction: ((ProductCardAction, Int) -> Unit)? = null
    /**
     * Gets the zero-based page tapped and the media list current at tap time.
     */
    var onMediaSelected: ((Int, List<ProductMedia>) -> Unit)? = null

    /**
     * The pager's current list, set on every bind, so the picture callback made with the adapter
     * passes the list that the adapter accepted last, not the first one.
     */
    private var media: List<ProductMedia> = emptyList()

    var onGiftClick: (() -> Unit)? = null
    var onBreadcrumbClick: ((Breadcrumb?) -> Unit)? = null
    var onReviewsClick: (() -> Unit)? = null
    var onFeedbackClick: ((ProductCardAction) -> Unit)? = null

    fun updateHeader(header: ProductHeader) {
        this.header = header
        // Only row 0 exists, so this single change notification is all a new header needs.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 1

    override fun onBindViewHolder(holder: ProductHeaderViewHolder, position: Int) {
        // With no header yet the holder is left untouched.
        header?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHeaderViewHolder =
        ProductHeaderViewHolder(ProductHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Inner so its bind steps can read and write the outer adapter's callbacks, media adapter and
     * saved position.
     */
    inner class ProductHeaderViewHolder(
        private val binding: ProductHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Non-null from the moment a hint is inflated until its fade-out ends; while set, further
        // label taps show nothing.
        private var hintView: ProductLabelHintBinding? = null

        private fun bindLabels(header: ProductHeader) {
            // Any exception while building label views is printed and swallowed, keeping whatever
            // labels were added before it.
            try {
                val labels = header.labels
                if (labels.isNullOrEmpty()) {
                    binding.flexboxLayoutLabels.visibility = View.GONE
                } else {
                    // Cleared first so a rebind does not add the labels a second time.
                    binding.flexboxLayoutLabels.removeAllViews()
                    labels.forEach { addLabelView(it) }
                    binding.flexboxLayoutLabels.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun bindVideos(header: ProductHeader) {
            mediaPager = binding.viewPagerMedia
            val videos = header.videos
            if (videos.isNullOrEmpty()) {
                binding.buttonVideos.visibility = View.GONE
            } else {
                // When isGms is false, videos flagged isYouTube are dropped, and if none remain
                // the button stays hidden; if isSingle holds for what is left, a tap opens that
                // video through onVideoClick, otherwise the filtered list goes to
                // onVideoListClick.
                val isGms = HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(binding.root.context)
                if (!isGms) {
                    val videoWithoutYT = arrayListOf<ProductVideoAb>()
                    videos.forEach { video ->
                        if (video.isYouTube != true) {
                            videoWithoutYT.add(video)
                        }
                    }
                    if (videoWithoutYT.isEmpty()) {
                        binding.buttonVideos.visibility = View.GONE
                    } else {
                        binding.buttonVideos.visibility = View.VISIBLE
                        binding.buttonVideos.setOnClickListener {
                            when {
                                videoWithoutYT.isSingle() -> videoWithoutYT.firstOrNull()?.let { onVideoClick?.invoke(it.toProductMedia()) }
                                else -> onVideoListClick?.invoke(videoWithoutYT.map { it.toProductMedia() })
                            }
                        }
                    }
                } else {
                    // With isGms true every video is offered, and the list is read again from
                    // header at tap time.
                    binding.buttonVideos.visibility = View.VISIBLE
                    binding.buttonVideos.setOnClickListener {
                        when {
                            header.videos.isSingle() -> header.videos?.firstOrNull()?.let { onVideoClick?.invoke(it.toProductMedia()) }
                            else -> onVideoListClick?.invoke(header.videos.orEmpty().map { it.toProductMedia() })
                        }
                    }
                }
            }

            binding.buttonAddPhoto.setOnClickListener {
                onAddPhotoClick?.invoke()
            }
            // Fires for any non-null videos list, including an empty one for which the button is
            // hidden.
            if (header.videos != null) onVideosShown?.invoke()

            // With no images the pager gets a single add-photo entry, so its list is never empty.
            media = if (header.images.isNullOrEmpty()) {
                listOf(ProductMedia.createAddPhoto())
            } else {
                header.images.map { it.toProductMedia(false) }
            }

            // Replaces the listener set by the previous bind, so only one listener reports swipes.
            binding.viewPagerMedia.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Reports the swipe away from the previously shown media, then remembers the new position
                    val currentMedia = mediaAdapter?.getItem(currentPosition) as ProductMedia?
                    when (currentMedia?.type) {
                        // Example: moving from page 2 to page 3 reports PICTURE_SWIPE with 2 when
                        // page 2 held an image, then stores 3; other media types, such as
                        // add-photo, report nothing.
                        MediaType.IMAGE -> onProductCardAction?.invoke(ProductCardAction.PICTURE_SWIPE, currentPosition)
                        MediaType.VIDEO -> onProductCardAction?.invoke(ProductCardAction.VIDEO_SWIPE, currentPosition)
                        else -> Unit
                    }
                    currentPosition = position
                }
            })

            // Reuse path: the adapter accepted the new list, so it is reattached and the saved
            // page is restored on both pager and indicator.
            if (mediaAdapter?.updateMedia(media) == true) {
                binding.viewPagerMedia.adapter = mediaAdapter
                binding.indicatorMedia.setViewPager(binding.viewPagerMedia)
                binding.viewPagerMedia.setCurrentItem(currentPosition, false)
                binding.indicatorMedia.setCurrentPosition(currentPosition)
            } else {
                // Fresh adapter: a tap on the add-photo entry goes to the add-photo callbacks and
                // any other tap to onMediaSelected, each first reporting an analytics action with
                // the one-based page. The last argument tells the pager adapter whether the
                // product is out of stock.
                mediaAdapter =
                    MediaPagerAdapter(fragment, media, {
                        // Shadows the saved position with the pager's live page at tap time.
                        val currentPosition = binding.viewPagerMedia.currentItem
                        if (it.type == MediaType.ADD_PHOTO) {
                            onProductCardAction?.invoke(ProductCardAction.ADD_PICTURE_CLICK, currentPosition + 1)
                            onAddPhotoClick?.invoke()
                        } else {
                            onProductCardAction?.invoke(ProductCardAction.PICTURE_CLICK, currentPosition + 1)
                            onMediaSelected?.invoke(currentPosition, media)
                        }
                    }, header.commerceType == CommerceType.OUT_OF_STOCK)
                binding.viewPagerMedia.adapter = mediaAdapter
                binding.indicatorMedia.setViewPager(binding.viewPagerMedia)
                // The saved page is applied only when it fits the new list, and zero needs no call
                // because the pager starts there; example: saved 4 with 3 media leaves the pager
                // on page 0.
                if (currentPosition > 0 && currentPosition < media.size) {
                    binding.viewPagerMedia.setCurrentItem(currentPosition, false)
                    binding.indicatorMedia.setCurrentPosition(currentPosition)
                }
            }
        }

        // Builds one label chip and adds it to the labels layout only if the label has a name; a
        // nameless label is inflated and then dropped.
        private fun addLabelView(label: Label) {
            val inflater = LayoutInflater.from(binding.root.context)
            val labelView = inflater.inflate(R.layout.item_list_product_ab_label, binding.flexboxLayoutLabels, false) as LinearLayout
            val imageViewProductLabelIcon = labelView.findViewById<View>(R.id.imageViewProductLabelIcon) as ImageView
            val textViewProductLabel = labelView.findViewById<View>(R.id.textViewProductLabel) as TextView
            // Set before tinting so the color filter below applies to this background.
            labelView.setBackgroundResource(R.drawable.bg_product_label_ab)

            var textColor: Int
            var backColor: Int
            // If either color fails to parse, both fall back together, even when the text color
            // alone was valid.
            try {
                textColor = Color.parseColor(label.textColor)
                backColor = Color.parseColor(label.backgroundColor)
            } catch (e: Exception) {
                textColor = ResourcesCompat.getColor(binding.root.resources, ru.evtatia.sdk.auth.R.color.black, null)
                backColor = ResourcesCompat.getColor(binding.root.resources, R.color.alabaster, null)
            }
            textViewProductLabel.setTextColor(textColor)
            // SRC_IN fills the background's shape with backColor.
            labelView.background.setColorFilter(backColor, PorterDuff.Mode.SRC_IN)
            if (label.image.isNullOrEmpty()) {
                imageViewProductLabelIcon.visibility = View.GONE
            } else {
                // The listeners return false, so Glide still puts the drawable into the view; they
                // only switch visibility, hiding the icon when loading fails.
                Glide.with(fragment).loadWithGlide(label.image)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageViewProductLabelIcon.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageViewProductLabelIcon.visibility = View.VISIBLE
                            return false
                        }
                    }).into(imageViewProductLabelIcon)
                // Shown at once; the failure callback may hide it later.
                imageViewProductLabelIcon.visibility = View.VISIBLE
            }

            if (label.name.isNotEmpty()) {

                textViewProductLabel.text = label.name

                // A redirect takes priority: such a label opens it on tap and never gets a hint,
                // even when it has a description.
                if (label.redirect != null) {
                    labelView.setOnClickListener {
                        onLabelClick?.invoke(label.redirect)
                    }
                } else if (!label.description.isNullOrEmpty()) {
                    setupLabelHint(labelView, label)
                }

                binding.flexboxLayoutLabels.addView(labelView)
            }
        }

        private fun bindRating(header: ProductHeader) {
            // The bar always gets the rating; the reviews text and its click handler are set only
            // when there is at least one review.
            binding.ratingBar.rating = header.rating
            if (header.reviewsCount > 0) {
                binding.ratingBar.contentDescription = binding.root.resources.getString(R.string.product_rating_description, header.rating)
                binding.textViewReviews.contentDescription = binding.root.resources.getQuantityString(R.plurals.product_reviews, header.reviewsCount, header.reviewsCount)
                // Example: rating 4.5 with 12 reviews reads "4.5 (12)".
                binding.textViewReviews.text = "${header.rating} (${header.reviewsCount})"
                binding.layoutReviews.setOnClickListener {
                    // Reports the analytics action before asking the host to open reviews.
                    onFeedbackClick?.invoke(ProductCardAction.FEEDBACK_CLICK)
                    onReviewsClick?.invoke()
                }
                binding.textViewReviews.setRatingStyle()
                binding.textViewReviews.visibility = View.VISIBLE
            } else {
                binding.textViewReviews.visibility = View.GONE
            }
        }

        private fun bindSellingOffer(header: ProductHeader) {
            // An unparsable color falls back to bright_red; the text is shown as given.
            if (header.sellingOffer != null) {
                var color: Int
                try {
                    color = Color.parseColor(header.sellingOffer.color)
                } catch (e: Exception) {
                    color = ResourcesCompat.getColor(binding.root.resources, R.color.bright_red, null)
                }
                binding.textViewSellingOffer.text = header.sellingOffer.text
                binding.textViewSellingOffer.setTextColor(color)
                binding.textViewSellingOffer.visibility = View.VISIBLE
            } else {
                binding.textViewSellingOffer.visibility = View.GONE
            }
        }

        // Name and SKU are set directly; the remaining parts each go through a step that also
        // hides its views when its data is missing, except the media pager, which is always
        // filled.
        fun bind(productHeader: ProductHeader) {
            binding.textViewName.text = productHeader.name
            binding.textViewSku.text = binding.root.resources.getString(R.string.product_sku_placeholder_ab, productHeader.sku)
            bindLabels(productHeader)
            bindVideos(productHeader)
            bindGift(productHeader)
            bindBreadcrumbs(productHeader)
            bindSellingOffer(productHeader)
            bindRating(productHeader)
        }

        // Fades the hint out over 150 ms and only then removes it and clears hintView, so a tap
        // during the fade still finds a hint and opens none.
        fun hideHint() {
            hintView?.root?.let { hintView ->
                hintView.animate().alpha(0f)
                    .setDuration(150L)
                    .withEndAction {
                        removeHintView(hintView)
                    }
            }
        }

        private fun removeHintView(layout: LinearLayout) {
            binding.root.removeView(layout)
            hintView = null
        }

        // Marks the label with an info icon tinted in its text color, or with null when that color
        // does not parse, and makes a tap open the description hint.
        private fun setupLabelHint(view: View, label: Label) {
            val labelBinding = ItemProductLabelBinding.bind(view)
            var textColor: Int? = null
            try {
                textColor = Color.parseColor(label.textColor)
            } catch (e: Exception) {
            }
            setLabelHintIcon(labelBinding.textViewProductLabel, R.drawable.ic_info_small, textColor)

            view.setOnClickListener {
                handleLabelHintClick(view, label, it)
            }
        }

        private fun handleLabelHintClick(labelView: View, label: Label, view: View) {
            if (hintView == null) showHint(labelView, label.description)
        }

        private fun showHint(labelView: View, text: String?) {
            // onHintShown fires before the hint view is built or added.
            if (hintView == null) {
                onHintShown?.invoke()
                hintView =
                    ProductLabelHintBinding.inflate(LayoutInflater.from(binding.root.context), binding.root, false).apply {
                        textViewHint.text = text
                        root.alpha = 0f
                        // Measuring with unspecified specs gives the hint's natural width before
                        // it is placed.
                        root.measure(0, 0)
                        val width = root.measuredWidth
                        val scW = root.resources.displayMetrics.widthPixels

                        // Positions come from the label's place inside the labels layout; hintY is
                        // the label's bottom minus that layout's height, applied as a vertical
                        // offset through translationY.
                        val hintRight = labelView.left + labelView.width
                        val hintY = labelView.top + labelView.height - binding.flexboxLayoutLabels.height
                        val startX = 6.dpToPx()
                        // A label ending in the left half of the screen gets a hint extending
                        // rightward with the arrow at its start; otherwise the hint ends near the
                        // label's right edge with the arrow at its end.
                        if (hintRight < scW / 2) {
                            (viewArrow.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.START
                            (root.layoutParams as ConstraintLayout.LayoutParams)
                                .apply {
                                    j = binding.flexboxLayoutLabels.id
                                    t = binding.flexboxLayoutLabels.id
                                    // Starts the hint 36 dp left of the label's right edge.
                                    setMarginStart(hintRight - 36.dpToPx())
                                    root.translationY = hintY.toFloat()
                                    val leftForParent =
                                        binding.flexboxLayoutLabels.let { (it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0 } +
                                                this.marginStart +
                                                width
                                    // Narrow the hint so that it does not go past the right screen edge
                                    if (scW - startX < leftForParent) {
                                        // Example with startX 18 px, scW 1080, width 400 and
                                        // leftForParent 1200: the overflow is 1200 - 1062 = 138,
                                        // so T gets 262.
                                        T = width - (leftForParent - (scW - startX))
                                    }
                                }
                        } else {
                            (viewArrow.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.END
                            (root.layoutParams as ConstraintLayout.LayoutParams)
                                .apply {
                                    j = binding.flexboxLayoutLabels.id
                                    t = binding.flexboxLayoutLabels.id
                                    // Places the hint's end 6 dp right of the label's right edge.
                                    setMarginStart(hintRight - width + 6.dpToPx())
                                    root.translationY = hintY.toFloat()
                                    val leftForParent =
                                        binding.flexboxLayoutLabels.let { (it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0 } +
                                                this.marginStart
                                    // Narrow and shift the hint so that it does not go past the left screen edge
                                    if (leftForParent < startX) {
                                        // Example with startX 18 and leftForParent 10: the
                                        // shortfall is 8, so T gets width - 8 and the start margin
                                        // grows by 8.
                                        T = width + (leftForParent - startX)
                                        setMarginStart(marginStart + -(leftForParent - startX))
                                    }
                                }
                        }
                    }
                // Added fully transparent, then faded in over LABEL_HINT_FADE_DURATION.
                hintView?.root?.let {
                    binding.root.addView(it)
                    it.animate().alpha(1f)
                        .setDuration(LABEL_HINT_FADE_DURATION)
                }
            }
        }

        private fun bindBreadcrumbs(header: ProductHeader) {
            val breadcrumbs = header.breadcrumbs
            // Cleared on each bind so rebinding does not duplicate crumbs.
            binding.layoutBreadcrumbs.removeAllViews()
            if (!breadcrumbs.isNullOrEmpty()) {
                breadcrumbs.forEachIndexed { index, breadcrumb ->
                    val breadcrumbBinding = ItemBreadcrumbBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                        binding.layoutBreadcrumbs,
                        false
                    )
                    breadcrumbBinding.includeBreadcrumb.textViewBreadcrumb.text =
                        breadcrumb.name
                    breadcrumbBinding.includeBreadcrumb.textViewBreadcrumb.setOnClickListener {
                        onBreadcrumbClick?.invoke(breadcrumb)
                    }

                    // Arrows sit between crumbs, so the last one has none; three crumbs show two
                    // arrows.
                    if (index == breadcrumbs.lastIndex) {
                        breadcrumbBinding.imageViewBreadcrumbArrow.visibility = View.GONE
                    }
                    binding.layoutBreadcrumbs.addView(breadcrumbBinding.root)
                }
                binding.scrollViewBreadcrumbs.visibility = View.VISIBLE
            } else {
                binding.scrollViewBreadcrumbs.visibility = View.GONE
            }
        }

        private fun bindGift(header: ProductHeader) {
            val gift = header.gift
            // The block is hidden when there is no gift and nothing else is set.
            binding.gift.layoutGift.visibility = if (gift != null) View.VISIBLE else View.GONE

            gift?.let {
                // Prefers the image of the gift's first item; the gift's own image is used when
                // there are no items or that image is null.
                val childGift = gift.items.firstOrNull()
                when {
                    childGift?.image != null -> binding.gift.imageViewGift.loadImage(fragment, childGift.image)
                    else -> binding.gift.imageViewGift.loadImage(fragment, it.image)
                }
                binding.gift.layoutGift.setOnClickListener {
                    onGiftClick?.invoke()
                }
            }
        }
    }

    companion object {
        /**
         * Fade-in time of a label hint in milliseconds; hideHint uses its own 150 ms literal.
         */
        private const val LABEL_HINT_FADE_DURATION = 150L
    }
}
