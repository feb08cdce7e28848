/*
 * Content-type tags for balance list rows, including skeleton, error and empty placeholders.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

enum class BalanceListContentTypes {
    HEADER,
    INFORMER,
    BALANCE_OPERATION,
    POSTPAY_CONTRACT,
    SKELETON_BALANCE_OPERATION,
    SKELETON_POSTPAY_CONTRACT,
    ERROR_ITEM,
    EMPTY_ITEM
}
