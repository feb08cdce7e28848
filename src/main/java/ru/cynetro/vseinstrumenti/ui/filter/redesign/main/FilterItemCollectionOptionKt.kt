/*
 * Draws one collapsible section of a nested collection filter. A header row shows the filter name,
 * the current selected value and an arrow. When the section is open, it lists one row per item,
 * and edits to those rows keep at most one item checked across both levels. The open flag survives
 * recreation. A local copy of the option holds edits so the list redraws at once, and it is reset
 * whenever the caller passes in new data. Each edit may be sent to analytics, depending on the
 * caller's predicates, and is always handed back to the caller through onOptionChange.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.button.Button
import app.ui.button.ButtonColorScheme

import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons

import filter.chips.FilterCollectionItem


import app.ui.modifier.appClickable as clickableArea

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter

import theme.AppColors

import typography.AppTypography

@Composable
fun renderOption(
    modifier: Modifier = Modifier,
    option: Filter.FilterItemCollectionOptionNested,
    analyticsManager: AnalyticsManager,
    currentMode: ScreenType,
    onOptionChange: (Filter.FilterItemCollectionOptionNested) -> Unit,
    isTrackedOnSelect: (String?) -> Boolean,
    isTrackedOnDeselect: (String?) -> Boolean,
    onShowMoreClick: () -> Unit,
    onExpanded: ((Boolean) -> Unit)? = null
) {
    // rememberSaveable keeps the open state across configuration changes; option.isOpened is read
    // only on first composition, so later changes to that field are ignored.
    var isOpened by rememberSaveable { mutableStateOf(option.isOpened == true) }
    // Local copy of the option that receives edits; keying remember on option.data throws it away
    // and restarts from the incoming option whenever the caller supplies a different data list.
    val currentOptionState = remember(option.data) { mutableStateOf(option) }

    // The last checked item, top-level or nested, is shown as the selected value
    var selectedValue: String? = null
    // Reads the incoming option rather than the local copy, so the header reflects what the caller
    // last passed in.
    for (item in option.data.orEmpty()) {
        if (item.isChecked) {
            selectedValue = item.name
            // A checked top-level item skips its own children; with A checked followed by group B
            // holding checked b1, the loop ends on b1.
            continue
        }
        for (nestedChecked in item.data.orEmpty()) {
            if (nestedChecked.isChecked) selectedValue = nestedChecked.name
        }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .clickableArea {
                        // The flag is flipped before the callback, so onExpanded receives the new
                        // state, true when the section has just opened.
                        isOpened = !isOpened
                        onExpanded?.invoke(isOpened)
                    },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight 2 against the value box's weight 1 gives the name two thirds of the shared
            // width when a value is shown.
            Text(
                text = option.name ?: "",
                modifier = Modifier.weight(2f),
                style = AppTypography.Body.XSmall.style,
            )

            // A null or empty selection drops the value box entirely, so the name takes all the
            // width left of the arrow.
            if (!selectedValue.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        modifier = Modifier,
                        color = AppColors.Text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        text = selectedValue,
                        style = AppTypography.Body.XSmall.style,
                    )
                }
            }
            renderIcon(
                modifier = Modifier.padding(start = 12.dp),
                icon = if (isOpened) {
                    Icons.ArrowUp
                } else {
                    Icons.ArrowDown
                },
                size = IconSize.XSmall,
                tint = AppColors.Icon.primary
            )

        }

        AnimatedVisibility(
            visible = isOpened,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                val itemsToRender =
                    if (currentOptionState.value.isPopular) {
                        currentOptionState.value.data?.filter { it.isPopular }
                    } else {
                        currentOptionState.value.data
                    }

                // Keyed on the data list so the item rows are recreated rather than reused when an
                // edit replaces that list.
                key(currentOptionState.value.data) {
                    itemsToRender?.forEach { item ->
                        FilterCollectionItem(
                            modifier = Modifier
                                .fillMaxWidth(),
                            item = item,
                            onChange = { nestedItem ->
                                val updatedData =
                                    currentOptionState.value.data?.map { nestedFilterBrand ->
                                        if (nestedFilterBrand.data?.any { it.id == nestedItem.id } == true) {
                                            // The edited id is a child of this group: the group is
                                            // unchecked and only that child keeps the new checked
                                            // value. For group A with a1 and a2, checking a2
                                            // leaves A off, a1 off and a2 on.
                                            val refreshedNested = nestedFilterBrand.data?.map {
                                                it.copy(
                                                    isChecked = if (nestedItem.isChecked && it.id == nestedItem.id) true else false
                                                )
                                            }
                                            nestedFilterBrand.copy(
                                                isChecked = false,
                                                data = refreshedNested,
                                            )

                                        } else if (nestedItem.id == nestedFilterBrand.id) {
                                            // The edited id is this top-level item itself: it
                                            // takes the new checked value and all of its children
                                            // are cleared.
                                            nestedFilterBrand.copy(
                                                isChecked = if (nestedItem.isChecked) true else false,
                                                data = nestedFilterBrand.data?.map { it.copy(isChecked = false) }
                                            )
                                        } else {
                                            // Every other group and its children are cleared, so
                                            // one edit leaves at most one checked entry in the
                                            // whole tree, or none after an uncheck.
                                            nestedFilterBrand.copy(
                                                isChecked = false,
                                                data = nestedFilterBrand.data?.map { it.copy(isChecked = false) }
                                            )
                                        }
                                    }
                                currentOptionState.value = currentOptionState.value.copy(data = ArrayList(updatedData))

                                if (nestedItem.isChecked && isTrackedOnSelect(option.filterId) ||
                                    !nestedItem.isChecked && isTrackedOnDeselect(option.filterId)
                                ) {
                                    // A check consults isTrackedOnSelect and an uncheck consults
                                    // isTrackedOnDeselect, both with the option's filterId, and
                                    // the source is always reported as popular filters. Afterwards
                                    // the caller receives the incoming option with the rewritten
                                    // data, so every field other than data comes from option, not
                                    // from the local copy.
                                    analyticsManager.trackFilterChange(
                                        currentMode,
                                        option.name ?: "",
                                        option.dataType ?: "collection_option_nested",
                                        FilterChangeFrom.POPULAR_FILTERS.toString(),
                                        nestedItem.isChecked
                                    )
                                }

                                onOptionChange(
                                    option.copy(
                                        data = ArrayList(updatedData)
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
        // The button sits outside AnimatedVisibility, so it appears and vanishes at once rather
        // than with the expand animation, and only for popular options while open.
        if (option.isPopular == true && isOpened) {
            // onShowMoreClick is passed straight through; the label falls back to the show_more
            // string when popularTitle is null.
            Button(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .width(164.dp)
                    .height(28.dp),
                style = ButtonStyle.Fill,
                size = ButtonSize.Small,
                colors = ButtonColorScheme.LightScheme(),
                text = option.popularTitle ?: stringResource(id = R.string.show_more),
                trailingIcon = Icons.SmallArrowRight,
                onClick = onShowMoreClick,
            )
        }
    }
}
