/*
 * Renders a list of discussion answers as RecyclerView rows. Each row shows the date, the author,
 * the parent's author and the text. Its reply button passes the row's Discussion to
 * onAnswerToDiscussionClick. With adminMode on, ADMIN_ANSWER rows get highlightColor and 16 dp
 * padding.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussionsab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemAnswerBinding
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.DiscussionType
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.toDate

class AnswersAdapter(
    private val answers: ArrayList<Discussion>,
    private val adminMode: Boolean = false
) : RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder>() {

    /**
     * Read when the button is pressed, not when the row is bound, so a handler assigned after the
     * adapter is created still takes effect.
     */
    var onAnswerToDiscussionClick: (Discussion) -> Unit = {}

    override fun getItemCount() = answers.size

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answers[position]
        holder.bind(answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val viewBinding =
            ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerViewHolder(viewBinding)
    }

    inner class AnswerViewHolder(private val viewBinding: ItemAnswerBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: Discussion) {

            // Both branches always set the tint and the padding, so a recycled row that held an
            // admin answer is reset when bound to an ordinary one. Example: with adminMode false,
            // every item gets defaultColor and 0 padding, whatever its type.
            val color = if (item.discussionType == DiscussionType.ADMIN_ANSWER && adminMode) {
                highlightColor
            } else {
                defaultColor
            }

            val padding = (if (item.discussionType == DiscussionType.ADMIN_ANSWER && adminMode) {
                16
            } else {
                0
            }).dpToPx()

            viewBinding.root.backgroundTintList = ContextCompat.getColorStateList(itemView.context, color)
            viewBinding.root.setPadding(padding, padding, padding, padding)
            viewBinding.date.text = item.date.toDate().formatDate()
            viewBinding.userName.text = item.userName
            // With no parent this sets null, which a TextView shows as empty text.
            viewBinding.parentUserName.text = item.parent?.userName
            viewBinding.comment.text = item.comment
            // Replaced on each bind so the button reports the item now shown in this row.
            viewBinding.replyButton.setOnClickListener {
                onAnswerToDiscussionClick(item)
            }
        }
    }

    companion object {
        private val highlightColor = R.color.gray_10

        private val defaultColor = ru.evtatia.sdk.auth.R.color.white
    }
}
