package ru.cynetro.vseinstrumenti.ui.postpay.compose

/**
 * What the postpay contract screen asks its fragment to do.
 */
sealed interface PostpayContractAction {
    /** Leaves the screen. */
    data object NotifyError : PostpayContractAction

    /** Reloads the contract and its operations from the first page. */
    data class Refresh(val isRefreshing: Boolean) : PostpayContractAction

    data object LoadNextPage : PostpayContractAction

    /** Retries the page that failed. */
    data object Retry : PostpayContractAction

    data class DialPhone(val phone: String) : PostpayContractAction

    /** Opens the order of a payment or an operation. */
    data class PaymentClicked(val orderId: String) : PostpayContractAction

    data class CopyContractNumber(val contractNumber: String) : PostpayContractAction

    data object NavigateToCatalog : PostpayContractAction
}
