/*
 * Shows discussion cards in a ListAdapter that diffs items with Discussion.diffCallback. Each card
 * shows the author, date and comment. When there are answers, it also previews the first answer
 * and shows their count, and clips the comment to fewer lines. A tap anywhere on the card passes
 * its Discussion to onDiscussionClick, which does nothing until assigned.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDiscussionBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.parseDate

class DiscussionPagerAdapter :
    ListAdapter<Discussion, DiscussionPagerAdapter.DiscussionViewHolder>(Discussion.diffCallback) {

    companion object {
        /**
         * Comment line limits: the larger one is used when there are no answers.
         */
        private const val three = 3
        private const val ten = 10
    }

    var onDiscussionClick: (Discussion) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionViewHolder {
        val binding = ItemDiscussionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscussionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiscussionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class DiscussionViewHolder(
        private val binding: ItemDiscussionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(discussion: Discussion) {
            binding.root.setOnClickListener { onDiscussionClick(discussion) }
            val date = discussion.date.parseDate().formatDate()
            binding.userName.text = discussion.userName
            binding.date.text = date
            // Example: null or empty answers gives 10 lines; 4 answers gives 3 lines, and the
            // count shows "4".
            binding.comment.maxLines = if (discussion.answers.isNullOrEmpty()) ten else three
            binding.comment.text = discussion.comment

            // Both branches set every visibility, so a recycled holder never keeps the answer
            // section of a previous item.
            if (discussion.answers.isNullOrEmpty()) {
                binding.answersLayout.isVisible = false
                binding.answersCount.isVisible = false
                // INVISIBLE rather than GONE, so the preview still takes up space in its parent.
                binding.firstAnswer.root.isInvisible = true
            } else {
                // The else branch guarantees a non-empty list, so first() cannot throw here.
                bindFirstAnswer(discussion.answers.first())
                binding.answersLayout.isVisible = true
                binding.answersCount.text = discussion.answers.size.toString()
                binding.answersCount.isVisible = true
            }
        }

        /**
         * The parameter is the answer being previewed, and the local binding shadows the card's
         * binding. The root is made visible again because the empty-answers branch may have hidden
         * it on an earlier bind.
         */
        private fun bindFirstAnswer(discussion: Discussion) {
            val binding = binding.firstAnswer
            binding.root.isVisible = true
            val date = discussion.date.parseDate().formatDate()
            binding.date.text = date
            binding.userName.text = discussion.userName
            binding.comment.text = discussion.comment
        }
    }
}
