/*
 * Helpers for a filter screen: they read which entries of each Filter kind are checked, compare
 * two filters of the same kind to tell whether the selection differs, and build updated item lists
 * when the user toggles an entry. The replace and select extensions build a new list instead of
 * mutating the receiver. Each then passes the new checked state to onChanged and reports to
 * AnalyticsManager only when that callback returns true. isFilterChanged depends on the lookup
 * helpers defined before it.
 */
package app.filter

import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested

/**
 * Returns the id of the first checked entry; null when data is null, nothing is checked, or that
 * entry's id is null.
 */
fun findCheckedItemId(option: Filter.FilterItemCollectionOption): String? {
    return option.data?.find { it.isChecked }?.id
}

/**
 * Scans top-level items in order and tests each item before its sub-items, so a checked parent
 * wins over its checked children. For example, if parent A and its child B are both checked, the
 * result is A.
 */
fun findCheckedNestedId(nested: Filter.FilterItemCollectionOptionNested): String? {
    nested.data?.forEach { item ->
        if (item.isChecked) return item.id
        item.data?.forEach { sub ->
            if (sub.isChecked) return sub.id
        }
    }
    return null
}

fun getCheckedColorIds(picker: Filter.FilterCollectionColorPicker): List<String> {
    // isChecked is nullable here, and null counts as unchecked; null data yields an empty list.
    return picker.data?.filter { it.isChecked == true && it.id != null }
        ?.mapNotNull { it.id } ?: emptyList()
}

fun getCheckedItemIds(collection: Filter.FilterItemCollection): List<String> {
    return collection.data?.filter { it.isChecked && it.id != null }
        ?.mapNotNull { it.id } ?: emptyList()
}

/**
 * Ignores order, but duplicates can mislead: [a, a, b] against [a, b, b] has equal sizes and
 * passes containsAll, so it counts as the same.
 */
fun containsSameItems(first: List<*>, second: List<*>): Boolean {
    return first.size == second.size && first.containsAll(second)
}

fun isFilterChanged(first: Filter, second: Filter): Boolean {
    // Filters of different classes are reported as unchanged, and the unchecked casts below are
    // only reached after this class check.
    if (first::class != second::class) return false

    // For collections and color pickers, only the set of checked ids matters. For ranges, a change
    // in either bound counts.
    return when (first) {
        is Filter.FilterItemBoolean -> (second as Filter.FilterItemBoolean).isChecked != first.isChecked
        is Filter.FilterItemRange -> (second as Filter.FilterItemRange).value?.min != first.value?.min ||
                second.value?.max != first.value?.max
        is Filter.FilterItemCollection -> !containsSameItems(getCheckedItemIds(second as Filter.FilterItemCollection), getCheckedItemIds(first))
        is Filter.FilterItemCollectionOption -> findCheckedItemId(second as Filter.FilterItemCollectionOption) != findCheckedItemId(first)
        is Filter.FilterItemCollectionOptionNested -> findCheckedNestedId(second as Filter.FilterItemCollectionOptionNested) != findCheckedNestedId(first)
        is Filter.FilterCollectionColorPicker -> !containsSameItems(getCheckedColorIds(second as Filter.FilterCollectionColorPicker), getCheckedColorIds(first))
        else -> false
    }
}

fun hasCheckedItems(list: List<FilterItemCollectionItem>): Boolean {
    return list.any { it.isChecked }
}

/**
 * Subclasses not listed here yield null.
 */
fun getFilterName(filter: Filter): String? {
    return when (filter) {
        is Filter.FilterItemBoolean -> filter.name
        is Filter.FilterItemRange -> filter.name
        is Filter.FilterItemCollection -> filter.name
        is Filter.FilterItemCollectionOption -> filter.name
        is Filter.FilterItemCollectionOptionNested -> filter.name
        is Filter.FilterCollectionColorPicker -> filter.name
        else -> null
    }
}

