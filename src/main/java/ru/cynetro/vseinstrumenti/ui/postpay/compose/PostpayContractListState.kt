/*
 * Sealed set of three singleton list states with data-object equality.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

internal sealed class PostpayContractListState{
    data object InitListError : PostpayContractListState()
    data object Error : PostpayContractListState()
    data object NoOperations : PostpayContractListState()
}
