/*
 * Draws a title and then one radio row per sort option, in list order. A row is selected when its
 * name equals selectedSortType. Two options with the same name would therefore both show as
 * selected. The function keeps no state, so the marked row changes only when the caller recomposes
 * with a new selection.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenderia.ui.controls.radiobutton.RadioButtonPlacement
import com.zenderia.ui.controls.radiobutton.RadioButton
import theme.AppColors
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import typography.AppTypography

@Composable
fun SortTypeList(
    modifier: Modifier = Modifier,
    sortTypes: List<SortTypeObject>,
    selectedSortType: String,
    onSortClick: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.product_review_sort_title),
            modifier = Modifier
                .padding(bottom = 12.dp),
            style = AppTypography.Title.medium,
            color = AppColors.Main.dark
        )
        // With an empty list, only the title is drawn.
        sortTypes.forEach {
            // Every row puts its radio control on the left. The same placement is used for each
            // item.
            val placement = RadioButtonPlacement.Left
            RadioButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                selected = it.name == selectedSortType,
                onClick = { onSortClick.invoke(it.name) },
                enabled = true,
                placement = placement,
            ) {
                Text(
                    text = it.name,
                    style = AppTypography.Body.medium,
                    color = AppColors.Main.dark
                )
            }
        }
    }
}
