/*
 * Callback that opens the products history when a user is present, else shows the PURCHASE_HISTORY
 * restriction dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

class MorePurchaseHistoryListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // Any null along the chain from viewModel to user picks the dialog branch.
        fragment.viewModel?.cabinetInfo?.value?.user?.let {
            fragment.startProductsHistoryFragment()
        } ?: run {
            fragment.showHistoryRestrictionDialog(ScreenType.PURCHASE_HISTORY)
        }
    }
}
