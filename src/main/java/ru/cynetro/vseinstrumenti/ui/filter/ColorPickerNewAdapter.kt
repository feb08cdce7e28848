/*
 * Adapts a searchable list of named colour filter values, built on ActivityRecyclerAdapter and
 * Filterable. items holds the full set, while filteredItems is what gets counted and drawn; by
 * default both point to the same list. getFilter matches names without regard to case in the
 * Russian locale, replaces filteredItems and redraws every row. A tap flips isChecked on the item
 * object and calls onItemClick. Because both lists share the same objects, a change made through
 * the filtered view also shows in items.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import java.util.Locale
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.base.ColorPickerState
import ru.cynetro.vseinstrumenti.ui.base.ColorPickerWithTextView
import ru.cynetro.vseinstrumenti.ui.utils.ActivityRecyclerAdapter

class ColorPickerNewAdapter(
    private val activity: AppCompatActivity,
    var items: ArrayList<Filter.FilterItemColorPicker>,
    var filteredItems: ArrayList<Filter.FilterItemColorPicker> = items
) : ActivityRecyclerAdapter(activity), Filterable {

    private var hasFooter = false

    /**
     * The default is a no-op, so callers may leave it unset.
     */
    var onItemClick: (Filter.FilterItemColorPicker) -> Unit = {}

    override fun getFilter(): android.widget.Filter {
        return object : android.widget.Filter() {
            /**
             * android.widget.Filter runs this off the main thread. An empty query returns items
             * itself, not a copy, so filteredItems then points back to the full list. For example,
             * "КРАС" matches the name "Красный". Items whose name is null never match a non-empty
             * query.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString()

                val filtered = if (query.isEmpty()) {
                    items
                } else {
                    val filteredList = ArrayList<Filter.FilterItemColorPicker>()

                    items.forEach {
                        if (it.name?.lowercase(Locale("ru"))?.contains(query.lowercase(Locale("ru"))) == true) {
                            filteredList.add(it)
                        }
                    }
                    filteredList
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList of these
                // items.
                filteredItems = results.values as ArrayList<Filter.FilterItemColorPicker>
                // Every row is rebound, because filtering can change any position and the item
                // count.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = filteredItems.size

    /**
     * Only visible rows are reset, so a checked item hidden by the current query keeps its state.
     * The objects are shared with items, so the reset also shows there.
     */
    fun clearSelection() {
        filteredItems.forEachIndexed { index, filterItemColorPicker ->
            if (filterItemColorPicker.isChecked == true) {
                filterItemColorPicker.isChecked = false
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (hasFooter && position == items.size - 1) {
            // The footer margin is computed but not applied to the layout params.
            holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            72.dpToPx
        }

        (holder as ColorPickerViewHolder).bind(filteredItems[position], position)
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ColorPickerViewHolder(inflater.inflate(R.layout.item_list_color_picker_with_text, parent, false))
    }

    inner class ColorPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val colorPickerView: ColorPickerWithTextView = view.findViewById(R.id.colorPickerWithText)

        /**
         * Holders are reused, so the margin is set on every bind. Only position 0 gets the 16dp
         * top gap, and every other row is reset to 0.
         */
        fun bind(item: Filter.FilterItemColorPicker, position: Int) {
            colorPickerView.layoutParams = colorPickerView.layoutParams.apply {
                this as RecyclerView.LayoutParams
                topMargin = if (position == 0) {
                    16.dpToPx
                } else {
                    0
                }
            }
            // The state comes from both flags, with null counting as false: checked and blocked
            // gives CheckedBlocked, checked alone gives Checked, blocked alone gives Blocked, and
            // neither gives Default. The callback flips the flag and copies it into filteredItems
            // at the position captured when the row was bound. It then rebinds the row at its
            // current position and calls onItemClick.
            colorPickerView.setData(
                item.color,
                item.name,
                if (item.isChecked == true && item.isBlocked == true) {
                    ColorPickerState.CheckedBlocked
                } else if (item.isChecked == true) {
                    ColorPickerState.Checked
                } else if (item.isBlocked == true) {
                    ColorPickerState.Blocked
                } else {
                    ColorPickerState.Default
                },
                callback = {
                    item.isChecked = !(item.isChecked ?: false)
                    filteredItems[position].isChecked = item.isChecked
                    notifyItemChanged(absoluteAdapterPosition)
                    onItemClick(item)
                }
            )
        }
    }
}
