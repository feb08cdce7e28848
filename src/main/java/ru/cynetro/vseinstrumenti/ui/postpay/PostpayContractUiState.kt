/*
 * Screen state for one postpay contract with its nested operations list; it is ready only when the
 * contract is present, loading has finished and no error is set.
 */
package ru.cynetro.vseinstrumenti.ui.postpay

import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import state.UiState

data class PostpayContractUiState(
    val juridicalPersonId: String? = null,
    val postpayGuid: String = "",
    val postpayContract: PostpayContract? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val listUiState: PostpayContractListUiState = PostpayContractListUiState()
) : UiState {
    override val isReady: Boolean
        get() = !isLoading && error == null && postpayContract != null
}
