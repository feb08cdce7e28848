/*
 * Puts items with isChecked true ahead of all others, because their key is false and false sorts
 * before true.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemColorPicker

class CheckedFirstOrderComparator : Comparator<FilterItemColorPicker> {
    override fun compare(o1: FilterItemColorPicker?, o2: FilterItemColorPicker?): Int {
        return compareValues(o1?.isChecked != true, o2?.isChecked != true)
    }
}
