/*
 * Sorts checked color-picker items first; an item whose isChecked is null, or a null item, counts
 * as unchecked.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemColorPicker

class CheckedFirstComparator : Comparator<FilterItemColorPicker> {
    override fun compare(o1: FilterItemColorPicker?, o2: FilterItemColorPicker?): Int {
        return compareValues(o1?.isChecked != true, o2?.isChecked != true)
    }
}
