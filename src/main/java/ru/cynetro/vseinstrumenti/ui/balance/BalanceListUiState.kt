package ru.cynetro.vseinstrumenti.ui.balance

import state.UiStateContract

data class BalanceListUiState(
    val informerHasBeenHided: Boolean = false,
    val items: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val errorDescription: String? = null,
    val endReached: Boolean = false
) : UiStateContract {
    /**
     * True only when more items remain, no error is set and nothing is loading.
     */
    override fun isReady() = !endReached && error == null && !isLoading
}
