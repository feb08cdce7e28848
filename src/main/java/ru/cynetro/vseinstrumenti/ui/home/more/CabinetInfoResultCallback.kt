/*
 * Handles success and error the same way as CabinetInfoCallback, but switches on the state passed
 * to its constructor.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo

internal class CabinetInfoResultCallback(
    private val loadState: LoadState<CabinetInfo>,
    private val fragment: MoreFragment
) : Function1<LoadState<CabinetInfo>, Unit> {

    /**
     * The state argument is not read; LoadStateCallback passes the same object to both, so the
     * outcome is the same.
     */
    override fun invoke(state: LoadState<CabinetInfo>) {
        when (loadState) {
            is LoadState.SuccessState -> {
                fragment.viewModel?.observeCabinetInfo(loadState.data)
                fragment.renderScreen(loadState.data)
            }
            is LoadState.ErrorState -> println(loadState.error)
            else -> Unit
        }
    }
}
