/*
 * Shows filter values as chips. A tap flips the item's isChecked, passes the item to
 * onFilterChildAddListener and redraws only that position, which updates the chip's selected
 * style.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.ui.base.ChipIconType
import ru.cynetro.vseinstrumenti.ui.base.ChipStatus
import ru.cynetro.vseinstrumenti.ui.base.ChipView

/**
 * The adapter writes isChecked directly into the items of the list it is given.
 */
class NewFiltersChildAdapter(val items: ArrayList<FilterItemCollectionItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onFilterChildAddListener: (FilterItemCollectionItem) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        return NewFilterCollectionChildItemViewHolder(inflater.inflate(R.layout.item_list_filter_collection_item, group, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as NewFilterCollectionChildItemViewHolder).bind(item, position)
    }

    inner class NewFilterCollectionChildItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val chipView = view.findViewById<ChipView>(R.id.chipView)

        fun bind(item: FilterItemCollectionItem, position: Int) {
            chipView.setup(
                text = item.name,
                chipStyle = if (item.isChecked) ChipStatus.Selected else ChipStatus.Unselected,
                iconType = ChipIconType.Nothing
            ) {
                // For example, an item with isChecked false becomes true here. The rebind below
                // then shows it as Selected.
                val isChecked = !item.isChecked
                item.isChecked = isChecked
                items[position].isChecked = isChecked
                onFilterChildAddListener(item)
                // Uses the position captured when the row was bound.
                notifyItemChanged(position)
            }
        }
    }
}
