/*
 * A RecyclerView list adapter that shows picked photos and videos as square grid cells. Lists
 * passed to either submitList overload go to the parent adapter with a commit callback that tells
 * onSelectionChanged whether the list is non-empty. When placeholderEnabled is set, a null or
 * empty list is swapped for three placeholder items, which report false. Getters on currentList
 * compare counts against 9 non-video items and 3 videos. Each holder sizes its cell, sets binding
 * views by item type, video state and progress, and sends clicks to onRemoveClick or
 * onPreviewClick.
 */
package ru.cynetro.vseinstrumenti.ui.product.media.pick

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import databinding.LoadingOverlayBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class PickMediaAdapter(
    private val fragment: Fragment,
    private val placeholderEnabled: Boolean = false
) : FragmentLifecycleListAdapter<PickMediaItem, PickMediaAdapter.ItemViewHolder>(
    fragment, PickMediaItem.diffCallback
) {

    var onRemoveClick: (PickMediaItem) -> Unit = {}
    var onPreviewClick: (PickMediaItem) -> Unit = {}
    /**
     * Nullable, so no selection report is made until a listener is set.
     */
    var onSelectionChanged: ((Boolean) -> Unit)? = null

    init {
        // Fills the grid with placeholders before any list arrives; the report that follows is
        // false.
        if (placeholderEnabled) submitPlaceholders(null)
    }

    /**
     * Runs the caller's callback first, then reports; null items report false.
     */
    private fun notifySelectionAfterUpdate(commitCallback: Runnable?, items: List<PickMediaItem>?) {
        commitCallback?.run()
        onSelectionChanged?.invoke(!items.isNullOrEmpty())
    }

    private fun notifySelectionChanged(items: List<PickMediaItem>?) {
        onSelectionChanged?.invoke(!items.isNullOrEmpty())
    }

    /**
     * Passes null rather than the three-item list to the report, so placeholders never count as a
     * selection.
     */
    private fun submitPlaceholders(commitCallback: Runnable?) {
        val placeholders = ArrayList<PickMediaItem>()
        for (i in 0 until 3) {
            placeholders.add(PickMediaItem.createPlaceholder())
        }
        // Calls super.submitList to skip this class's overrides and the placeholder check inside
        // them.
        super.submitList(placeholders, Runnable { notifySelectionAfterUpdate(commitCallback, null) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = LoadingOverlayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bindItem(getItem(position))

    override fun submitList(items: List<PickMediaItem>?) {
        // When placeholders replace an empty list, onSelectionChanged hears that nothing is picked.
        if (items.isNullOrEmpty() && placeholderEnabled) {
            submitPlaceholders(null)
        } else {
            // Reports after the diff commits, e.g. a one-item list reports true, and an empty list
            // with placeholders disabled reports false.
            super.submitList(items, Runnable { notifySelectionChanged(items) })
        }
    }

    override fun submitList(items: List<PickMediaItem>?, commitCallback: Runnable?) {
        if (items.isNullOrEmpty() && placeholderEnabled) {
            submitPlaceholders(commitCallback)
        } else {
            super.submitList(items, Runnable { notifySelectionAfterUpdate(commitCallback, items) })
        }
    }

    /**
     * Placeholders are excluded, so three placeholders give 0.
     */
    val mediaCount: Int get() = currentList.count { it.type != PickMediaItem.Type.PLACEHOLDER }

    val isImageLimitReached: Boolean get() = currentList.count { !it.isVideo } >= 9

    val isVideoLimitReached: Boolean get() = currentList.count { it.isVideo } >= 3

    /**
     * mapNotNull drops items without a uri, so this can be shorter than the non-video count.
     */
    val photoUris: List<Uri> get() = currentList.filter { !it.isVideo }.mapNotNull { it.uri }

    val videoIds: List<String> get() = currentList.filter { it.isVideo }.mapNotNull { it.videoGuid }

    /**
     * Counts only Type.IMAGE, e.g. 4 images leave 5 slots.
     */
    val remainingImageSlots: Int get() = 9 - currentList.count { it.type == PickMediaItem.Type.IMAGE }

    val remainingVideoSlots: Int get() = 3 - currentList.count { it.isVideo }

    inner class ItemViewHolder(
        private val binding: LoadingOverlayBinding
    ) : BaseViewHolder(binding.root) {

        // Square cell: screen width minus paddings, split into three columns
        private val itemSize: Int by lazy {
            // E.g. if these paddings total 144px on a 1080px-wide screen, each cell is (1080 -
            // 144) / 3 = 312px.
            val totalPadding = 8.dpToPx() * 2 + 32.dpToPx()
            (itemView.resources.displayMetrics.widthPixels - totalPadding) / 3
        }

        override fun bind(item: Any) {
            bindItem(item as PickMediaItem)
        }

        fun bindItem(item: PickMediaItem) {
            // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
            val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize
            binding.root.layoutParams = layoutParams

            if (item.type == PickMediaItem.Type.PLACEHOLDER) {
                binding.firstDivider.visibility = View.VISIBLE
                binding.secondDivider.visibility = View.GONE
                binding.thirdImage.visibility = View.GONE
                binding.fifthImage.visibility = View.GONE
                binding.overlayFrame.visibility = View.GONE
                binding.firstImage.visibility = View.GONE
                // Clearing cancels any pending load so a recycled cell does not keep an earlier
                // item's image; the early return leaves click listeners unset.
                GlideAccess.with(fragment).clear(binding.fourthImage)
                return
            }
            binding.firstDivider.visibility = View.GONE
            binding.secondDivider.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            binding.thirdImage.visibility = if (item.isVideo) View.VISIBLE else View.GONE

            GlideAccess.with(fragment)
                .load(item.uri)
                .placeholder(R.drawable.ic_men)
                .error(R.drawable.ic_men)
                .transform(CenterCrop(), RoundedCorners(12.dpToPx()))
                .into(binding.fourthImage)

            // Set on every bind so the click targets the item now bound, not one from an earlier
            // use of this holder.
            binding.firstImage.setOnClickListener {
                onRemoveClick(item)
            }

            // SUCCESS shows the finished state, LOADING with a known progress shows the upload
            // overlay, and any other state, including LOADING without progress, shows the preview.
            if (item.isVideo) {
                when {
                    item.state == PickMediaItem.State.SUCCESS -> {
                        bindSuccess()
                    }

                    item.state == PickMediaItem.State.LOADING && item.progress != null -> {
                        bindUploading(item)
                    }

                    else -> {
                        bindPreview(item)
                    }
                }
            } else {
                binding.fifthImage.visibility = View.GONE
                binding.overlayFrame.visibility = View.GONE
                binding.firstImage.visibility = View.VISIBLE
            }
        }

        private fun bindPreview(item: PickMediaItem): ImageView {
            binding.secondDivider.visibility = View.GONE
            binding.overlayFrame.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.fifthImage.visibility = View.VISIBLE
            // The progress bar is reset to 0 before onPreviewClick so a later upload starts from
            // empty.
            binding.fifthImage.setOnClickListener {
                binding.progressIndicator.progress = 0
                onPreviewClick(item)
            }
            return binding.fifthImage
        }

        private fun bindUploading(item: PickMediaItem) {
            binding.fifthImage.visibility = View.GONE
            binding.firstImage.visibility = View.GONE
            binding.secondDivider.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
            binding.overlayFrame.visibility = View.VISIBLE
            item.progress?.let { binding.progressIndicator.progress = it }
            // While uploading, a click on the overlay removes the item.
            binding.overlayFrame.setOnClickListener {
                onRemoveClick(item)
            }
        }

        private fun bindSuccess() {
            // thirdImage is left as bindItem set it, so it stays visible for videos.
            binding.overlayFrame.visibility = View.GONE
            binding.fifthImage.visibility = View.GONE
            binding.secondDivider.visibility = View.VISIBLE
            binding.firstImage.visibility = View.VISIBLE
        }
    }

    companion object
}
