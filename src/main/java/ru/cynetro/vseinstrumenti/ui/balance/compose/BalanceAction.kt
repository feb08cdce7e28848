package ru.cynetro.vseinstrumenti.ui.balance.compose

/**
 * What the balance screen asks its fragment to do.
 */
sealed interface BalanceAction {
    data class PhoneLinkClicked(val phone: String) : BalanceAction

    data class RefreshScreen(val pullToRefresh: Boolean) : BalanceAction

    data object GoToShoppingClicked : BalanceAction

    data object ShowMoreClicked : BalanceAction

    /** Opens the choice of another organization. */
    data object ChangeJuridicalPersonClicked : BalanceAction

    data object LoadNextPage : BalanceAction

    data object RetryLoadNextPage : BalanceAction

    data object CloseInformerClicked : BalanceAction

    data object CloseClicked : BalanceAction

    data class OnTabClicked(val tab: BalanceHeaderTab) : BalanceAction

    data class OnlyActiveOnChecked(val checked: Boolean) : BalanceAction

    /** A debt filter was chosen in the postpay debt block. */
    data class OnTextChanged(val text: String) : BalanceAction

    data class OperationClicked(val orderId: String) : BalanceAction

    data class PostpayContractClicked(val contractId: String) : BalanceAction
}
