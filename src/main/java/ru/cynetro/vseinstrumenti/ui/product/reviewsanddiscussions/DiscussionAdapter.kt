/*
 * Shows a fixed list of discussion entries as rows. Each row gets the date, the author, the author
 * of the parent entry and the comment text. When adminAnswersEnabled is true, ADMIN_ANSWER entries
 * get their own background tint and 12dp padding on all sides; otherwise every row looks the same.
 * The list is read by position, and clickListener is read only when a click happens, so it can be
 * set after the adapter is created.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextRowsBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.DiscussionType
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate

/**
 * The list is kept by reference, and nothing here calls a notify method, so any change made to it
 * after it is shown must be followed by a notify call from the caller.
 */
class DiscussionAdapter(
    private val discussions: ArrayList<Discussion>,
    private val adminAnswersEnabled: Boolean = false
) :
    RecyclerView.Adapter<DiscussionAdapter.DiscussionViewHolder>() {

    inner class DiscussionViewHolder(private val binding: TextRowsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(discussion: Discussion) {
            // The colour and the padding use the same test, so both the type and the flag must
            // match. For example, an ADMIN_ANSWER entry with adminAnswersEnabled false gets
            // DEFAULT_COLOR and 0 padding.
            val color = if (discussion.discussionType == DiscussionType.ADMIN_ANSWER && adminAnswersEnabled)
                ADMIN_ANSWER_COLOR
            else
                DEFAULT_COLOR
            // The value is applied as padding, not as layout margins. The else branch of 0 matters
            // because holders are reused: without it, a row that once showed an admin answer would
            // keep its 12dp inset.
            val margins = if (discussion.discussionType == DiscussionType.ADMIN_ANSWER && adminAnswersEnabled) {
                dpToPx(12)
            } else {
                0
            }
            // color holds a resource id. It is resolved against the row's context here, and the
            // tint is set on every bind so a reused row drops the previous entry's tint.
            binding.root.backgroundTintList = ContextCompat.getColorStateList(itemView.context, color)
            binding.root.updatePadding(
                left = margins,
                right = margins,
                top = margins,
                bottom = margins
            )
            // The stored date string is first parsed as an ISO date and then formatted in the long
            // form.
            val formattedDate = discussion.date.parseIsoDate().formatDateLong()
            binding.catalogButtonTopTextView.text = formattedDate
            binding.catalogButtonTitleTextView.text = discussion.userName
            // When there is no parent, the text is set to null and the view shows nothing. This
            // also clears a name left over from a reused row.
            binding.sumDiscountTextView.text = discussion.parent?.userName
            binding.priceTextView.text = discussion.comment
            // Only this one view is clickable, not the whole row. The lambda captures the
            // discussion being bound now.
            binding.sumTextView.setOnClickListener { clickListener(discussion) }
        }
    }

    /**
     * Defaults to a no-op, so clicks do nothing until a caller assigns a handler.
     */
    var clickListener: (Discussion) -> Unit = {}

    override fun onBindViewHolder(
        holder: DiscussionViewHolder,
        position: Int
    ) {
        holder.bind(discussions[position])
    }

    override fun getItemCount() = discussions.size

    companion object {
        /**
         * These are colour resource ids, not colour values. They are turned into colours in bind.
         */
        private val DEFAULT_COLOR = R.color.color_light
        private val ADMIN_ANSWER_COLOR = R.color.color_additiona1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionViewHolder {
        val binding = TextRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscussionViewHolder(binding)
    }
}
