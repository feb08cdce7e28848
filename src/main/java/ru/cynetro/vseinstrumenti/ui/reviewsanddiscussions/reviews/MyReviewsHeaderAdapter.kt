/*
 * Adapter for the header row of the reviews list. Each bound row shows a fixed hint sentence built
 * from two string resources, with only the trailing link part coloured. The bound item's content
 * is not used. Tapping the hint calls onHistoryClick, which the owning screen assigns.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import databinding.ItemMyReviewHeaderBinding

class MyReviewsHeaderAdapter(callback: DiffUtil.ItemCallback<MyReviewItem>) :
    ListAdapter<MyReviewItem, MyReviewsHeaderAdapter.ViewHolder>(callback) {

    /**
     * Defaults to a no-op, so a tap before the owner assigns it does nothing.
     */
    var onHistoryClick: () -> Unit = {}

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Falls back to view type 0 when the item or its type is null.
        return item?.getType()?.type ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_list_my_review_header,
            parent,
            false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemMyReviewHeaderBinding.bind(view)

        fun bind(item: MyReviewItem?) {
            val hintMessage = itemView.resources.getString(R.string.my_review_header_hint_text)
            val hintLink = itemView.resources.getString(R.string.my_review_header_hint_link)
            val text = "$hintMessage $hintLink"
            // The span covers only the link text after the separating space. For example, a
            // message "Abc" and link "xy" give "Abc xy" of length 6, coloured from 4 to 6.
            val startIndex = text.length - hintLink.length
            val endIndex = text.length
            val spannableString = SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(itemView.resources.getColor(R.color.orange_red)),
                    startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.textViewHint.text = spannableString

            // The listener is set again on every bind and always calls the adapter's current
            // callback.
            binding.textViewHint.setOnClickListener {
                onHeaderClick(this@MyReviewsHeaderAdapter, it)
            }
        }

        private fun onHeaderClick(adapter: MyReviewsHeaderAdapter, view: View) {
            adapter.onHistoryClick.invoke()
        }
    }
}
