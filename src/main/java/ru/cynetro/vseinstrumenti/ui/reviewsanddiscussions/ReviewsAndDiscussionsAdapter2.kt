/*
 * A RecyclerView adapter that always holds one row: a status block for the reviews or discussions
 * tab. The block shows a loading skeleton, an error with a retry button, or an empty state with an
 * action button. setBlockState replaces the single BlockStateItem and rebinds the row.
 * StateViewHolder then picks the flipper child from the state and the tab, and sends button clicks
 * to the listener method for that tab. SUCCESS hides the block.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.faltenreich.skeletonlayout.SkeletonLayout
import app.ui.binding.FlipperScreenBinding
import ru.cynetro.vseinstrumenti.R
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem.BlockStateItem
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem.State
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * tab is a private val set at construction, so the retry callback, the empty texts and the
 * skeleton container stay the same for the life of an adapter instance. The fragment is passed on
 * to FragmentLifecycleAdapter.
 */
class ReviewsAndDiscussionsAdapter2(
        private val tab: RevAndDiskTab,
        private val listener: OnReviewsActionListener,
        fragment: Fragment,
) : FragmentLifecycleAdapter<ReviewsAndDiscussionsAdapter2.StateViewHolder>(fragment) {

    /**
     * The empty-state action button calls onEmptyActionClick. The error retry button calls
     * onReviewsRetryClick or onDiscussionsRetryClick, depending on the tab.
     */
    interface OnReviewsActionListener {
        fun onEmptyActionClick()
        fun onReviewsRetryClick()
        fun onDiscussionsRetryClick()
    }

    /**
     * Starts as LOADING, so the skeleton shows before the first setBlockState call.
     */
    private var blockState: BlockStateItem = BlockStateItem(State.LOADING)

    /**
     * The count is fixed at 1, so the block is hidden by setting its visibility, not by removing
     * the row.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        holder.bind(blockState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StateViewHolder(FlipperScreenBinding.inflate(inflater, parent, false))
    }

    /**
     * With no arguments this returns to LOADING with no message. notifyDataSetChanged is needed
     * because the item count stays 1 and only the row's contents change. For example,
     * setBlockState(State.ERROR) rebinds the row to the error child with the generic error string.
     */
    fun setBlockState(state: State = State.LOADING, message: String? = null) {
        blockState = BlockStateItem(state, message)
        notifyDataSetChanged()
    }

    inner class StateViewHolder(private val binding: FlipperScreenBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BlockStateItem) {
            // Reset to VISIBLE first, because an earlier SUCCESS bind may have left the row GONE.
            binding.root.visibility = View.VISIBLE
            // SUCCESS falls into the else branch and collapses the row with GONE.
            when (item.state) {
                State.LOADING -> showSkeleton()
                State.ERROR -> showError(item.errorMessage)
                State.EMPTY -> showEmptyState()
                else -> binding.root.visibility = View.GONE
            }
        }

        private fun showEmptyState() {
            binding.flipper.displayedChild = CHILD_EMPTY
            when {
                tab.isReviews -> showEmptyReviews()
                else -> showEmptyDiscussions()
            }
        }

        private fun showError(message: String?) {
            // Falls back to R.string.error when message is null. The click listener is set again
            // on every bind, replacing the previous one.
            binding.flipper.displayedChild = CHILD_ERROR
            with(binding.footer) {
                textView.text = message ?: root.context.getString(R.string.error)
                button.setOnClickListener(::onErrorRetryClick)
            }
        }

        private fun onErrorRetryClick(view: View) {
            when {
                tab.isReviews -> listener.onReviewsRetryClick()
                else -> listener.onDiscussionsRetryClick()
            }
        }

        private fun onEmptyActionClick(view: View) {
            listener.onEmptyActionClick()
        }

        private fun showEmptyDiscussions() = showStateMessage(R.string.no_discussions, R.string.no_discussions_title)

        private fun showEmptyReviews() = showStateMessage(R.string.no_reviews, R.string.no_reviews_title)

        /**
         * Both empty variants use the add_review button label and the same Lottie animation; only
         * the subtitle and title strings differ.
         */
        private fun showStateMessage(subtitleRes: Int, titleRes: Int) = with(binding.content) {
            subtitleText.setText(subtitleRes)
            titleText.setText(titleRes)
            actionButton.setText(R.string.add_review)
            animationView.setAnimation(R.raw.lottie_reviews)
            actionButton.setOnClickListener(::onEmptyActionClick)
        }

        private fun showSkeleton() {
            // Reviews show flipper child 2 and start skeletons inside emptyState's layout;
            // discussions show child 3 and use header's layout. Only direct children that are
            // SkeletonLayout get showSkeleton, so nested ones are not reached.
            val (position, container) = when {
                tab.isReviews -> Pair(CHILD_REVIEWS_SKELETON, binding.emptyState.root)
                else -> Pair(CHILD_DISCUSSIONS_SKELETON, binding.header.root)
            }
            binding.flipper.displayedChild = position
            for (i in 0 until container.childCount) {
                when (val child = container.getChildAt(i)) {
                    is SkeletonLayout -> child.showSkeleton()
                    else -> Unit
                }
            }
        }
    }

    // Child indexes of the state flipper
    private companion object {
        /**
         * These values must match the order of the flipper's children in the inflated layout.
         */
        const val CHILD_EMPTY = 0
        const val CHILD_ERROR = 1
        const val CHILD_REVIEWS_SKELETON = 2
        const val CHILD_DISCUSSIONS_SKELETON = 3
    }
}
