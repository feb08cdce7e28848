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
                    // Success passes the loaded balance and agreements on and clears both flags.
                    viewModel?.updateBalanceState(
                        balance = balance,
                        postpayAgreements = postpayAgreements,
                        isLoading = false,
                        isAnyError = false,
                    )
                }
                is LoadState.ErrorState -> {
                    // An error drops the balance and agreements and raises isAnyError.
                    viewModel?.updateBalanceState(
                        balance = null,
                        postpayAgreements = null,
                        isLoading = false,
                        isAnyError = true,
                    )
                }
                is LoadState.Idle -> {
                    // Idle sets only the flags. Balance and agreements take whatever defaults
                    // updateBalanceState declares.
                    viewModel?.updateBalanceState(
                        isLoading = false,
                        isAnyError = false,
                    )                    }
                is LoadState.Loading -> {
                    // Loading clears the previous balance and agreements while isLoading is true.
                    viewModel?.updateBalanceState(
                        balance = null,
                        postpayAgreements = null,
                        isLoading = true,
                        isAnyError = false,
                    )
                }
            }
        }
    }
}
