/*
 * Holds the paged operations list state; another page may be requested only when nothing is
 * loading, no error is set and the end is not reached.
 */
package ru.cynetro.vseinstrumenti.ui.postpay

import ru.cynetro.vseinstrumenti.data.model.PostpayContractOperation
import state.UiState

data class PostpayContractListUiState(
    val items: List<PostpayContractOperation> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val errorDescription: String? = null,
    val endReached: Boolean = false
) : UiState {
    override val isReady: Boolean
        get() = !endReached && error == null && !isLoading
}
