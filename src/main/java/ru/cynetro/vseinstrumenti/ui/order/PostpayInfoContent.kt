/*
 * Renders the postpay info held in the wrapper. On click it passes the whole wrapper, not just the
 * inner info, to the adapter's onPostpayInfoClick.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import contractor.PostpayInfo
import ru.cynetro.vseinstrumenti.data.model.OrderPostpayInfoWrapper

class PostpayInfoContent(
    private val wrapper: OrderPostpayInfoWrapper,
    private val adapter: OrderAdapter,
) {

    @Composable
    fun content() {
        PostpayInfo(
            info = wrapper.orderPostpayInfo,
            onClick = { onPostpayInfoClick(adapter, wrapper) },
        )
    }

    private companion object {
        fun onPostpayInfoClick(adapter: OrderAdapter, wrapper: OrderPostpayInfoWrapper) = adapter.onPostpayInfoClick(wrapper)
    }
}
