/*
 * Binds discussions to items through ListAdapter, which uses Discussion.diffCallback to work out
 * changes when a new list is submitted. Each item shows the discussion and, when it has answers,
 * their count and a preview of the first one. Tapping the item passes its Discussion to
 * onDiscussionClick.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussionsab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDiscussionPagerBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.toDate

class DiscussionPagerAdapter : ListAdapter<Discussion, DiscussionPagerAdapter.PagerViewHolder>(Discussion.diffCallback) {

    var onDiscussionClick: (Discussion) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val viewBinding =
            ItemDiscussionPagerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return PagerViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class PagerViewHolder(private val viewBinding: ItemDiscussionPagerBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Each visibility changed in one branch is also set in the other, so a recycled holder
         * does not keep the state of an earlier item.
         */
        fun bind(item: Discussion) = viewBinding.run {
            root.setOnClickListener { onDiscussionClick(item) }
            val formattedDate = item.date.toDate().formatDate()
            userName.text = item.userName
            date.text = formattedDate
            // Without answers the comment may take up to 10 lines, since the preview below is
            // hidden; with any answer it is limited to 3 lines.
            comment.maxLines = if (item.answers.isNullOrEmpty()) 10 else 3
            comment.text = item.comment
            item.answers.let {
                if (it.isNullOrEmpty()) {
                    expandAnswersButton.visibility = View.GONE
                    answersCount.visibility = View.GONE
                    // Keeps its space so that items keep the same height
                    firstAnswer.root.visibility = View.INVISIBLE
                } else {
                    // Only the first answer is previewed while the count shows the total. For
                    // example, a discussion with 4 answers previews answers[0] and shows "4".
                    bindFirstAnswer(it.first())
                    expandAnswersButton.visibility = View.VISIBLE
                    answersCount.text = it.size.toString()
                    answersCount.visibility = View.VISIBLE
                }
            }
        }

        private fun bindFirstAnswer(discussion: Discussion) = viewBinding.firstAnswer.run {
            // Undoes the INVISIBLE set for items without answers when this holder is reused.
            root.visibility = View.VISIBLE
            date.text = discussion.date.toDate().formatDate()
            userName.text = discussion.userName
            comment.text = discussion.comment
        }
    }

    companion object
}
