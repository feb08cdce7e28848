/*
 * Shows discussions as cards through a ListAdapter, which compares entries with
 * Discussion.diffCallback when a new list is submitted. Each card shows the date, the author and
 * the comment. When the discussion has answers, the first answer is previewed in the included
 * block, an icon and the answer count appear, and the comment is limited to 3 lines instead of 10.
 * A tap anywhere on the card passes the discussion to clickListener.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding7 as CardItemBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate

class DiscussionWithAnswersAdapter : ListAdapter<Discussion, DiscussionWithAnswersAdapter.AnswerThreadViewHolder>(Discussion.diffCallback) {

    companion object

    /**
     * Read at click time, so replacing it affects cards that are already bound.
     */
    var clickListener: (Discussion) -> Unit = {}

    override fun onBindViewHolder(
        holder: AnswerThreadViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerThreadViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerThreadViewHolder(binding)
    }

    inner class AnswerThreadViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The block must be made visible here because an earlier bind of this reused holder may
         * have left it INVISIBLE.
         */
        private fun bindAnswer(discussion: Discussion) {
            binding.includedItem.apply {
                root.visibility = View.VISIBLE
                firstText.text = discussion.date.parseIsoDate().formatDateLong()
                thirdText.text = discussion.userName
                secondText.text = discussion.comment
            }
        }

        fun bind(discussion: Discussion) {
            // The listener is reset on every bind, so a recycled card reports the discussion it
            // shows now.
            binding.root.setOnClickListener { clickListener(discussion) }
            binding.priceText.text = discussion.date.parseIsoDate().formatDateLong()
            binding.subtitleText.text = discussion.userName
            binding.ratingText.apply {
                // A null or empty answers list allows 10 lines; with 2 answers the comment is
                // limited to 3, leaving room for the answer preview.
                maxLines = if (discussion.answers.isNullOrEmpty()) 10 else 3
                text = discussion.comment
            }
            // When answers exist, the return after showing them skips the hiding steps below.
            // Those steps run only for a null or empty list.
            discussion.answers?.let { discussions ->
                if (discussions.isNotEmpty()) {
                    bindAnswer(discussions.first())
                    binding.icon.visibility = View.VISIBLE
                    binding.titleText.apply {
                        // Shows the number of all answers, even though only the first one is
                        // previewed.
                        text = discussions.size.toString()
                        visibility = View.VISIBLE
                    }
                    return
                }
            }
            binding.icon.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            // INVISIBLE keeps the answer block's space in the layout, while the icon and count are
            // removed with GONE.
            binding.includedItem.root.visibility = View.INVISIBLE
        }
    }
}
