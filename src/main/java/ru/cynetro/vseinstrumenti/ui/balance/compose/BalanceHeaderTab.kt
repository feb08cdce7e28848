/*
 * The two tabs of the balance header. BalanceHeaderItem falls back to OPERATIONS when none is
 * selected.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

enum class BalanceHeaderTab {
    OPERATIONS,
    POSTPAY
}
