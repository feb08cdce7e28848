/*
 * Callback that opens the all-orders history when a user is present, else shows the MY_ORDERS
 * restriction dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.OrderType

class MoreMyOrdersListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // Any null along the chain from viewModel to user picks the dialog branch.
        fragment.viewModel?.cabinetInfo?.value?.user?.let {
            fragment.startHistoryFragment(OrderType.ALL)
        } ?: run {
            fragment.showHistoryRestrictionDialog(ScreenType.MY_ORDERS)
        }
    }
}
