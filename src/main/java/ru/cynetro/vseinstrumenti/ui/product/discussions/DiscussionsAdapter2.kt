/*
 * Shows paged discussions in a RecyclerView, each row with its author, date, comment, a plural
 * answer count and a nested list of answers that can be expanded or collapsed. Expanded state
 * lives in an adapter map keyed by discussion id, not in the holders, so a recycled holder reads
 * it again in bind and restores the right state. Taps on a row's container toggle it and may
 * scroll the attached list. Reply taps in a row or in a nested answer both reach the
 * onDiscussionClick callback.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDotDate
import ru.cynetro.vseinstrumenti.extensions.parseDate

class DiscussionsAdapter2(diffCallback: DiffUtil.ItemCallback<Discussion>) :
    PagingDataAdapter<Discussion, DiscussionsAdapter2.DiscussionViewHolder>(diffCallback) {
    private var recyclerView: RecyclerView? = null
    /**
     * An id missing from the map counts as collapsed. Entries stay until clearExpanded, so a new
     * data set reuses the state of any matching id.
     */
    private val expandedStates = HashMap<String, Boolean>()

    inner class DiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val container = itemView.findViewById<LinearLayout>(R.id.discussion_answers_container)
        private val expandIcon = itemView.findViewById<ImageView>(R.id.discussion_answers_expand_icon)
        private val dateView = itemView.findViewById<TextView>(R.id.discussion_date)
        private val userNameView = itemView.findViewById<TextView>(R.id.user_name)
        private val commentView = itemView.findViewById<TextView>(R.id.discussion_comment)
        private val answersCountView = itemView.findViewById<TextView>(R.id.discussion_number_of_answers)
        private val answersList = itemView.findViewById<RecyclerView>(R.id.discussion_answers_list)
        private val replyButton = itemView.findViewById<TextView>(R.id.discussion_reply)

        fun bind(discussion: Discussion) {
            // The date string is parsed with this fixed pattern and then reformatted, so what
            // shows for a string in another form depends on parseDate.
            val date = formatDotDate(parseDate(discussion.date, "yyyy-MM-dd'T'HH:mm:ss+SSS"))
            val wasExpanded = isExpanded(discussion.id)
            // Applied before the answers are bound, so a reused holder does not keep the
            // visibility of the row it showed before.
            setAnswersExpanded(wasExpanded)

            userNameView.text = discussion.userName
            dateView.text = date
            commentView.text = discussion.comment
            val size = discussion.answers?.size ?: 0
            val textAnswers = itemView.context.resources.getQuantityString(R.plurals.answers, size, size)
            answersCountView.text = textAnswers

            // Listeners are set again on every bind so that they capture this discussion, not one
            // from an earlier position.
            container.setOnClickListener { view -> toggleAnswers(discussion, view) }
            replyButton.setOnClickListener { view -> onReplyClick(discussion, view) }

            discussion.answers?.takeIf { it.isNotEmpty() }?.let { answers ->
                val answersAdapter = DiscussionsAdapter(answers)
                container.isVisible = true
                answersList.layoutManager = LinearLayoutManager(itemView.context)
                answersList.adapter = answersAdapter
                answersList.isNestedScrollingEnabled = false

                answersAdapter.setOnReplyClick {
                    notifyDiscussionClick(it)
                }

            } ?: run {
                // With null or empty answers the whole toggle container is hidden, so the row
                // cannot be expanded.
                container.isVisible = false
            }
        }

        // Expanding scrolls the list so the tapped row moves towards the middle of the screen
        private fun toggleAnswers(discussion: Discussion, view: View) {
            val coordinates = IntArray(2)
            view.getLocationOnScreen(coordinates)
            // True when the row is not expanded yet, which means this tap expands it.
            val collapsed = !isExpanded(discussion.id)
            if (collapsed) {
                // Example: with a screen 2000 px tall and the container at y=1400, finalY = 1400 -
                // 1000 = 400, so the list scrolls 400 px. At y=800, finalY is -200 and nothing
                // scrolls. Scrolling only happens on expand, and only while the list is attached.
                val finalY = coordinates[1] - itemView.resources.displayMetrics.heightPixels / 2
                if (finalY > 0) {
                    recyclerView?.smoothScrollBy(0, finalY)
                }
            }
            setAnswersExpanded(collapsed)
            setExpanded(discussion.id, collapsed)
        }

        // True shows the answers list with the up arrow. False removes it from layout with GONE
        // and shows the down arrow.
        private fun setAnswersExpanded(collapsed: Boolean) {
            if (collapsed) {
                answersList.visibility = View.VISIBLE
                expandIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context, R.drawable.ic_expand_arrow_up))
                expandIcon.contentDescription = itemView.resources.getString(R.string.expand_reviews)
            } else {
                answersList.visibility = View.GONE
                expandIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context, R.drawable.ic_expand_arrow))
                expandIcon.contentDescription = itemView.resources.getString(R.string.collapse_reviews)
            }
        }

        private fun onReplyClick(discussion: Discussion, view: View) {
            onDiscussionClick(discussion)
        }

    }

    /**
     * By default this calls a handler that does nothing. Callers replace it to receive reply taps.
     */
    var onDiscussionClick: (item: Discussion) -> Unit = { consumeDiscussion(it) }

    private fun setExpanded(id: String, expanded: Boolean) {
        expandedStates[id] = expanded
    }

    private fun isExpanded(id: String): Boolean {
        return expandedStates[id] ?: false
    }

    private fun consumeDiscussion(discussion: Discussion) {
    }

    private fun notifyDiscussionClick(discussion: Discussion) {
        onDiscussionClick.invoke(discussion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionViewHolder {
        return DiscussionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.discussion_item, parent, false)
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that toggleAnswers can scroll the list. It is set back to null on detach.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: DiscussionViewHolder, position: Int) {
        bindDiscussion(holder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Counts only the items the paging adapter has loaded so far.
     */
    val isEmpty get() = itemCount == 0

    /**
     * Forgets every expanded state, so each row binds collapsed until it is tapped again.
     */
    fun clearExpanded() {
        expandedStates.clear()
    }

    fun bindDiscussion(holder: DiscussionViewHolder, position: Int) {
        // getItem can return null for a placeholder. In that case bind is skipped and the holder
        // keeps its current views.
        val discussion = getItem(position)
        discussion?.let { holder.bind(it)}
    }
}
