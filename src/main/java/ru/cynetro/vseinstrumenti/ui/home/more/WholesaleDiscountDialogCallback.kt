/*
 * Hands the wholesale discount info to the fragment, which shows it in the wholesale discount
 * bottom dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo

internal class WholesaleDiscountDialogCallback(
    private val fragment: MoreFragment
) : Function1<WholesaleDiscountInfo, Unit> {

    override fun invoke(wholesaleDiscountInfo: WholesaleDiscountInfo) {
        fragment.showWholesaleDiscountBottomDialog(wholesaleDiscountInfo)
    }
}
