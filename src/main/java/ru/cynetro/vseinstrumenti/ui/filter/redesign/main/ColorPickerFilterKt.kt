/*
 * Draws a collapsible filter section for a collection of color-picker items and reports each
 * selection change as a new copy of the picker. The header row switches an opened flag and shows
 * the name, the number of checked items and an arrow. While opened, the items are laid out as
 * wrapping chips, sorted checked-first and, in popular mode, cut down to popular or checked ones.
 * Every chip change updates a local id list, may send an analytics event and emits a copy of the
 * picker whose flags are rebuilt from that list. Popular mode adds a show-more button below the
 * open chips.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import app.ui.compose.renderIcon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import filter.chips.ColorPicker
import theme.AppColors
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import app.ui.modifier.appClickable as clickableArea
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter.FilterCollectionColorPicker
import typography.AppTypography

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorPickerFilter(
    modifier: Modifier = Modifier,
    picker: FilterCollectionColorPicker,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onChanged: (FilterCollectionColorPicker) -> Unit,
    isTrackingChecked: (String) -> Boolean,
    isTrackingUnchecked: (String) -> Boolean,
    onPopularClick: () -> Unit,
    onOpenedChanged: ((Boolean) -> Unit)? = null
) {
    // Saved across recreation and not keyed, so picker.isOpened is read only on first composition
    // and later changes to it are ignored; null starts the section closed.
    val opened = rememberSaveable { mutableStateOf(picker.isOpened ?: false) }
    // Keyed on picker.data, so a new data list from the caller rebuilds the ids, while local edits
    // last until then; with items a checked, b unchecked, c checked this gives [a, c] and the
    // header shows 2.
    val selectedIds = remember(picker.data) { mutableStateOf(picker.data?.filter { it.isChecked == true }?.map { it.id } ?: emptyList()) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header row is the tap target for opening and closing the section.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 12.dp
                )
                .clickableArea {
                    // The state is flipped first, so the callback receives the new value.
                    opened.value = !opened.value
                    onOpenedChanged?.invoke(opened.value)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = picker.name.orEmpty(),
                style = AppTypography.Body.Regular.medium
            )
            // The count is hidden when nothing is checked, rather than showing 0.
            if (selectedIds.value.isNotEmpty())
                Text(
                    text = selectedIds.value.size.toString(),
                    color = AppColors.Content.secondary,
                    style = AppTypography.Body.Regular.medium
                )
            // Arrow up means the section is open and a tap will close it.
            renderIcon(
                modifier = Modifier.padding(
                    start = 12.dp
                ),
                icon = if (opened.value) Icons.ArrowUp else Icons.ArrowDown,
                size = IconSize.XSmall,
                tint = AppColors.Icon.primary
            )
        }

        // Chips expand into view when opened and shrink away when closed.
        AnimatedVisibility(
            visible = opened.value,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // Popular mode shows only popular or already checked items
            val items = if (picker.isPopular == true) {
                // sortedWith is stable, so each group keeps its source order: [a, b checked, c, d
                // checked] becomes [b, d, a, c]; null data gives null items and no chips.
                picker.data?.filter { it.isPopular == true || it.isChecked == true }
                    ?.sortedWith(CheckedFirstComparator())
            } else picker.data?.sortedWith(CheckedFirstOrderComparator())

            // Chips wrap onto new lines, centred, with 8 dp between them both across and down.
            FlowRow(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(AppColors.Background.surface)
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each chip's callback works from the latest selectedIds value rather than from
                // the item's own flag.
                items?.forEach { item ->
                    ColorPicker(
                        picker = item,
                        onChange = { checked ->
                            val ids = selectedIds.value.toMutableList()
                            if (checked.isChecked == true) ids.add(checked.id)
                            else ids.remove(checked.id)
                            selectedIds.value = ids

                            if ((checked.isChecked == true && isTrackingChecked(picker.filterId)) ||
                                (checked.isChecked == false && isTrackingUnchecked(picker.filterId))
                            ) {
                                // Tracking runs only when the matching predicate allows it. A null
                                // isChecked matches neither branch and is never tracked, though it
                                // is removed from ids. The source is always reported as popular
                                // filters.
                                // Screen, filter name, data type, change source and checked.
                                analyticsManager.trackFilterChange(
                                    screenType,
                                    picker.name.orEmpty(),
                                    picker.dataType ?: "collection_color_picker",
                                    FilterChangeFrom.POPULAR_FILTERS.toString(),
                                    checked.isChecked
                                )
                            }

                            onChanged.invoke(
                                picker.copy(
                                    data = picker.data?.map {
                                        // Rebuilt from the full picker.data, not the filtered
                                        // list, so hidden non-popular items are kept and any item
                                        // missing from ids, including one with a null flag,
                                        // becomes false.
                                        it.copy(isChecked = ids.contains(it.id))
                                    }
                                )
                            )
                        }
                    )
                }
            }
        }

        // Shown only in popular mode while the section is open.
        if (picker.isPopular == true && opened.value) {
            // The label falls back to the string resource when popularTitle is null, and the tap
            // is passed straight to onPopularClick.
            Button(
                modifier = Modifier
                    .padding(
                        top = 20.dp,
                        bottom = 16.dp
                    )
                    .width(164.dp)
                    .height(28.dp),
                style = ButtonStyle.Fill,
                size = ButtonSize.Small,
                colors = ButtonColorScheme.MonochromeScheme(),
                text = picker.popularTitle ?: stringResource(id = R.string.filter_collection_color_picker_show_more),
                trailingIcon = Icons.SmallArrowRight,
                onClick = onPopularClick
            )
        }
    }
}