fun List<FilterItemCollectionItem>.filterByName(query: CharSequence): List<FilterItemCollectionItem> {
    // An empty query returns the receiver itself rather than a copy. Otherwise the match is a
    // case-insensitive substring test, and items with a null name never match.
    if (query.isEmpty()) return this
    return filter { item ->
        item.name?.lowercase()?.contains(query.toString().lowercase()) ?: false
    }
}

fun List<FilterItemCollectionItem>.uncheckAll(): List<FilterItemCollectionItem> {
    return map { it.copy(isChecked = false) }
}

fun List<FilterItemCollectionItem>.selectFirstOnly(): List<FilterItemCollectionItem> {
    // Marks index 0 as checked and every other entry as unchecked; an empty list stays empty.
    return mapIndexed { index, item -> item.copy(isChecked = index == 0) }
}

fun List<Filter.FilterItemColorPicker>.replaceColorPicker(
    blockId: String,
    elementName: String?,
    picker: Filter.FilterItemColorPicker,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onChanged: (Boolean) -> Boolean
): List<Filter.FilterItemColorPicker> {
    // If no entry has the picker's id, the index is -1 and the assignment below throws
    // IndexOutOfBoundsException.
    val index = indexOfFirst { it.id == picker.id }
    val result = toMutableList().apply { this[index] = picker }
    // onChanged gets true only when isChecked is exactly true, while tracking receives the raw
    // nullable value.
    if (onChanged(picker.isChecked == true)) {
        analyticsManager.trackFilterChange(
            screenType,
            blockId,
            elementName ?: "collection_color_picker",
            FilterChangeFrom.DETAILED_FILTER.toString(),
            picker.isChecked
        )
    }
    return result
}

fun List<FilterItemCollectionItem>.replaceCollectionItem(
    blockId: String,
    elementName: String?,
    item: FilterItemCollectionItem,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onChanged: (Boolean) -> Boolean
): List<FilterItemCollectionItem> {
    // Same lookup as for color pickers: a missing id gives -1 and the replacement throws.
    val index = indexOfFirst { it.id == item.id }
    val result = toMutableList().apply { this[index] = item }
    if (onChanged(item.isChecked)) {
        analyticsManager.trackFilterChange(
            screenType,
            blockId,
            elementName ?: "collection",
            FilterChangeFrom.DETAILED_FILTER.toString(),
            item.isChecked
        )
    }
    return result
}

// Only the item matching the given one (on either level) stays checked.
fun List<FilterItemCollectionItemNested>.replaceNestedItem(
    nested: FilterItemCollectionItemNested,
    blockId: String,
    elementName: String?,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onChanged: (Boolean) -> Boolean
): List<FilterItemCollectionItemNested> {
    // Compares ids on both levels, so every entry whose id equals nested.id is checked. If nested
    // is unchecked, every entry on both levels is cleared.
    val result = map { item ->
        val checked = item.id == nested.id && nested.isChecked
        val subData = item.data?.map { sub ->
            sub.copy(isChecked = sub.id == nested.id && nested.isChecked)
        }
        item.copy(isChecked = checked, data = subData)
    }
    if (onChanged(nested.isChecked)) {
        analyticsManager.trackFilterChange(
            screenType,
            blockId,
            elementName ?: "collection_option_nested",
            FilterChangeFrom.DETAILED_FILTER.toString(),
            nested.isChecked
        )
    }
    return result
}

fun List<FilterItemCollectionItem>.selectOption(
    blockId: String,
    elementName: String?,
    item: FilterItemCollectionItem,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onChanged: (Boolean) -> Boolean
): List<FilterItemCollectionItem> {
    // A checked item becomes the single checked option by id. An unchecked item leaves each option
    // as it was, so unchecking has no effect on the list.
    val result = map { option ->
        if (item.isChecked) option.copy(isChecked = option.id == item.id)
        else option
    }
    if (onChanged(item.isChecked)) {
        analyticsManager.trackFilterChange(
            screenType,
            blockId,
            elementName ?: "collection_option",
            FilterChangeFrom.DETAILED_FILTER.toString(),
            item.isChecked
        )
    }
    return result
}
