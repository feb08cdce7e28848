/*
 * Renders a boolean filter's total as a secondary-colored caption with a 20 sp line height;
 * FiltersContent only shows it when total is non-null.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import ru.cynetro.vseinstrumenti.data.model.Filter
import theme.AppColors
import typography.AppTypography

@Composable
fun FilterTotalContent(fib: Filter.FilterItemBoolean) {
    Text(
        text = fib.total.toString(),
        color = AppColors.Content.secondary,
        style = AppTypography.Caption.regular.copy(lineHeight = 20.sp)
    )
}
