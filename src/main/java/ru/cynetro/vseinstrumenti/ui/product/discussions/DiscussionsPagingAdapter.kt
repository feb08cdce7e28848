/*
 * Shows a paged list of discussions in which each row holds the author, date, comment, an answer
 * count and a nested list of answers that the user can expand or collapse. Expansion is stored per
 * discussion id in the adapter's own map rather than in the view holder, so a recycled holder
 * reads it back on bind and restores the right state. Tapping the answers block flips that state,
 * updates the row's views directly and, when expanding, may scroll the attached list. The row's
 * answer button and every nested answer route through the same onAnswerClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import androidx.appcompat.content.res.AppCompatResources

import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.parseDate

class DiscussionsPagingAdapter(diffCallback: DiffUtil.ItemCallback<Discussion>) :
    PagingDataAdapter<Discussion, DiscussionsPagingAdapter.DiscussionItemViewHolder>(diffCallback) {

    /**
     * Keyed by discussion id; an id with no entry counts as collapsed. Entries are only removed by
     * clearExpandedStates, not when new paging data arrives.
     */
    private val expandedStates = HashMap<String, Boolean>()
    /**
     * Held only between attach and detach; while null, expanding a row skips the smooth scroll.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Defaults to a no-op, so clicks do nothing until the owner assigns a handler.
     */
    var onAnswerClickListener: (Discussion) -> Unit = {}

    private fun getExpandedState(id: String) = expandedStates[id] ?: false

    private fun putExpandedState(id: String, value: Boolean) {
        expandedStates[id] = value
    }

    /**
     * True when the adapter presents no items.
     */
    val isEmpty: Boolean get() = itemCount == 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * After clearing, every row binds collapsed; rows already on screen keep their look until they
     * are bound again.
     */
    fun clearExpandedStates() {
        expandedStates.clear()
    }

    override fun onBindViewHolder(holder: DiscussionItemViewHolder, position: Int) {
        // Null items are skipped, so the holder keeps whatever it last showed.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_discussion, parent, false)
        return DiscussionItemViewHolder(view)
    }

    inner class DiscussionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutDiscussionAnswers: LinearLayout =
            itemView.findViewById(R.id.layoutDiscussionAnswers)
        private val dateView: TextView = itemView.findViewById(R.id.textViewDiscussionDate)
        private val nameView: TextView = itemView.findViewById(R.id.textViewDiscussionName)
        private val commentView: TextView = itemView.findViewById(R.id.textViewDiscussionComment)
        private val answersRecyclerView: RecyclerView =
            itemView.findViewById(R.id.recyclerViewDiscussionsAnswers)
        private val answerIconView: ImageView =
            itemView.findViewById(R.id.imageViewDiscussionAnswerIcon)
        private val answersCountView: TextView =
            itemView.findViewById(R.id.textViewDiscussionAnswers)
        private val answerView: TextView = itemView.findViewById(R.id.textViewDiscussionAnswer)

        fun bind(discussion: Discussion) {
            // The raw date string is parsed with this fixed pattern and then reformatted for
            // display.
            val itemDate = formatDate(discussion.date.parseDate("yyyy-MM-dd'T'HH:mm:ss+SSS"))
            val expanded = getExpandedState(discussion.id)
            // Applied before anything else so a recycled holder drops the expand state of the row
            // it showed before.
            updateExpandState(expanded)

            nameView.text = discussion.userName
            dateView.text = itemDate
            commentView.text = discussion.comment
            // Null answers count as zero; the count picks the plural form and also fills its
            // format argument, so 3 answers yields the form for 3 with "3" inserted.
            val countAnswers = discussion.answers?.size ?: 0
            answersCountView.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.discussions_answers,
                    countAnswers,
                    countAnswers
                )
            // Listeners are set again on every bind so they capture this row's discussion, not one
            // from an earlier binding.
            layoutDiscussionAnswers.setOnClickListener { v -> onExpandClick(this@DiscussionsPagingAdapter, discussion, this, v) }
            answerView.setOnClickListener { v -> onAnswerClick(this@DiscussionsPagingAdapter, discussion, v) }
            // With no answers the whole answers block is hidden, so the expand toggle cannot be
            // tapped.
            if (discussion.answers.isNullOrEmpty())
                layoutDiscussionAnswers.visibility = View.GONE
            else {
                // A new nested adapter and layout manager are created on every bind.
                val answersAdapter = AnswersAdapter(discussion.answers)
                layoutDiscussionAnswers.visibility = View.VISIBLE
                answersRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
                answersRecyclerView.adapter = answersAdapter
                // Disabled so the inner list lays out fully inside the row instead of scrolling on
                // its own.
                answersRecyclerView.isNestedScrollingEnabled = false
                answersAdapter.answerClickListener = { answer -> onAnswerClickListener(answer) }
            }
        }

        /**
         * Reads the state from the map, flips it and writes it back after updating the views. When
         * expanding, the tapped view's screen y is compared with half the screen height: on a 2000
         * px screen with the view at y 1400, diff is 1400 - 1000 = 400, so the list scrolls up 400
         * px. Collapsing never scrolls.
         */
        private fun onExpandClick(
            adapter: DiscussionsPagingAdapter,
            discussion: Discussion,
            holder: DiscussionItemViewHolder,
            view: View
        ) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val wasExpanded = adapter.getExpandedState(discussion.id)
            if (!wasExpanded) {
                // When expanding an item below the middle of the screen, scroll the list up
                val diff = location[1] - holder.itemView.resources.displayMetrics.heightPixels / 2
                if (diff > 0)
                    adapter.recyclerView?.smoothScrollBy(0, diff)
            }
            // Views change directly without notifying the adapter; storing the state in the next
            // step keeps later rebinds consistent with it.
            holder.updateExpandState(!wasExpanded)
            adapter.putExpandedState(discussion.id, !wasExpanded)
        }

        /**
         * Passes the parent discussion itself, unlike the nested list, which passes the tapped
         * answer; the view argument is unused.
         */
        private fun onAnswerClick(adapter: DiscussionsPagingAdapter, discussion: Discussion, view: View) {
            adapter.onAnswerClickListener(discussion)
        }

        /**
         * Switches the nested list's visibility together with the arrow icon and its content
         * description, so the icon and its accessibility text always match the list.
         */
        private fun updateExpandState(expanded: Boolean) {
            if (expanded) {
                answersRecyclerView.visibility = View.VISIBLE
                answerIconView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.ic_next_small_grey_top
                    )
                )
                answerIconView.contentDescription =
                    itemView.resources.getString(R.string.common_collapse)
            } else {
                answersRecyclerView.visibility = View.GONE
                answerIconView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.ic_next_small_grey_bottom
                    )
                )
                answerIconView.contentDescription =
                    itemView.resources.getString(R.string.common_show_all)
            }
        }
    }
}
