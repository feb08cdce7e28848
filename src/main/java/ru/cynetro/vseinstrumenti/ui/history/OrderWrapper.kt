/*
 * Represents one row of the history list, either an order or the get-by-code informer with its
 * state. Each factory fills only the fields its row type needs. showCancelledProducts and state
 * are var, so they can change after creation.
 */
package ru.cynetro.vseinstrumenti.ui.history

import notice.GetOrderByCodeInformerState as CodeInformerState
import ru.cynetro.vseinstrumenti.data.model.CompactOrder

data class OrderWrapper(
        val type: HistoryViewType,
        val order: CompactOrder? = null,
        var showCancelledProducts: Boolean = false,
        var state: CodeInformerState? = null
) {

    companion object {
        fun forOrder(order: CompactOrder) = OrderWrapper(HistoryViewType.ORDER, order)

        fun forGetByCodeInformer(state: CodeInformerState) = OrderWrapper(
                type = HistoryViewType.GET_BY_CODE_INFORMER,
                state = state
        )
    }
}
