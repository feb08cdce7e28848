/*
 * Adapts a list of colour filter values for a RecyclerView, drawing each one either as a chip or
 * as a plain colour swatch. The useChipLayout flag is fixed at construction and picks the same
 * branch in onCreateViewHolder and onBindViewHolder. New lists are diffed by id and by equality. A
 * tap toggles isChecked directly on the item objects in currentList and then tells the
 * ValueSelectedListener. clearSelection resets those same objects, so selection state lives in the
 * item objects and not in the adapter.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.ui.base.ChipIconType
import ru.cynetro.vseinstrumenti.ui.base.ChipStatus
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.utils.ValueSelectedListener

class ColorPickerAdapter(private val useChipLayout: Boolean = false) :
    ListAdapter<Filter.FilterItemColorPicker, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows match by id and are redrawn when the items are unequal, using whatever equals
         * Filter.FilterItemColorPicker defines.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Filter.FilterItemColorPicker>() {
            override fun areItemsTheSame(
                oldItem: Filter.FilterItemColorPicker,
                newItem: Filter.FilterItemColorPicker
            ): Boolean = oldItem.id == newItem.id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: Filter.FilterItemColorPicker,
                newItem: Filter.FilterItemColorPicker
            ): Boolean = oldItem == newItem
        }
    }

    private var listener: ValueSelectedListener? = null

    /**
     * Unchecks items in place and notifies each changed row, bypassing the diff. For example, if
     * rows 1 and 4 are checked, both are unchecked and notifyItemChanged runs twice.
     */
    fun clearSelection() {
        currentList.forEachIndexed { index, filterItemColorPicker ->
            if (filterItemColorPicker.isChecked == true) {
                filterItemColorPicker.isChecked = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Only one listener is kept; passing null removes it.
     */
    fun setOnValueSelectedListener(listener: ValueSelectedListener?) {
        this.listener = listener
    }

    /**
     * The cast matches the holder made in onCreateViewHolder, because both methods test the same
     * useChipLayout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (useChipLayout) {
            (holder as ColorPickerItemViewHolder).bind(getItem(position))
        } else {
            (holder as PlainItemViewHolder).bind(getItem(position))
        }
    }

    /**
     * viewType is ignored, so every row in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (useChipLayout) {
            ColorPickerItemViewHolder(
                inflater.inflate(R.layout.item_list_filter_color_picker_item, parent, false)
            )
        } else {
            PlainItemViewHolder(ColorPickerItemView(parent.context))
        }
    }

    inner class ColorPickerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val chipView: ChipView = view.findViewById(R.id.chipViewColor)

        /**
         * The chip style depends only on isChecked, with null counting as unchecked; isBlocked is
         * not consulted for chips.
         */
        fun bind(item: Filter.FilterItemColorPicker) {
            // The callback flips isChecked (null becomes true) on both the bound item and the item
            // at the holder's current position. It then informs the listener before the row is
            // rebound with the new style.
            this.chipView.setChipData(
                item.name,
                item.color,
                status = if (item.isChecked == true) ChipStatus.ChipStyle else ChipStatus.Unselected,
                iconType = ChipIconType.IconType,
                callback = {
                    val newCheckedState = !(item.isChecked ?: false)
                    item.isChecked = newCheckedState
                    getItem(absoluteAdapterPosition).isChecked = newCheckedState
                    listener?.onValueSelected(item)
                    notifyItemChanged(absoluteAdapterPosition)
                }
            )
        }
    }

    inner class PlainItemViewHolder(private val colorPickerItemView: ColorPickerItemView) :
        RecyclerView.ViewHolder(colorPickerItemView) {
        fun bind(item: Filter.FilterItemColorPicker) {
            colorPickerItemView.setIsNewDesign(true)
            colorPickerItemView.setItemSize(32, 12)
            // A null isBlocked or isChecked counts as false.
            colorPickerItemView.setItemBlocked(item.isBlocked ?: false)
            colorPickerItemView.setItemSelected(item.isChecked ?: false)
            // Color.parseColor throws for strings it cannot read, such as "" or "abc", while
            // "#FF0000" parses. In that case the swatch is drawn white and shown as blocked.
            try {
                colorPickerItemView.setItemColor(Color.parseColor(item.color))
            } catch (e: Exception) {
                colorPickerItemView.setItemColor(Color.WHITE)
                colorPickerItemView.setItemBlocked(true)
            }
            // Taps do nothing when item.isBlocked is true. Otherwise the check state flips (null
            // becomes true) and the view is updated directly, without notifyItemChanged, before
            // the listener is called.
            itemView.setOnClickListener {
                if (item.isBlocked != true) {
                    val newCheckedState = !(item.isChecked ?: false)
                    item.isChecked = newCheckedState
                    getItem(absoluteAdapterPosition).isChecked = newCheckedState
                    colorPickerItemView.setItemSelected(newCheckedState)
                    listener?.onValueSelected(item)
                }
            }
        }
    }
}
