/*
 * Shows a titled, collapsible group of outline chips for the given filter items, and each chip
 * reports its item back unchecked when tapped or closed. A SubcomposeLayout first measures every
 * chip on its own to count how many fit within four rows and sixteen chips. It writes that count
 * and an overflow flag into saved state, then composes and measures a FlowRow holding only the
 * visible chips. When the chips overflow, a link button below toggles between the counted subset
 * and the full list.
 */
package filter.chips

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import chip.Chip

import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.chip.ViChipSize
import com.zenderia.ui.controls.chip.ViChipStyle
import com.zenderia.ui.foundation.icons.Icons

import theme.AppColors
import typography.AppTypography

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem

/**
 * This gap is used both by the FlowRow in both directions and by the fit count for each chip, so
 * the counted rows match what the FlowRow draws.
 */
private val Spacing = 8.dp

@Composable
fun FilterChipsSection(
    modifier: Modifier = Modifier,
    items: List<FilterItemCollectionItem>,
    onChipClick: (FilterItemCollectionItem) -> Unit
) {
    // The collapsed view shows at most 16 chips and at most 4 rows, whichever limit is reached
    // first.
    val maxCollapsedCount = 16
    val maxRows = 4
    val isExpandedState = rememberSaveable { mutableStateOf(false) }

    val visibleCount = rememberSaveable { mutableIntStateOf(items.size) }
    val isOverflowState = rememberSaveable { mutableStateOf(false) }
    val isExpanded = isExpandedState.value
    // These reads happen during composition, so values written from the measure policy below cause
    // the toggle button and its icon to recompose.
    val isOverflow = isOverflowState.value

    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(id = R.string.text_analogs_complete_set_items),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.brandText.color,
            style = AppTypography.Body.medium
        )

        SubcomposeLayout(
            measurePolicy = { constraints ->
                val spacingPx = Spacing.roundToPx()

                val placeables: List<Placeable> = items.mapIndexed { index, item ->
                    val chip = subcompose("chip_$index") {
                        Chip(
                            size = ViChipSize.Regular,
                            style = ViChipStyle.Outline,
                            active = true,
                            label = items.find { it.id == item.id }?.name.orEmpty(),
                            closable = true
                        )
                    }.first().measure(
                        constraints.copy(minWidth = 0)
                    )
                    chip
                }

                // Count how many chips fit into maxRows rows, capped at maxCollapsedCount
                var rowPixels = 0
                var rows = 1
                var count = 0

                for (placeable in placeables) {
                    if (count >= maxCollapsedCount) break
                    // Example with 8px spacing, a 300px maximum width and 100px chips: row one
                    // takes chips at running totals 0 and 108. The third chip gives 208 + 100 >
                    // 300, so it starts row two with a total of 108. At two chips per row, 8 chips
                    // are visible, and the ninth pushes rows to 5 and stops the loop.
                    if (rowPixels + placeable.width > constraints.maxWidth) {
                        rows++
                        if (rows > maxRows) break
                        rowPixels = placeable.width + spacingPx
                    } else {
                        rowPixels += placeable.width + spacingPx
                    }
                    // Only chips that land inside the row limit are counted.
                    count++
                }

                visibleCount.intValue = if (isExpandedState.value) items.size else count
                isOverflowState.value = rows > maxRows || items.size > count
                if (!isOverflowState.value) {
                    // Clears the expanded flag once everything fits, so the button disappears
                    // without leaving an expanded state behind.
                    isExpandedState.value = false
                }

                val flowPlaceables = subcompose("flow") {
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .animateContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(Spacing),
                        verticalArrangement = Arrangement.spacedBy(Spacing)
                    ) {
                        // When expanded, all items are shown; when collapsed, only the counted
                        // prefix is shown. Both a tap and a close report the item with isChecked
                        // set to false.
                        items.take(visibleCount.intValue).forEach { item ->
                            Chip(
                                size = ViChipSize.Regular,
                                style = ViChipStyle.Outline,
                                active = true,
                                label = items.find { it.id == item.id }?.name.orEmpty(),
                                closable = true,
                                onClick = { onChipClick(item.copy(isChecked = false)) },
                                onClose = { onChipClick(item.copy(isChecked = false)) }
                            )
                        }
                    }
                }.map { it.measure(constraints) }

                val totalHeight = flowPlaceables.maxOfOrNull { it.height } ?: 0
                layout(constraints.maxWidth, totalHeight) {
                    // The single FlowRow is placed at the origin, and the layout's height is taken
                    // from it.
                    flowPlaceables.forEach { placeable ->
                        placeable.place(0, 0)
                    }
                }
            }
        )
        if (isOverflow) {
            // Toggles expansion, and the arrow points up while the list is expanded.
            Button(
                onClick = { isExpandedState.value = !isExpandedState.value },
                modifier = Modifier.padding(top = 12.dp),
                style = ButtonStyle.Link,
                size = ButtonSize.Small,
                colors = ButtonColorScheme.LightScheme(),
                text = stringResource(id = R.string.button_text_show_next),
                trailingIcon = if (isExpanded) Icons.ArrowUp
                else Icons.ArrowDown
            )
        }
    }
}
