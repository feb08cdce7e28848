/*
 * Shows a list of filter categories where only one entry can be checked at a time, and each
 * category may have nested options drawn inline under its row. The adapter keeps its own copy of
 * the items and can limit the rows to those marked popular. Item count and binding apply that same
 * filter, so positions line up. A click on a category or a nested option first clears every
 * checked flag in the whole tree, then sets the clicked entry to its toggled value and reports its
 * name, or null when it was unchecked, to onCategorySelectedListener.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListFilterCategoryOptionBinding
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import ru.cynetro.vseinstrumenti.extensions.setEnabledState

class FiltersCategoriesAdapter : RecyclerView.Adapter<FiltersCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Backing list, private and only replaced as a whole by setItems.
     */
    private val items = arrayListOf<FilterItemCollectionItemNested>()

    // When set, only popular categories are shown
    var popularOnly = false

    /**
     * Receives the name of the entry that was just checked, or null when the click unchecked it.
     */
    var onCategorySelectedListener: (String?) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    fun uncheckAll() {
        // Clears both levels, the categories and their nested data, because only one entry in the
        // whole tree can be checked.
        items.forEach { item ->
            item.isChecked = false
            item.data?.forEach { it.isChecked = false }
        }
        notifyDataSetChanged()
    }

    /**
     * A new list holding the same item objects, so changes to their isChecked still reach the
     * adapter's rows.
     */
    val itemsShapshot: List<FilterItemCollectionItemNested>
        get() = items.toList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FilterItemCollectionItemNested>) {
        // Copies the entries into the owned list, so later changes to the caller's list do not
        // change what is shown.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Rebuilds the popular subset on every bind so that it matches getItemCount. For example,
        // with [A popular, B, C popular] and popularOnly set, position 1 binds C.
        val items = if (popularOnly) this.items.filter { it.isPopular } else this.items
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_filter_category_option, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount() = if (popularOnly) items.count { it.isPopular } else items.size

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemListFilterCategoryOptionBinding.bind(view)

        private fun onOptionClicked(
            option: FilterItemCollectionItemNested,
            adapter: FiltersCategoriesAdapter,
            itemBinding: ItemListFilterCategoryOptionBinding,
            holder: CategoryViewHolder,
            view: View
        ) {
            // The toggled value is read before uncheckAll. Otherwise it would always come out
            // true, because uncheckAll has already cleared the flag.
            val value = !option.isChecked
            adapter.uncheckAll()
            option.isChecked = value
            itemBinding.checkButton.isChecked = value
            // holder is the owning category's holder, so checking an option keeps the category's
            // option list open and unchecking it closes the list.
            holder.binding.layoutOptions.visibility = if (value) View.VISIBLE else View.GONE
            adapter.onCategorySelectedListener(if (value) option.name else null)
        }

        private fun onCategoryClicked(
            category: FilterItemCollectionItemNested,
            adapter: FiltersCategoriesAdapter,
            binding: ItemListFilterCategoryOptionBinding,
            view: View
        ) {
            // Same order as for options: save the toggle first, then clear everything, then apply
            // the value.
            val value = !category.isChecked
            adapter.uncheckAll()
            category.isChecked = value
            binding.checkButton.isChecked = value
            binding.layoutOptions.visibility = if (value) View.VISIBLE else View.GONE
            adapter.onCategorySelectedListener(if (value) category.name else null)
        }

        private fun setTitleWithCount(view: TextView, title: String?, count: Int?) {
            // A null, zero or negative count shows the title alone. Otherwise a count of 12
            // becomes the title, a space and "12" in gray.
            if (count == null || count < 1) {
                view.text = title
            } else {
                val color = ResourcesCompat.getColor(itemView.resources, R.color.dusty_gray, null)
                val colorCount = ForegroundColorSpan(color)
                val countSpannable = SpannableStringBuilder(count.toString())
                countSpannable.setSpan(colorCount, 0, countSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = TextUtils.concat(title, " ", countSpannable)
            }
        }

        private fun bindChildren(children: List<FilterItemCollectionItemNested>) {
            // A recycled holder still holds the option views of the category it showed before, so
            // they are removed before new ones are added.
            binding.layoutOptions.removeAllViews()
            children.forEach { option ->
                val itemBinding = ItemListFilterCategoryOptionBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.layoutOptions,
                    true
                )
                val adapter = this@FiltersCategoriesAdapter
                setTitleWithCount(itemBinding.textViewTitle, option.name, option.count)
                itemBinding.checkButton.isChecked = option.isChecked
                itemBinding.textViewTitle.isEnabled = !option.isBlocked
                itemBinding.checkButton.isEnabled = !option.isBlocked
                itemBinding.layoutItem.setEnabledState(!option.isBlocked)
                itemBinding.layoutItem.setOnClickListener {
                    // Passes this category's holder, so an option click can open or close the
                    // parent's option list.
                    onOptionClicked(option, adapter, itemBinding, this, it)
                }
            }
        }

        fun bind(category: FilterItemCollectionItemNested) {
            val adapter = this@FiltersCategoriesAdapter
            setTitleWithCount(binding.textViewTitle, category.name, category.count)
            binding.checkButton.isChecked = category.isChecked
            binding.textViewTitle.isEnabled = !category.isBlocked
            binding.checkButton.isEnabled = !category.isBlocked
            // isNullOrEmpty also smart-casts data to non-null for the lines below.
            if (!category.data.isNullOrEmpty()) {
                bindChildren(category.data)
                // Nested options stay expanded while the category or one of its options is checked
                val hasCheckedChild = category.data.any { it.isChecked }
                binding.layoutOptions.visibility = if (category.isChecked || hasCheckedChild) View.VISIBLE else View.GONE
            } else {
                // Hidden, not cleared. Option views left from a category bound earlier stay in the
                // container but are not visible.
                binding.layoutOptions.visibility = View.GONE
            }
            binding.layoutItem.setEnabledState(!category.isBlocked)
            // The listener is set again on each bind so that it refers to the category now shown.
            binding.layoutItem.setOnClickListener {
                onCategoryClicked(category, adapter, binding, it)
            }
        }
    }
}
