/*
 * Shows a notice banner for the order-code informer state and sends each banner action to a
 * matching adapter callback.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import app.notice.BannerAction
import notice.GetOrderByCodeInformerState as CodeInformerState
import app.notice.NoticeBanner

class OrderActionContent(
    private val state: CodeInformerState,
    private val adapter: OrderAdapter,
    private val code: String,
) {

    @Composable
    fun content() {
        NoticeBanner(state = state, onAction = { handleAction(adapter, code, it) })
    }

    private companion object {
        /**
         * LinkClicked passes the action's own code, not the constructor code.
         * OrganizationsLinkClicked calls onRetryClick, and CloseClicked refreshes with the
         * constructor code.
         */
        fun handleAction(adapter: OrderAdapter, code: String, action: BannerAction) = when (action) {
            is BannerAction.LinkClicked -> adapter.onInvoiceClick(action.code)
            BannerAction.OrganizationsLinkClicked -> adapter.onRetryClick()
            BannerAction.CloseClicked -> adapter.onRefreshClick(code)
        }
    }
}
