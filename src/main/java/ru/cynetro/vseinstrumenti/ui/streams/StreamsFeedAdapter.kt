/*
 * Shows a list of Stream objects as RecyclerView cards through BaseListAdapter, which gets
 * DIFF_CALLBACK to match entries by id and compare them by equality. onCreateViewHolder inflates
 * the same card layout whatever the view type, and onBindViewHolder hands the item at each
 * position to StreamViewHolder.bind. bind fills the preview, texts, counters, status badge and
 * date, then fixes the height of the text block. Clicks on a card or its preview go to the
 * listener stored by setOnItemClickListener, which starts as a no-op, so clicks before it is set
 * do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.streams

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemListStreamBinding
import ru.cynetro.vseinstrumenti.data.model.Stream
import ru.cynetro.vseinstrumenti.extensions.formatCount
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.ui.utils.BaseListAdapter

class StreamsFeedAdapter(private val fragment: Fragment) :
    BaseListAdapter<Stream>(
        fragment,
        DIFF_CALLBACK
    ) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Stream>() {

            // Identity by id lets a stream whose fields changed be rebound in place instead of
            // removed and inserted.
            override fun areItemsTheSame(oldItem: Stream, newItem: Stream): Boolean = newItem.id == oldItem.id

            // Relies on Stream's equals, so any differing field triggers a rebind.
            override fun areContentsTheSame(oldItem: Stream, newItem: Stream): Boolean = newItem == oldItem
        }
    }

    /**
     * Read at click time, not at bind time, so a listener set later also applies to cards already
     * bound.
     */
    private var onItemClickListener: (Stream) -> Unit = {}

    fun setOnItemClickListener(listener: (Stream) -> Unit) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item from getItem is skipped, leaving the holder with whatever it showed before.
        if (holder is StreamsFeedAdapter.StreamViewHolder) {
            getItem(position)?.let { stream ->
                holder.bind(stream)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemBinding = ItemListStreamBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_list_stream, parent, false))
        return StreamViewHolder(itemBinding)
    }

    inner class StreamViewHolder(private val binding: ItemListStreamBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every bind resets the card's margins to zero except an end margin of margin_8,
         * overriding any margins from the layout.
         */
        fun bind(stream: Stream) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                0,
                itemView.resources.getDimensionPixelSize(
                    R.dimen.margin_8
                ),
                0
            )
            binding.imageViewPreview.contentDescription = binding.root.resources.getString(R.string.streams_description, stream.title)
            // Clips the preview to the view's outline shape.
            binding.imageViewPreview.clipToOutline = true
            // Glide tied to the fragment follows its lifecycle; the placeholder is shown while
            // loading and on failure.
            Glide.with(fragment)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder_news).error(R.drawable.placeholder_news))
                .load(stream.previewImage)
                .into(binding.imageViewPreview)
            binding.textViewTitle.text = stream.title
            binding.textViewText.text = stream.text
            // A missing or zero count hides the counter; otherwise the count is both the plural
            // quantity and the format argument.
            if (stream.likesCount == null || stream.likesCount == 0) {
                binding.textViewLikes.visibility = View.GONE
            } else {
                binding.textViewLikes.visibility = View.VISIBLE
                binding.textViewLikes.contentDescription =
                    binding.root.resources.getQuantityString(R.plurals.like_stream, stream.likesCount!!, stream.likesCount!!)
                binding.textViewLikes.text = stream.likesCount?.formatCount()
            }
            if (stream.viewsCount == null || stream.viewsCount == 0) {
                binding.textViewViews.visibility = View.GONE
            } else {
                binding.textViewViews.visibility = View.VISIBLE
                binding.textViewViews.contentDescription =
                    binding.root.resources.getQuantityString(R.plurals.view_stream, stream.viewsCount!!, stream.viewsCount!!)
                binding.textViewViews.text = stream.viewsCount?.formatCount()
            }
            // Status text is set even when the badge is hidden below.
            binding.textViewStatus.text = stream.streamStatus?.text
            binding.textViewDate.text = stream.streamDate?.formatDate("yyyy-MM-dd'T'HH:mm:ssZ", "d MMMM в HH:mm")
            // parseColor throws on a malformed string and on null, so a missing status or either
            // bad color hides the whole badge.
            try {
                val textColor = Color.parseColor(stream.streamStatus?.textColor)
                val bgColor = Color.parseColor(stream.streamStatus?.backgroundColor)
                binding.textViewStatus.setTextColor(textColor)
                binding.textViewStatus.backgroundTintList = ColorStateList.valueOf(bgColor)
                binding.textViewStatus.visibility = View.VISIBLE
            } catch (ignored: Exception) {
                binding.textViewStatus.visibility = View.GONE
            }
            binding.imageViewPreview.setOnClickListener {
                onItemClickListener.invoke(stream)
            }
            itemView.setOnClickListener {
                onItemClickListener.invoke(stream)
            }

            // Fix the text block height to two title lines plus three text lines
            binding.textViewTitle.setLines(2)
            // measure(0, 0) is an unspecified spec in both directions, so measuredHeight is
            // exactly two lines of the title.
            binding.textViewTitle.measure(0, 0)
            binding.textViewText.setLines(3)
            binding.textViewText.measure(0, 0)
            // Screen width minus four margin_16 gaps; e.g. 1080 px wide with 48 px margins gives
            // 1080 - 192 = 888 px.
            val availableTextWidth =
                itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(R.dimen.margin_16) * 4
            // E.g. a 40 px two-line title, a 60 px three-line text and an 8 px top margin give a
            // 108 px block; a non-margin params object counts as 0.
            val contentHeight =
                binding.textViewTitle.measuredHeight + binding.textViewText.measuredHeight + ((binding.textViewText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0)
            // Fixing this height makes every card's text block the same size regardless of content
            // length.
            binding.layoutTextContainer.layoutParams.height = contentHeight

            // Releases the forced line counts so shorter content shrinks inside the fixed block.
            binding.textViewTitle.minLines = 0
            binding.textViewTitle.maxLines = 2
            binding.textViewText.minLines = 0
            binding.textViewText.maxLines = 4

            // A title that does not fit in one line leaves room for only three text lines
            binding.textViewTitle.measure(0, 0)
            // With unspecified width the title measures its full single-line width, so exceeding
            // the available width means it wraps to two lines.
            if (binding.textViewTitle.measuredWidth > availableTextWidth) {
                // Two title lines plus three text lines fill the block; a one-line title leaves
                // room for four.
                binding.textViewText.maxLines = 3
            }
        }
    }
}
