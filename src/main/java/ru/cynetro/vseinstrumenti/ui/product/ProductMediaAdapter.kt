/*
 * Binds a list of product media into the pages of a looping pager, where each page either shows a
 * photo or video preview or shows an "add photo" button. The pager calls inflateView to create a
 * page and bindView to fill it for a position. bindView takes three steps. First it picks the
 * visible container and click target by media type. Next it adjusts alpha, nameplate, label and
 * play icon. Last it loads the picture or falls back to the default image. Taps on both kinds of
 * page reach the single onMediaClick callback given to the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.product

import com.asksira.loopingviewpager.LoopingPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.base.NameplateView

/**
 * mediaList is passed to the base adapter and also indexed directly by position in bindView, so
 * the position the pager gives must be valid for this list; isDarkTheme only picks the nameplate
 * style.
 */
class ProductMediaAdapter(
    private val fragment: Fragment,
    private val mediaList: List<ProductMedia>,
    private val onMediaClick: (ProductMedia) -> Unit,
    private val showNameplate: Boolean = false,
    private val withDivider: Boolean = false,
    private val isDarkTheme: Boolean
) : LoopingPagerAdapter(mediaList, withDivider) {

    /**
     * Set once from the list size at construction; internalCount exposes it read-only.
     */
    private var count: Int = mediaList.size

    val internalCount: Int
        get() = count

    /**
     * Every view lookup is nullable, so each update below uses ?. and is simply skipped when the
     * inflated layout lacks that view.
     */
    override fun bindView(convertView: View, position: Int, viewType: Int) {
        val image = convertView.findViewById(R.id.image) as AppCompatImageView?
        val textLabel = convertView.findViewById(R.id.text_label) as AppCompatTextView?
        val playImage = convertView.findViewById(R.id.ic_material_media_play_white) as AppCompatImageView?
        val nameplate: NameplateView? = convertView.findViewById(R.id.nameplate_view)
        val flPhotoContainer: FrameLayout? = convertView.findViewById(R.id.photo_item_container)
        val llAddPhotoContainer: LinearLayout? = convertView.findViewById(R.id.add_photo_container)
        val llAddPhotoBtn: LinearLayout? = convertView.findViewById(R.id.add_photo)

        // The style is applied on every bind, before the type branch below decides whether the
        // nameplate is visible at all.
        nameplate?.bindResources(
            if (isDarkTheme) R.style.FragmentContainer_Nameplate_GalleryDark else R.style.FragmentContainer_Nameplate_Gallery,
            LayoutSpec.Standard()
        )
        val media = mediaList[position]
        // Placeholder and error use the same drawable, so a page looks the same while loading and
        // after a failed load.
        val requestOptions = RequestOptions().placeholder(R.drawable.ic_default_product_image)
            .error(R.drawable.ic_default_product_image)

        // Only one click target is active per page: ADD_PHOTO wires the button and clears the page
        // listener, any other type does the reverse. Clearing the opposite listener stops a view
        // bound earlier for another type from keeping a stale handler.
        when (media.type) {
            MediaType.ADD_PHOTO -> {
                convertView.setOnClickListener(null)
                llAddPhotoBtn?.setOnClickListener {
                    onAddPhotoClick(media, it)
                }
                flPhotoContainer?.isVisible = false
                llAddPhotoContainer?.isVisible = true
            }
            else -> {
                llAddPhotoBtn?.setOnClickListener(null)
                convertView.setOnClickListener {
                    onMediaClick(media, it)
                }
                llAddPhotoContainer?.isVisible = false
                flPhotoContainer?.isVisible = true
            }
        }

        // For photos, showNameplate dims the picture; e.g. showNameplate = true with IMAGE gives
        // alpha 0.5 and a visible nameplate. Videos always stay at full alpha. A type not listed
        // here throws IllegalStateException.
        when (media.type) {
            MediaType.IMAGE, MediaType.PRODUCT_MAIN_IMAGE -> {
                if (showNameplate) {
                    image?.alpha = .5f
                    nameplate?.isVisible = true
                } else {
                    image?.alpha = 1f
                    nameplate?.isVisible = false
                }
                textLabel?.setText(R.string.media_photo)
                playImage?.isVisible = false
            }
            MediaType.VIDEO, MediaType.YOUTUBE, MediaType.VIDEO_FOR_PLAYER -> {
                image?.alpha = 1f
                nameplate?.isVisible = false
                // Label text and play icon are shown only when the video has a link.
                if (media.link != null) {
                    textLabel?.setText(R.string.media_video)
                    playImage?.isVisible = true
                } else {
                    textLabel?.text = null
                    playImage?.isVisible = false
                }
            }
            // Alpha and label text are left as they were for the add-photo page.
            MediaType.ADD_PHOTO -> {
                nameplate?.isVisible = false
                playImage?.isVisible = false
            }
            else -> throw IllegalStateException("Unknown MediaType")
        }

        // This runs after the type branch, so label visibility ends up depending only on isCustom,
        // whatever text was set above.
        textLabel?.isVisible = if (media.isCustom) true else false
        val mediaImage = media.image
        // A network load happens only when there is an image with a non-empty url list; it
        // requests mediumUrl and returns early so the placeholder line is not reached.
        if (image != null) {
            if (mediaImage != null && !mediaImage.urls.isNullOrEmpty()) {
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadAuthorizedImage(mediaImage.mediumUrl)
                    .into(image)
                return
            }
            // No image or no urls: show the default placeholder
            image.setImageResource(R.drawable.ic_default_product_image)
        }
    }

    /**
     * The same layout is used for every viewType; attachToRoot is false so the pager itself adds
     * the page.
     */
    override fun inflateView(viewType: Int, parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_w_bottom_shadow_material_image, parent, false)
    }

    /**
     * Add-photo taps reach the same callback as media taps, so the caller tells them apart by
     * media.type.
     */
    private fun onAddPhotoClick(media: ProductMedia, view: View) {
        onMediaClick.invoke(media)
    }

    private fun onMediaClick(media: ProductMedia, view: View) {
        onMediaClick.invoke(media)
    }

    /**
     * Uses List equality, so an equal list of equal items counts as the same even if it is a
     * different instance.
     */
    fun isSameMediaList(mediaList: List<ProductMedia>): Boolean {
        return mediaList == this.mediaList
    }
}
