/*
 * Renders one filter option as a radio button whose label may start with a colored dot. Local
 * checked state is seeded from the item. A click is reported only when that state moves from
 * unchecked to checked, and the callback gets a copy of the item with isChecked set to true. When
 * the item has a color code, the label is an annotated string whose inline placeholder is filled
 * by DotColorContent. Otherwise it is plain text.
 */
package filter.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.zenderia.ui.controls.radiobutton.ContentAlignment
import com.zenderia.ui.controls.radiobutton.RadioButtonPlacement
import com.zenderia.ui.controls.radiobutton.RadioButton
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import typography.AppTypography

@Composable
fun FilterItem(
    modifier: Modifier = Modifier,
    item: FilterItemCollectionItem,
    onClick: (FilterItemCollectionItem) -> Unit
) {
    // remember has no key, so this state keeps its first value even if a later item with a
    // different isChecked is passed.
    var isChecked by remember { mutableStateOf(item.isChecked) }
    val textOffsetPx = with(LocalDensity.current) { 4.dp.toPx() }
    // The button is enabled unless isBlocked is exactly true, so a null isBlocked counts as
    // enabled.
    RadioButton(
        selected = isChecked,
        onClick = {
            if (!isChecked) {
                // This only runs when unchecked, so it always sets true, and clicking an already
                // selected item does nothing.
                isChecked = !isChecked
                onClick.invoke(item.copy(isChecked = isChecked))
            }
        },
        modifier = modifier,
        enabled = item.isBlocked != true,
        placement = RadioButtonPlacement.Left,
        alignment = ContentAlignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The dot layout is used only for a non-null, non-empty color code, which also keeps empty
        // strings away from parseColor.
        if (!item.dotColorCode.isNullOrEmpty()) {
            var dotOffsetPx = 0f
            // dp is converted to sp because Placeholder sizes are TextUnits. The result is an
            // 8-unit-high by 16-unit-wide slot for the dot.
            val dotSize = with(LocalDensity.current) { 8.dp.toSp() }
            val txtSize = with(LocalDensity.current) { 16.dp.toSp() }
            // At density 2.0 this is 8px, which shifts the dot center 8px to the right.
            dotOffsetPx = with(LocalDensity.current) { 4.dp.toPx() }
            // Colored dot drawn inline before the item name
            val inlineContent = mapOf(
                "metro_id" to InlineTextContent(
                    Placeholder(
                        width = txtSize,
                        height = dotSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    // The lambda receives the placeholder's alternate text and passes it to
                    // DotBox.
                    DotColorContent(item, textOffsetPx, dotOffsetPx).DotBox(it)
                }
            )
            val text = buildAnnotatedString {
                // This key must match the inlineContent map key, or the dot slot is not filled.
                appendInlineContent("metro_id")
                append(item.name)
            }
            Text(
                text = text,
                inlineContent = inlineContent,
                modifier = Modifier.padding(start = 12.dp),
                style = AppTypography.Body.regular
            )
        } else {
            // A null name shows as an empty label.
            Text(
                text = item.name ?: "",
                modifier = Modifier.padding(start = 12.dp),
                style = AppTypography.Body.regular
            )
        }
    }

}
