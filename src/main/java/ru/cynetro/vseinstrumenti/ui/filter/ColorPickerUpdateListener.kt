/*
 * Swaps one item of a color-picker collection for an updated one with the same id, then passes a
 * copy of the collection holding the new list to the adapter's filter-added callback.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.ui.utils.ValueSelectedListener

class ColorPickerUpdateListener(
    private val collection : Filter.FilterCollectionColorPicker,
    private val adapter: FiltersAdapter
) : ValueSelectedListener {
    override fun onValueSelected(value: Any?) {
        replacePickedColor(value as Filter.FilterItemColorPicker)
    }

    private fun replacePickedColor(picked: Filter.FilterItemColorPicker) {
        // toMutableList builds a new list, so the original collection's data is not modified; null
        // data dispatches nothing.
        val list = collection.data?.toMutableList()
        list?.let {
            // picked must share its id with an element, or pos is -1 and the assignment throws.
            val pos = it.indexOfFirst { item -> item.id == picked.id }
            it[pos] = picked
            adapter.onFilterAddListener.invoke(collection.copy(data = it))
        }
    }
}
