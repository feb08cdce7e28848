/*
 * Shows color filter options as ColorPickerItemView cells in a ListAdapter, with DiffUtil matching
 * items by id. Each bind sets the cell's size, blocked and selected state and its parsed color,
 * then wires a click that toggles isChecked, updates the cell directly and hands the item to the
 * listener given to setListener. clearSelection unchecks every checked item and redraws only those
 * rows.
 */
package app.filter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.ui.filter.ColorPickerItemView
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback

class ColorPickerAdapter : ListAdapter<Filter.FilterItemColorPicker, ColorPickerAdapter.ColorPickerViewHolder>(diffCallback) {

    /**
     * Receives the toggled item after each accepted click. While it is null, clicks still change
     * the selection.
     */
    private var listener: ValueCallback<Filter.FilterItemColorPicker>? = null

    fun setListener(listener: ValueCallback<Filter.FilterItemColorPicker>?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ColorPickerViewHolder(ColorPickerItemView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: ColorPickerViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
    }

    fun clearSelection() {
        // Items are changed in place, so only the indices that were checked get notifyItemChanged,
        // and a list with nothing checked triggers no redraw.
        currentList.forEachIndexed { index, item ->
            if (item.isChecked == true) {
                item.isChecked = false
                notifyItemChanged(index)
            }
        }
    }

    inner class ColorPickerViewHolder(private val colorView: ColorPickerItemView) : RecyclerView.ViewHolder(colorView) {

        fun bind(item: Filter.FilterItemColorPicker) = with(colorView) {
            setIsNewDesign(true)
            setItemSize(32, 12)
            setItemBlocked(item.isBlocked == true)
            setItemSelected(item.isChecked == true)
            var colorReadable = true
            // A color that parseColor throws on is drawn white and blocked, and colorReadable
            // stays false so the click listener ignores taps on that cell.
            try {
                setItemColor(Color.parseColor(item.color))
            } catch (e: Exception) {
                setItemColor(Color.WHITE)
                setItemBlocked(true)
                colorReadable = false
            }
            itemView.setOnClickListener { if (colorReadable) handleClick(item, this@ColorPickerAdapter, this@ColorPickerViewHolder, it) }
        }

        private fun handleClick(item: Filter.FilterItemColorPicker, adapter: ColorPickerAdapter, vh: ColorPickerViewHolder, view: View) {
            if (item.isBlocked == true) {
                return
            }
            // A null isChecked counts as false, so the first tap checks the item.
            val itemChecked = !(item.isChecked ?: false)
            item.isChecked = itemChecked
            // The item at the holder's current adapter position is set as well. The cell is
            // updated directly rather than rebound through notifyItemChanged.
            adapter.getItem(vh.adapterPosition).isChecked = itemChecked
            vh.colorView.setItemSelected(itemChecked)
            adapter.listener?.accept(item)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Filter.FilterItemColorPicker>() {
            // The same id means the same option across lists, and contents are compared with
            // equals.
            override fun areItemsTheSame(oldItem: Filter.FilterItemColorPicker, newItem: Filter.FilterItemColorPicker) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Filter.FilterItemColorPicker, newItem: Filter.FilterItemColorPicker) = oldItem == newItem
        }
    }
}
