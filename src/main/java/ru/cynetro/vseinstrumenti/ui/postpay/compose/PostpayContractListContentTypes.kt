/*
 * Distinguishes the kinds of rows the postpay list can show.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

enum class PostpayContractListContentTypes {
    HEADER,
    ITEM,
    SKELETON_HEADER,
    SKELETON_ITEM,
    ERROR,
    EMPTY
}
