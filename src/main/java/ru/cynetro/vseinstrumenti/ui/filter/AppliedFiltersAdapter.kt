/*
 * Shows the filters a user has applied as removable chips in a RecyclerView. setFilters flattens a
 * list of Filter objects into the flat items list, one AppliedFilter entry per chip, and skips
 * filters that are unchecked or still at their default values; addColorPickerItem and
 * addCollectionItem append single entries instead. Each bind method in the view holder draws one
 * chip, and its close-icon handler clears that selection (in place or on a copy), reports the
 * change to analyticsTracker and passes the cleared filter to a listener. The show and hide
 * callbacks fire only from the single-item add and remove methods, not from setFilters or
 * clearItems.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListAppliedFilterBinding
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsTracker
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemRangeValue
import ru.cynetro.vseinstrumenti.extensions.formatNumber
import ru.cynetro.vseinstrumenti.ui.base.ChipStatus

/**
 * screenType is sent with every analytics event, and it also decides whether a nested option
 * filter with its first entry checked is listed and whether removing a nested chip re-checks the
 * first entry.
 */
class AppliedFiltersAdapter (
    val analyticsTracker: AnalyticsTracker,
    val screenType: ScreenType,
) : RecyclerView.Adapter<AppliedFiltersAdapter.AppliedFiltersViewHolder>() {

    /**
     * One subclass per kind of chip. Collection and ColorPicker carry an index into filter.data,
     * so one filter can give several chips, and RangeMin and RangeMax wrap the same range filter,
     * so a range can give two chips. As data classes they compare by their fields, which
     * removeAppliedFilter relies on when it looks entries up with indexOf.
     */
    sealed class AppliedFilter {
        data class AppliedFilterBoolean(val filter: Filter.FilterItemBoolean) : AppliedFilter()
        data class AppliedFilterCollection(val filter: Filter.FilterItemCollection, val position: Int) : AppliedFilter()
        data class AppliedFilterRangeMin(val filter: Filter.FilterItemRange) : AppliedFilter()
        data class AppliedFilterRangeMax(val filter: Filter.FilterItemRange) : AppliedFilter()
        data class AppliedFilterCollectionOption(val filter: Filter.FilterItemCollectionOption) : AppliedFilter()
        data class AppliedFilterCollectionOptionNested(val filter: Filter.FilterItemCollectionOptionNested) : AppliedFilter()
        data class AppliedFilterColorPicker(val filter: Filter.FilterCollectionColorPicker, val position: Int) : AppliedFilter()
        data class AppliedFilterColorPickerItem(val filter: Filter.FilterItemColorPicker) : AppliedFilter()
        data class AppliedFilterCollectionItem(val filter: FilterItemCollectionItem) : AppliedFilter()
    }

    /**
     * Backs the adapter, one entry per chip in the order added; adapter positions are indexes into
     * this list.
     */
    private val items = mutableListOf<AppliedFilter>()
    /**
     * Receives the filter after its selection is cleared. For collection, color picker and nested
     * kinds the copy holds the same data list that was just changed in place.
     */
    var onRemoveFilterListener: (Filter) -> Unit = { _ -> }
    var onRemoveCollectionItemListener: (FilterItemCollectionItem) -> Unit = { _ -> }
    var onRemoveColorPickerItemListener: (Filter.FilterItemColorPicker) -> Unit = {_ ->}
    /**
     * Called by removeAppliedFilter once the list is empty; showRecyclerViewCallback is called by
     * the add methods when the list goes from empty to one entry.
     */
    var hideRecyclerViewCallback: () -> Unit = { }
    var showRecyclerViewCallback: () -> Unit = { }
    /**
     * When not blank, bindCollectionItem prefixes collection item chips with this text.
     */
    var searchQuery: String? = null

    override fun getItemCount() = items.size

    /**
     * Delegates to the bindAppliedFilter extension, which picks the bind method from the entry's
     * subclass.
     */
    override fun onBindViewHolder(holder: AppliedFiltersViewHolder, position: Int) = holder.bindAppliedFilter(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppliedFiltersViewHolder =
        AppliedFiltersViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_applied_filter, parent, false)
        )

    /**
     * Appends one chip at the end; showRecyclerViewCallback runs only when this makes the first
     * entry.
     */
    fun addColorPickerItem(colorPickerItem: Filter.FilterItemColorPicker) {
        items.add(AppliedFilter.AppliedFilterColorPickerItem(colorPickerItem))
        notifyItemInserted(items.size - 1)
        if (items.size == 1) showRecyclerViewCallback()
    }

    /**
     * Same as addColorPickerItem, for a collection item.
     */
    fun addCollectionItem(collectionItem: FilterItemCollectionItem) {
        items.add(AppliedFilter.AppliedFilterCollectionItem(collectionItem))
        notifyItemInserted(items.size - 1)
        if (items.size == 1) showRecyclerViewCallback()
    }

    /**
     * Removes the first entry equal to the given one and notifies just that position. The hide
     * callback runs whenever the list is empty afterwards, even if nothing matched.
     */
    fun removeAppliedFilter(appliedFilter: AppliedFilter) {
        val indexOf = items.indexOf(appliedFilter)
        if (indexOf != -1) {
            items.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
        if (items.size == 0) {
            hideRecyclerViewCallback()
        }
    }

    /**
     * Empties the list without calling hideRecyclerViewCallback.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the whole list from filters; a null or empty list just clears it and refreshes.
     */
    fun setFilters(filters: List<Filter>?) {
        items.clear()
        if (filters.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        filters.forEach { filter ->
            when (filter) {
                is Filter.FilterItemBoolean -> {
                    if (filter.isChecked) items.add(AppliedFilter.AppliedFilterBoolean(filter))
                }

                is Filter.FilterItemCollection -> {
                    // One chip per checked entry, storing its index so the bind method can read
                    // the entry from filter.data.
                    filter.data?.forEachIndexed { index, filterItems ->
                        if (filterItems.isChecked) {
                            items.add(AppliedFilter.AppliedFilterCollection(filter, index))
                        }
                    }
                }

                is Filter.FilterItemRange -> {
                    // A range with no current value or no bounds gives no chip.
                    if (filter.value == null || filter.data == null) return@forEach
                    // если от и до значения пользователя не являются дефолтными считаем, что пользователь фильтровал цену
                    if (filter.value?.min != filter.data?.min || filter.value?.max != filter.data?.max) {
                        // Both ends moved gives two chips, otherwise only the moved end gets one.
                        // Example: bounds 0..1000 and value 100..1000 fail this test, fail the
                        // min-equality test, and match the max-equality test, so only a RangeMin
                        // chip is added.
                        if (filter.value?.min != filter.data?.min && filter.value?.max != filter.data?.max) {
                            items.add(AppliedFilter.AppliedFilterRangeMin(filter))
                            items.add(AppliedFilter.AppliedFilterRangeMax(filter))
                        } else if (filter.value?.min == filter.data?.min) {
                            items.add(AppliedFilter.AppliedFilterRangeMax(filter))
                        } else if (filter.value?.max == filter.data?.max) {
                            items.add(AppliedFilter.AppliedFilterRangeMin(filter))
                        }
                    }
                }

                is Filter.FilterItemCollectionOptionNested -> {
                    // Because && binds tighter than ||, the filter is skipped when its first
                    // (default) entry is checked outside the favorites screen, or when no
                    // top-level entry and no child entry is checked. On the favorites screen a
                    // checked first entry still gives a chip.
                    if (

                    // если выбрана первая дефолтная опция считаем, что каждый фильтр не выбран
                        filter.data?.firstOrNull()?.isChecked == true && screenType != ScreenType.FAVORITE ||

                        filter.data?.none { it.isChecked || it.data?.any { nested -> nested.isChecked } == true } == true

                    ) return@forEach

                    // The whole nested filter gets a single chip; bindCollectionOptionNested works
                    // out which entry it names.
                    if (filter.data != null) {
                        items.add(AppliedFilter.AppliedFilterCollectionOptionNested(filter))
                    }
                }

                is Filter.FilterItemCollectionOption -> {
                    // если выбрана первая дефолтная опция считаем, что каждый фильтр не выбран
                    if (filter.data?.firstOrNull()?.isChecked == true) return@forEach

                    // One chip per option filter, showing its first checked entry.
                    items.add(AppliedFilter.AppliedFilterCollectionOption(filter))
                }

                is Filter.FilterCollectionColorPicker -> {
                    // isChecked is compared with true, so a null value counts as unchecked.
                    filter.data?.forEachIndexed { index, picker ->
                        if (picker.isChecked == true) {
                            items.add(AppliedFilter.AppliedFilterColorPicker(filter, index))
                        }
                    }
                }


            }
        }

        // Full refresh, since entries of any kind may have been added or dropped.
        notifyDataSetChanged()
    }

    /**
     * Declared in the adapter so it can read items by position. Each AppliedFilter subclass has
     * its own branch; a new subclass needs one here to get its chip bound.
     */
    fun AppliedFiltersViewHolder.bindAppliedFilter(position: Int) {
        when (val appliedFilter = items[position]) {
            is AppliedFilter.AppliedFilterBoolean -> bindBoolean(appliedFilter.filter)
            is AppliedFilter.AppliedFilterCollection -> bindCollection(appliedFilter.filter, appliedFilter.position)
            is AppliedFilter.AppliedFilterRangeMin -> bindMinRange(appliedFilter.filter)
            is AppliedFilter.AppliedFilterRangeMax -> bindMaxRange(appliedFilter.filter)
            is AppliedFilter.AppliedFilterCollectionOption -> bindCollectionOption(appliedFilter.filter)
            is AppliedFilter.AppliedFilterColorPicker -> bindColorPicker(appliedFilter.filter, appliedFilter.position)
            is AppliedFilter.AppliedFilterCollectionOptionNested -> bindCollectionOptionNested(appliedFilter.filter)
            is AppliedFilter.AppliedFilterCollectionItem -> bindCollectionItem(appliedFilter.filter)
            is AppliedFilter.AppliedFilterColorPickerItem -> bindColorPickerItem(appliedFilter.filter)
        }
    }

    inner class AppliedFiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemListAppliedFilterBinding.bind(view)

        /**
         * The close handler leaves fib unchanged and passes a copy with isChecked false; items is
         * not changed here.
         */
        fun bindBoolean(fib: Filter.FilterItemBoolean) {
            binding.chip.setChip(
                text = fib.name,
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {
                    analyticsTracker.trackFilterChange(
                        screenType = screenType,
                        filterTitle = fib.name.orEmpty(),
                        filterType = fib.dataType ?: "bool",
                        filterFrom = FilterChangeFrom.APPLIED_FILTERS.toString(),
                        reset = false
                    )
                    onRemoveFilterListener(fib.copy(isChecked = false))
                }
            )
        }

        /**
         * The prefix uses applied_filter_named with the filter name when isNamed is true. The
         * close handler unchecks the entry in place before reading its name for analytics.
         */
        fun bindCollection(collection: Filter.FilterItemCollection, position: Int) {
            val prefix = if (collection.isNamed == true) {
                "${itemView.context.getString(R.string.applied_filter_named, collection.name)} "
            } else ""
            binding.chip.setChip(
                text = "$prefix${collection.data?.get(position)?.name}",
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {
                    collection.data?.get(position)?.isChecked = false

                    analyticsTracker.trackFilterChangeValue(
                        screenType = screenType,
                        filterTitle = collection.name.orEmpty(),
                        filterType = collection.dataType ?: "collection",
                        filterFrom = FilterChangeFrom.APPLIED_FILTERS.toString(),
                        reset = false,
                        filterValue = collection.data?.get(position)?.name.orEmpty()
                    )
                    onRemoveFilterListener(collection.copy(data = collection.data))
                }
            )
        }

        /**
         * The chip shows the first checked entry. On close that entry is unchecked and the first
         * entry is checked again, and the event is sent with reset true. Example: entries [first,
         * A, B] with B checked end as first checked, B unchecked, and the reported value is B's
         * name.
         */
        fun bindCollectionOption(option: Filter.FilterItemCollectionOption) {
            val prefix = if (option.isNamed == true) {
                "${itemView.context.getString(R.string.applied_filter_named, option.name)} "
            } else ""

            binding.chip.setChip(
                text = "$prefix${option.data?.firstOrNull { it.isChecked }?.name}",
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {
                    val data = option.data
                    val indexOfUnchecked = data?.indexOfFirst { it.isChecked == true }
                    var filterValueUnchecked: String? = null
                    if (data != null && indexOfUnchecked != null && indexOfUnchecked >= 0) {
                        data[indexOfUnchecked].isChecked = false
                        filterValueUnchecked = data[indexOfUnchecked].name.orEmpty()
                    }

                    data?.firstOrNull()?.isChecked = true

                    analyticsTracker.trackFilterChangeValue(
                        screenType = screenType,
                        filterTitle = option.name.orEmpty(),
                        filterType = option.dataType ?: "collection_option",
                        filterFrom = FilterChangeFrom.APPLIED_FILTERS.toString(),
                        reset = true,
                        filterValue = filterValueUnchecked.orEmpty()
                    )
                    onRemoveFilterListener(option.copy(data = data))
                }
            )
        }

        /**
         * After the scan, checkedFirstPos is the index of the last top-level entry that is checked
         * or has a checked child, and checkedSecondPos is the index of the last checked child
         * found; both stay -1 when nothing is checked.
         */
        fun bindCollectionOptionNested(nested: Filter.FilterItemCollectionOptionNested) {
            var checkedFirstPos = -1
            var checkedSecondPos = -1
            nested.data?.forEachIndexed { firstIndex, firstFilter ->
                if (firstFilter.isChecked) checkedFirstPos = firstIndex
                firstFilter.data?.forEachIndexed { secondIndex, secondFilter ->
                    if (secondFilter.isChecked) {
                        checkedFirstPos = firstIndex
                        checkedSecondPos = secondIndex
                    }
                }
            }

            // A checked child names the chip; otherwise the checked top-level entry does, and with
            // neither the text is empty.
            val filterName = when {
                checkedSecondPos >= 0 -> nested.data?.get(checkedFirstPos)?.data?.get(checkedSecondPos)?.name
                checkedFirstPos >= 0 -> nested.data?.get(checkedFirstPos)?.name
                else -> ""
            }

            binding.chip.setChip(
                text = filterName,
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {

                    val filterValueUnchecked = when {
                        // Unchecks the child when one was found, otherwise the top-level entry,
                        // and keeps its name for the analytics value.
                        checkedSecondPos >= 0 -> {
                            nested.data?.get(checkedFirstPos)?.data?.get(checkedSecondPos)?.also { it.isChecked = false }?.name
                        }
                        else -> {
                            nested.data?.get(checkedFirstPos)?.also { it.isChecked = false }?.name
                        }
                    }

                    if (screenType == ScreenType.SEARCH) {
                        // Only on the search screen is the first entry checked again after
                        // removal; other screens leave every entry unchecked.
                        nested.data?.firstOrNull()?.isChecked = true
                    }

                    analyticsTracker.trackFilterChangeValue(
                        screenType = screenType,
                        filterTitle = nested.name.orEmpty(),
                        filterType = nested.dataType ?: "collection_option_nested",
                        filterFrom = FilterChangeFrom.POPULAR_FILTERS.toString(),
                        reset = false,
                        filterValue = filterValueUnchecked.orEmpty()
                    )

                    onRemoveFilterListener(nested.copy(data = nested.data))
                }
            )
        }

        /**
         * Draws a color chip for the entry at position, with its name and color. The close handler
         * unchecks that entry in place, then reports and passes on a copy sharing the list.
         */
        fun bindColorPicker(colorPicker: Filter.FilterCollectionColorPicker, position: Int) {

            binding.chip.setColorChip(
                text = colorPicker.data?.get(position)?.name,
                colorFormatted = colorPicker.data?.get(position)?.color,
                status = ChipStatus.Default,
                closeIconVisible = true,
                isSelected = false,
                onCloseIconClick = {
                    colorPicker.data?.get(position)?.isChecked = false

                    analyticsTracker.trackFilterChangeValue(
                        screenType = screenType,
                        filterTitle = colorPicker.name.orEmpty(),
                        filterType = colorPicker.dataType ?: "collection_color_picker",
                        filterFrom = FilterChangeFrom.APPLIED_FILTERS.toString(),
                        reset = false,
                        filterValue = colorPicker.data?.get(position)?.name.orEmpty()
                    )
                    onRemoveFilterListener(colorPicker.copy(data = colorPicker.data))
                }
            )
        }

        /**
         * Returns before binding when the name is null or blank. On close, the listener gets an
         * unchecked copy and the chip's own entry is removed from items; no analytics event is
         * sent.
         */
        fun bindColorPickerItem(filterItem: Filter.FilterItemColorPicker) {
            if (filterItem.name.isNullOrBlank()) return
            binding.chip.setColorChip(
                text = filterItem.name,
                colorFormatted = filterItem.color,
                status = ChipStatus.Default,
                closeIconVisible = true,
                isSelected = false,
                onCloseIconClick = {
                    onRemoveColorPickerItemListener(filterItem.copy(isChecked = false))
                    removeAppliedFilter(AppliedFilter.AppliedFilterColorPickerItem(filterItem))
                }
            )
        }

        /**
         * With a search query the text joins applied_filter_named filled with the query and
         * applied_filter_named_space filled with the item name. Closing removes this entry
         * directly, like bindColorPickerItem.
         */
        fun bindCollectionItem(item: FilterItemCollectionItem) {
            val text = if (searchQuery.isNullOrBlank()) item.name else {
                val prefix = itemView.context.getString(R.string.applied_filter_named, searchQuery)
                val suffix = itemView.context.getString(R.string.applied_filter_named_space, item.name)
                prefix + suffix
            }
            binding.chip.setChip(
                text = text,
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {
                    onRemoveCollectionItemListener(item.copy(isChecked = false))
                    removeAppliedFilter(AppliedFilter.AppliedFilterCollectionItem(item))
                }
            )
        }

        /**
         * The lower end is cut to an Int before formatNumber, so 99.9 shows as 99. On close, min
         * goes back to the lower bound and max keeps the current value, with 0.0 when either is
         * missing. Example: bounds 0..1000 and value 100..500 give the listener 0..500. The
         * analytics value is the range before reset, as in 100.0-500.0.
         */
        fun bindMinRange(range: Filter.FilterItemRange) {
            val prefix = if (range.isNamed == true) {
                "${itemView.context.getString(R.string.applied_filter_named, range.name)} "
            } else ""

            val from = formatNumber(range.value?.min?.toInt().toString())
            val fromFormatted = itemView.context.getString(R.string.applied_filter_range_from, from, range.unit)
            binding.chip.setChip(
                text = "$prefix$fromFormatted",
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {
                    val value = FilterItemRangeValue(
                        min = range.data?.min ?: 0.0,
                        max = range.value?.max ?: 0.0
                    )
                    analyticsTracker.trackFilterChangeValue(
                        screenType = screenType,
                        filterTitle = range.name.orEmpty(),
                        filterType = range.dataType ?: "range",
                        filterFrom = FilterChangeFrom.APPLIED_FILTERS.toString(),
                        reset = false,
                        filterValue = "${range.value?.min}-${range.value?.max}"
                    )
                    onRemoveFilterListener(range.copy(value = value))
                }
            )
        }

        /**
         * Mirrors bindMinRange for the upper end: the current min is kept and max goes back to the
         * upper bound, so bounds 0..1000 and value 100..500 give the listener 100..1000.
         */
        fun bindMaxRange(range: Filter.FilterItemRange) {
            val prefix = if (range.isNamed == true) {
                "${itemView.context.getString(R.string.applied_filter_named, range.name)} "
            } else ""
            val untilValue = formatNumber(range.value?.max?.toInt().toString())
            val untilFormatted = itemView.context.getString(R.string.applied_filter_range_to, untilValue, range.unit)
            binding.chip.setChip(
                text = "$prefix$untilFormatted",
                status = ChipStatus.Default,
                closeIconVisible = true,
                onCloseIconClick = {
                    val value = FilterItemRangeValue(
                        min = range.value?.min ?: 0.0,
                        max = range.data?.max ?: 0.0
                    )
                    analyticsTracker.trackFilterChangeValue(
                        screenType = screenType,
                        filterTitle = range.name.orEmpty(),
                        filterType = range.dataType ?: "range",
                        filterFrom = FilterChangeFrom.APPLIED_FILTERS.toString(),
                        reset = false,
                        filterValue = "${range.value?.min}-${range.value?.max}"
                    )
                    onRemoveFilterListener(range.copy(value = value))
                }
            )
        }
    }
}
