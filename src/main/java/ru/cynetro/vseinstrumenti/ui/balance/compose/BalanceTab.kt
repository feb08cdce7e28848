package ru.cynetro.vseinstrumenti.ui.balance.compose

/**
 * One tab of the balance header: its id, its title and the click that reports the id
 * (BalanceHeaderTabsKt draws each as a button; the header builds them in createTabs).
 */
data class BalanceTab(
    val id: BalanceHeaderTab,
    val title: String,
    val onClick: (BalanceHeaderTab) -> Unit
)
