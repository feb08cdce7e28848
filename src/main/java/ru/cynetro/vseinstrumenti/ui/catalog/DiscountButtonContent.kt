/*
 * Draws a compact, clickable nameplate with the user's discount text and a briefcase icon. A tap
 * reports a juristic-placement analytics click and then asks the adapter to show the B2B/B2C
 * prices bottom dialog. The dialog gets the passed text, or an empty string when it is null, and
 * the discount's sale text as its percent. When the dialog is dismissed, the adapter's
 * dialog-shown callback receives true.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenderia.ui.controls.nameplate.ViNameplateSize
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog
import com.zenderia.ui.controls.nameplate.ViNameplate as NameplateControl
import theme.AppColors

internal class DiscountButtonContent(
    private val discounts: AuthUserDiscounts,
    private val adapter: CatalogAdapter,
    private val text: String?,
) {

    @Composable
    fun Content() {
        NameplateControl(
            modifier = Modifier.clickable { openB2bDialog(adapter, text, discounts) },
            size = ViNameplateSize.Compact,
            contentColor = AppColors.AppTheme.textColor,
            backgroundColor = AppColors.Semantic.backgroundColor,
            text = discounts.saleText,
            icon = Icons.BriefCase
        )
    }

    companion object {
        /**
         * Открытие лоджика показа диалогового окна с информацией по процентной скидке для юр лиц
         */
        private fun openB2bDialog(adapter: CatalogAdapter, text: String?, discounts: AuthUserDiscounts) {
            // The analytics callback fires on every tap, before the dialog is requested.
            adapter.abDiscountListener.invoke(AbDiscountForAuthUsersPlaceClick.JURISTIC)
            adapter.pricesDialogListener.invoke(
                PricesForB2BAndB2CBottomDialog.Params(
                    text = text.orEmpty(),
                    whiteText = "",
                    pinkText = "",
                    salePercent = discounts.saleText, onDismissRequest = { markDialogShown(adapter) })
            )
        }
        /**
         * This runs only from the dialog's onDismissRequest, so the true it sends marks a
         * dismissal, not the moment the dialog opens.
         */
        private fun markDialogShown(adapter: CatalogAdapter) {
            adapter.dialogShownPropertyListener.invoke(true)
        }
    }
}
