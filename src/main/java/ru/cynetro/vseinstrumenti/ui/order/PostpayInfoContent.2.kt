/*
 * Draws the postpay info card from the wrapper's orderPostpayInfo. On click it passes the whole
 * wrapper, not just the inner data, to the adapter's onPostpayInfoClick.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import contractor.PostpayInfo
import ru.cynetro.vseinstrumenti.data.model.OrderPostpayInfoWrapper

class PostpayInfoContent(
    private val wrapper: OrderPostpayInfoWrapper,
    private val adapter: ProductsAdapter,
) {
    @Composable
    fun Content() {
        PostpayInfo(
            data = wrapper.orderPostpayInfo,
            onClick = { adapter.onPostpayInfoClick.invoke(wrapper) }
        )
    }
}
