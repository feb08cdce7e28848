/*
 * Callback that ignores its argument and has MoreFragment start order history with
 * OrderType.ACTIVE.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.model.OrderType

class MoreActiveOrdersListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.startHistoryFragment(OrderType.ACTIVE)
    }
}
