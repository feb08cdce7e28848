/*
 * Binds the cabinet load state to the fragment's state views, with RetryCallback reloading the
 * cabinet source and CabinetInfoResultCallback handling the state itself.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.extensions.bindStateViews

internal class LoadStateCallback(
    private val fragment: MoreFragment
) : Function1<LoadState<CabinetInfo>, Unit> {

    override fun invoke(loadState: LoadState<CabinetInfo>) {
        with(fragment) {
            // connectivityManager must be set by this point, since the !! throws on null.
            loadState.bindStateViews(
                rootView = binding.root,
                onRetry = RetryCallback(fragment),
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser,
                onState = { CabinetInfoResultCallback(loadState, fragment).invoke(loadState) }
            )
        }
    }
}
