/*
 * Handles a color being picked in a color-picker filter: refreshes the row's count label from the
 * holder's count of checked items in the collection, then passes the picked item to the adapter's
 * filter-added callback.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import binding.ColorPickerFilterBinding
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.ui.utils.ValueSelectedListener

class ColorPickerSelectListener(
    private val binding: ColorPickerFilterBinding,
    private val holder: FiltersAdapter.ColorPickerFilterViewHolder,
    private val collection : Filter.FilterCollectionColorPicker,
    private val adapter: FiltersAdapter
) : ValueSelectedListener {
    override fun onValueSelected(value: Any?) {
        // Any value that is not a FilterItemColorPicker, null included, makes this cast throw.
        showPickedColor(value as Filter.FilterItemColorPicker)
    }

    private fun showPickedColor(picked: Filter.FilterItemColorPicker) {
        binding.countText.text = holder.countChecked(collection).toString()
        adapter.onFilterAddListener.invoke(picked)
    }
}
