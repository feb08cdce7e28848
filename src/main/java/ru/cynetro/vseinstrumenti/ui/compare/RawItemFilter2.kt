/*
 * Does the same RAW view-type check for ComparisonRawAdapter.ComparisonItem; the flag is fixed
 * when the filter is constructed.
 */
package ru.cynetro.vseinstrumenti.ui.compare

class RawComparisonItemFilter(item: ComparisonRawAdapter.ComparisonItem) {
    val isRawItem = item.viewType == ItemViewType.RAW
}
