/*
 * On a successful cabinet load, hands the data to the view model's observeCabinetInfo and then
 * renders the screen; errors are printed and other states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo

internal class CabinetInfoCallback(
    private val fragment: MoreFragment
) : Function1<LoadState<CabinetInfo>, Unit> {

    override fun invoke(loadState: LoadState<CabinetInfo>) {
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
