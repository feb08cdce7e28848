/*
 * Tells whether a ComparisonViewItem has the RAW view type; the value is computed once, at
 * construction.
 */
package ru.cynetro.vseinstrumenti.ui.compare

class RawItemFilter(item: ComparisonViewItem) {
    val isRawItem = item.viewType == ItemViewType.RAW
}
