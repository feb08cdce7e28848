/*
 * Renders one collapsible filter section: a header row with the title, the selected value and an
 * arrow, and below it an animated list of selectable values. Whether the section is open lives in
 * saveable local state. The selection is kept in a local copy of the option, which is rebuilt
 * whenever the caller passes a new data list. Picking a value updates that local copy first and
 * then hands a modified copy of the incoming option to onOptionChange. Popular sections list only
 * their popular values and add a button that forwards to onClick.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import app.ui.compose.renderIcon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import theme.AppColors
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import filter.chips.FilterItem
import app.ui.modifier.appClickable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import typography.AppTypography

/**
 * shouldTrack is called with the option's filterId on every value click to decide whether
 * analytics is sent for that change.
 */
@Composable
fun FilterOptionItem(
    modifier: Modifier = Modifier,
    option: Filter.FilterItemCollectionOption,
    analytics: AnalyticsManager,
    screenType: ScreenType,
    onOptionChange: (Filter.FilterItemCollectionOption) -> Unit,
    shouldTrack: (filterId: String?) -> Boolean,
    onClick: () -> Unit,
    onExpandedChange: ((Boolean) -> Unit)? = null
) {
    // The state is saved across recreation and is not keyed on the option, so once it exists, a
    // later change to isOpened from the caller does not open or close the section. A null isOpened
    // starts the section collapsed.
    val expandedState = rememberSaveable { mutableStateOf(option.isOpened == true) }
    // Keyed on option.data, so a new data list from the caller discards local selection edits and
    // restarts from the passed option, while the same list keeps them.
    val optionState = remember(option.data) { mutableStateOf(option) }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        // For example, name "Power" with unit "W" gives "Power, W". A null or empty unit leaves
        // just the name, and a null name gives an empty title.
        val title = if (!option.unit.isNullOrEmpty()) "${option.name}, ${option.unit}" else option.name.orEmpty()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .appClickable {
                    // The toggled value is read back right after the write, so onExpandedChange
                    // receives the new open state.
                    expandedState.value = !expandedState.value
                    onExpandedChange?.invoke(expandedState.value)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(2f),
                style = AppTypography.Body.Regular.textStyle
            )

            // Only the first checked item's name is shown. With no checked item, or a checked item
            // with a null name, the slot is left out and the title takes all the free width.
            option.data?.firstOrNull { it.isChecked }?.name?.let {
                // With the title weighted 2 and this box weighted 1, the value gets one third of
                // the width left after the arrow icon.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    Text(
                        text = it,
                        color = AppColors.TextColorSet.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = AppTypography.Body.Regular.textStyle
                    )
                }
            }

            renderIcon(
                modifier = Modifier.padding(start = 12.dp),
                icon = if (expandedState.value) Icons.ArrowUp else Icons.ArrowDown,
                size = IconSize.XSmall,
                tint = AppColors.AppColorSet.icon
            )
        }

        // Only the list's height is animated; the arrow icon and the button below switch at once
        // on the same state.
        AnimatedVisibility(
            visible = expandedState.value,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                // Popular sections list only items flagged popular. The click handler still maps
                // over the full data, so hidden items are unchecked as well when another value is
                // picked.
                val items = (if (optionState.value.isPopular == true) {
                    optionState.value.data?.filter { it.isPopular == true }
                } else {
                    optionState.value.data
                })
                // rows are keyed by the current item list
                key(optionState.value.data) {
                    // Each row's handler updates the local copy, then reports a copy of the passed
                    // option with the new list, not the local copy.
                    items?.let { list ->
                        list.forEach { item ->
                            FilterItem(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                                item = item,
                                onClick = { changedItem: FilterItemCollectionItem ->
                                    val list =
                                        optionState.value.data?.map {
                                            // Selection is single choice. When the clicked item
                                            // comes back checked, an item stays checked only if
                                            // its id matches. For example, A checked and B clicked
                                            // gives A unchecked and B checked. An item that comes
                                            // back unchecked leaves every item as it was.
                                            if (changedItem.isChecked) {
                                                it.copy(isChecked = it.id == changedItem.id)
                                            } else {
                                                it
                                            }
                                        }
                                    if (shouldTrack(option.filterId)) {
                                        // Tracking runs before the state changes. the data type falls
                                        // back to "collection_option" when dataType is null.
                                        analytics.trackFilterChange(
                                            screenType,
                                            option.name.orEmpty(),
                                            option.dataType ?: "collection_option",
                                            FilterChangeFrom.POPULAR_FILTERS.toString(),
                                            true
                                        )
                                    }
                                    optionState.value =
                                        optionState.value.copy(data = ArrayList(list))
                                    onOptionChange(option.copy(data = ArrayList(list)))
                                }
                            )
                        }
                    }
                }
            }
        }

        // The button is shown only for popular sections while they are open. Its text falls back
        // to the string resource when popularTitle is null.
        if (option.isPopular == true && expandedState.value) {
            Button(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .width(164.dp).height(28.dp),
                style = ButtonStyle.Fill,
                size = ButtonSize.Small,
                colors = ButtonColorScheme.MonochromeScheme(),
                text = option.popularTitle ?: stringResource(id = R.string.catalog_filter_more),
                trailingIcon = Icons.SmallArrowRight,
                onClick = onClick
            )
        }
    }
}
