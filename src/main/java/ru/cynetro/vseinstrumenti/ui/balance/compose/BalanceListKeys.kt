/*
 * Stable list keys for the header, informer, empty and error rows.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

enum class BalanceListKeys {
    HEADER,
    INFORMER,

    EMPTY_ITEM,
    ERROR_ITEM
}
