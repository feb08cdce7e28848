/*
 * Shows a single-select list of filter values in which each row can hold nested child rows, drawn
 * inside its cardViewOne panel. Clicking any parent or child clears every check at both levels,
 * toggles the clicked entry and reports its name, or null when it was unchecked, through
 * selectionListener. popularOnly limits both the row count and the bound rows to items marked
 * isPopular.
 */
package app.filter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding2 as RadioItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import ru.cynetro.vseinstrumenti.extensions.setTouchForwarding

class NestedFilterAdapter : RecyclerView.Adapter<NestedFilterAdapter.SecondLevelViewHolder>() {

    private val items: MutableList<FilterItemCollectionItemNested> = mutableListOf()

    var selectionListener: (String?) -> Unit = {}

    var popularOnly = false

    /**
     * With popularOnly, positions index the popular items only. For example, 10 items of which 3
     * are popular give a count of 3, and onBindViewHolder filters the same way, so position 2 is
     * the third popular item.
     */
    override fun getItemCount(): Int = if (popularOnly) items.count { it.isPopular } else items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FilterItemCollectionItemNested>) {
        this.items.clear()
        // The given list is copied, but the item objects are shared, so check changes made here
        // are visible to the caller.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItems(): List<FilterItemCollectionItemNested> {
        // Returns a new list holding the same item objects, so callers cannot alter the adapter's
        // own list.
        return items.toList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun uncheckAll() {
        // Clears parents and children of every item, including items hidden by popularOnly.
        items.forEach { item ->
            item.isChecked = false
            item.data?.forEach { it.isChecked = false }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondLevelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_radio_group, parent, false)
        return SecondLevelViewHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: SecondLevelViewHolder, position: Int) {
        val items = if (popularOnly) items.filter { it.isPopular } else items
        holder.bind(items[position])
    }

    inner class SecondLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RadioItemBinding.bind(itemView)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: FilterItemCollectionItemNested) {
            binding.setLabel(item.name, item.count)
            binding.imageViewInfo.isChecked = item.isChecked

            binding.tvBel.isEnabled = item.isBlocked.not()
            binding.imageViewInfo.isEnabled = item.isBlocked.not()

            val nestedItems = item.data
            val needsInnerList = nestedItems.isNullOrEmpty().not()

            if (needsInnerList) {
                binding.renderChildren(nestedItems.orEmpty())
                // The child panel stays open when the parent or any child is checked; a row
                // without children always hides it.
                val hasChildChecked = nestedItems.orEmpty().firstOrNull { it.isChecked } != null
                binding.cardViewOne.isVisible = item.isChecked || hasChildChecked
            } else {
                binding.cardViewOne.isGone = true
            }

            binding.cardViewTwo.setTouchForwarding(item.isBlocked.not())

            binding.cardViewTwo.setOnClickListener {
                onItemClick(binding, item)
            }
        }

        private fun RadioItemBinding.renderChildren(items: List<FilterItemCollectionItemNested>) {
            // Child views are rebuilt on each bind, so clearing first keeps a recycled row from
            // stacking duplicates.
            cardViewOne.removeAllViews()
            items.forEach { childItem ->
                val itemBinding = RadioItemBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    cardViewOne,
                    true,
                )

                itemBinding.setLabel(childItem.name, childItem.count)
                itemBinding.imageViewInfo.isChecked = childItem.isChecked

                itemBinding.tvBel.isEnabled = childItem.isBlocked.not()
                itemBinding.imageViewInfo.isEnabled = childItem.isBlocked.not()

                itemBinding.cardViewTwo.setTouchForwarding(childItem.isBlocked.not())

                itemBinding.cardViewTwo.setOnClickListener {
                    onChildClick(binding, itemBinding, childItem)
                }
            }
        }

        private fun RadioItemBinding.setLabel(label: String?, labelCount: Int?) {
            // A null, zero or negative count shows the bare name. Otherwise the count is appended
            // after a space in the tertiary colour, so name "X" with count 12 reads "X 12" with
            // only "12" coloured.
            if (labelCount == null || labelCount < 1) {
                tvBel.text = label
                return
            }
            val color = ResourcesCompat.getColor(itemView.resources, R.color.tertiary, null)
            val countColor = ForegroundColorSpan(color)
            val builder = SpannableStringBuilder(labelCount.toString())
            builder.setSpan(countColor, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            tvBel.text = TextUtils.concat(label, " ", builder)
        }

        private fun onChildClick(
            parentBinding: RadioItemBinding,
            childBinding: RadioItemBinding,
            childModel: FilterItemCollectionItemNested
        ) {
            // The new state is read before uncheckAll, which also clears this child. uncheckAll
            // calls notifyDataSetChanged, so rows are rebound later from the updated models.
            val newState = childModel.isChecked.not()
            uncheckAll()
            childModel.isChecked = newState

            childBinding.imageViewInfo.isChecked = childModel.isChecked

            // Keeps the parent's panel open while a child is checked and collapses it when the
            // child is unchecked.
            parentBinding.cardViewOne.isVisible = newState

            selectionListener(if (newState) childModel.name else null)
        }

        private fun onItemClick(itemBinding: RadioItemBinding, item: FilterItemCollectionItemNested) {
            // Same sequence for a top-level row: clicking a checked row unchecks everything and
            // reports null, and clicking an unchecked row checks only that row and opens its
            // panel.
            val newState = item.isChecked.not()
            uncheckAll()
            item.isChecked = newState

            itemBinding.imageViewInfo.isChecked = item.isChecked

            itemBinding.cardViewOne.isVisible = newState

            selectionListener(if (newState) item.name else null)
        }
    }
}
