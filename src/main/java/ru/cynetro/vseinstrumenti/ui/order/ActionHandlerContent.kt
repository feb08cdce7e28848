/*
 * Renders the get-by-code notice banner in Compose and turns each banner action into a call on one
 * of the ProductsAdapter callbacks, using the state, adapter and order id given at construction.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import app.notice.BannerAction
import notice.GetOrderByCodeInformerState as CodeInformerState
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

    private fun dispatchEvent(adapter: ProductsAdapter, orderId: String, action: BannerAction) {
        // A link click passes its code to onInvoiceClick, the organizations link calls
        // onRetryClick with no argument, and close passes this screen's order id to
        // onRefreshClick.
        when (action) {
            is BannerAction.LinkClicked -> adapter.onInvoiceClick.invoke(action.code)
            BannerAction.OrganizationsLinkClicked -> adapter.onRetryClick.invoke()
            BannerAction.CloseClicked -> adapter.onRefreshClick.invoke(orderId)
        }
    }
}
