/*
 * Shows a boolean filter as a label and a switch. The row click and the switch run the same steps:
 * flip the local isChecked, send an analytics event if the change counts as popular, and report a
 * copy of the filter with isChecked inverted. A LaunchedEffect keyed on filter.isChecked copies
 * the parent's value into the local state whenever it changes.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.modifier.appClickable as clickableWhen
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import typography.AppTypography as TextStyles
import androidx.compose.material3.Switch as Toggle

@Composable
fun BoolFilter(
    modifier: Modifier = Modifier,
    filter: Filter.FilterItemBoolean,
    analyticsManager: AnalyticsManager,
    type: ScreenType,
    onFilterChanged: (Filter.FilterItemBoolean) -> Unit,
    isPopularOnEnable: (String) -> Boolean,
    isPopularOnDisable: (String) -> Boolean
) {
    var isChecked by remember { mutableStateOf(filter.isChecked) }

    LaunchedEffect(filter.isChecked) {
        isChecked = filter.isChecked
    }

    // A null isBlocked counts as not blocked. A blocked filter that is already checked stays
    // enabled, so it can still be turned off. For example, blocked and unchecked means disabled,
    // while blocked and checked means enabled.
    val isEnabled = !(filter.isBlocked ?: false) || isChecked

    Row(
        modifier = modifier.clickableWhen(isEnabled) {
            isChecked = !isChecked
            // These use the incoming filter.isChecked, not the local state. For example, with the
            // filter off, only isPopularOnEnable(filterId) decides whether an event is tracked,
            // and the event records true as the new value.
            val isEnable = !filter.isChecked && isPopularOnEnable(filter.filterId)
            val isDisable = filter.isChecked && isPopularOnDisable(filter.filterId)
            if (isEnable || isDisable) {
                analyticsManager.trackFilterChange(
                    type,
                    filter.name ?: "",
                    filter.dataType ?: "bool",
                    FilterChangeFrom.POPULAR_FILTERS.toString(),
                    !filter.isChecked
                )
            }
            // The new value is derived from filter.isChecked. A second tap before the parent
            // passes in an updated filter reports the same value again.
            onFilterChanged(
                filter.copy(isChecked = !filter.isChecked)
            )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = filter.name ?: "",
            modifier = Modifier.weight(1f),
            style = TextStyles.Filter.Bool.label
        )
        // The Boolean argument of onCheckedChange is ignored. The handler repeats the row-click
        // logic, so both paths produce the same local flip, analytics check and callback.
        Toggle(
            checked = isChecked,
            enabled = isEnabled,
            onCheckedChange = {
                isChecked = !isChecked
                val isEnable = !filter.isChecked && isPopularOnEnable(filter.filterId)
                val isDisable = filter.isChecked && isPopularOnDisable(filter.filterId)
                if (isEnable || isDisable) {
                    analyticsManager.trackFilterChange(
                        type,
                        filter.name ?: "",
                        filter.dataType ?: "bool",
                        FilterChangeFrom.POPULAR_FILTERS.toString(),
                        !filter.isChecked
                    )
                }
                onFilterChanged(
                    filter.copy(isChecked = !filter.isChecked)
                )
            }
        )
    }
}
