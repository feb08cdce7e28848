/*
 * Pages the user's own discussions into a RecyclerView through PagingDataAdapter, with
 * MyDiscussion.diffUtil for diffs. Each row shows the product's name and image, a formatted date,
 * the comment, an answer count, and a nested list of answers that expands and collapses. Expansion
 * is stored per discussion id in expandedStates on the adapter, not in the holders, so it survives
 * view recycling. The adapter holds its RecyclerView only between attach and detach, and uses it
 * to scroll when a row expands. Taps on the product and on answers go to the
 * DiscussionActionListener given in the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductsBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionAdapter
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem

class MyDiscussionsAdapter(
    private val fragment: Fragment,
    private val listener: DiscussionActionListener
) : PagingDataAdapter<MyDiscussion, MyDiscussionsAdapter.MyDiscussionViewHolder>(MyDiscussion.diffUtil) {

    companion object {
        const val ITEM_SPACING = 8
    }

    interface DiscussionActionListener {
        fun onDiscussionClick(productId: String)
        fun onReplyClick(productId: String, discussion: MyDiscussion?, answerToDiscussion: Discussion)
    }

    /**
     * Keys are discussion ids. A missing key means collapsed, so clearExpanded makes every row
     * collapse on its next bind.
     */
    var expandedStates = hashMapOf<String, Boolean>()
    /**
     * This is null while detached, in which case the header tap skips scrolling.
     */
    private var recyclerView: RecyclerView? = null

    val isEmpty: Boolean
        get() = itemCount == 0

    fun clearExpanded() {
        expandedStates.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Every row reports the same view type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return ReviewsAndDiscussionsItem.Type.MY_DISCUSSION.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDiscussionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_with_discussions, parent, false)
        return MyDiscussionViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyDiscussionViewHolder, position: Int) {
        bindDiscussion(holder, position)
    }

    fun bindDiscussion(holder: MyDiscussionViewHolder, position: Int) {
        // getItem can return null here. In that case the holder keeps its earlier content, but the
        // padding below is still applied.
        getItem(position)?.let {
            holder.bind(it)
        }

        // The first row gets 8 dp of top padding and every later row gets 16 dp. The left, right
        // and bottom padding are kept as they are.
        val itemSpacing = if (position == 0) {
            ITEM_SPACING.dpToPx()
        } else {
            (ITEM_SPACING * 2).dpToPx()
        }

        with(holder.itemView) {
            setPadding(paddingLeft, itemSpacing, paddingRight, paddingBottom)
        }
    }

    inner class MyDiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ProductsBinding.bind(view)

        fun bind(discussion: MyDiscussion) {
            // The raw date is parsed with this exact pattern, then reformatted for display.
            val date = formatDateLong(parseDate(discussion.date, "yyyy-MM-dd'T'HH:mm:ss+SSS"))
            // This runs first so a recycled holder shows this discussion's expansion state rather
            // than the previous item's.
            setExpandedView(isExpanded(discussion.id))

            binding.actionText.text = discussion.product.name

            binding.contentLayout.setOnClickListener {
                listener.onDiscussionClick(discussion.product.id)
            }

            // A null or empty image URL falls back to the bundled logo. Otherwise the logo serves
            // as placeholder and error image for the authorized load.
            if (!discussion.product.image.isNullOrEmpty()) {
                GlideAccess.with(fragment)
                    .loadAuthorizedImage(discussion.product.image)
                    .placeholder(R.drawable.logo_without_border)
                    .error(R.drawable.logo_without_border)
                    .into(binding.secondImage)
            } else {
                GlideAccess.with(fragment)
                    .load(R.drawable.logo_without_border)
                    .into(binding.secondImage)
            }
            binding.priceText.text = date
            binding.subtitleText.text = discussion.comment
            val count = discussion.answers?.size ?: 0
            // A discussion with null answers counts as 0, and the plural form is chosen from that
            // count.
            val countText = itemView.context.resources.getQuantityString(R.plurals.reviews_res, count, count)
            binding.titleText.text = countText

            binding.headerLayout.setOnClickListener {
                val location = IntArray(2)
                // location[1] is the header's y position on screen.
                it.getLocationOnScreen(location)
                val isExpanded = isExpanded(discussion.id)
                if (!isExpanded) {
                    // Scroll so the expanded answers become visible
                    val offsetY = (location[1] - itemView.resources.displayMetrics.heightPixels / 2)
                    if (offsetY > 0) recyclerView?.smoothScrollBy(0, offsetY)
                }
                // The view changes immediately, and the map is updated so later binds of this id
                // match.
                setExpandedView(!isExpanded)
                setExpanded(discussion.id, !isExpanded)
            }

            if (!discussion.answers.isNullOrEmpty()) {
                // A new nested adapter is built on every bind from this discussion's answers.
                val adapter = DiscussionAdapter(discussion.answers, adminAnswersEnabled = true)

                binding.headerLayout.visibility = View.VISIBLE
                binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                binding.recyclerView.adapter = adapter
                // The inner list does not take part in nested scrolling, so the outer list handles
                // the scrolling.
                binding.recyclerView.isNestedScrollingEnabled = false

                // Replies started from an answer pass null for the discussion and the tapped
                // answer as the target.
                adapter.clickListener = { answerToDiscussion ->
                    listener.onReplyClick(discussion.product.id, null, answerToDiscussion)
                }
            } else {
                // With no answers the header is hidden, so the row cannot be expanded.
                binding.headerLayout.visibility = View.GONE
            }
        }

        private fun setExpandedView(isExpanded: Boolean) {
            if (isExpanded) {
                binding.recyclerView.visibility = View.VISIBLE
                // Rotating the arrow half a turn marks the expanded state, and the content
                // description changes with it.
                binding.firstImage.rotation = -180f
                binding.firstImage.contentDescription = itemView.resources.getString(R.string.cross_image_description)
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.firstImage.rotation = 0f
                binding.firstImage.contentDescription = itemView.resources.getString(R.string.collapse_image_description)
            }
        }
    }

    private fun setExpanded(discussionId: String, isExpanded: Boolean) {
        expandedStates[discussionId] = isExpanded
    }

    /**
     * Any id not yet toggled counts as collapsed.
     */
    private fun isExpanded(discussionId: String) = expandedStates[discussionId] ?: false
}
