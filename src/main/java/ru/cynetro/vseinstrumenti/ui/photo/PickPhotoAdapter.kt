/*
 * Holds the photos a user has picked, with optional placeholder tiles. items mixes EMPTY
 * placeholders and PHOTO entries. When showPlaceholders is set, placeholders appear only while
 * there are no photos: addPhoto removes them, and removing the last photo restores them. After
 * each change updateState recomputes fullState and emptyState from photoCount, so placeholders
 * never count. Both holder types share one layout and size their square tiles from the screen
 * width.
 */
package ru.cynetro.vseinstrumenti.ui.photo

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setWidth
import ru.cynetro.vseinstrumenti.extensions.withInitialValue
import ru.cynetro.vseinstrumenti.ui.base.load
import ru.cynetro.vseinstrumenti.ui.utils.ActivityRecyclerAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SquareLayout

class PickPhotoAdapter(
    private val activity: AppCompatActivity,
    val placeholderCount: Int,
    val maxCount: Int,
    val spacing: Int,
    private val showPlaceholders: Boolean,
) : ActivityRecyclerAdapter(activity) {

    /**
     * Stops placeholders from being inserted twice; removePlaceholders clears it.
     */
    private var placeholdersAdded: Boolean = false

    private val items = arrayListOf<PickPhotoItem>()

    /**
     * These must be declared before the init block, because updateState writes them while the
     * object is being built.
     */
    val fullState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withInitialValue(false)
    val emptyState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withInitialValue(false)

    val resetEvent: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Holders call this with adapterPosition, so it removes whatever tile sits there at tap time.
     */
    val onRemovePhotoClick: (Int) -> Unit = {
        removePhotoAt(it)
    }

    init {
        // Runs before placeholders exist, so emptyState becomes true at once.
        updateState()

        if (showPlaceholders) {
            addPlaceholders()
        }
    }

    private fun removePhotoAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)

        // Only an empty list refills placeholders, so they always start at position 0.
        if (items.isEmpty() && showPlaceholders) {
            addPlaceholders()
        }

        updateState()
    }


    private fun updateState() {
        // Uses setValue, so every caller, including the constructor, must be on the main thread.
        resetEvent.value = null

        // With maxCount 5, the fifth photo sets fullState true and getRemainingSlots drops to 0.
        fullState.value = photoCount >= maxCount
        emptyState.value = photoCount == 0
    }

    private fun addPlaceholders() {
        if (!placeholdersAdded) {
            placeholdersAdded = true

            repeat(placeholderCount) {
                items.add(PickPhotoItem.empty())
            }

            // The range starts at 0 because this runs only while items is empty.
            notifyItemRangeInserted(0, placeholderCount)
        }
    }

    private fun removePlaceholders() {
        placeholdersAdded = false

        val placeholders = items.filter { item -> item.type == PickPhotoViewType.EMPTY }

        items.removeAll(placeholders)
        // Notifying from 0 relies on placeholders always sitting at the front, which holds because
        // they are added to an empty list and removed before any photo is appended.
        notifyItemRangeRemoved(0, placeholders.size)
    }

    abstract inner class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Screen width in pixels, not the RecyclerView's own width.
         */
        private val itemWidth = itemView.context.resources.displayMetrics.widthPixels

        protected fun applyItemSize(layout: SquareLayout) {
            // Requires placeholderCount above zero. Example: a 1080 px screen at 3x density with
            // spacing 8 and placeholderCount 4 gives (1080 - (96 + 24 * 3)) / 4 = 228 px, using
            // integer division.
            val imageSize = (itemWidth - (16.dpToPx() * 2 + this@PickPhotoAdapter.spacing.dpToPx() * (placeholderCount - 1))) / placeholderCount
            layout.setWidth(imageSize)
        }

        abstract fun bind(item: PickPhotoItem)
    }

    inner class EmptyPhotoViewHolder(view: View) : BaseItemViewHolder(view) {

        private val rootLayout: SquareLayout = view.findViewById(R.id.rootView)
        private val photoView: AppCompatImageView = view.findViewById(R.id.imageViewPhoto)
        private val clearView: AppCompatImageView = view.findViewById(R.id.imageViewClear)

        override fun bind(item: PickPhotoItem) {
            applyItemSize(rootLayout)

            val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(8.dpToPx()))

            // Hidden explicitly, because the layout is shared with PhotoViewHolder.
            clearView.isVisible = false

            activity.load()
                .load(R.drawable.bg_custom_image_placeholder)
                .apply(options)
                .into(photoView)
        }
    }

    inner class PhotoViewHolder(view: View) : BaseItemViewHolder(view) {

        private val errorBorder: View = view.findViewById(R.id.viewErrorBorder)
        private val rootLayout: SquareLayout = view.findViewById(R.id.rootView)
        private val photoView: AppCompatImageView = view.findViewById(R.id.imageViewPhoto)
        private val clearView: AppCompatImageView = view.findViewById(R.id.imageViewClear)

        override fun bind(item: PickPhotoItem) {
            applyItemSize(rootLayout)

            val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(8.dpToPx()))

            // The same drawable shows while the photo loads and when it fails.
            activity.load()
                .load(item.uri)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
                .apply(options)
                .into(photoView)

            errorBorder.isVisible = item.hasError
            clearView.isVisible = true
            // Reads adapterPosition at tap time, so removals made after binding are taken into
            // account.
            clearView.setOnClickListener { onRemovePhotoClick(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Both types inflate the same layout and differ only in how bind fills it.
        return when (viewType) {
            PickPhotoViewType.EMPTY.ordinal -> {
                val view = inflater.inflate(R.layout.item_list_custom_photo, parent, false)
                EmptyPhotoViewHolder(view)
            }
            PickPhotoViewType.PHOTO.ordinal -> {
                val view = inflater.inflate(R.layout.item_list_custom_photo, parent, false)
                PhotoViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    /**
     * View types are the enum ordinals, matching the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun getItemCount(): Int = items.size

    fun addPhoto(uri: Uri) {
        if (placeholdersAdded && showPlaceholders) {
            removePlaceholders()
        }

        // Appended at the end, so the notified index is the new last position. addPhoto does not
        // check maxCount itself.
        items.add(items.size, PickPhotoItem.photo(uri))
        notifyItemInserted(items.size - 1)
        updateState()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as BaseItemViewHolder, position)

    fun bindItem(holder: BaseItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun getRemainingSlots(): Int = maxCount - photoCount

    /**
     * Entries whose uri is null are dropped.
     */
    fun getPhotoUris(): List<Uri> = items.filter { item -> item.type == PickPhotoViewType.PHOTO }.mapNotNull { it.uri }

    val photoCount: Int
        get() = items.count { item -> item.type == PickPhotoViewType.PHOTO }

    companion object
}
