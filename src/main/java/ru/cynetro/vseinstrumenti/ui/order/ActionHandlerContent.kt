package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import app.notice.BannerAction
import app.notice.CodeInformerState
import app.notice.NoticeBanner

class ActionHandlerContent(
    private val state: CodeInformerState,
    private val adapter: ProductsAdapter,
    private val orderId: String,
) {
    @Composable
    fun Content() {
        NoticeBanner(state = state, onAction = { action -> dispatchEvent(adapter, orderId, action) })
    }

    /**
     * Each banner action goes to its matching adapter callback. Only refresh passes the order id,
     * and the invoice action passes its own invoice.
     */
    private fun dispatchEvent(adapter: ProductsAdapter, orderId: String, action: BannerAction) {
        when (action) {
            is BannerAction.InvoiceAction -> adapter.onInvoiceClick.invoke(action.invoice)
            BannerAction.RetryAction -> adapter.onRetryClick.invoke()
            BannerAction.RefreshAction -> adapter.onRefreshClick.invoke(orderId)
        }
    }
}
