/*
 * Turns each balance load state into one viewModel.updateState call, so the view model holds the
 * balance, the postpay agreements and the loading and error flags. Nothing happens when the
 * fragment has no view model, since every call goes through viewModel?.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceInfoResponse

internal class BalanceLoadCallback(
    private val fragment: MoreFragment
) : Function1<LoadState<BalanceInfoResponse>, Unit> {

    override fun invoke(loadState: LoadState<BalanceInfoResponse>) {
        with(fragment) {
            val binding = binding
            when(loadState){
                is LoadState.SuccessState -> with(loadState.data) {
                    // Success copies balance into price and postpayAgreements into agreements, and
                    // clears both flags.
                    viewModel?.updateState(
                        price = balance,
                        agreements = postpayAgreements,
                        isLoading = false,
                        isError = false,
                    )
                }
                is LoadState.ErrorState -> {
                    // An error drops the balance and agreements and raises isError.
                    viewModel?.updateState(
                        price = null,
                        agreements = null,
                        isLoading = false,
                        isError = true,
                    )
                }
                is LoadState.Idle -> {
                    // Idle sets only the flags. Balance and agreements take whatever defaults
                    // updateState declares (the current state).
                    viewModel?.updateState(
                        isLoading = false,
                        isError = false,
                    )                    }
                is LoadState.Loading -> {
                    // Loading blanks price and agreements and raises isLoading; a later Success or
                    // Error sets both flags back to false.
                    viewModel?.updateState(
                        price = null,
                        agreements = null,
                        isLoading = true,
                        isError = false,
                    )
                }
            }
        }
    }
}
