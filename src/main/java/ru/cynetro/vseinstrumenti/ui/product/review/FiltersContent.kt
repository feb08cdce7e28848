/*
 * Draws the chips row of the reviews list: a sort chip and, when a usable boolean filter is
 * present, a toggle chip for it. The row keeps no state of its own, because every value it shows
 * is computed in FiltersViewHolder.bind and passed in. Each tap is forwarded to the adapter's
 * listener, and nothing happens when no listener is set. The filter chip changes isChecked on the
 * matching entry of the passed filters list in place, then sends that same list to
 * onFiltersChanged.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chip.Chip
import chip.ChipContent
import com.zenderia.ui.controls.chip.ViChipSize
import com.zenderia.ui.controls.chip.ViChipStyle
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.data.model.Filter
import theme.AppColors

@Composable
fun FiltersContent(
    sortChanged: Boolean,
    sortName: String,
    isFilterAvailable: Boolean,
    fib: Filter.FilterItemBoolean?,
    isChecked: Boolean,
    filterName: String,
    adapter: ReviewsAdapter,
    item: ReviewWrapper?,
    filters: ArrayList<Filter>?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColors.Panel.background,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The sort chip is highlighted and closable only when the selected sort differs from the
        // first sort type. Closing it reselects that first type, and tapping it reports
        // onSortDismissed.
        Chip(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            size = ViChipSize.Regular,
            style = ViChipStyle.Fill,
            active = sortChanged,
            label = sortName,
            closable = sortChanged,
            onClose = { selectDefaultSort(adapter, item) },
            content = ChipContent.Content(Icons.Sort),
            onClick = { clearSort(adapter) }
        )

        // The boolean filter chip is shown only when the filter exists and is not blocked
        if (isFilterAvailable && fib != null && filters != null) {
            // Both closing and tapping the chip flip the same filter. The count overlay is built
            // only when total is non-null, because FilterTotalContent prints total directly.
            Chip(
                modifier = Modifier.padding(top = 16.dp),
                size = ViChipSize.Regular,
                style = ViChipStyle.Fill,
                active = isChecked,
                label = filterName,
                closable = isChecked,
                onClose = { toggleBoolFilter(filters, fib, adapter) },
                overlay = if (fib.total != null) {
                    { FilterTotalContent(fib) }
                } else {
                    // With a null total the chip has no count badge.
                    null
                },
                onClick = { toggleBoolFilterTotal(filters, fib, adapter) }
            )
        }
    }
}

/**
 * Sends the first sort type of the item's settings. The value is null when the item, its settings
 * or its sortTypes are missing or empty.
 */
private fun selectDefaultSort(adapter: ReviewsAdapter, item: ReviewWrapper?) {
    adapter.getListener()?.onSortSelected(item?.reviewsSettings?.sortTypes?.firstOrNull())
}

private fun clearSort(adapter: ReviewsAdapter) {
    adapter.getListener()?.onSortDismissed()
}

/**
 * Finds the first entry with the same filterId and, if it is a FilterItemBoolean, sets it to the
 * negation of fib's state: if fib.isChecked is false, the entry becomes true. If nothing matches,
 * the unchanged list is still sent.
 */
private fun toggleBoolFilter(items: ArrayList<Filter>, fib: Filter.FilterItemBoolean, adapter: ReviewsAdapter) {
    (items.firstOrNull { it.filterId == fib.filterId } as? Filter.FilterItemBoolean)?.isChecked = !fib.isChecked
    adapter.getListener()?.onFiltersChanged(items)
}

/**
 * Runs the same steps as toggleBoolFilter and is wired to the chip's tap, while toggleBoolFilter
 * is wired to its close action.
 */
private fun toggleBoolFilterTotal(items: ArrayList<Filter>, fib: Filter.FilterItemBoolean, adapter: ReviewsAdapter) {
    (items.firstOrNull { it.filterId == fib.filterId } as? Filter.FilterItemBoolean)?.isChecked = !fib.isChecked
    adapter.getListener()?.onFiltersChanged(items)
}
