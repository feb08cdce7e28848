/*
 * Shows a checkable list of filter values in a RecyclerView, with an optional trailing "show all"
 * footer row, and narrows that list by a typed search term through Filterable. allItems is the
 * full source list and filteredItems is the one actually displayed; the filter swaps filteredItems
 * and rebinds every row. Checkbox changes are written straight into the shared item objects and
 * reported through onItemChecked, and a footer click is reported through onShowAll.
 */
package app.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class FilterItemAdapter(
    val allItems: ArrayList<FilterItemCollectionItem>,
    var filteredItems: ArrayList<FilterItemCollectionItem> = allItems,
    private var showFooter: Boolean = false,
    private var footerText: String? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The footer adds one row after the data rows, so 4 filtered items with a footer give a count
     * of 5.
     */
    override fun getItemCount(): Int = if (showFooter.not()) {
        filteredItems.count()
    } else {
        filteredItems.count() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, so with 4 items and a footer, position 4 is the
        // footer and positions 0 to 3 are data rows.
        return if (showFooter && position == itemCount - 1) TYPE_FOOTER else TYPE_DEFAULT
    }

    var onItemChecked: (FilterItemCollectionItem) -> Unit = {}

    var onShowAll: () -> Unit = {}

    var addBottomMargin: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DEFAULT -> {
                ItemViewHolder(inflater.inflate(R.layout.row_single_select, parent, false))
            }
            TYPE_FOOTER -> {
                ShowAllViewHolder(inflater.inflate(R.layout.row_show_all, parent, false))
            }
            else -> {
                // Any view type other than the two returned by getItemViewType throws here.
                throw IllegalArgumentException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is the index of the last data row, not of the footer, so the extra margin goes
        // under the last checkbox row.
        val rv = filteredItems.count() - 1
        // Holders are recycled, so every other data row gets its captured default margin back;
        // otherwise a holder once used as the last row would carry the extra spacing to another
        // position.
        if (addBottomMargin && position == rv) {
            val layoutParams = holder.itemView.rootView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = SPACING.dpToPx()
        } else if (holder is ItemViewHolder) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = holder.defaultBottomMargin
        }
        when (getItemViewType(position)) {
            TYPE_DEFAULT -> {
                (holder as ItemViewHolder).bind(filteredItems[position], position)
            }
            TYPE_FOOTER -> {
                (holder as ShowAllViewHolder).bind(footerText)
            }
        }
    }

    override fun getFilter(): Filter = object : Filter() {

        // An empty term shows allItems itself. Otherwise names are matched as lowercase substrings
        // using the same locale, so the term "AB" keeps the name "xab", and items with a null name
        // never match.
        override fun performFiltering(termExpr: CharSequence?): FilterResults {
            val term = termExpr.toString()
            val list = if (term.isEmpty()) {
                allItems
            } else {
                allItems.filterTo(ArrayList()) {
                    val lowerCaseName = it.name?.lowercase(Locale("ru"))
                    val lowerCaseTerm = term.lowercase(Locale("ru"))
                    lowerCaseName?.contains(lowerCaseTerm) ?: false
                }
            }

            val results = FilterResults()
            results.values = list
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(term: CharSequence?, results: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList of items; every
            // row, the footer included, is then rebound.
            filteredItems = results.values as ArrayList<FilterItemCollectionItem>
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun uncheckAll() {
        // Only displayed items are cleared, so items hidden by the current term keep their checked
        // state.
        filteredItems.forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val checkBox = itemView.findViewById<AppCompatCheckBox>(R.id.itemCheckBox)

        /**
         * Read once at creation, before onBindViewHolder can enlarge the margin, so the default
         * can be restored later.
         */
        val defaultBottomMargin = (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        fun bind(item: FilterItemCollectionItem, position: Int) {
            checkBox.apply {
                setOnCheckedChangeListener(null) // keep the old listener from firing while rebinding
                text = item.name
                isEnabled = item.isBlocked != true
                isChecked = item.isChecked
                // Both branches set a colour, so a recycled view never keeps the other state's
                // colour; a null isBlocked counts as not blocked.
                if (item.isBlocked == true) {
                    val color = ResourcesCompat.getColor(
                        itemView.context.resources,
                        R.color.cloudy_blue,
                        null
                    )
                    setTextColor(color)
                } else {
                    val color = ResourcesCompat.getColor(
                        itemView.context.resources,
                        R.color.charcoal_grey,
                        null
                    )
                    setTextColor(color)
                }

                // Attached after isChecked is set, so binding itself reports no change. The
                // position is captured at bind time, when filteredItems[position] is this same
                // item.
                setOnCheckedChangeListener { _, isChecked ->
                    item.isChecked = isChecked
                    filteredItems[position].isChecked = isChecked
                    onItemChecked.invoke(item)
                }
            }
        }
    }

    inner class ShowAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val container = itemView.findViewById<LinearLayout>(R.id.container)

        private val label = itemView.findViewById<TextView>(R.id.buttonShowAll)

        fun bind(labelText: String?) {
            label.text = labelText
            // onShowAll is read at click time, so reassigning it after binding still takes effect.
            container.setOnClickListener {
                onShowAll.invoke()
            }
        }
    }

    companion object {
        private const val SPACING = 72

        private const val TYPE_DEFAULT = 0
        private const val TYPE_FOOTER = 1
    }
}
