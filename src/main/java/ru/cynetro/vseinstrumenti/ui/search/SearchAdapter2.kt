/*
 * Shows search history entries in a RecyclerView with two kinds of row: a caption row and a
 * message row. ListAdapter diffs each submitted list through DIFF_CALLBACK. It then calls
 * getItemViewType, and onCreateViewHolder maps the enum ordinal it returns back to a layout and a
 * holder class. Binding runs from onBindViewHolder into the holder's bind, which casts the item
 * and attaches click handlers. The holders are inner classes, so every holder reads the one
 * adapter-wide listener field set by setItemClickListener when a click fires.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.CaptionBinding
import databinding.MessageViewBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder

class SearchAdapter2 :
    ListAdapter<SearchHistoryItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // Has no callbacks; the click handlers only read the listener.
    interface ItemClickListener

    private var listener: ItemClickListener? = null

    /**
     * The view type is the ItemType ordinal, so a constant added to ItemType without a branch in
     * onCreateViewHolder makes creation throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BaseViewHolder subclasses.
        bindItem(holder as BaseViewHolder, position)
    }

    fun bindItem(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // HEADER is ordinal 0 and inflates caption_view; HISTORY_ITEM is ordinal 1 and
            // inflates message_view. attachToRoot is false because RecyclerView adds the row view
            // itself.
            SearchHistoryItem.ItemType.HEADER.ordinal -> {
                val view = layoutInflater.inflate(R.layout.caption_view, parent, false)
                HeaderViewHolder(view)
            }
            SearchHistoryItem.ItemType.HISTORY_ITEM.ordinal -> {
                val view = layoutInflater.inflate(R.layout.message_view, parent, false)
                HistoryViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    inner class HeaderViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = CaptionBinding.bind(view)

        override fun bind(item: Any?) {
            bindHeader(item as SearchHistoryItem)
        }

        fun bindHeader(item: SearchHistoryItem) {
            binding.captionText.setOnClickListener { listener }
        }
    }

    inner class HistoryViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = MessageViewBinding.bind(view)
        private val titleView: AppCompatTextView = binding.messageText

        override fun bind(item: Any?) {
            bindHistory(item as SearchHistoryItem)
        }

        fun bindHistory(item: SearchHistoryItem) {
            // Only HistoryItem instances get a handler attached to the title here.
            if (item is SearchHistoryItem.HistoryItem) {
                titleView.setOnClickListener { listener }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchHistoryItem>() {
            override fun areItemsTheSame(
                oldItem: SearchHistoryItem,
                newItem: SearchHistoryItem
            ): Boolean {
                // Only two HistoryItems with equal history ids count as the same entry. Any other
                // pair, headers included, counts as different, so DiffUtil removes and reinserts
                // those rows instead of rebinding them in place.
                return when (oldItem) {
                    is SearchHistoryItem.HistoryItem -> oldItem.history.id == (newItem as? SearchHistoryItem.HistoryItem)?.history?.id
                    else -> false
                }
            }

            // Content equality relies on the items' own equals, so a changed entry is rebound only
            // when equals reports a difference.
            override fun areContentsTheSame(
                oldItem: SearchHistoryItem,
                newItem: SearchHistoryItem
            ) = oldItem == newItem
        }
    }
}
