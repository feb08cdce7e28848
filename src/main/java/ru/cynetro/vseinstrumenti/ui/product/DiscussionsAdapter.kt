/*
 * Lists product discussions using ListAdapter's diffing with Discussion.diffCallback. Each row
 * shows the author, a reformatted date, the comment and an answer-count label. A row tap reports
 * the row's adapter position through onDiscussionClick.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.DiscussionItemBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.parseDate

class DiscussionsAdapter : ListAdapter<Discussion, DiscussionsAdapter.ViewHolder>(Discussion.diffCallback) {

    /**
     * Replaceable handler. It defaults to a no-op so taps before a handler is set do nothing.
     */
    var onDiscussionClick: (Int) -> Unit = DiscussionClickNoOp

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DiscussionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: DiscussionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Discussion) {
            binding.root.setOnClickListener { onItemClick() }
            // The raw date is expected in this pattern, and formatDate then renders it for
            // display.
            val date = parseDate(item.date, "yyyy-MM-dd'T'HH:mm:ss+SSS")
            val formattedDate = formatDate(date)
            binding.textViewUserName.text = item.userName
            binding.textViewDate.text = formattedDate
            binding.textViewComment.text = item.comment

            // A null answers list counts as zero. For example, 3 answers fills the placeholder
            // string with 3, while 0 or null shows the plain answer label.
            val answerCount = item.answers?.size ?: 0
            if (answerCount > 0) {
                binding.textViewAnswers.text = binding.root.resources.getString(R.string.product_discussions_answers_placeholder, answerCount)
            } else {
                binding.textViewAnswers.text = binding.root.resources.getString(R.string.discussions_answer)
            }
        }

        private fun onItemClick() {
            // The position is read at tap time rather than bind time, so it reflects moves since
            // binding. RecyclerView gives NO_POSITION (-1) if the holder is no longer bound.
            onDiscussionClick.invoke(absoluteAdapterPosition)
        }
    }
}
