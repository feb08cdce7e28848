/*
 * Lists filter values as checkboxes that can be searched through Filterable, with an optional last
 * row that calls onShowAllClickListener. allItems is the full set and visibleItems is what is
 * drawn. They start as the same list object, and filter results replace visibleItems. Each
 * checkbox change writes isChecked on the item and passes the item to onFilterChildAddListener.
 * The view type depends only on position: when showPopular is set, the extra last position is the
 * popular row.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import java.util.Locale
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class FiltersChildAdapter(
    val allItems: ArrayList<FilterItemCollectionItem>,
    var visibleItems: ArrayList<FilterItemCollectionItem> = allItems,
    private val showPopular: Boolean = false,
    private val popularTitle: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        private const val VIEW_TYPE_CHECKBOX = 0
        private const val VIEW_TYPE_POPULAR = 1
    }

    var onShowAllClickListener: () -> Unit = {}
    var onFilterChildAddListener: (FilterItemCollectionItem) -> Unit = {}

    /**
     * The extra position holds the trailing popular row.
     */
    override fun getItemCount(): Int =
        if (showPopular) visibleItems.size + 1 else visibleItems.size

    override fun getItemViewType(position: Int): Int =
        if (showPopular && position == itemCount - 1) VIEW_TYPE_POPULAR else VIEW_TYPE_CHECKBOX

    @SuppressLint("NotifyDataSetChanged")
    fun uncheckAll() {
        // Only visible items are cleared. Items hidden by the current search keep their checked
        // flag.
        visibleItems.forEach { it.isChecked = false }
        notifyDataSetChanged()
    }

    private var lastItemMargin = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (lastItemMargin && position == visibleItems.size - 1) {
            val params = holder.itemView.rootView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = dpToPx(72)
        }
        when (getItemViewType(position)) {
            VIEW_TYPE_CHECKBOX -> {
                // Safe to index, because the popular position never reaches this branch.
                val item = visibleItems[position]
                (holder as CheckboxViewHolder).bind(item, position)
            }
            VIEW_TYPE_POPULAR -> {
                (holder as PopularViewHolder).bind(popularTitle)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)

        return when (viewType) {
            VIEW_TYPE_CHECKBOX -> {
                CheckboxViewHolder(inflater.inflate(R.layout.item_list_filter_child_checkbox, group, false))
            }
            VIEW_TYPE_POPULAR -> {
                PopularViewHolder(inflater.inflate(R.layout.item_list_filter_child_popular, group, false))
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this on a worker thread, and publishResults runs on the main
             * thread.
             */
            override fun performFiltering(sequence: CharSequence): FilterResults {
                val search = sequence.toString()
                // Case-insensitive substring match on the item name
                val list =
                    if (search.isEmpty()) allItems else allItems.filter { item ->
                        val name = item.name
                        // Both sides are lowercased with the Russian locale, so "Дрель" matches
                        // the query "дре". Items with a null name never match a non-empty query.
                        name != null && name.lowercase(Locale("ru")).contains(search.lowercase(Locale("ru")))
                    } as ArrayList<FilterItemCollectionItem>
                val filterResults = FilterResults()
                filterResults.values = list
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(sequence: CharSequence, results: FilterResults) {
                // Swaps in the whole result list and redraws every row.
                visibleItems = results.values as ArrayList<FilterItemCollectionItem>
                notifyDataSetChanged()
            }
        }
    }

    inner class CheckboxViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val checkBox = view.findViewById<AppCompatCheckBox>(R.id.checkBox)

        private fun onCheckChanged(
            item: FilterItemCollectionItem,
            adapter: FiltersChildAdapter,
            position: Int,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Sets the flag on the bound item and on the entry at the position captured at bind
            // time, then notifies the listener.
            item.isChecked = isChecked
            adapter.visibleItems[position].isChecked = isChecked
            adapter.onFilterChildAddListener(item)
        }

        fun bind(item: FilterItemCollectionItem, position: Int) {
            val adapter = this@FiltersChildAdapter
            // The old listener is removed first. Without this, setting isChecked on a recycled
            // holder would report a change for the item it showed before.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = item.name
            // isBlocked is nullable, and null counts as not blocked.
            checkBox.isEnabled = item.isBlocked != true
            checkBox.isChecked = item.isChecked
            if (item.isBlocked == true) {
                checkBox.setTextColor(itemView.context.resources.let { ResourcesCompat.getColor(it, R.color.silver, null) })
            } else {
                checkBox.setTextColor(itemView.context.resources.let { ResourcesCompat.getColor(it, ru.evtatia.sdk.auth.R.color.black, null) })
            }
            // The click handler captures the position passed to bind, not the holder's current
            // position.
            checkBox.setOnCheckedChangeListener { checkBox, isChecked ->
                onCheckChanged(item, adapter, position, checkBox, isChecked)
            }
        }
    }

    inner class PopularViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView = view.findViewById<TextView>(R.id.textViewPopularTitle)
        private val popularButton = view.findViewById<LinearLayout>(R.id.layoutPopularButton)

        private fun onPopularButtonClicked(adapter: FiltersChildAdapter, view: View) {
            adapter.onShowAllClickListener()
        }

        fun bind(titleText: String?) {
            // A null popularTitle leaves the title empty.
            titleView.text = titleText
            val adapter = this@FiltersChildAdapter
            popularButton.setOnClickListener { view ->
                onPopularButtonClicked(adapter, view)
            }
        }
    }
}
