/*
 * Composable that draws a compact briefcase nameplate showing the user's discount sale text, with
 * the secondary background colour and primary text colour.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenderia.ui.controls.nameplate.ViNameplateSize
import com.zenderia.ui.foundation.icons.Icons
import com.zenderia.ui.controls.nameplate.ViNameplate
import theme.AppColors as ViColors
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts

@Composable
fun DiscountNameplateContent(
    discounts: AuthUserDiscounts,
    adapter: CatalogPagingAdapter,
    title: String?
) {
    // Tapping the nameplate runs DiscountDialogAction, which reports the click and then opens the
    // prices dialog through the adapter. A new action object is built on each composition.
    ViNameplate(
        modifier = Modifier.clickable(
            onClick = DiscountDialogAction(adapter,title,discounts)
        ),
        size = ViNameplateSize.Compact,
        backgroundColor = ViColors.Background.secondary(),
        contentColor = ViColors.Text.primary(),
        text = discounts.saleText,
        icon = Icons.BriefCase
    )
}
