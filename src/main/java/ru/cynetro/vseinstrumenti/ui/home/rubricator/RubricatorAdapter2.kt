/*
 * Shows SimpleCategory cards in a RecyclerView, sizing text and padding to the screen width. A
 * scale factor is computed once per adapter, and each new view holder multiplies its dimension
 * resources by it. bind then fills the card, loads the cover image and routes clicks to the
 * callback given to setOnItemClick.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility
import ru.cynetro.vseinstrumenti.extensions.parseColorOrDefault

class RubricatorAdapter2(private val fragment: Fragment) : ListAdapter<SimpleCategory, RubricatorAdapter2.CategoryViewHolder>(
    diffCallback
) {
    /**
     * This is read from fragment.resources at construction, so the adapter must be created while
     * the fragment is attached to a context.
     */
    private val itemWidth = fragment.resources.calculateItemWidth()
    private var onItemClick: (SimpleCategory) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun Resources.calculateItemWidth(): Float {
        // Screen width in dp, minus the margin, is split across three cards and then divided by
        // the 104 dp reference. A 360 dp screen gives (360 - 48) / 3 / 104 = 1.0, and a 411 dp
        // screen gives about 1.16.
        val itemSize =
            (displayMetrics.widthPixels / displayMetrics.density - ITEM_MARGIN_DP) / OFFSET_ITEM_COUNT
        return itemSize / ITEM_SIZE_REFERENCE
    }

    fun setOnItemClick(onItemClick: (SimpleCategory) -> Unit) {
        this.onItemClick = onItemClick
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardItemBinding.bind(view)
        /**
         * Pixel text size and padding are fixed per holder, since the factor never changes after
         * the adapter is built.
         */
        private val textSize = view.resources.getDimension(R.dimen.default_text_size) * itemWidth
        private val padding = (view.resources.getDimension(R.dimen.default_padding_min) * itemWidth).roundToInt()
        fun bind(category: SimpleCategory) {
            binding.titleText.apply {
                setTextColor(binding.root.context.parseColorOrDefault(category.textColor, R.color.dark))
                text = category.name
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                setPadding(padding, padding, padding, padding)
            }
            binding.coverImage.contentDescription = category.name
            // The badge follows the image load result: it is visible on success and gone on
            // failure.
            binding.coverImage.loadImageWithVisibility(
                fragment,
                category.image,
                loadSuccess = { binding.badgeImage.visibility = View.VISIBLE },
                loadFailed = { binding.badgeImage.visibility = View.GONE })
            // The listener is replaced on every bind so it captures the current category. It reads
            // onItemClick at click time, so a callback set later still applies.
            itemView.setOnClickListener { onItemClick(category) }
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<SimpleCategory>() {
            // Items match by id and their contents by equals, which lets ListAdapter update
            // changed cards in place.
            override fun areItemsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory) = oldItem == newItem
        }
        private const val ITEM_MARGIN_DP = 48
        private const val OFFSET_ITEM_COUNT = 3
        private const val ITEM_SIZE_REFERENCE = 104
    }
}
