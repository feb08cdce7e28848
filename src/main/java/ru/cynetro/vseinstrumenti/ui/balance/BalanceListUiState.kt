/*
 * Holds one balance list's state; isReady is true only when endReached is false, error is null and
 * isLoading is false.
 */
package ru.cynetro.vseinstrumenti.ui.balance

import state.UiState

data class BalanceListUiState(
    val informerHasBeenHided: Boolean = false,
    val items: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val errorDescription: String? = null,
    val endReached: Boolean = false
) : UiState {
    override val isReady get() = !endReached && error == null && !isLoading
}
