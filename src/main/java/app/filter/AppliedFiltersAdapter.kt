/*
 * Turns a list of Filter objects into removable chips for a RecyclerView, one chip per applied
 * selection, and reports each chip removal back through callbacks. setFilters rebuilds the private
 * items list of AppliedFilter entries and refreshes the whole view, then onBindViewHolder sends
 * each entry to the matching FilterViewHolder bind method, which fills the one chip view in the
 * shared layout. Tapping a chip's close icon logs the change through analytics, builds an
 * unchecked or reset copy of the filter and passes it to filterChangeListener; the two single-item
 * kinds go to their item listeners and then to removeAppliedFilter. For collection, option, nested
 * and color filters the selection flags are changed in place on the filter's own data list, and
 * the copy handed out shares that list with the filter given to setFilters.
 */
package app.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewFilterChipBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemRangeValue
import ru.cynetro.vseinstrumenti.extensions.formatThousandsDecimal
import ru.cynetro.vseinstrumenti.ui.base.ButtonState

/**
 * analytics receives one trackFilterChange call for each close tap on a filter-based chip.
 * screenType is sent with that call and also changes how nested filters are listed and reset.
 */
class AppliedFiltersAdapter(
    val analytics: AnalyticsManager,
    val screenType: ScreenType
) : RecyclerView.Adapter<AppliedFiltersAdapter.FilterViewHolder>() {

    /**
     * Rebuilt by setFilters and shrunk by removeAppliedFilter. Its order is the chip order: it
     * follows the order of the filters passed in and, within one filter, the order of its data
     * entries.
     */
    private val items: MutableList<AppliedFilter> = mutableListOf()
    /**
     * Receives the modified copy of a Filter after a close tap. It defaults to a no-op, so taps
     * made before a listener is assigned are dropped.
     */
    var filterChangeListener: (Filter) -> Unit = ::ignoreFilter
    /**
     * Called with the unchecked copy of a single collection item before its chip is removed. It is
     * bound to a no-op handler.
     */
    val collectionItemListener: (FilterItemCollectionItem) -> Unit = ::ignoreCollectionItem
    /**
     * Called with the unchecked copy of a single color item before its chip is removed. It is
     * bound to a no-op handler.
     */
    val colorPickerListener: (Filter.FilterItemColorPicker) -> Unit = ::ignoreColorPicker

    /**
     * Read by bindCollectionItem as a caption prefix when it is not blank. The setter is private
     * to the adapter.
     */
    var title: String? = null
        private set

    /**
     * Run by removeAppliedFilter whenever the list is empty after a removal. The default body does
     * nothing.
     */
    private var emptyListener: () -> Unit = {
        onEmptyAction()
    }

    private var defaultListener: () -> Unit = {
        returnDefaultUnit()
    }

    /**
     * Clears the list and rebuilds it from scratch. Null or empty input still triggers a notify,
     * so old chips disappear. Filter kinds that no branch below matches produce no chip.
     */
    fun setFilters(filters: List<Filter>?) {
        this.items.clear()

        if (filters.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        filters.forEach { filter ->
            when (filter) {
                is Filter.FilterItemBoolean -> {
                    // A boolean filter yields one chip only while it is checked.
                    if (filter.isChecked) {
                        this.items.add(
                            AppliedFilter.AppliedFilterBoolean(
                                filter = filter
                            )
                        )
                    }
                }
                is Filter.FilterItemCollection -> {
                    // Adds one chip per checked entry and stores that entry's index, so the holder
                    // can show its name and uncheck the same entry. For example, data [a checked,
                    // b, c checked] gives two chips with positions 0 and 2.
                    filter.data?.forEachIndexed { index, data ->
                        if (data.isChecked) {
                            this.items.add(
                                AppliedFilter.AppliedFilterCollection(
                                    filter = filter,
                                    position = index
                                )
                            )
                        }
                    }
                }
                is Filter.FilterItemRange -> {
                    val range = filter.value
                    val rangeData = filter.data

                    // A range with a missing value or missing bounds yields no chip.
                    if (range != null && rangeData != null) {
                        // A side counts as unset when the chosen value equals the filter's outer
                        // bound. With bounds 0..10000: value 0..5000 leaves min unset and gives
                        // only a max chip; 500..10000 gives only a min chip; 500..5000 gives a min
                        // chip and then a max chip; 0..10000 gives none.
                        val minUndefined = (range.min == rangeData.min)
                        val maxUndefined = (range.max == rangeData.max)

                        when {
                            minUndefined && maxUndefined -> {
                                // do nothing
                            }
                            minUndefined -> {
                                this.items.add(
                                    AppliedFilter.AppliedFilterRangeMax(
                                        filter = filter
                                    )
                                )
                            }
                            maxUndefined -> {
                                this.items.add(
                                    AppliedFilter.AppliedFilterRangeMin(
                                        filter = filter
                                    )
                                )
                            }
                            else -> {
                                this.items.add(
                                    AppliedFilter.AppliedFilterRangeMin(
                                        filter = filter
                                    )
                                )

                                this.items.add(
                                    AppliedFilter.AppliedFilterRangeMax(
                                        filter = filter
                                    )
                                )
                            }
                        }
                    }
                }
                is Filter.FilterItemCollectionOptionNested -> {
                    val nested = filter.data
                        ?.firstOrNull()

                    // The block below is skipped only when a first entry exists and is checked. On
                    // the FAVORITE screen it always runs.
                    val checked = (nested == null || !nested.isChecked || this.screenType == ScreenType.FAVORITE)

                    if (checked) {
                        // A chip is added when any top-level entry is checked or has a checked
                        // child. Each filter gets a single chip, however many of its entries are
                        // checked.
                        val collectionItemNested = filter.data
                            ?.firstOrNull { nested ->
                                nested.isChecked || nested.data?.any { it.isChecked } == true
                            }

                        if (collectionItemNested != null) {
                            this.items.add(
                                AppliedFilter.AppliedFilterCollectionOptionNested(
                                    filter = filter
                                )
                            )
                        }
                    }
                }
                is Filter.FilterItemCollectionOption -> {
                    val first = filter.data
                        ?.firstOrNull()

                    // The first entry acts as the unselected state. A chip is added whenever the
                    // first entry is missing or unchecked, which matches
                    // onCollectionOptionChipClick re-checking the first entry on removal.
                    val checked = (first != null && first.isChecked)

                    if (!checked) {
                        this.items.add(
                            AppliedFilter.AppliedFilterCollectionOption(
                                filter = filter
                            )
                        )
                    }
                }
                is Filter.FilterCollectionColorPicker -> {
                    // Adds one chip per entry whose isChecked is true. A null isChecked counts as
                    // unchecked.
                    filter.data?.forEachIndexed { index, value ->
                        if (value.isChecked == true) {
                            this.items.add(
                                AppliedFilter.AppliedFilterColorPicker(
                                    filter = filter,
                                    position = index
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
        }

        // Every list change here is a full refresh, not a per-item notify.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // Each AppliedFilter subtype maps to exactly one bind method. Because the when is
        // exhaustive over the sealed class, a new subtype needs a branch here.
        when (val applied = this.items[position]) {
            is AppliedFilter.AppliedFilterBoolean -> holder.bindBoolean(applied.filter)
            is AppliedFilter.AppliedFilterCollection -> holder.bindCollection(applied.filter, applied.position)
            is AppliedFilter.AppliedFilterRangeMin -> holder.bindRangeMin(applied.filter)
            is AppliedFilter.AppliedFilterRangeMax -> holder.bindRangeMax(applied.filter)
            is AppliedFilter.AppliedFilterCollectionOption -> holder.bindCollectionOption(applied.filter)
            is AppliedFilter.AppliedFilterColorPicker -> holder.bindColorPicker(applied.filter, applied.position)
            is AppliedFilter.AppliedFilterCollectionOptionNested -> holder.bindNested(applied.filter)
            is AppliedFilter.AppliedFilterCollectionItem -> holder.bindCollectionItem(applied.filter)
            is AppliedFilter.AppliedFilterColorPickerItem -> holder.bindColorPickerItem(applied.filter)
        }
    }

    /**
     * Empties the chips without calling emptyListener, unlike removeAppliedFilter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearFilters() {
        this.items.clear()

        notifyDataSetChanged()
    }

    /**
     * All chips share one layout, so viewType plays no part.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.view_filter_chip, parent, false)
        return FilterViewHolder(view)
    }

    /**
     * Finds the entry by data class equality, so a new AppliedFilter built from the same filter
     * values matches the stored one. Only the first match is removed, and only that position is
     * notified.
     */
    fun removeAppliedFilter(filter: AppliedFilter) {
        val position = items.indexOfFirst { it == filter }

        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }

        // This runs after any call that leaves the list empty, even when nothing matched.
        if (items.size == 0) {
            emptyListener.invoke()
        }
    }

    private fun onEmptyAction() {
        // do nothing
    }

    private fun returnDefaultUnit() {
        // do nothing
    }

    private fun ignoreFilter(filter: Filter) {
        // do nothing
    }

    private fun ignoreColorPicker(filter: Filter.FilterItemColorPicker) {
        // do nothing
    }

    private fun ignoreCollectionItem(filter: FilterItemCollectionItem) {
        // do nothing
    }

    /**
     * Each instance is one chip. The position fields index into the wrapped filter's data list.
     */
    sealed class AppliedFilter {
        data class AppliedFilterBoolean(
            val filter: Filter.FilterItemBoolean
        ) : AppliedFilter()

        data class AppliedFilterCollection(
            val filter: Filter.FilterItemCollection,
            val position: Int
        ) : AppliedFilter()

        /**
         * A range with both sides set is stored as one Min entry and one Max entry that wrap the
         * same filter.
         */
        data class AppliedFilterRangeMin(
            val filter: Filter.FilterItemRange
        ) : AppliedFilter()

        data class AppliedFilterRangeMax(
            val filter: Filter.FilterItemRange
        ) : AppliedFilter()

        data class AppliedFilterCollectionOption(
            val filter: Filter.FilterItemCollectionOption
        ) : AppliedFilter()

        data class AppliedFilterCollectionOptionNested(
            val filter: Filter.FilterItemCollectionOptionNested
        ) : AppliedFilter()

        data class AppliedFilterColorPicker(
            val filter: Filter.FilterCollectionColorPicker,
            val position: Int
        ) : AppliedFilter()

        data class AppliedFilterColorPickerItem(
            val filter: Filter.FilterItemColorPicker
        ) : AppliedFilter()

        data class AppliedFilterCollectionItem(
            val filter: FilterItemCollectionItem
        ) : AppliedFilter()
    }

    /**
     * An inner class, so bind and click code can read the enclosing adapter's title, screenType
     * and listeners.
     */
    inner class FilterViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding: ViewFilterChipBinding

        init {
            binding = ViewFilterChipBinding.bind(itemView)
        }

        /**
         * The chip text is the filter name. The close tap goes to onBooleanChipClick.
         */
        fun bindBoolean(item: Filter.FilterItemBoolean) {
            binding.chip.bind(
                text = item.name,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onBooleanChipClick(this@AppliedFiltersAdapter, item) }
            )
        }

        fun bindCollection(filter: Filter.FilterItemCollection, position: Int) {
            // The caption prefix is used only when isNamed is true; null counts as false. It is
            // filter_caption formatted with the name, followed by a space.
            val captionStr =
                if (filter.isNamed == true) itemView.context.getString(R.string.filter_caption, filter.name) + " " else ""

            // position comes from setFilters, so it indexes the entry that was checked when the
            // list was built.
            val value = filter.data?.get(position)?.name

            binding.chip.bind(
                text = captionStr + value,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onCollectionChipClick(filter, position, this@AppliedFiltersAdapter) }
            )
        }

        fun bindRangeMin(filter: Filter.FilterItemRange) {
            val captionStr =
                if (filter.isNamed == true) itemView.context.getString(R.string.filter_caption, filter.name) + " " else ""

            // The min is cut toward zero by toInt before thousands formatting, so 1499.9 is shown
            // from "1499". The unit is the second format argument of filter_range_min.
            val value = filter.value?.min?.toInt()
            val valueStr = itemView.context.getString(R.string.filter_range_min, formatThousandsDecimal(value.toString()), filter.unit)

            binding.chip.bind(
                text = captionStr + valueStr,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onRangeMinChipClick(filter, this@AppliedFiltersAdapter) }
            )
        }

        fun bindRangeMax(filter: Filter.FilterItemRange) {
            val captionStr =
                if (filter.isNamed == true) itemView.context.getString(R.string.filter_caption, filter.name) + " " else ""

            // The max is cut toward zero by toInt in the same way and formatted through
            // filter_range_max with the unit.
            val value = filter.value?.max?.toInt()
            val valueStr = itemView.context.getString(R.string.filter_range_max, formatThousandsDecimal(value.toString()), filter.unit)

            binding.chip.bind(
                text = captionStr + valueStr,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onRangeMaxChipClick(filter, this@AppliedFiltersAdapter) }
            )
        }

        fun bindCollectionItem(filter: FilterItemCollectionItem) {
            // When title is not blank, the text is the caption with the title followed by
            // filter_collection_item_value with the item name. Otherwise the text is just the
            // name.
            val value = if ((this@AppliedFiltersAdapter.title != null)
                && (!this@AppliedFiltersAdapter.title.isNullOrBlank())
            ) {
                itemView.context.getString(R.string.filter_caption, this@AppliedFiltersAdapter.title) +
                    itemView.context.getString(R.string.filter_collection_item_value, filter.name)
            } else {
                filter.name
            }

            binding.chip.bind(
                text = value,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onCollectionItemChipClick(this@AppliedFiltersAdapter, filter) }
            )
        }

        fun bindCollectionOption(filter: Filter.FilterItemCollectionOption) {
            val captionStr =
                if (filter.isNamed == true) itemView.context.getString(R.string.filter_caption, filter.name) + " " else ""

            // Shows the name of the first checked entry, which is the same entry the close handler
            // later unchecks.
            val value = filter.data?.firstOrNull { it.isChecked }?.name

            binding.chip.bind(
                text = captionStr + value,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onCollectionOptionChipClick(filter, this@AppliedFiltersAdapter) }
            )
        }

        fun bindNested(filter: Filter.FilterItemCollectionOptionNested) {
            // -1 means nothing was found. The scan keeps the last checked index. A checked child
            // also sets its parent's index, so [A checked, B with child b1 checked] ends with
            // parent 1 and child 0.
            var checkedParentCollectionItem = -1
            var checkedChildCollectionItem = -1

            filter.data?.forEachIndexed { index, collectionItem ->
                if (collectionItem.isChecked) {
                    checkedParentCollectionItem = index
                }

                collectionItem.data?.forEachIndexed { childIndex, child ->
                    if (child.isChecked) {
                        checkedChildCollectionItem = childIndex
                        checkedParentCollectionItem = index
                    }
                }
            }

            // A child name takes priority over a parent name. The text is empty when nothing is
            // checked.
            val value: String? = when {
                checkedChildCollectionItem >= 0 -> {
                    filter.data?.get(checkedParentCollectionItem)?.data?.get(checkedChildCollectionItem)?.name
                }
                checkedParentCollectionItem >= 0 -> {
                    filter.data?.get(checkedParentCollectionItem)?.name
                }
                else -> ""
            }

            binding.chip.bind(
                text = value,
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onNestedChipClick(filter, checkedParentCollectionItem, checkedChildCollectionItem, this@AppliedFiltersAdapter) }
            )
        }

        fun bindColorPicker(filter: Filter.FilterCollectionColorPicker, position: Int) {
            // Name and color are read from the entry at position. The color falls back to an empty
            // string when the entry or its color is null.
            binding.chip.bindWithColor(
                text = filter.data?.get(position)?.name,
                color = filter.data?.get(position)?.color ?: "",
                chipState = ButtonState.Activated,
                closeIconVisible = true,
                onCloseClickListener = { onColorPickerChipClick(filter, position, this@AppliedFiltersAdapter) }
            )
        }

        fun bindColorPickerItem(filter: Filter.FilterItemColorPicker) {
            // The chip is bound only when the name is not blank.
            if (!filter.name.isNullOrBlank()) {
                binding.chip.bindWithColor(
                    text = filter.name,
                    color = filter.color ?: "",
                    chipState = ButtonState.Activated,
                    closeIconVisible = true,
                        onCloseClickListener = { onColorPickerItemChipClick(this@AppliedFiltersAdapter, filter) }
                )
            }
        }

        /**
         * Logs the change with the name defaulting to "" and the data type defaulting to "bool".
         * It then sends an unchecked copy to the listener. The chip itself is not removed here;
         * the list changes only through setFilters or removeAppliedFilter.
         */
        private fun onBooleanChipClick(adapter: AppliedFiltersAdapter, category: Filter.FilterItemBoolean) {
            adapter.analytics.trackFilterChange(
                adapter.screenType,
                category.name ?: "",
                category.dataType ?: "bool",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                false,
            )
            val newFilter = category.copy(isChecked = false)
            adapter.filterChangeListener.invoke(newFilter)
        }

        private fun onCollectionChipClick(category: Filter.FilterItemCollection, position: Int, adapter: AppliedFiltersAdapter) {
            val data = category.data
            // The entry is unchecked in place first, so the name read for analytics comes from the
            // same entry and the copy below carries the changed list.
            data?.get(position)?.isChecked = false

            adapter.analytics.trackFilterChange(
                adapter.screenType,
                category.name ?: "",
                category.dataType ?: "collection",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                false,
                data?.get(position)?.name ?: ""
            )
            val newFilter = category.copy(data = data)
            adapter.filterChangeListener.invoke(newFilter)
        }

        /**
         * The listener gets the unchecked copy. Removal uses the original item because equality
         * includes isChecked, so an entry built from newItem would not match the stored one.
         */
        private fun onCollectionItemChipClick(adapter: AppliedFiltersAdapter, item: FilterItemCollectionItem) {
            val newItem = item.copy(isChecked = false)
            adapter.collectionItemListener.invoke(newItem)
            adapter.removeAppliedFilter(AppliedFilter.AppliedFilterCollectionItem(filter = item))
        }

        private fun onCollectionOptionChipClick(category: Filter.FilterItemCollectionOption, adapter: AppliedFiltersAdapter) {
            val data = category.data
            var filterValue: String? = null

            // Unchecks the current selection and keeps its name for analytics. It then checks the
            // first entry, which restores the default state that setFilters does not list. For
            // example, [Any, Red checked] becomes [Any checked, Red]. If the first entry was the
            // checked one, it ends up checked again.
            val checkedItem = data?.indexOfFirst { it.isChecked }
            if (checkedItem != null && checkedItem >= 0) {
                val item = data[checkedItem]
                item.isChecked = false
                filterValue = item.name
            }

            data?.firstOrNull()?.also { item ->
                item.isChecked = true
            }

            // Unlike the other handlers, this call passes true as the fifth argument.
            adapter.analytics.trackFilterChange(
                adapter.screenType,
                category.name ?: "",
                category.dataType ?: "collection_option",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                true,
                filterValue ?: ""
            )

            val newFilter = category.copy(data = data)
            adapter.filterChangeListener.invoke(newFilter)
        }

        @Suppress("ComplexRedundantLet")
        private fun onNestedChipClick(
            category: Filter.FilterItemCollectionOptionNested,
            checkedParentCollectionItem: Int,
            checkedChildCollectionItem: Int,
            adapter: AppliedFiltersAdapter
        ) {
            val data = category.data

            var filterValueName: String? = null

            // Clears the child when a child index was captured, otherwise the parent. The name for
            // analytics is read from the same entry afterwards.
            if (checkedChildCollectionItem >= 0) {
                data
                    ?.get(checkedParentCollectionItem)
                    ?.let { parent ->
                        parent.data?.get(checkedChildCollectionItem)?.let { child ->
                            child.isChecked = false
                        }
                    }
                data
                    ?.get(checkedParentCollectionItem)
                    ?.let { parent ->
                        filterValueName = parent.data?.get(checkedChildCollectionItem)?.name
                    }
            } else {
                data
                    ?.get(checkedParentCollectionItem)
                    ?.let { parent ->
                        parent.isChecked = false
                    }

                data
                    ?.get(checkedParentCollectionItem)
                    ?.let { parent ->
                        filterValueName = parent.name
                    }
            }

            // On the SEARCH screen the first top-level entry is re-checked after the clear. Other
            // screens leave every entry except the cleared one as it was.
            if (adapter.screenType == ScreenType.SEARCH) {
                data
                    ?.firstOrNull()
                    ?.let { tree ->
                        tree.isChecked = true
                    }
            }

            adapter.analytics.trackFilterChange(
                adapter.screenType,
                category.name ?: "",
                category.dataType ?: "collection_option_nested",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                false,
                filterValueName ?: ""
            )

            val newFilter = category.copy(data = data)
            adapter.filterChangeListener.invoke(newFilter)
        }

        private fun onColorPickerChipClick(category: Filter.FilterCollectionColorPicker, position: Int, adapter: AppliedFiltersAdapter) {
            val data = category.data
            // Same pattern as the collection handler: the entry is unchecked in place, then logged
            // and passed on as a copy that shares the list.
            data?.get(position)?.isChecked = false

            adapter.analytics.trackFilterChange(
                adapter.screenType,
                category.name ?: "",
                category.dataType ?: "collection_color_picker",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                false,
                data?.get(position)?.name ?: ""
            )

            val newFilter = category.copy(data = data)
            adapter.filterChangeListener.invoke(newFilter)
        }

        private fun onColorPickerItemChipClick(adapter: AppliedFiltersAdapter, item: Filter.FilterItemColorPicker) {
            // The listener gets the unchecked copy. The original item is used for removal so that
            // equality matches the stored entry.
            val newItem = item.copy(isChecked = false)
            adapter.colorPickerListener.invoke(newItem)
            adapter.removeAppliedFilter(AppliedFilter.AppliedFilterColorPickerItem(filter = item))
        }

        private fun onRangeMinChipClick(filter: Filter.FilterItemRange, adapter: AppliedFiltersAdapter) {
            // Resets min to the lower bound and keeps the chosen max; nulls become 0.0. With
            // bounds 0..10000 and value 500..5000 the result is 0..5000, which setFilters then
            // lists as a max chip only.
            val range = FilterItemRangeValue(min = filter.data?.min ?: 0.0, max = filter.value?.max ?: 0.0)

            // screenType resolves to the enclosing adapter's property. The logged range uses the
            // values before the reset, for example "500.0-5000.0".
            adapter.analytics.trackFilterChange(
                screenType,
                filter.name ?: "",
                filter.dataType ?: "range",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                false,
                "${filter.value?.min}-${filter.value?.max}"
            )
            val newFilter = filter.copy(value = range)

            adapter.filterChangeListener.invoke(newFilter)
        }

        private fun onRangeMaxChipClick(filter: Filter.FilterItemRange, adapter: AppliedFiltersAdapter) {
            // Resets max to the upper bound and keeps the chosen min; nulls become 0.0. With
            // bounds 0..10000 and value 500..5000 the result is 500..10000, which setFilters then
            // lists as a min chip only.
            val range = FilterItemRangeValue(min = filter.value?.min ?: 0.0, max = filter.data?.max ?: 0.0)

            adapter.analytics.trackFilterChange(
                screenType,
                filter.name ?: "",
                filter.dataType ?: "range",
                FilterChangeFrom.APPLIED_FILTERS.toString(),
                false,
                "${filter.value?.min}-${filter.value?.max}"
            )
            val newFilter = filter.copy(value = range)

            adapter.filterChangeListener.invoke(newFilter)
        }
    }
}
