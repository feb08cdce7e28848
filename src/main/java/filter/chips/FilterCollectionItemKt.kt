/*
 * Renders one entry of a checkable filter tree as a radio button showing its name and an optional
 * count, then calls itself for the entry's children. Every level, nested ones included, reports
 * taps through the same onChange. That callback receives a copy of the tapped item with isChecked
 * flipped, and the caller has to put it back into the tree.
 */
package filter.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zenderia.ui.controls.radiobutton.ContentAlignment
import com.zenderia.ui.controls.radiobutton.RadioButtonPlacement
import com.zenderia.ui.controls.radiobutton.RadioButton
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import theme.AppColors
import typography.AppTypography

@Composable
fun FilterCollectionItem(
    modifier: Modifier = Modifier,
    item: FilterItemCollectionItemNested,
    onChange: (FilterItemCollectionItemNested) -> Unit,
){
    Column(
        modifier = modifier
    ) {
        val isChecked = item.isChecked
        // True when the item is not blocked. It is passed as the radio button's enabled flag, so
        // blocked items are still shown but cannot be toggled.
        val isBlocked = !item.isBlocked

        // The click changes nothing here. It only hands a flipped copy to onChange, so the
        // button's state changes once the caller supplies an updated item.
        RadioButton(
            selected = isChecked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp),
            onClick = {
                onChange(item.copy(isChecked = !item.isChecked))
            },
            enabled = isBlocked,
            placement = RadioButtonPlacement.Left,
            alignment = ContentAlignment.Center,
            horizontalArrangement = Arrangement.Start
        ) {
            val text = buildAnnotatedString {
                append(item.name)
                // A count is shown only when it is positive. For example, name Drill with count 5
                // gives "Drill 5" with the 5 in the secondary colour, while a null or 0 count
                // leaves just "Drill".
                if (item.count != null && item.count > 0) {
                    withStyle(AppTypography.Body.regular.toSpanStyle().copy(color = AppColors.Content.secondary)) {
                        append(' ')
                        append(item.count.toString())
                    }
                }
            }

            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = text,
                style = AppTypography.Body.regular
            )
        }
        // Nested items are shown when this item or any of its children is checked
        if (item.isChecked || item.data?.any { it.isChecked } == true)
            // The condition above looks only at direct children, so a checked grandchild alone
            // does not open its branch. Each level of recursion indents a further 32dp.
            item.data?.forEach {
                FilterCollectionItem(Modifier.padding(start = 32.dp), it, onChange)
            }
    }
}
