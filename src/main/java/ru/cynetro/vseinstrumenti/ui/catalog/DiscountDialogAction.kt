/*
 * Click action for the discount nameplate. It first reports a JURISTIC place click through
 * onSaleClick, then asks the adapter to open the B2B/B2C prices bottom dialog.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog

class DiscountDialogAction(val adapter: CatalogPagingAdapter, val title: String?, val discounts: AuthUserDiscounts): () -> Unit {
    override fun invoke() {
        adapter.onSaleClick.invoke(AbDiscountForAuthUsersPlaceClick.JURISTIC)
        // The dialog gets empty price strings and the discount sale text. A null title becomes an
        // empty header, and closing the dialog runs DismissAction.
        adapter.onDialogRequest.invoke(
            PricesForB2BAndB2CBottomDialog.DialogParams(
                header = title.orEmpty(),
                b2cPrice = "",
                b2bPrice = "",
                discount = discounts.saleText,
                onDismiss = DismissAction(adapter)
            )
        )
    }
}
