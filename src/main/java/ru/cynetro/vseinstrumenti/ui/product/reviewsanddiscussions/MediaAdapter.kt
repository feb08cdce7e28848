/*
 * Shows up to maxItems media thumbnails from a list in a RecyclerView, each as a square card sized
 * by MediaSize. onCreateViewHolder inflates the promo card layout, and onBindViewHolder passes the
 * item to MediaViewHolder.bindMedia. For an unknown media type the card is hidden; otherwise the
 * holder renders the thumbnail, size, play badge and optional "more photos" counter. When
 * counterValue is set, the first or the last shown cell carries the counter, and the play badge is
 * hidden there. Taps go to the optional listener with the whole items list, not only the shown
 * part.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PromoCardBinding
import kotlin.math.min
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadCroppedBitmap
import androidx.core.view.updateMarginsRelative
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class MediaAdapter(
    private val fragment: Fragment,
    private val size: MediaSize,
    private var items: ArrayList<Media> = arrayListOf(),
    private val listener: MediaClickListener? = null,
    private val counterValue: Int? = null,
    private val counterPosition: CounterPosition = CounterPosition.START,
    private val maxItems: Int,
    private val placeholderRes: Int = R.drawable.placeholder_square
) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Receives the full items list, the tapped adapter position and whether that item is a video.
     */
    interface MediaClickListener {
        fun onItemClick(items: ArrayList<Media>, position: Int, isVideo: Boolean)
    }

    /**
     * Caps the shown cells: with maxItems 4 and 10 items, only positions 0 to 3 are bound.
     */
    override fun getItemCount() = min(maxItems, items.size)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaViewHolder).bindMedia(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaViewHolder(PromoCardBinding.bind(inflateItem(R.layout.promo_card, parent)))
    }

    inner class MediaViewHolder(private val binding: PromoCardBinding) :
        BaseViewHolder(binding.root) {

        private fun hidePlayIcon(binding: PromoCardBinding) {
            binding.badge.visibility = View.GONE
        }

        private fun showPlayIcon(binding: PromoCardBinding, isVideo: Boolean, isCounterVisible: Boolean) {
            binding.badge.visibility = if (isVideo && !isCounterVisible) View.VISIBLE else View.GONE
        }

        private fun renderMedia(media: Media, isVideo: Boolean) {
            // END targets the last shown cell, not the last item: with 10 items and maxItems 4
            // that is position 3, and the coercion keeps it at 0 when there are no items.
            val counterPos = when (counterPosition) {
                CounterPosition.START -> 0
                CounterPosition.END -> (itemCount - 1).coerceAtLeast(0)
            }
            // Only the holder whose position matches counterPos passes this test, so at most one
            // cell shows the counter.
            val isCounterVisible = counterValue != null && bindingAdapterPosition == counterPos
            val mediaUrl = if (size == MediaSize.NORMAL) media.getMediumUrl() else media.getSmallUrl()
            val imageSize = size.itemSize
            // The two callbacks set the badge's visibility on their own, separately from the
            // setting at the end of this method.
            binding.image.loadCroppedBitmap(fragment, mediaUrl, imageSize,
                showLoadedPlaceholder = { hidePlayIcon(binding) },
                showErrorPlaceholder = { showPlayIcon(binding, isVideo, isCounterVisible) },
                placeHolder = placeholderRes
            )
            // The position is read at click time through bindingAdapterPosition, so it follows the
            // item if it moves after binding.
            binding.root.setOnClickListener {
                handleItemClick(this@MediaAdapter, this@MediaViewHolder, isVideo, it)
            }
            binding.root.updateLayoutParams {
                height = imageSize
                width = imageSize
            }

            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.updateMarginsRelative(end = size.itemsMargin)

            binding.badge.updateLayoutParams {
                height = size.itemSize
                width = size.itemSize
            }
            // Centers the icon inside the square badge: an itemSize of 100 and a videoIconSize of
            // 40 give 30 of padding on each side.
            val badgePadding = (size.itemSize - size.videoIconSize) / 2
            binding.badge.setPadding(badgePadding, badgePadding, badgePadding, badgePadding)
            if (isCounterVisible) {
                binding.text.apply {
                    text = getFormattedString(R.string.more_photos_template_present, counterValue)
                    isVisible = true
                }
                // The counter cell never shows the play icon, even for a video.
                binding.badge.isVisible = false
            } else {
                binding.text.isGone = true
                binding.badge.isVisible = isVideo
            }
            // Holders are recycled, so a view hidden earlier for an unknown media type must be
            // made visible again here.
            binding.root.isVisible = true
        }

        private fun handleItemClick(
            adapter: MediaAdapter,
            holder: MediaViewHolder,
            isVideo: Boolean,
            view: View
        ) {
            adapter.listener?.onItemClick(
                adapter.items,
                holder.bindingAdapterPosition,
                isVideo
            )
        }

        /**
         * Throws if the item is null or not a Media.
         */
        override fun bind(item: Any?) {
            bindMedia(item as Media)
        }

        fun bindMedia(media: Media) {
            // Any other media type hides the card, but it still takes its position in the list.
            when (media.mediaType) {
                MediaType.IMAGE -> renderMedia(media, false)
                MediaType.VIDEO -> renderMedia(media, true)
                else -> binding.root.isGone = true
            }
        }
    }
}
