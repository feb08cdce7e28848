/*
 * Renders a collapsible filter section for a collection of options. A header row toggles expansion
 * and shows how many options are checked. The expanded body lays out option chips in a flow,
 * limited by a row count and an item count, and may add a "show all" button below. Selection is
 * kept locally as a list of checked ids, which is reseeded whenever collection.data changes. Each
 * chip tap rebuilds the collection with updated isChecked flags and hands it to onChanged, and the
 * layout pass also decides whether the button appears.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import typography.AppTypography

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import theme.AppColors
import app.ui.compose.renderIcon
import app.ui.modifier.appClickable
import chip.Chip
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.chip.ViChipSize
import com.zenderia.ui.controls.chip.ViChipStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CollectionFilter(
    modifier: Modifier = Modifier,
    collection: Filter.FilterItemCollection,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onChanged: (Filter.FilterItemCollection) -> Unit,
    canUncheck: (String?) -> Boolean,
    canCheck: (String?) -> Boolean,
    onSeeAll: () -> Unit,
    onExpandedChange: ((Boolean) -> Unit)? = null
) {
    // Seeded from collection.isOpened only on first composition, with null treated as closed;
    // rememberSaveable keeps the expanded state across configuration changes.
    val opened = rememberSaveable { mutableStateOf(collection.isOpened == true) }
    // Written during the measure pass of the SubcomposeLayout below and read afterwards when
    // deciding whether to show the button.
    val hasMoreToShow = rememberSaveable { mutableStateOf(false) }
    // Plain remember with no key, so this initial value is computed once; later changes to the
    // collection reach it only through the LaunchedEffect below.
    val checkedItemsIds = remember { mutableStateOf(collection.data?.filter { it.isChecked }?.map { it.id } ?: emptyList()) }
    // Restarts whenever collection.data changes by equality and overwrites any local selection
    // with the checked flags from the new data; on the first composition it simply recomputes the
    // same list.
    LaunchedEffect(collection.data) {
        checkedItemsIds.value = collection.data?.filter { it.isChecked }?.map { it.id } ?: emptyList()
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .appClickable {
                    // The callback receives the value after toggling, so true means the section
                    // has just opened.
                    opened.value = opened.value.not()
                    onExpandedChange?.invoke(opened.value)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows "name, unit" when unit is non-empty, otherwise the name alone, or an empty
            // string when the name is null.
            Text(
                text = collection.unit.takeIf { !it.isNullOrEmpty() }?.let { unit -> "${collection.name}, ${unit}" } ?: collection.name.orEmpty(),
                modifier = Modifier.weight(1f),
                style = AppTypography.Body.medium,
            )
            // The count badge appears only when at least one id is checked.
            if (checkedItemsIds.value.isNotEmpty()) {
                Text(
                    text = checkedItemsIds.value.size.toString(),
                    color = AppColors.Text.secondary,
                    style = AppTypography.Body.medium,
                )
            }
            renderIcon(
                modifier = Modifier
                    .then(Modifier.padding(start = 12.dp)),
                icon = if (opened.value) Icons.ArrowUp else Icons.ArrowDown,
                size = IconSize.XSmall,
                tint = AppColors.AppColorSet.primary,
            )
        }
        AnimatedVisibility(
            visible = opened.value,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // In popular mode, only popular or already checked items are listed. sortedBy on
            // !isChecked puts checked items first because false sorts before true, and the sort is
            // stable, so each group keeps its original order.
            val filterItems = if (collection.isPopular == true) {
                collection.data?.filter { it.isPopular == true || it.isChecked }?.sortedBy { !it.isChecked } ?: emptyList()
            } else {
                collection.data?.sortedBy { !it.isChecked } ?: emptyList()
            }

            SubcomposeLayout { constraints ->
                val spacing = 8.dp.roundToPx()
                val rowWidth = constraints.maxWidth
                // Dropping minWidth lets each chip report its natural width rather than being
                // stretched to the row.
                val looseConstraints = constraints.copy(minWidth = 0)

                // A measuring pass only: these chips are never placed and exist just to learn each
                // chip's width.
                val measuredChips = filterItems.mapIndexed { index, item ->
                    subcompose("chip_$index") {
                        Chip(
                            size = ViChipSize.Regular,
                            style = ViChipStyle.Outline,
                            enabled = item.isBlocked != true,
                            active = checkedItemsIds.value.contains(item.id),
                            label = item.name ?: "",
                            closable = false,
                        )
                    }.first().measure(looseConstraints)
                }

                var currentRow = 1
                var itemsOnFirstRows = 0
                val maxRows = 8
                val maxItems = 16
                var currentRowWidth = 0

                // Counts how many chips fit into at most maxRows rows, capped at maxItems chips.
                for (placeable in measuredChips) {
                    if (itemsOnFirstRows >= maxItems) {
                        break
                    }
                    val chipWidth = placeable.width
                    // currentRowWidth already includes spacing after each chip. Example: with
                    // rowWidth 300, spacing 8 and 120-wide chips, the widths go 128, then 256, and
                    // the third chip gives 376 > 300, so it starts row 2.
                    if (currentRowWidth + chipWidth > rowWidth) {
                        currentRow++
                        if (currentRow > maxRows) {
                            break
                        }
                        // The new row begins with this chip plus its trailing spacing.
                        currentRowWidth = chipWidth + spacing
                    } else {
                        currentRowWidth += chipWidth + spacing
                    }
                    itemsOnFirstRows++
                }

                // True when the loop stopped early on either limit. Example: 20 narrow items that
                // all fit in width still stop at 16, so the button is shown.
                hasMoreToShow.value = currentRow > maxRows || filterItems.size > itemsOnFirstRows

                // Composes the real, interactive chips, limited to the count computed above, and
                // measures them with the incoming constraints.
                val itemsPlaceables = subcompose("flow") {
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A blocked item stays enabled while it is checked, so it can still be
                        // unchecked.
                        filterItems.take(itemsOnFirstRows).forEach { item ->
                            Chip(
                                size = ViChipSize.Regular,
                                style = ViChipStyle.Outline,
                                enabled = item.isBlocked != true || checkedItemsIds.value.contains(item.id),
                                active = checkedItemsIds.value.contains(item.id),
                                label = item.name ?: "",
                                closable = false,
                                onClick = {
                                    val ids = checkedItemsIds.value.toMutableList()
                                    if (ids.contains(item.id)) {
                                        // Toggles the tapped id and stores a new list, so the
                                        // state change is observed.
                                        ids.remove(item.id)
                                    } else if (!ids.contains(item.id)) {
                                        ids.add(item.id)
                                    }
                                    checkedItemsIds.value = ids
                                    val isChecked = checkedItemsIds.value.contains(item.id)
                                    val trackCheck = isChecked && canUncheck(collection.filterId)
                                    val trackUncheck = !isChecked && canCheck(collection.filterId)
                                    if (trackCheck || trackUncheck) {
                                        // A check is tracked only when canUncheck(filterId)
                                        // returns true, and an uncheck only when
                                        // canCheck(filterId) returns true. The source is always
                                        // POPULAR_FILTERS, and dataType defaults to "collection".
                                        analyticsManager.trackFilterChange(
                                            screenType,
                                            collection.name ?: "",
                                            collection.dataType ?: "collection",
                                            FilterChangeFrom.POPULAR_FILTERS.toString(),
                                            isChecked,
                                        )
                                    }
                                    val updatedData = collection.data?.map {
                                        // Rewrites every item in the full data list, including
                                        // items hidden by the popular filter or the item cap, by
                                        // matching against the checked ids.
                                        it.copy(isChecked = checkedItemsIds.value.contains(it.id))
                                    }
                                    onChanged(collection.copy(data = ArrayList(updatedData)))
                                },
                            )
                        }
                    }
                }.map { it.measure(constraints) }

                // Uses the tallest placeable as the height, or 0 when none was produced; each
                // placeable is placed at the origin.
                val height = itemsPlaceables.maxOfOrNull { it.height } ?: 0
                layout(constraints.maxWidth, height) {
                    itemsPlaceables.forEach {
                        it.place(0, 0)
                    }
                }
            }
        }
        // Shown only while the section is open, and either in popular mode or when not every item
        // fit. The label falls back to the string resource when popularTitle is null.
        if ((collection.isPopular == true || hasMoreToShow.value) && opened.value) {
            Button(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .width(164.dp)
                    .height(28.dp),
                style = ButtonStyle.Fill,
                size = ButtonSize.Small,
                colors = ButtonColorScheme.LightScheme(),
                text = collection.popularTitle ?: stringResource(R.string.filter_show_all),
                trailingIcon = Icons.SmallArrowRight,
            ) { onSeeAll.invoke() }
        }
    }
}
