/*
 * Names the keys for the postpay list's header, error and empty rows.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

enum class PostpayContractListKeys {
    HEADER,
    ERROR,
    EMPTY
}
