/*
 * Displays a fixed list of answers in a RecyclerView, one row per Discussion. Each row shows the
 * date, the author, the parent discussion's author name and the comment text. When
 * showAdminHighlight is true, answers of type ADMIN_ANSWER get a gray tint and 16 dp padding.
 * Tapping a row's answer container passes that row's Discussion to onAnswerToDiscussionClick.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemAnswerBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.DiscussionType
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.parseDate

/**
 * The list is indexed directly by position. showAdminHighlight defaults to false, so admin answers
 * look like any other answer unless the caller turns it on.
 */
class AnswersAdapter(
    private val answers: ArrayList<Discussion>,
    private val showAdminHighlight: Boolean = false
) :
    RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder>() {

    /**
     * Color resource ids picked per row in bind. The white color comes from the auth SDK's R
     * class, not the app's.
     */
    companion object {
        @ColorRes
        private val grayColor: Int = R.color.gray_10

        @ColorRes
        private val whiteColor: Int = ru.evtatia.sdk.auth.R.color.white
    }

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onAnswerToDiscussionClick: (Discussion) -> Unit = {}

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(answers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val binding = ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerViewHolder(binding)
    }

    inner class AnswerViewHolder(
            private val binding: ItemAnswerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(discussion: Discussion) {
            // Tint and padding are set on every bind because holders are recycled. Without this, a
            // holder that last showed a highlighted admin answer would keep its gray tint and
            // padding. Example: ADMIN_ANSWER with highlight gives gray and 16 dp; any other case
            // gives white and 0.
            binding.root.apply {
                backgroundTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    if (discussion.discussionType == DiscussionType.ADMIN_ANSWER && showAdminHighlight) grayColor else whiteColor
                )
                val padding = if (discussion.discussionType == DiscussionType.ADMIN_ANSWER && showAdminHighlight) 16.dpToPx() else 0
                setPadding(padding, padding, padding, padding)
            }

            binding.date.text = discussion.date.parseDate().formatDate()
            binding.userName.text = discussion.userName
            // A null parent yields null text, which leaves the TextView empty.
            binding.parentUserName.text = discussion.parent?.userName
            binding.comment.text = discussion.comment
            // The listener is replaced on each bind so it captures the row's current item.
            binding.answerContainer.setOnClickListener { onAnswerToDiscussionClick(discussion) }
        }
    }
}
