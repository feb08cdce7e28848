/*
 * Lists answers in a discussion thread, one row per Discussion in the list given to the
 * constructor. Binding formats the date, sets the author name and shows the comment, prefixed by a
 * quote of the parent author's name for replies that are not admin answers. A tap on the row's
 * answer view passes that Discussion to onAnswerClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.DiscussionType
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.parseDate

/**
 * Адаптер ответов
 */
class AnswersAdapter(private val answers: ArrayList<Discussion>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Defaults to a no-op, so taps before the owner assigns a listener are ignored.
     */
    var onAnswerClickListener: (Discussion) -> Unit = {}

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnswerViewHolder).bind(answers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AnswerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_discussion_answer, parent, false)
        )

    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val dateView: TextView = view.findViewById(R.id.textViewDiscussionDate)
        private val nameView: TextView = view.findViewById(R.id.textViewDiscussionName)
        private val commentView: TextView = view.findViewById(R.id.textViewDiscussionComment)
        private val answerView: TextView = view.findViewById(R.id.textViewDiscussionAnswer)

        fun bind(discussion: Discussion) {
            val formattedDate =
                discussion.date.parseDate("yyyy-MM-dd'T'HH:mm:ss+SSS").formatDate()
            nameView.text = discussion.userName
            dateView.text = formattedDate
            // Only replies that have a parent and are not ADMIN_ANSWER get the quote; items
            // without a parent and admin answers show the plain comment.
            val comment = if (discussion.parent != null && discussion.discussionType != DiscussionType.ADMIN_ANSWER) {
                val text = itemView.context.getString(
                    R.string.discussion_answer_quote,
                    discussion.parent.userName,
                    discussion.comment
                )
                val sequence = SpannableString(text)
                // The medium-weight span is counted from the start of the text, so it covers the
                // name only if the format string puts the parent's name first; for a parent named
                // Ivan it spans characters 0 to 4, the name plus one following character.
                sequence.setSpan(
                    TypefaceSpan("sans-serif-medium"),
                    0,
                    discussion.parent.userName.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sequence
            } else {
                discussion.comment
            }

            commentView.text = comment
            // Set on every bind, replacing the listener from the holder's previous row so a
            // recycled view reports the current discussion.
            answerView.setOnClickListener { onAnswerClicked(discussion, it) }
        }

        private fun onAnswerClicked(discussion: Discussion, view: View) {
            onAnswerClickListener.invoke(discussion)
        }

    }
}
