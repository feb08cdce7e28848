/*
 * Holds the whole balance screen state: the juridicalPerson, the balance and debt, postpay data,
 * the selected tab (OPERATIONS by default) and a separate BalanceListUiState for each of the two
 * lists. Every field has a default, so BalanceUiState() is a valid starting value.
 */
package ru.cynetro.vseinstrumenti.ui.balance

import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab
import state.UiState
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayWithDebt

data class BalanceUiState(
    val juridicalPerson: JuridicalPerson? = null,
    val isOnlyOnePerson: Boolean = true,
    val balance: Price? = null,
    val info: String? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasPostpay: Boolean? = null,
    val isPostpayListInitLoaded: Boolean = false,
    val debt: Price? = null,
    val postpayAgreementsWithDebt: List<PostpayWithDebt>? = null,
    val selectedTab: BalanceHeaderTab = BalanceHeaderTab.OPERATIONS,
    val error: String? = null,
    val isOnlyActive: Boolean = false,
    val operationListUiState: BalanceListUiState = BalanceListUiState(),
    val postpayListUiState: BalanceListUiState = BalanceListUiState()
) : UiState {
    /**
     * Readiness needs a loaded balance as well as no error, and isRefreshing does not affect it.
     */
    override val isReady get() = balance != null && error == null && !isLoading
}
