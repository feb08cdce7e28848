/*
 * Turns each visible-items list from the lazy column's snapshot flow into a loadMoreIfNeeded call,
 * passing the latest screen state, list state, loaded item count and those items, and forwards its
 * callback to onAction.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import pagination.loadMoreIfNeeded
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractListUiState
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState

/**
 * Holds State wrappers, not plain values, because one instance serves the whole LaunchedEffect
 * while the screen recomposes with new states.
 */
internal class ListCollector(
    private val updatedState: State<PostpayContractUiState>,
    private val listUiState: State<PostpayContractListUiState>,
    private val onAction: (PostpayContractAction) -> Unit
) : FlowCollector<List<LazyListItemInfo>> {
    /**
     * Called on every visible-items change. It reads both states through State so it sees current
     * values. The load-more trigger sends LoadNextPage.
     */
    override suspend fun emit(value: List<LazyListItemInfo>) {
        loadMoreIfNeeded(
            updatedState.uiState,
            listUiState.listState,
            listUiState.value.items.size,
            2,
            value
        ) {
            onAction(PostpayContractAction.LoadNextPage)
        }
    }

    /**
     * These getters read value at each access, never at construction.
     */
    private val State<PostpayContractUiState>.uiState get() = this.value
    private val State<PostpayContractListUiState>.listState get() = this.value
}
