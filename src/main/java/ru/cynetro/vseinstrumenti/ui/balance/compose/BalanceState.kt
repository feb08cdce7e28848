package ru.cynetro.vseinstrumenti.ui.balance.compose

/**
 * What the balance header card shows instead of the list: the balance is hidden, there are no
 * operations or postpay contracts, the screen failed, or the first page of the list failed.
 */
enum class BalanceState {
    HiddenBalance,
    NoOperations,
    NoPostpayContracts,
    Error,
    InitListError
}
