/*
 * Feeds ProductForReview items into a RecyclerView as cards, using FragmentLifecycleListAdapter
 * with ProductForReview.diffUtil to diff list updates. For each position, onBindViewHolder passes
 * the item to ReviewViewHolder.bindItem, which sizes the card, loads its image and name, and wires
 * rating, click and label events. Those events go to the optional listener. It is read when the
 * event fires, so it can be set or replaced after cards are bound.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.ProductCardBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.ProductForReview
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class ProductReviewsAdapter(private val fragment: Fragment) : FragmentLifecycleListAdapter<ProductForReview, RecyclerView.ViewHolder>(fragment, ProductForReview.diffUtil) {
    companion object {
        const val ITEM_SPACING = 8
    }

    interface ReviewActionListener {
        fun onReviewClick(review: ProductForReview)
        fun onRatingChanged(review: ProductForReview, rating: Float)
        fun onLabelClick(label: Label)
    }

    var listener: ReviewActionListener? = null

    /**
     * The cast holds because onCreateViewHolder only ever creates ReviewViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindReview(holder as ReviewViewHolder, position)
    }

    fun bindReview(holder: ReviewViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bindItem(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    /**
     * Checked when each card is bound, so a card's width reflects the item count at the time it
     * was last bound.
     */
    private fun isSingleItem() = itemCount == 1

    inner class ReviewViewHolder(private val binding: ProductCardBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindItem(item as ProductForReview)
        }

        fun bindItem(item: ProductForReview) {
            // A single card fills the row; otherwise cards take part of the screen width
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                // For example, on a 1080 px wide screen with several items, each card gets (1080 *
                // 0.875).toInt() = 945 px.
                width = if (isSingleItem()) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    (itemView.resources.displayMetrics.widthPixels * 0.875).toInt()
                }
            }

            binding.avatar.loadImageForFragment(fragment, item.image, placeHolder = R.drawable.ic_user_ph)
            binding.priceText.text = item.name
            // Reset the rating and clear both listeners first, because a recycled holder still
            // carries the previous item's handlers. Without this, an item with a null id would
            // report taps and ratings for the old item.
            binding.ratingBar.rating = 0f
            binding.ratingBar.onRatingBarChangeListener = null
            binding.root.setOnClickListener(null)
            // Items without an id stay inert, with no rating or click handling.
            item.id?.let {
                binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    if (fromUser) {
                        listener?.onRatingChanged(item, rating)
                    }
                }
                binding.root.setOnClickListener {
                    listener?.onReviewClick(item)
                }
            }
            // Only the first label is shown; a null or empty label list passes null to bindLabel.
            val reviewLabel = item.labels?.firstOrNull()
            binding.nameplate.bindLabel(reviewLabel, LayoutSpec.Standard()) {
                listener?.onLabelClick(it)
            }
        }
    }
}
